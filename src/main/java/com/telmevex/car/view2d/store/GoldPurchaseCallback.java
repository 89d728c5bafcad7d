/*
 * Payment callback for code 56 from StoreBuyGold. Its reward is product 56's count, read at
 * construction, and on success it is added to cupCount rather than gold. It also sets
 * firstPayDone, saves and posts the cup refresh to the UI thread.
 */
package com.telmevex.car.view2d.store;

import com.telmevex.car.play.shop.ShopManager;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayResult;

class GoldPurchaseCallback extends PayResult {
	final StoreBuyGold store;
	private int coinReward = 0;

	public GoldPurchaseCallback(StoreBuyGold store) {
		this.store = store;
		ShopManager sm = ShopManager.getInstance();
		coinReward = sm.getProduct(56).count;
	}

	@Override
	public void onSuccess() {
		GameState.Data state = GameState.getData();
		state.cupCount += coinReward;
		state.firstPayDone = true;
		ActivityFlags.saveData(store.getApplicationContext());
		store.getWindow().getDecorView()
				.post(new GoldPurchaseToastRunnable(this));
	}
}
