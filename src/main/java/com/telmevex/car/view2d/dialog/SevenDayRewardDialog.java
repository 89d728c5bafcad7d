/*
 * A Dialog subclass that only hands its context and theme to Dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

/**七日登录奖励对话框*/
public class SevenDayRewardDialog extends Dialog {
	public SevenDayRewardDialog(Context context, int theme) {
		super(context, theme);
	}
}
