// Stand-in for the jPCT 3D engine (not available here): World holds the objects and the camera; rendering draws nothing.
package com.threed.jpct;

import java.util.ArrayList;

public class World implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<Object3D> objects = new ArrayList<Object3D>();
	private Camera camera = new Camera();

	public World() {
	}

	public void setCameraTo(Camera camera) {
		this.camera = camera;
	}

	public void addObject(Object3D object) {
		if (!objects.contains(object)) {
			objects.add(object);
		}
	}

	public void renderScene(FrameBuffer buffer) {
	}

	public void draw(FrameBuffer buffer) {
	}

	public void dispose() {
		objects.clear();
	}
}
