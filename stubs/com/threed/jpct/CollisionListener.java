// Stand-in for the jPCT 3D engine (not available here): CollisionListener.
package com.threed.jpct;

public interface CollisionListener extends java.io.Serializable {

	/** Whether the listener needs polygon ids. */
	boolean requiresPolygonIDs();

	/** Called for a collision. */
	void collision(CollisionEvent event);
}
