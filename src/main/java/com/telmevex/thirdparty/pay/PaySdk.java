package com.telmevex.thirdparty.pay;

import android.app.Activity;
import android.content.Context;

import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;

/** The game's billing entry: one instance, built by the factory registered at start. */
public abstract class PaySdk {
	private static PaySdk instance;

	protected final Activity activity;

	protected PaySdk(Activity activity) {
		this.activity = activity;
	}

	/** Called once at start with the game's factory and the first screen. */
	public static void setFactory(Activity activity, PaySdkFactory factory) {
		instance = factory.getPaySdk(activity);
	}

	public static PaySdk getInstance() {
		return instance;
	}

	public abstract PaySdkFactory.PaySdkType getSdkType();

	/** Pays for a product through billing; the answer goes to result.onResult. */
	public abstract void pay(Activity activity, int productId, PayResult result);

	/**
	 * Pays count units of a product with game gold at coinPrice each; no billing. Enough gold:
	 * takes it (unless the callback does) and saves, then success; else fail.
	 */
	public void pay(int productId, int count, int coinPrice, PayCallback callback) {
		Context context = activity.getApplicationContext();
		GameState.Data data = GameState.getData();
		int cost = count * coinPrice;
		PayInfo info = new PayInfo();
		if (data.gold >= cost) {
			if (!callback.isHandled()) {
				data.gold -= cost;
				ActivityFlags.saveData(context);
			}
			info.result = PayResult.Result.SUCCESS;
		} else {
			info.result = PayResult.Result.FAIL;
		}
		callback.onResult(context, info);
	}
}
