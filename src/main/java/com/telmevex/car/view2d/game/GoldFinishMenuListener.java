/*
 * Click handler on the gold result panel that posts the empty message 3403 to the shared
 * CameraHolder handler.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.CameraHolder;

final class GoldFinishMenuListener implements View.OnClickListener {
	final GoldFinishPanel owner;

	GoldFinishMenuListener(GoldFinishPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 返回菜单
		CameraHolder.handler.sendEmptyMessage(3403);
	}
}
