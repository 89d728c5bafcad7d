package com.telmevex.car.view2d.skill;

import android.view.View;

import com.mjoys.wxcar.R;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;

/**
 * Handles every tool, group icon, back and the enhance button of ToolsEnhance.
 */
class ToolsEnhanceClickListener implements View.OnClickListener {
	private final ToolsEnhance activity;

	ToolsEnhanceClickListener(ToolsEnhance activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			if (!activity.instructionMode) {
				activity.finish();
			}
			break;
		case R.id.detailEnhance:
			enhance();
			break;
		default:
			// 选中并显示详情
			activity.hideBlock(activity.selectedView);
			activity.selectedView = v;
			activity.showBlock();
			activity.showToolDetail(v);
			// 教学：点中带光圈的道具后进入下一步
			if (activity.instructionMode && (hideCircle(R.id.enhance_missle_double_circel, v, R.id.missleToolsDoubleImg)
					|| hideCircle(R.id.enhance_acc_long_circel, v, R.id.accToolsLongImg))) {
				activity.playGuideStep();
			}
			break;
		}
	}

	/** Hides the tutorial ring of toolId when v is that tool and the ring shows; true if it did. */
	private boolean hideCircle(int circleId, View v, int toolId) {
		View circle = activity.findViewById(circleId);
		if (v.getId() != toolId || circle.getVisibility() != View.VISIBLE) {
			return false;
		}
		circle.clearAnimation();
		circle.setVisibility(View.INVISIBLE);
		return true;
	}

	/** Upgrades the selected tool by one level when gold allows, else offers the store. */
	private void enhance() {
		View v = activity.selectedView;
		int level = activity.getToolLevel(v);
		if (level >= 5) {
			return;
		}
		GameState.Data data = GameState.getInstance();
		if (data.gold < activity.enhanceCost) {
			activity.showInsufficientGoldDialog();
			return;
		}
		data.gold -= activity.enhanceCost;
		activity.setToolLevel(v, level + 1);
		ActivityFlags.save(activity);
		activity.refreshToolViews(v);
		activity.showToolDetail(v);
		activity.playLightAnimation();
		// 教学：强化后进入下一步
		View circle = activity.findViewById(R.id.enhance_enhance_circel);
		if (activity.instructionMode && circle.getVisibility() == View.VISIBLE) {
			activity.playGuideStep();
		}
	}
}
