package com.telmevex.gui.customview;

import android.content.Context;

/**
 * Display scale for sizes given in dp.
 */
public final class DisplayUtil {
	private DisplayUtil() {
	}

	/** Pixels per dp. */
	public static float getScale(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
