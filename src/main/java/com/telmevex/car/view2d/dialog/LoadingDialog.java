package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

/**加载对话框*/
public class LoadingDialog extends Dialog {
	/**
	 * Neither the back key nor an outside touch closes it; its owner dismisses it.
	 */
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}
}
