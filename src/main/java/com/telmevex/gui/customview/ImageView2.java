package com.telmevex.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView usable by full class name in layouts (car names, ranks, tool icons).
 */
public class ImageView2 extends ImageView {
	public ImageView2(Context context) {
		super(context);
	}

	public ImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
