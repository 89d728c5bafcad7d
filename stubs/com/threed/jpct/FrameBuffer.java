// Stand-in for the jPCT 3D engine (not available here): FrameBuffer, the render target; drawing does nothing.
package com.threed.jpct;

public class FrameBuffer {

	private final int width;
	private final int height;

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void clear() {
	}

	public void display() {
	}

	public void dispose() {
	}
}
