/*
 * Builds the gift pack MessageDialog with a fixed message and passes both listeners straight
 * through. Close therefore reports BUTTON_NEGATIVE to the positive listener, and buy reports
 * BUTTON_POSITIVE to the negative one.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.mjoys.wxcar.R;

/**黄金时刻礼包对话框构造器: positive listener = close button, negative listener = buy button.*/
public class BuyPackDialogBuilder {
	private final Activity activity;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;

	public BuyPackDialogBuilder(Activity activity) {
		this.activity = activity;
	}

	public MessageDialog build() {
		MessageDialog dialog = new MessageDialogBuilder(activity)
				.setPositiveListener(positiveListener)
				.setNegativeListener(negativeListener)
				.build();
		// The text is set after build because MessageDialog's constructor is what inflates the
		// layout holding the text view.
		dialog.setMessage("黄金时刻大礼包，仅需8元：参与黄金赛道飙车机会、加时道具、吸金磁铁、金币翻倍等4项功能各5次，合计20次，赢得超值金币");
		return dialog;
	}

	public BuyPackDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}

	public BuyPackDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}
}
