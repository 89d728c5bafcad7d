/*
 * Click handler for the share button. It opens a new WxShareDialog on the finish screen's
 * activity.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.view2d.dialog.WxShareDialog;

final class ShareClickListener implements View.OnClickListener {
	final GameFinishView owner;

	ShareClickListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new WxShareDialog(owner.activity).show();
	}
}
