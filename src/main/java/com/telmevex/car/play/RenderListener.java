/*
 * Callback receiving a jPCT World, FrameBuffer and elapsed time on render.
 */
package com.telmevex.car.play;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

public interface RenderListener {

	void onRender(World scene, FrameBuffer buffer, long elapsed);
}
