// Stand-in for the jPCT 3D engine (not available here): CollisionListener, under the obfuscated member names the game implements.
package com.threed.jpct;

public interface CollisionListener extends java.io.Serializable {

	/** Whether the listener needs polygon ids. */
	boolean a();

	/** Called for a collision. */
	void a(d event);
}
