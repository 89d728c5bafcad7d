/*
 * Payment callback used by StoreBuyGold's gold buttons. The reward is fixed at construction as the
 * coinAmount of the product whose id equals the payment code. On success it adds the reward to
 * gold, marks the first payment done, saves and posts a UI refresh.
 */
package com.telmevex.car.view2d.store;

import com.telmevex.car.play.shop.ShopManager;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayResult;

class GoldAmountPayCallback extends PayResult {
	final StoreBuyGold store;
	private int goldReward = 0;

	public GoldAmountPayCallback(StoreBuyGold store, int productId) {
		this.store = store;

		ShopManager sm = ShopManager.getInstance();
		// If getProduct returns null for this id, this line throws before any payment starts.
		goldReward = sm.getProduct(productId).coinAmount;
	}

	@Override
	public void onSuccess() {
		GameState.Data state = GameState.getData();
		state.gold += goldReward;
		state.firstPayDone = true;
		ActivityFlags.saveData(store.getApplicationContext());
		store.getWindow().getDecorView()
				.post(new GoldAmountToastRunnable(this));
	}
}
