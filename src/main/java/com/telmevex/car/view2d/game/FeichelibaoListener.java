/*
 * Click handler on the gold result panel that opens the store's buy dialog over the panel's
 * activity with a plain new PayResult.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.view2d.store.StoreDialogs;
import com.telmevex.thirdparty.pay.PayResult;

final class FeichelibaoListener implements View.OnClickListener {
	final GoldFinishPanel owner;

	FeichelibaoListener(GoldFinishPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 飞车大礼包
		StoreDialogs.showBuyDialog(owner.activity, new PayResult());
	}
}
