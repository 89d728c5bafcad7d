/*
 * Click handler for the gold pack button. It opens the store's pack buy dialog with a
 * GoldPackPayCallback tied to this listener.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.view2d.store.StoreDialogs;

class GoldPackClickListener implements View.OnClickListener {
	final GameFinishView owner;

	GoldPackClickListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		StoreDialogs.showBuyPackDialog(owner.activity, new GoldPackPayCallback(this));
	}
}
