package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mjoys.wxcar.R;

/**消息对话框: a text with a buy and a close button; only its buttons close it.*/
public class MessageDialog extends Dialog {

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		setContentView(R.layout.dialog_message);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.dialog_message_text)).setText(message);
	}
}
