/*
 * Click handler on the gold result panel that first resets the current GameController's HUD, which
 * removes the result screen, and then sends message 3406.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.CameraHolder;

final class GoldFinishNextListener implements View.OnClickListener {
	final GoldFinishPanel owner;

	GoldFinishNextListener(GoldFinishPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		GameController.getInstance().reset();
		// 下一关
		CameraHolder.handler.sendEmptyMessage(3406);
	}
}
