/*
 * Shows a one-button alert with a fixed purchase-success message. Its confirm button only
 * dismisses the alert through OkClickListener.
 */
package com.telmevex.car.view2d.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class PurchaseSuccessDialog {
	/**显示购买成功提示*/
	public static void showPurchaseSuccess(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("亲~购买成功哟");
		builder.setPositiveButton("确定", new OkClickListener());
		builder.create().show();		
	}
}
