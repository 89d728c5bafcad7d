/*
 * A themed dialog that the back key and outside touches cannot close; its content is set by the
 * builder.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

/**新手礼包对话框*/
public class NewPlayerPackDialog extends Dialog {
	public NewPlayerPackDialog(Context context, int theme) {
		super(context, theme);				
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}
}
