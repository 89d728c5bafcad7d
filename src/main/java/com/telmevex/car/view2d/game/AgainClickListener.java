/*
 * Retry button handler: stops the gold count, resets GameController, then posts message 3402 to
 * CameraHolder's handler.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.CameraHolder;

final class AgainClickListener implements View.OnClickListener {
	final GameFinishView owner;

	AgainClickListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finished = true;
		GameController.getInstance().reset();
		// 再来一次
		CameraHolder.handler.sendEmptyMessage(3402);
	}
}
