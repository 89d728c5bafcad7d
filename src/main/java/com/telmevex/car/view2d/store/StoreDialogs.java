/*
 * Static helpers that build and show the store dialogs, plus one helper that refreshes the gold
 * shown on screen. Each dialog method binds its buttons to listeners from this package: purchase
 * listeners dismiss the dialog and call PaySdk with a fixed code, and cancel listeners report
 * CANCEL to the caller's PayResult. In showBuyCoinDialog, showBuyDialog and showBuyPackDialog, the
 * purchase is set as the negative listener and the dismiss or cancel as the positive one.
 */
package com.telmevex.car.view2d.store;

import android.app.Activity;
import android.widget.LinearLayout;

import com.mjoys.wxcar.R;
import com.telmevex.car.config.GameConfig;
import com.telmevex.car.view2d.dialog.BuyGoldDialogBuilder;
import com.telmevex.car.view2d.dialog.BuyPackDialogBuilder;
import com.telmevex.car.view2d.dialog.MessageDialog;
import com.telmevex.car.view2d.dialog.MessageDialogBuilder;
import com.telmevex.car.view2d.dialog.NewPlayerPackDialogBuilder;
import com.telmevex.car.view2d.dialog.NormalPackDialogBuilder;
import com.telmevex.car.view2d.game.GameController;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.thirdparty.pay.PaySdkFactory.PaySdkType;
import com.telmevex.woo3d.util.CameraHolder;

public class StoreDialogs {
	/**
	 * Asks the player, who is short of gold, whether to buy some. Confirming starts payment code
	 * 21 and declining only closes the dialog; no PayResult is involved.
	 */
	public static void showBuyCoinDialog(Activity activity) {
		MessageDialogBuilder builder = new MessageDialogBuilder(activity);
		builder.setNegativeListener(new ConfirmBuyCoinListener(activity));
		builder.setPositiveListener(new DismissClickListener());
		MessageDialog dialog = builder.build();
		dialog.setMessage("金币不足，是否立刻购买金币？");
		dialog.show();
	}

	/**
	 * Confirming pays code 71 and grants the five-item pack, forwarding the payment outcome to
	 * result through PackPurchaseCallback. Cancelling reports CANCEL to result.
	 */
	public static void showBuyDialog(Activity activity, PayResult result) {
		NormalPackDialogBuilder builder = new NormalPackDialogBuilder(activity);
		builder.setNegativeListener(new BuyPackConfirmListener(activity,
				result));
		builder.setPositiveListener(new CancelPayListener(result, activity));
		builder.build().show();
	}

	/**
	 * Only a positive listener is set, and its behaviour comes from BuyGoldDialogListener.
	 */
	public static void showBuyGoldDialog(Activity activity, PayResult result) {
		BuyGoldDialogBuilder builder = new BuyGoldDialogBuilder(activity);
		builder.setPositiveListener(new BuyGoldDialogListener(activity, result));
		builder.build().show();
	}

	/**
	 * Same shape as showBuyDialog, but it pays code 72 and grants gold tickets and gold items
	 * through Pack72PurchaseCallback.
	 */
	public static void showBuyPackDialog(Activity activity, PayResult result) {
		BuyPackDialogBuilder builder = new BuyPackDialogBuilder(activity);
		builder.setNegativeListener(new BuyPack72Listener(activity, result));
		builder.setPositiveListener(new CancelPayDialogListener(result, activity));
		builder.build().show();
	}

	/**
	 * Returns without showing anything when the pay SDK type is ZSY, so in that case result gets
	 * no call from this method.
	 */
	public static void showBuyPackDialogIfNotZsy(Activity activity,
			PayResult result) {
		if (GameConfig.paySdkType == PaySdkType.ZSY)
			return;

		NewPlayerPackDialogBuilder builder = new NewPlayerPackDialogBuilder(
				activity);
		builder.setNegativeListener(new NewPlayerPackConfirmListener(result, activity));
		builder.setPositiveListener(new NewPlayerPackCancelListener());
		builder.build().show();
	}

	/**
	 * Usable from any activity: the gold view is redrawn only if the current layout has
	 * R.id.money, and GameController refreshes only while CameraHolder.camera is set.
	 */
	static void refreshMoney(Activity activity) {
		if (activity.findViewById(R.id.money) != null) {
			GameUtils.showNumber((LinearLayout) activity.findViewById(R.id.money),
					activity, GameState.getData().gold, 1);
		}

		if (CameraHolder.camera != null) {
			GameController.getInstance().refresh();
		}
	}
}
