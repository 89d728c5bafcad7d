/*
 * Click handler on the gold result panel that builds and shows a new WxShareDialog over the
 * panel's activity on each click.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.view2d.dialog.WxShareDialog;

final class WeixinShareListener implements View.OnClickListener {
	final GoldFinishPanel owner;

	WeixinShareListener(GoldFinishPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new WxShareDialog(owner.activity).show();
	}
}
