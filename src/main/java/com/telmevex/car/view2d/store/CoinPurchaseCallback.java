/*
 * Payment callback for code 21. On success it adds product 21's coinAmount to the saved gold and
 * persists GameState. It then posts a money refresh to the activity's decor view, which queues the
 * view update on the UI thread.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;

import com.telmevex.car.play.shop.ShopManager;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.PayResult;

class CoinPurchaseCallback extends PayResult {
	final ConfirmBuyCoinListener listener;
	private final Activity activity;

	CoinPurchaseCallback(ConfirmBuyCoinListener listener, Activity activity) {
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		ShopManager sm = ShopManager.getInstance();
		int count = sm.getProduct(21).coinAmount;
		GameState.Data state = GameState.getData();
		state.gold += count;
		// Saving happens before the refresh is posted, so the stored gold already holds the new
		// total when the screen shows it.
		ActivityFlags.saveData(activity);
		activity.getWindow().getDecorView()
				.post(new RefreshMoneyRunnable(this, activity));
	}
}
