/*
 * Builds the normal pack dialog. Set the listeners first, then call build. build creates the
 * dialog, applies the layout, wires the close and buy buttons to handlers that call back into this
 * builder, and starts the flashing buy-button frame animation.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.mjoys.wxcar.R;

/**普通礼包对话框构造器*/
public class NormalPackDialogBuilder {
	/**
	 * Package-private so the click handlers read these at click time; a setter call after build
	 * changes what an existing dialog calls.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	
	private View contentView;
	
	public NormalPackDialogBuilder(Activity activity) {
		super();
		this.activity = activity;
	}
	private Activity activity;
	
	private void setupDialog(NormalPackDialog dialog) {
		dialog.setContentView(R.layout.dialog_normal_pack);
		// The decor view spans the whole window, so later lookups find the layout's views. This
		// must come after setContentView.
		contentView = dialog.getWindow().getDecorView();
	}
	
	public NormalPackDialog build() {
		NormalPackDialog dialog = new NormalPackDialog(activity, R.style.game);
		
		setupDialog(dialog);
		// When a listener is null its button gets no click handler.
		if (positiveListener != null) {
			contentView.findViewById(R.id.ggame_buy_item_close).setOnClickListener(
					new NormalPackCloseListener(this, dialog));
		}
		
		if (negativeListener != null) {
			contentView.findViewById(R.id.gbuy_btn).setOnClickListener(new NormalPackBuyListener(this, dialog));
		}
		
		// The cast requires the flash view's background to be an AnimationDrawable; any other
		// drawable throws ClassCastException. The animation starts during build, before the dialog
		// is shown.
		AnimationDrawable mAnimBuy = (AnimationDrawable) contentView.findViewById(R.id.gbuy_btn_flash).getBackground();
	    mAnimBuy.start();
		
		return dialog;
	}
	
	public NormalPackDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}
	
	public NormalPackDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}
}
