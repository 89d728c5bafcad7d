/*
 * Menu button handler: it stops the gold count by setting finished, then posts message 3403 to
 * CameraHolder's handler.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.CameraHolder;

final class MenuClickListener implements View.OnClickListener {
	final GameFinishView owner;

	MenuClickListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finished = true;
		// 返回菜单
		CameraHolder.handler.sendEmptyMessage(3403);
	}
}
