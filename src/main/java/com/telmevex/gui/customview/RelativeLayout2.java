package com.telmevex.gui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout usable by full class name in layouts (the tools screen's detail panel).
 */
public class RelativeLayout2 extends RelativeLayout {
	public RelativeLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
