/*
 * Pairs a race's jPCT World with its SceneView; the view is created along with the context and is
 * never replaced.
 */
package com.telmevex.woo3d.context;

import com.threed.jpct.World;

/**
 * 游戏环境: the scene and its view.
 */
public class GameContext {

	private final World scene;
	private final SceneView view = new SceneView();

	public GameContext(World scene) {
		this.scene = scene;
	}

	public World getScene() {
		return scene;
	}

	public SceneView getView() {
		return view;
	}
}
