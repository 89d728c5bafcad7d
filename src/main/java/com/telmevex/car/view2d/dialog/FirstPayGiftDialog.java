/*
 * A themed dialog that the back key and outside touches cannot close. Its content is set only
 * through the static setFirstPayLayout; the dismiss override adds nothing beyond the base
 * behaviour.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

import com.mjoys.wxcar.R;

/**首充礼包对话框*/
public class FirstPayGiftDialog extends Dialog {

	public FirstPayGiftDialog(Context context, int theme) {
		super(context, theme);				
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	@Override
	public void dismiss() {						
		super.dismiss();						
	}	
	
	static void setFirstPayLayout(FirstPayGiftDialog dialog) {
		dialog.setContentView(R.layout.dialog_first_pay_gift);
	}
}
