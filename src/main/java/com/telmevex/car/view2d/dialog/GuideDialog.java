/*
 * A popup-styled dialog whose layout and text are set in build, so build must run before show.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.mjoys.wxcar.R;

/**
 * Tutorial bubble: a text and one OK button, which calls the listener.
 */
public class GuideDialog extends Dialog implements View.OnClickListener {
	private DialogInterface.OnClickListener listener;

	/**
	 * Only the OK button closes it.
	 */
	public GuideDialog(Context context) {
		super(context, R.style.popup);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	public GuideDialog setListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
		return this;
	}

	public GuideDialog build(String text) {
		setContentView(R.layout.dialog_guide);
		((TextView) findViewById(R.id.guide_text)).setText(text);
		findViewById(R.id.guide_ok).setOnClickListener(this);
		return this;
	}

	@Override
	public void onClick(View v) {
		// Calls the listener without a null check and does not dismiss. setListener must therefore
		// come first, and the listener has to close the dialog itself.
		listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
	}
}
