// Stand-in for the jPCT 3D engine (not available here): FrameBuffer, the render target; drawing does nothing.
package com.threed.jpct;

public class FrameBuffer {

	public FrameBuffer(int width, int height) {
	}

	public void clear() {
	}

	public void display() {
	}

	public void dispose() {
	}
}
