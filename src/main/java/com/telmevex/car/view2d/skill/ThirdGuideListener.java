package com.telmevex.car.view2d.skill;

/**
 * Closes a tutorial bubble and plays the next tutorial step, as FirstGuideListener does.
 */
class ThirdGuideListener extends FirstGuideListener {
	ThirdGuideListener(ToolsEnhance activity) {
		super(activity);
	}
}
