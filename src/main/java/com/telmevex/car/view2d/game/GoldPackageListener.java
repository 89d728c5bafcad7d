/*
 * Click handler on the gold result panel that opens the store's pack-purchase dialog over the
 * panel's activity, passing a plain new PayResult.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.telmevex.car.view2d.store.StoreDialogs;
import com.telmevex.thirdparty.pay.PayResult;

final class GoldPackageListener implements View.OnClickListener {
	final GoldFinishPanel owner;

	GoldPackageListener(GoldFinishPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 金币大礼包
		StoreDialogs.showBuyPackDialog(owner.activity, new PayResult());
	}
}
