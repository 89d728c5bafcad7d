package com.telmevex.woo3d.context;

import android.content.Context;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * 游戏环境: the scene, its frame buffer and view, and the Android context.
 */
public class GameContext {

	private final Context context;
	private final World scene;
	private final FrameBuffer buffer;
	private final SceneView view = new SceneView();

	public GameContext(Context context, World scene, FrameBuffer buffer) {
		this.context = context;
		this.scene = scene;
		this.buffer = buffer;
	}

	public Context getContext() {
		return context;
	}

	public World getScene() {
		return scene;
	}

	public SceneView getView() {
		return view;
	}
}
