/*
 * Builds the new-player pack dialog. Set the listeners first, then call build, which creates the
 * dialog, applies the layout and wires the close and buy buttons to handlers. Those handlers call
 * back into this builder's listener fields.
 */
package com.telmevex.car.view2d.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.mjoys.wxcar.R;

/**新手礼包对话框构造器*/
public class NewPlayerPackDialogBuilder {
	/**
	 * Package-private so the click handlers read these at click time; a setter call after build
	 * changes what an existing dialog calls.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	
	private View contentView;
	
	public NewPlayerPackDialogBuilder(Activity activity) {
		super();
		this.activity = activity;
	}
	private Activity activity;
	
	private void setupDialog(NewPlayerPackDialog dialog) {
		dialog.setContentView(R.layout.dialog_new_player_pack);
		// The decor view spans the whole window, so the findViewById calls in build can reach the
		// layout's buttons. This must come after setContentView.
		contentView = dialog.getWindow().getDecorView();
	}
	
	public NewPlayerPackDialog build() {
		NewPlayerPackDialog dialog = new NewPlayerPackDialog(activity, R.style.game);
		setupDialog(dialog);
		// When a listener is null its button gets no click handler, so tapping it does nothing.
		if (positiveListener != null) {
			contentView.findViewById(R.id.ggame_buy_item_close)
				.setOnClickListener(new NewPlayerPackCloseListener(this, dialog));
		}
		
		if (negativeListener != null) {
			contentView.findViewById(R.id.gbuy_btn).setOnClickListener(new NewPlayerPackBuyListener(this, dialog));
		}
		
		return dialog;
	}
	
	public NewPlayerPackDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}
	
	public NewPlayerPackDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}
}
