package com.telmevex.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An ImageButton usable by full class name in layouts (the share dialog's icons).
 */
public class ImageButton2 extends ImageButton {
	public ImageButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
