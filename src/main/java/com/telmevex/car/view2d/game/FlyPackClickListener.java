/*
 * Click handler for the pack button. It opens the store's buy dialog with a FlyPackPayCallback
 * tied to this listener.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.view2d.store.StoreDialogs;

final class FlyPackClickListener implements View.OnClickListener {
	final GameFinishView owner;

	FlyPackClickListener(GameFinishView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		StoreDialogs.showBuyDialog(owner.activity, new FlyPackPayCallback(this));
	}
}
