/*
 * Payment result callback that GoldPackClickListener gives to the store's pack buy dialog; it
 * keeps the listener that created it in parent.
 */
package com.telmevex.car.view2d.game;

import android.content.Context;

import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PayResult;

class GoldPackPayCallback extends PayResult {
	final GoldPackClickListener parent;

	GoldPackPayCallback(GoldPackClickListener goldPackClickListener) {
		this.parent = goldPackClickListener;
	}

	@Override
	public void onResult(Context context, PayInfo payInfo) {
		
	}

	@Override
	public void onCancel() {
		
	}
}
