/*
 * Runs the tool-enhancement screen, where the player reads about and upgrades twelve tool upgrades
 * grouped under missile, mine, shield and acceleration; four category headers and one big skill
 * only show a description. onCreate sets the layout, draws every tile from the shared GameState
 * singleton, binds one click listener to all interactive views, selects the missile-acceleration
 * tile and, if no upgrade has a level yet, disables every button and starts a tutorial that
 * advances one step per playGuideStep call. The non-private helpers read and write GameState plus
 * the selectedView and enhanceCost fields, so other classes in the package, such as the listeners
 * this activity constructs, can drive detail display, levels, cost deduction and highlighting.
 * Background music keeps playing into the gold store through ActivityFlags.keepMusicPlaying, which
 * openStore sets and onWindowFocusChanged clears.
 */
package com.telmevex.car.view2d.skill;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.view2d.dialog.GuideDialog;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.gui.customview.ImageView2;
import com.telmevex.gui.customview.RelativeLayout2;
import com.telmevex.woo3d.audio.BackgroundMusic;

public class ToolsEnhance extends BaseActivity {

	/**
	 * Tutorial steps in the order playGuideStep runs them; guideStep starts at GUIDE_INTRO and
	 * each call runs the current step and then adds one, so the values must stay consecutive from
	 * 1 to 8.
	 */
	private final static int GUIDE_INTRO = 1;
	private final static int GUIDE_DOUBLE_MISSLE = 2;
	private final static int GUIDE_ENHANCE_INTRO = 3;
	private final static int GUIDE_ENHANCE_DETAIL = 4;
	private final static int GUIDE_ACC_LONG = 5;
	private final static int GUIDE_ENHANCE_CONFIRM = 6;
	private final static int GUIDE_ENHANCE_RESULT = 7;
	private final static int GUIDE_BACK = 8;

	/**
	 * The tile currently selected in the tool grid; showBlock, resetDetailBackground and
	 * playLightAnimation all act on it, so it must be non-null before they run (onCreate sets it
	 * to the missile-acceleration tile).
	 */
	View selectedView = null;

	/**
	 * Set to true by playLightAnimation once the ring animation has been started.
	 */
	boolean lightAnimShown = false;
	/**
	 * Gold price of the next upgrade for the tool last shown in detail, in whole gold:
	 * showToolDetail stores the displayed price (in units of ten thousand) times 10000, so a price
	 * of 3 becomes 30000.
	 */
	int enhanceCost = 0;

	//是否是教学模式，
	boolean instructionMode = false;
	/**
	 * Current tutorial step; values above GUIDE_BACK match no branch in playGuideStep, so the
	 * tutorial ends after step 8.
	 */
	private int guideStep = GUIDE_INTRO;

	/**
	 * Sums the base value from R.string.time_acc with the entries of time_acc_long and
	 * time_acc_cool indexed by the current levels, then multiplies by 60. For example a base of 10
	 * with entries 2 and 3 gives (10 + 2 + 3) * 60 = 900. Each array needs an entry for every
	 * level the state can hold, and the base string must parse as an int or parseInt throws
	 * NumberFormatException.
	 */
	public static int getAccDuration(Context context) {
		int dur = 0;
		dur += Integer.parseInt(context.getResources().getString(R.string.time_acc));
		dur += context.getResources().getIntArray(R.array.time_acc_long)[GameState.getInstance()
				.accLongLevel];
		dur += context.getResources().getIntArray(R.array.time_acc_cool)[GameState.getInstance()
				.accCoolLevel];
		dur *= 60;

		return dur;
	}

	/**
	 * Maps a tool tile's view id to its display name; category headers, the big skill and any
	 * other view give null.
	 */
	private String getToolName(View view) {
		String toolName = null;
		switch (view.getId()) {
		case R.id.missleToolsAccImg:
			toolName = "神风";
			break;
		case R.id.missleToolsDoubleImg:
			toolName = "多重火力";
			break;

		case R.id.missleToolsRangeImg:
			toolName = "鹰眼";
			break;

		case R.id.missleToolsCoolImg: 
			toolName = "快速装填";
			break;
		case R.id.mineToolsStopImg:
			toolName = "炸药专家";
			break;
		case R.id.mineToolsEarnImg:
			toolName = "抢钱专家";
			break;
		case R.id.mineToolsCoolImg:
			toolName = "布雷专家";
			break;
		case R.id.shieldToolsLongImg:
			toolName = "高硬合金";
			break;
		case R.id.shieldToolsAbsorbImg:
			toolName = "生物合金";
			break;
		case R.id.shieldToolsCoolImg:
			toolName = "再组织";
			break;
		case R.id.accToolsLongImg:
			toolName = "燃料浓缩";
			break;
		case R.id.accToolsCoolImg:
			toolName = "快速点燃";
			break;
		default:
			break;
		}

		return toolName;
	}
	
	/**
	 * Subtracts cost from one of four counters in GameState.toolTimes chosen by category: index 0
	 * for missile tools, 1 for mine, 2 for shield, 3 for acceleration. The counter changes only
	 * when it is strictly greater than cost; otherwise, and for views outside the twelve tool
	 * tiles, nothing happens.
	 */
	final void deductToolCost(View view, int cost) {
		switch (view.getId()) {
		case R.id.missleToolsAccImg:
		case R.id.missleToolsDoubleImg:
		case R.id.missleToolsRangeImg:
		case R.id.missleToolsCoolImg:
			if (GameState.getInstance().toolTimes[0] > cost) {
				GameState.getInstance().toolTimes[0] -= cost;
			}
			break;
		case R.id.mineToolsStopImg:
		case R.id.mineToolsEarnImg:
		case R.id.mineToolsCoolImg:
			if (GameState.getInstance().toolTimes[1] > cost) {
				GameState.getInstance().toolTimes[1] -= cost;
			}
			break;
		case R.id.shieldToolsLongImg:
		case R.id.shieldToolsAbsorbImg:
		case R.id.shieldToolsCoolImg:
			if (GameState.getInstance().toolTimes[2] > cost) {
				GameState.getInstance().toolTimes[2] -= cost;
			}
			break;
		case R.id.accToolsLongImg:
		case R.id.accToolsCoolImg:
			if (GameState.getInstance().toolTimes[3] > cost) {
				GameState.getInstance().toolTimes[3] -= cost;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 设置所有按钮是否可点击，在教学时通过此方法设置某些不可点击
	 */
	private void setToolsEnabled(boolean enabled) {
		// Covers the same nineteen views that bindClickListeners wires, so a disabled view in
		// tutorial mode cannot reach the shared click listener until a guide step re-enables it.
		findViewById(R.id.imageMissle).setEnabled(enabled);
		findViewById(R.id.missleToolsAccImg).setEnabled(enabled);
		findViewById(R.id.missleToolsRangeImg).setEnabled(enabled);
		findViewById(R.id.missleToolsDoubleImg).setEnabled(enabled);
		findViewById(R.id.missleToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.imageMine).setEnabled(enabled);
		findViewById(R.id.mineToolsStopImg).setEnabled(enabled);
		findViewById(R.id.mineToolsEarnImg).setEnabled(enabled);
		findViewById(R.id.mineToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.imageShield).setEnabled(enabled);
		findViewById(R.id.shieldToolsLongImg).setEnabled(enabled);
		findViewById(R.id.shieldToolsAbsorbImg).setEnabled(enabled);
		findViewById(R.id.shieldToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.imageAcc).setEnabled(enabled);
		findViewById(R.id.accToolsLongImg).setEnabled(enabled);
		findViewById(R.id.accToolsCoolImg).setEnabled(enabled);
		findViewById(R.id.bigSkill).setEnabled(enabled);
		findViewById(R.id.back).setEnabled(enabled);
		findViewById(R.id.detailEnhance).setEnabled(enabled);
	}

	/**
	 * Same scheme as getAccDuration: the R.string.time_mine base plus the time_mine_stop,
	 * time_mine_earn and time_mine_cool entries at the current mine levels, times 60.
	 */
	public static int getMineDuration(Context context) {
		int dur = 0;
		dur += Integer.parseInt(context.getResources().getString(R.string.time_mine));
		dur += context.getResources().getIntArray(R.array.time_mine_stop)[GameState.getInstance()
				.mineStopLevel];
		dur += context.getResources().getIntArray(R.array.time_mine_earn)[GameState.getInstance()
				.mineEarnLevel];
		dur += context.getResources().getIntArray(R.array.time_mine_cool)[GameState.getInstance()
				.mineCoolLevel];
		dur *= 60;

		return dur;
	}

	/**
	 * Picks the duration formula by category, so all tools in one group return the same value;
	 * headers, the big skill and other views fall through the switch and return 0.
	 */
	private int getToolDuration(View view) {
		int duration = 0;

		switch (view.getId()) {
		case R.id.missleToolsAccImg:
		case R.id.missleToolsDoubleImg:
		case R.id.missleToolsRangeImg:
		case R.id.missleToolsCoolImg:
			duration = ToolsEnhance.getMissleDuration(this);

			break;

		case R.id.mineToolsStopImg:
		case R.id.mineToolsEarnImg:
		case R.id.mineToolsCoolImg:
			duration = ToolsEnhance.getMineDuration(this);
			break;

		case R.id.shieldToolsLongImg:
		case R.id.shieldToolsAbsorbImg:
		case R.id.shieldToolsCoolImg:
			duration = ToolsEnhance.getShieldDuration(this);
			break;

		case R.id.accToolsLongImg:
		case R.id.accToolsCoolImg:
			duration = ToolsEnhance.getAccDuration(this);
			break;
		}

		return duration;
	}

	/**
	 * Writes the level into the matching GameState field and then calls refresh() on the matching
	 * SkillUpgrades entry, so derived values reflect the new level before the detail panel is
	 * redrawn; an unrecognised view changes nothing.
	 */
	final void setToolLevel(View view, int newLevel) {

		switch (view.getId()) {
		case R.id.missleToolsAccImg:
			GameState.getInstance().missleAccLevel = newLevel;
			SkillUpgrades.missleAcc.refresh();
			break;
		case R.id.missleToolsDoubleImg:
			GameState.getInstance().missleDoubleLevel = newLevel;
			SkillUpgrades.missleDouble.refresh();
			break;

		case R.id.missleToolsRangeImg:
			GameState.getInstance().missleRangeLevel = newLevel;
			SkillUpgrades.missleRange.refresh();
			break;

		case R.id.missleToolsCoolImg:
			GameState.getInstance().missleCoolLevel = newLevel;
			SkillUpgrades.missleCool.refresh();
			break;
		case R.id.mineToolsStopImg:
			GameState.getInstance().mineStopLevel = newLevel;
			SkillUpgrades.mineStop.refresh();
			break;
		case R.id.mineToolsEarnImg:
			GameState.getInstance().mineEarnLevel = newLevel;
			SkillUpgrades.mineEarn.refresh();
			break;
		case R.id.mineToolsCoolImg:
			GameState.getInstance().mineCoolLevel = newLevel;
			SkillUpgrades.mineCool.refresh();
			break;
		case R.id.shieldToolsLongImg:
			GameState.getInstance().shieldLongLevel = newLevel;
			SkillUpgrades.shieldLong.refresh();
			break;
		case R.id.shieldToolsAbsorbImg:
			GameState.getInstance().shieldAbsorbLevel = newLevel;
			SkillUpgrades.shieldAbsorb.refresh();
			break;
		case R.id.shieldToolsCoolImg:
			GameState.getInstance().shieldCoolLevel = newLevel;
			SkillUpgrades.shieldCool.refresh();
			break;
		case R.id.accToolsLongImg:
			GameState.getInstance().accLongLevel = newLevel;
			SkillUpgrades.accLong.refresh();
			break;
		case R.id.accToolsCoolImg:
			GameState.getInstance().accCoolLevel = newLevel;
			SkillUpgrades.accCool.refresh();
			break;
		default:
			break;
		}
		
		SkillUpgrades.missleCool.getCoolTime();
	}

	/**
	 * True as soon as any of the twelve upgrade levels is above zero; onCreate uses it to decide
	 * whether the tutorial runs, so the tutorial is shown only while every level is still zero.
	 */
	public static boolean hasAnyToolUpgraded() {
		return GameState.getInstance().missleAccLevel > 0 || GameState.getInstance().missleDoubleLevel > 0
				|| GameState.getInstance().missleRangeLevel > 0 || GameState.getInstance().missleCoolLevel > 0
				|| GameState.getInstance().mineStopLevel > 0 || GameState.getInstance().mineEarnLevel > 0
				|| GameState.getInstance().mineCoolLevel > 0 || GameState.getInstance().accCoolLevel > 0
				|| GameState.getInstance().accLongLevel > 0 || GameState.getInstance().shieldLongLevel > 0
				|| GameState.getInstance().shieldAbsorbLevel > 0 || GameState.getInstance().shieldCoolLevel > 0;
	}

	/**
	 * The R.string.time_missle base plus the four missile arrays (acc, double, range, cool)
	 * indexed by the current missile levels, times 60; e.g. a base of 5 with entries 1, 0, 2 and 0
	 * gives 8 * 60 = 480.
	 */
	public static int getMissleDuration(Context context) {
		int dur = 0;
		dur += Integer.parseInt(context.getResources().getString(R.string.time_missle));
		dur += context.getResources().getIntArray(R.array.time_missle_acc)[GameState.getInstance()
				.missleAccLevel];
		dur += context.getResources().getIntArray(R.array.time_missle_double)[GameState.getInstance()
				.missleDoubleLevel];
		dur += context.getResources().getIntArray(R.array.time_missle_range)[GameState.getInstance()
				.missleRangeLevel];
		dur += context.getResources().getIntArray(R.array.time_missle_cool)[GameState.getInstance()
				.missleCoolLevel];
		dur *= 60;

		return dur;
	}

	/**
	 * Maps each tile, category header and the big skill to the view id of its highlight overlay;
	 * anything else yields -1, which hideBlock and showBlock test with blockId >= 0, since Android
	 * resource ids are positive.
	 */
	private int getBlockId(View view) {
		int blockId = -1;
		switch (view.getId()) {
		case R.id.imageMissle:
			blockId = R.id.imageMissleBlock;
			break;
		case R.id.missleToolsAccImg:
			blockId = R.id.missleToolsAccBlockSelected;
			break;
		case R.id.missleToolsDoubleImg:
			blockId = R.id.missleToolsDoubleBlockSelected;
			break;

		case R.id.missleToolsRangeImg:
			blockId = R.id.missleToolsRangeBlockSelected;
			break;

		case R.id.missleToolsCoolImg:
			blockId = R.id.missleToolsCoolBlockSelected;
			break;
		case R.id.imageMine:
			blockId = R.id.imageMineBlock;
			break;
		case R.id.mineToolsStopImg:
			blockId = R.id.mineToolsStopBlockSelected;
			break;
		case R.id.mineToolsEarnImg:
			blockId = R.id.mineToolsEarnBlockSelected;
			break;
		case R.id.mineToolsCoolImg:
			blockId = R.id.mineToolsCoolBlockSelected;
			break;
		case R.id.imageShield:
			blockId = R.id.imageShieldBlock;
			break;
		case R.id.shieldToolsLongImg:
			blockId = R.id.shieldToolsLongBlockSelected;
			break;
		case R.id.shieldToolsAbsorbImg:
			blockId = R.id.shieldToolsAbsorbBlockSelected;
			break;
		case R.id.shieldToolsCoolImg:
			blockId = R.id.shieldToolsCoolBlockSelected;
			break;
		case R.id.imageAcc:
			blockId = R.id.imageAccBlock;
			break;
		case R.id.accToolsLongImg:
			blockId = R.id.accToolsLongBlockSelected;
			break;
		case R.id.accToolsCoolImg:
			blockId = R.id.accToolsCoolBlockSelected;
			break;
		case R.id.bigSkill:
			blockId = R.id.bigSkillBlockSelected;
			break;
		default:
			break;
		}

		return blockId;
	}

	/**
	 * Reads selectedView, so it must be called after that field is set, as onCreate does.
	 */
	private void resetDetailBackground() {
		// 没有对应的选中框时，用火箭图标作为详情背景
		if (getBlockId(selectedView) == -1) {

			findViewById(R.id.detailImageBG).setBackgroundResource(R.drawable.missle);
		}
	}

	/**
	 * The R.string.time_shild base plus the time_shield_stop, time_shield_absorb and
	 * time_shield_cool entries at the current shield levels (long, absorb, cool), times 60.
	 */
	public static int getShieldDuration(Context context) {
		int dur = 0;
		dur += Integer.parseInt(context.getResources().getString(R.string.time_shild));
		dur += context.getResources().getIntArray(R.array.time_shield_stop)[GameState.getInstance()
				.shieldLongLevel];
		dur += context.getResources().getIntArray(R.array.time_shield_absorb)[GameState.getInstance()
				.shieldAbsorbLevel];
		dur += context.getResources().getIntArray(R.array.time_shield_cool)[GameState.getInstance()
				.shieldCoolLevel];
		dur *= 60;

		return dur;
	}

	/**
	 * Reads the matching GameState level for one of the twelve tool tiles; headers, the big skill
	 * and other views give 0, which showToolDetail then treats like an unupgraded tool.
	 */
	final int getToolLevel(View view) {
		int level = 0;
		switch (view.getId()) {
		case R.id.missleToolsAccImg:
			level = GameState.getInstance().missleAccLevel;
			break;
		case R.id.missleToolsDoubleImg:
			level = GameState.getInstance().missleDoubleLevel;
			break;

		case R.id.missleToolsRangeImg:
			level = GameState.getInstance().missleRangeLevel;
			break;

		case R.id.missleToolsCoolImg:
			level = GameState.getInstance().missleCoolLevel;
			break;
		case R.id.mineToolsStopImg:
			level = GameState.getInstance().mineStopLevel;
			break;
		case R.id.mineToolsEarnImg:
			level = GameState.getInstance().mineEarnLevel;
			break;
		case R.id.mineToolsCoolImg:
			level = GameState.getInstance().mineCoolLevel;
			break;
		case R.id.shieldToolsLongImg:
			level = GameState.getInstance().shieldLongLevel;
			break;
		case R.id.shieldToolsAbsorbImg:
			level = GameState.getInstance().shieldAbsorbLevel;
			break;
		case R.id.shieldToolsCoolImg:
			level = GameState.getInstance().shieldCoolLevel;
			break;
		case R.id.accToolsLongImg:
			level = GameState.getInstance().accLongLevel;
			break;
		case R.id.accToolsCoolImg:
			level = GameState.getInstance().accCoolLevel;
			break;
		default:
			break;
		}

		return level;
	}

	/**
	 * Draws the trophy count from GameState into the R.id.cup container through
	 * GameUtils.showNumber.
	 */
	private void updateCupCount() {
		GameUtils.showNumber((LinearLayout) findViewById(R.id.cup), this.getApplicationContext(),
				GameState.getInstance().cupCount, 1);
	}

	/**
	 * The flag is set before starting the store so that this activity's onPause skips pausing the
	 * music during the switch; onWindowFocusChanged clears it once this screen has focus again.
	 */
	final void openStore() {
		ActivityFlags.keepMusicPlaying = true;
		startActivity(new Intent(this.getApplicationContext(), StoreBuyGold.class));
	}

	/**
	 * Hides the highlight of the given view rather than of selectedView, so the previous selection
	 * can be unhighlighted before selectedView is replaced and showBlock highlights the new one.
	 */
	final void hideBlock(View view) {
		int blockId = getBlockId(view);
		if (blockId >= 0) {
			findViewById(blockId).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Must run before any findViewById call in onCreate, as every lookup depends on this layout.
	 */
	private void initLayout() {
		setContentView(R.layout.tools_enhance);
	}

	/**
	 * When switching between tools, the detail view background color should be changed
	 * accordingly.
	 */
	private void updateDetailBackground(View view) {
		// 更改详细介绍页面背景图片
		View detailView = findViewById(R.id.detailImageBG);
		// Uses the first sibling in the tapped view's parent that is not the view itself as the
		// colour reference; a parent whose only child is the view leaves the detail background
		// empty. The detail icon then takes the tapped view's own background.
		ImageView detailImage = (ImageView) findViewById(R.id.detailIcon);
		ViewGroup viewGroup = (ViewGroup) view.getParent();
		int childCount = viewGroup.getChildCount();
		View selectionView = null;
		for (int i = 0; i < childCount; i++) {
			View child = viewGroup.getChildAt(i);
			if (child != view) { // 当前选定的view不能作为参照view
				selectionView = child;
				break;
			}
		}
		if (selectionView != null) {
			detailView.setBackgroundDrawable(selectionView.getBackground());
		} else {
			detailView.setBackgroundDrawable(null);
		}

		detailImage.setBackgroundDrawable(view.getBackground());
	}

	/**
	 * One listener instance serves all nineteen views and is given this activity, so it must
	 * branch on the tapped view itself.
	 */
	private void bindClickListeners() {
		ToolsEnhanceClickListener clickListener = new ToolsEnhanceClickListener(this);
		findViewById(R.id.imageMissle).setOnClickListener(clickListener);
		findViewById(R.id.missleToolsAccImg).setOnClickListener(clickListener);
		findViewById(R.id.missleToolsRangeImg).setOnClickListener(clickListener);
		findViewById(R.id.missleToolsDoubleImg).setOnClickListener(clickListener);
		findViewById(R.id.missleToolsCoolImg).setOnClickListener(clickListener);
		findViewById(R.id.imageMine).setOnClickListener(clickListener);
		findViewById(R.id.mineToolsStopImg).setOnClickListener(clickListener);
		findViewById(R.id.mineToolsEarnImg).setOnClickListener(clickListener);
		findViewById(R.id.mineToolsCoolImg).setOnClickListener(clickListener);
		findViewById(R.id.imageShield).setOnClickListener(clickListener);
		findViewById(R.id.shieldToolsLongImg).setOnClickListener(clickListener);
		findViewById(R.id.shieldToolsAbsorbImg).setOnClickListener(clickListener);
		findViewById(R.id.shieldToolsCoolImg).setOnClickListener(clickListener);
		findViewById(R.id.imageAcc).setOnClickListener(clickListener);
		findViewById(R.id.accToolsLongImg).setOnClickListener(clickListener);
		findViewById(R.id.accToolsCoolImg).setOnClickListener(clickListener);
		findViewById(R.id.bigSkill).setOnClickListener(clickListener);
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.detailEnhance).setOnClickListener(clickListener);
	}

	/**
	 * Fills the right-hand detail panel for the given view. The enhance button is first reset to
	 * visible, clickable and the normal drawable; headers and the big skill then hide it, while
	 * upgradable tools keep it and switch to the disabled drawable at level 5. Upgradable cases
	 * share one pattern: read the current level, format current-level values, and below level 5
	 * also format next-level values and the price, then store the price in enhanceCost. The
	 * strings go through Html.fromHtml so <br> and font colour tags render, and %% in the format
	 * gives a literal percent sign.
	 */
	final void showToolDetail(View view) {
		TextView detailText = (TextView) findViewById(R.id.detailDescrip);
		View detailEnhance = findViewById(R.id.detailEnhance);
		TextView detailTitle = (TextView) findViewById(R.id.detailTitleText);
		RelativeLayout2 detailBG = (RelativeLayout2) findViewById(R.id.detailImageBG);
		ImageView2 detailIcon = (ImageView2) findViewById(R.id.detailIcon);
		View detailIconLevel = findViewById(R.id.detailIconLevel);
		// Level badges for levels 1 to 5, looked up as noticeIcons[currLevel - 1]; level 0 hides
		// the badge, so levels outside 0..5 have no entry here.
		int noticeIcons[] = new int[] { R.drawable.item_notice_lv1, R.drawable.item_notice_lv2,
				R.drawable.item_notice_lv3, R.drawable.item_notice_lv4, R.drawable.item_notice_lv5 };

		// Reset here because an earlier call may have left the button hidden, unclickable or
		// showing the disabled drawable.
		detailEnhance.setBackgroundResource(R.drawable.enhance);
		detailEnhance.setVisibility(View.VISIBLE);
		detailEnhance.setClickable(true);

		int currLevel = 0, currDr = 0;
		float currDrf = 0;
		switch (view.getId()) {
		// Category headers only describe the weapon: no level, no price and no enhance button.
		case R.id.imageMissle: {
			updateDetailBackground(view);
			detailTitle.setText("火箭");
			detailIcon.setBackgroundResource(R.drawable.missle);
			detailText
					.setText(Html
							.fromHtml("发射后追踪攻击前方敌人,命中时令其在原地停滞一段时间.<br><br><font color=#ebb80a>使用技巧:</font>在射程之内再发射,注意敌人的障壁."));
			detailEnhance.setVisibility(View.INVISIBLE);
			detailEnhance.setClickable(false);
			detailIconLevel.setVisibility(View.INVISIBLE);

			break;
		}

		case R.id.missleToolsAccImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			float currRate = SkillUpgrades.missleAcc.getRate(currLevel);
			// The rate is scaled to a whole percentage by truncation; a rate of 0.2 gives 20 and
			// is shown as 20%.
			currDr = (int) (currRate * 100);// 百分比精确到1%
			Log.i("skill", "currRate" + currDr);
			// At level 5 only the current value is shown, and no next level or price is computed.
			if (currLevel == 5) {
				descrip = String
						.format("击中对手时,有机率触发氮气效果.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%机率触发.<br><br>当前已经是最高等级.",
								currDr);
			} else {
				int nextLevel = currLevel + 1;
				float nextRate = SkillUpgrades.missleAcc.getRate(nextLevel);
				int nextDr = (int) (nextRate * 100);

				// The price is looked up by the current level, so it is the cost of going from
				// currLevel to currLevel + 1.
				int cost = SkillUpgrades.missleAcc.getUpgradeCost(currLevel);
				descrip = String
						.format("击中对手时,有机率触发氮气效果.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%机率触发.<br><br><font color=#ebb80a>下一等级:</font>%2$d%%机率触发.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDr, nextDr, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}

			detailText.setText(Html.fromHtml(descrip));

			// The button stays clickable at max level; only its drawable changes here.
			if (currLevel >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("风行");
			// Levels 1 to 5 show the matching badge, e.g. level 3 uses noticeIcons[2].
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.missleToolsDoubleImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Current values come from the no-argument getters and from SkillStats.missle, while
			// next-level values come from the level-taking getters on SkillUpgrades.missleDouble.
			currDr = SkillUpgrades.missleDouble.getCount();
			// The stop time is divided by 1000 and printed with one decimal, so 2500 becomes 2.5
			// before the seconds label.
			currDrf = SkillStats.missle.getStopTime() / 1000.0f;
			if (currLevel == 5) {
				descrip = String
						.format("发射多重火箭攻击对手.<br><br><font color=#ebb80a>当前等级:</font>%1$d发火箭,令对手停滞%2$.1f秒.<br><br>当前已经是最高等级.",
								currDr, currDrf);
			} else {
				int nextLevel = currLevel + 1;
				int nextDr = SkillUpgrades.missleDouble.getCount(nextLevel);
				float nextDrf = SkillUpgrades.missleDouble.getStopTime(nextLevel) / 1000.0f;

				int cost = SkillUpgrades.missleDouble.getUpgradeCost(currLevel);
				descrip = String
						.format("发射多重火箭攻击对手.<br><br><font color=#ebb80a>当前等级:</font>%1$d发火箭,令对手停滞%2$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%3$d发火箭,令对手停滞%4$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%5$d万金币.",
								currDr, currDrf, nextDr, nextDrf, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("连射装置");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.missleToolsRangeImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// The current range comes from SkillStats.missle, the next one from
			// SkillUpgrades.missleRange for nextLevel.
			currDr = SkillStats.missle.getRange();
			Log.i("skill", "currRange=" + currDr);

			if (currLevel == 5) {
				descrip = String
						.format("增加火箭的射程.<br><br><font color=#ebb80a>当前等级:</font>射程%1$d米.<br><br>当前已经是最高等级.",
								currDr);
			} else {
				int nextLevel = currLevel + 1;
				int nextDr = SkillUpgrades.missleRange.getRange(nextLevel);

				int cost = SkillUpgrades.missleRange.getUpgradeCost(currLevel);
				descrip = String
						.format("增加火箭的射程.<br><br><font color=#ebb80a>当前等级:</font>射程%1$d.<br><br><font color=#ebb80a>下一等级:</font>射程%2$d.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDr, nextDr, cost);
				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("电子校准");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.missleToolsCoolImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Cool time is divided by 1000.0f, so 4500 is shown as 4.5 seconds.
			currDrf = SkillUpgrades.missleCool.getCoolTime() / 1000.0f;
			if (currLevel == 5) {
				descrip = String
						.format("减少火箭的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.",
								currDrf);
			} else {
				int nextLevel = currLevel + 1;
				float nextDrf = SkillUpgrades.missleCool.getCoolTime(nextLevel) / 1000.0f;

				int cost = SkillUpgrades.missleCool.getUpgradeCost(currLevel);
				descrip = String
						.format("减少火箭的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDrf, nextDrf, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("冷却");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		// Mine header: description only, enhance button hidden.
		case R.id.imageMine: {
			updateDetailBackground(view);
			detailText
					.setText(Html
							.fromHtml("向后发射爆弹,阻击后方敌人.<br><br><font color=#ebb80a>使用技巧:</font>超过敌人车辆之后,立刻发射爆弹,可保证高命中率."));
			detailEnhance.setVisibility(View.INVISIBLE);
			detailEnhance.setClickable(false);
			detailIcon.setBackgroundResource(R.drawable.mine);
			detailTitle.setText("爆弹");
			detailIconLevel.setVisibility(View.INVISIBLE);
			break;
		}

		case R.id.mineToolsStopImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Current stop time comes from SkillStats.mine, the next one from
			// SkillUpgrades.mineStop for nextLevel.
			currDrf = SkillStats.mine.getStopTime() / 1000.0f;
			if (currLevel == 5) {
				descrip = String
						.format("爆弹威力加强,增加对手被击中时的停滞时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.",
								currDrf);
			} else {
				int nextLevel = currLevel + 1;
				float nextDrf = SkillUpgrades.mineStop.getStopTime(nextLevel) / 1000.0f;

				int cost = SkillUpgrades.mineStop.getUpgradeCost(currLevel);
				descrip = String
						.format("爆弹威力加强,增加对手被击中时的停滞时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDrf, nextDrf, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("EMP冲击");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.mineToolsEarnImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// The chance is truncated to whole percent, e.g. 0.3 becomes 30; the amount of gold
			// comes from getMoney for the same level.
			currDr = (int) (100 * SkillUpgrades.mineEarn.getRate());
			int currMoney = SkillUpgrades.mineEarn.getMoney();
			if (currLevel == 5) {
				descrip = String
						.format("爆弹击中对手时,有机率掠夺金钱.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%机率获得%2$d金币."
								+ "<br><br>当前已经是最高等级.", currDr, currMoney);
			} else {
				int nextLevel = currLevel + 1;
				int nextDr = (int) (100 * SkillUpgrades.mineEarn.getRate(nextLevel));
				int nextMoney = SkillUpgrades.mineEarn.getMoney(nextLevel);

				int cost = SkillUpgrades.mineEarn.getUpgradeCost(currLevel);
				descrip = String
						.format("爆弹击中对手时,有机率掠夺金钱.<br><br><font color=#ebb80a>当前等级:</font>%1$d%%"
								+ "机率获得%2$d金币.<br><br><font color=#ebb80a>下一等级:</font>%3$d%%机率"
								+ "获得%4$d金币.<br><br><font color=#ebb80a>强化价格:</font>%5$d万金币.",
								currDr, currMoney, nextDr, nextMoney, cost);
				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("贪婪");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.mineToolsCoolImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Both values use SkillUpgrades.mineCool for an explicit level, the current one with
			// currLevel and the next with nextLevel.
			currDrf = SkillUpgrades.mineCool.getCoolTime(currLevel) / 1000l;
			if (currLevel == 5) {
				descrip = String
						.format("减少爆弹的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.",
								currDrf);
			} else {
				int nextLevel = currLevel + 1;
				float nextDrf = SkillUpgrades.mineCool.getCoolTime(nextLevel) / 1000l;

				int cost = SkillUpgrades.mineCool.getUpgradeCost(currLevel);
				descrip = String
						.format("减少爆弹的冷却时间.<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDrf, nextDrf, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("冷却");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		// Shield header: description only, enhance button hidden.
		case R.id.imageShield: {
			updateDetailBackground(view);
			detailText
					.setText(Html
							.fromHtml("持续期间内无视敌人一切攻击.<br><br><font color=#ebb80a>使用技巧:</font>在“被敌人瞄准”的准星出现之后及时释放;在接近终点时释放."));
			detailEnhance.setVisibility(View.INVISIBLE);
			detailEnhance.setClickable(false);
			detailIcon.setBackgroundResource(R.drawable.shield);
			detailTitle.setText("障壁");
			detailIconLevel.setVisibility(View.INVISIBLE);
			break;
		}

		case R.id.shieldToolsLongImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Current duration comes from SkillStats.shield, the next one from
			// SkillUpgrades.shieldLong for nextLevel, both divided by 1000 for display.
			currDrf = SkillStats.shield.getDuration() / 1000.0f;
			if (currLevel == 5) {
				descrip = String
						.format("增加障壁的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.",
								currDrf);
			} else {
				int nextLevel = currLevel + 1;
				float nextDrf = SkillUpgrades.shieldLong.getDuration(nextLevel) / 1000.0f;

				int cost = SkillUpgrades.shieldLong.getUpgradeCost(currLevel);
				descrip = String
						.format("增加障壁的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒."
								+ "<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒."
								+ "<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDrf, nextDrf, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("电浆压力");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.shieldToolsAbsorbImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Absorb counts are whole numbers of attacks, current from the no-argument getter and
			// next from the level-taking one.
			currDr = SkillUpgrades.shieldAbsorb.getAbsorbCount();
			if (currLevel == 5) {
				descrip = String.format("吸收所有攻击，并增加自身同类道具的攻击次数。<br><br><font color=#ebb80a>当前"
						+ "等级:</font>吸收%1$d次攻击." + "<br><br>当前已经是最高等级.", currDr);
			} else {
				int nextLevel = currLevel + 1;
				int nextDr = SkillUpgrades.shieldAbsorb.getAbsorbCount(nextLevel);

				int cost = SkillUpgrades.shieldAbsorb.getUpgradeCost(currLevel);
				descrip = String
						.format("吸收所有攻击，并增加自身同类道具的攻击次数。<br><font color=#ebb80a>当前等级:</font>"
								+ "吸收%1$d次攻击.<br><br><font color=#ebb80a>下一等级:</font>"
								+ "吸收%2$d次攻击.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDr, nextDr, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("离子震荡");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.shieldToolsCoolImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Current cool time comes from SkillStats.shield, the next one from
			// SkillUpgrades.shieldCool for nextLevel.
			currDrf = SkillStats.shield.getCoolTime() / 1000;
			if (currLevel == 5) {
				descrip = String
						.format("减少障壁的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.",
								currDrf);
			} else {
				int nextLevel = currLevel + 1;
				float nextDrf = SkillUpgrades.shieldCool.getCoolTime(nextLevel) / 1000l;

				int cost = SkillUpgrades.shieldCool.getUpgradeCost(currLevel);
				descrip = String
						.format("减少障壁的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒.<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDrf, nextDrf, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("冷却");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		// Acceleration header: description only, enhance button hidden.
		case R.id.imageAcc: {
			updateDetailBackground(view);
			detailText
					.setText(Html
							.fromHtml("开启液氮加速系统，瞬间爆发出强大的速度。<br><br><font color=#ebb80a>使用技巧:</font>冷却时间一到立刻使用；被敌人击中后使用，可抵消停滞效果。"));
			detailEnhance.setVisibility(View.INVISIBLE);
			detailEnhance.setClickable(false);
			detailIcon.setBackgroundResource(R.drawable.acc);
			detailTitle.setText("氮气");
			detailIconLevel.setVisibility(View.INVISIBLE);
			break;
		}

		case R.id.accToolsLongImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Current duration comes from SkillStats.acc, the next one from SkillUpgrades.accLong
			// for nextLevel, both divided by 1000 for display.
			currDrf = SkillStats.acc.getDuration() / 1000.0f;
			if (currLevel == 5) {
				descrip = String.format("增加氮气的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒."
						+ "<br><br>当前已经是最高等级", currDrf);
			} else {
				int nextLevel = currLevel + 1;
				float nextDrf = SkillUpgrades.accLong.getDuration(nextLevel) / 1000.0f;

				int cost = SkillUpgrades.accLong.getUpgradeCost(currLevel);
				descrip = String
						.format("增加氮气的持续时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒."
								+ "<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒."
								+ "<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDrf, nextDrf, cost);
				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("增压涡轮");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		case R.id.accToolsCoolImg: {
			String descrip = null;

			updateDetailBackground(view);
			currLevel = getToolLevel(view);
			// Current cool time comes from SkillStats.acc, the next one from SkillUpgrades.accCool
			// for nextLevel.
			currDrf = SkillStats.acc.getCoolTime() / 1000;
			if (currLevel == 5) {
				descrip = String
						.format("减少氮气的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒.<br><br>当前已经是最高等级.",
								currDrf);
			} else {
				int nextLevel = currLevel + 1;
				float nextDrf = SkillUpgrades.accCool.getCoolTime(nextLevel) / 1000l;

				int cost = SkillUpgrades.accCool.getUpgradeCost(currLevel);
				descrip = String
						.format("减少氮气的冷却时间。<br><br><font color=#ebb80a>当前等级:</font>%1$.1f秒."
								+ "<br><br><font color=#ebb80a>下一等级:</font>%2$.1f秒."
								+ "<br><br><font color=#ebb80a>强化价格:</font>%3$d万金币.",
								currDrf, nextDrf, cost);

				// 点击强化按钮时要确定实际花费金额
				enhanceCost = cost * 10000;
			}
			detailText.setText(Html.fromHtml(descrip));

			if (getToolLevel(view) >= 5) {
				detailEnhance.setBackgroundResource(R.drawable.enhance_disable);
			}
			detailTitle.setText("冷却");
			if (currLevel > 0) {
				detailIconLevel.setVisibility(View.VISIBLE);
				detailIconLevel.setBackgroundResource(noticeIcons[currLevel - 1]);
			} else {
				detailIconLevel.setVisibility(View.INVISIBLE);
			}
			break;
		}

		// The big skill has no levels; it sets its own icon and the selected-block background
		// directly after updateDetailBackground, overriding what that call copied.
		case R.id.bigSkill: {
			updateDetailBackground(view);
			detailTitle.setText("迅雷");
			detailIcon.setBackgroundResource(R.drawable.task_big_skipp);
			detailBG.setBackgroundResource(R.drawable.left_selected_block);
			detailIcon.setVisibility(View.VISIBLE);
			detailText.setText(Html.fromHtml("使用道具后，所有敌方车辆被困在天空中，无法进行任何动作，持续时间5秒."));
			detailEnhance.setVisibility(View.INVISIBLE);
			detailEnhance.setClickable(false);
			detailIconLevel.setVisibility(View.INVISIBLE);
		}
			break;
		}
	}

	/**
	 * Adds a ring image over the outer block that holds selectedView and plays
	 * R.anim.enhance_change on it. The ring goes into the block's parent, a RelativeLayout, with
	 * the block's margins and RIGHT_OF anchor copied so it lines up with the block. The view tree
	 * must be selectedView inside a group inside that outer block, or the casts throw
	 * ClassCastException.
	 */
	final void playLightAnimation() {
		// 移到selectedView之后，出现一个光环
		ViewGroup outBlock = (ViewGroup) ((ViewGroup) selectedView.getParent()).getParent();
		ViewGroup root = (ViewGroup) outBlock.getParent();
		RelativeLayout.LayoutParams blockParams = (RelativeLayout.LayoutParams) outBlock.getLayoutParams();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) blockParams);
		// Only the RIGHT_OF rule is copied; other layout rules of the block are not carried over
		// to the ring.
		int rule = blockParams.getRules()[RelativeLayout.RIGHT_OF];
		params.addRule(RelativeLayout.RIGHT_OF, rule);
		// Offsets scaled by DisplayUtil.getScale put the ring up and to the left of the block. At
		// a scale of 2 that is 12 px left and 20 px up.
		float leftShift = -6 * com.telmevex.gui.customview.DisplayUtil.getScale(this);
		float upShift = -10 * com.telmevex.gui.customview.DisplayUtil.getScale(this);
		params.setMargins((int) (blockParams.leftMargin + leftShift), (int) (blockParams.topMargin + upShift), 0,
				0);
		ImageView2 lightCircle = new ImageView2(this);
		lightCircle.setImageResource(R.drawable.light_cycle);
		root.addView(lightCircle, params);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.enhance_change);
		// The listener is given the root and the ring so the end of the animation can act on the
		// view added here.
		anim.setAnimationListener(new LightCycleAnimationListener(this, root, lightCircle));
		lightCircle.startAnimation(anim);
		lightAnimShown = true;
	}

	/**
	 * Redraws tool tiles from GameState: a null argument refreshes all twelve, otherwise only the
	 * tile whose id matches v, and the gold display is refreshed in every case. A level of 0 or
	 * less shows the black block and the disabled icon; a positive level shows the enabled icon;
	 * cooling tiles also switch their block to blue. The label reads level over 5, e.g. "3/5".
	 */
	final void refreshToolViews(View v) {
		// 技能栏刷新
		{

			if ((v == null) || (v.getId() == R.id.missleToolsAccImg)) {
				ImageView img = (ImageView) findViewById(R.id.missleToolsAccImg);
				ImageView imgBg = (ImageView) findViewById(R.id.missleToolsAccBlock);
				TextView txt = (TextView) findViewById(R.id.missleToolsAccValue);
				ImageView txtBg = (ImageView) findViewById(R.id.missleToolsAccValueBG);

				if (GameState.getInstance().missleAccLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.missle_acc_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleAccLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.missle_acc_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleAccLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.missleToolsRangeImg) {
				ImageView img = (ImageView) findViewById(R.id.missleToolsRangeImg);
				ImageView imgBg = (ImageView) findViewById(R.id.missleToolsRangeBlock);
				TextView txt = (TextView) findViewById(R.id.missleToolsRangeValue);
				ImageView txtBg = (ImageView) findViewById(R.id.missleToolsRangeValueBG);

				if (GameState.getInstance().missleRangeLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.missle_range_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleRangeLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.missle_range_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleRangeLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.missleToolsDoubleImg) {
				ImageView img = (ImageView) findViewById(R.id.missleToolsDoubleImg);
				ImageView imgBg = (ImageView) findViewById(R.id.missleToolsDoubleBlock);
				TextView txt = (TextView) findViewById(R.id.missleToolsDoubleValue);
				ImageView txtBg = (ImageView) findViewById(R.id.missleToolsDoubleValueBG);

				if (GameState.getInstance().missleDoubleLevel < 0) {
					imgBg.setImageResource(R.drawable.black_block);
					img.setImageResource(R.drawable.missle_double_disable);
					txt.setVisibility(View.GONE);
					txtBg.setVisibility(View.GONE);
				} else if (GameState.getInstance().missleDoubleLevel == 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.missle_double_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleDoubleLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.missle_double_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleDoubleLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.missleToolsCoolImg) {
				ImageView img = (ImageView) findViewById(R.id.missleToolsCoolImg);
				ImageView imgBg = (ImageView) findViewById(R.id.missleToolsCoolBlock);
				TextView txt = (TextView) findViewById(R.id.missleToolsCoolValue);
				ImageView txtBg = (ImageView) findViewById(R.id.missleToolsCoolValueBG);

				if (GameState.getInstance().missleCoolLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.gray_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleCoolLevel + "/" + 5);
				} else {
					imgBg.setBackgroundResource(R.drawable.blue_block);
					img.setBackgroundResource(R.drawable.blue_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().missleCoolLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.mineToolsStopImg) {
				ImageView img = (ImageView) findViewById(R.id.mineToolsStopImg);
				ImageView imgBg = (ImageView) findViewById(R.id.mineToolsStopBlock);
				TextView txt = (TextView) findViewById(R.id.mineToolsStopValue);
				ImageView txtBg = (ImageView) findViewById(R.id.mineToolsStopValueBG);

				if (GameState.getInstance().mineStopLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.mine_stop_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().mineStopLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.mine_stop_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().mineStopLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.mineToolsEarnImg) {
				ImageView img = (ImageView) findViewById(R.id.mineToolsEarnImg);
				ImageView imgBg = (ImageView) findViewById(R.id.mineToolsEarnBlock);
				TextView txt = (TextView) findViewById(R.id.mineToolsEarnValue);
				ImageView txtBg = (ImageView) findViewById(R.id.mineToolsEarnValueBG);

				if (GameState.getInstance().mineEarnLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.mine_earn_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().mineEarnLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.mine_earn_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().mineEarnLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.mineToolsCoolImg) {
				ImageView img = (ImageView) findViewById(R.id.mineToolsCoolImg);
				ImageView imgBg = (ImageView) findViewById(R.id.mineToolsCoolBlock);
				TextView txt = (TextView) findViewById(R.id.mineToolsCoolValue);
				ImageView txtBg = (ImageView) findViewById(R.id.mineToolsCoolValueBG);

				if (GameState.getInstance().mineCoolLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.gray_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().mineCoolLevel + "/" + 5);
				} else {
					imgBg.setBackgroundResource(R.drawable.blue_block);
					img.setBackgroundResource(R.drawable.blue_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().mineCoolLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.shieldToolsLongImg) {
				ImageView img = (ImageView) findViewById(R.id.shieldToolsLongImg);
				ImageView imgBg = (ImageView) findViewById(R.id.shieldToolsLongBlock);
				TextView txt = (TextView) findViewById(R.id.shieldToolsLongValue);
				ImageView txtBg = (ImageView) findViewById(R.id.shieldToolsLongValueBG);

				if (GameState.getInstance().shieldLongLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.shield_long_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().shieldLongLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.shield_long_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().shieldLongLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.shieldToolsAbsorbImg) {
				ImageView img = (ImageView) findViewById(R.id.shieldToolsAbsorbImg);
				ImageView imgBg = (ImageView) findViewById(R.id.shieldToolsAbsorbBlock);
				TextView txt = (TextView) findViewById(R.id.shieldToolsAbsorbValue);
				ImageView txtBg = (ImageView) findViewById(R.id.shieldToolsAbsorbValueBG);

				if (GameState.getInstance().shieldAbsorbLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.shield_absorb_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().shieldAbsorbLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.shield_absorb_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().shieldAbsorbLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.shieldToolsCoolImg) {
				ImageView img = (ImageView) findViewById(R.id.shieldToolsCoolImg);
				ImageView imgBg = (ImageView) findViewById(R.id.shieldToolsCoolBlock);
				TextView txt = (TextView) findViewById(R.id.shieldToolsCoolValue);
				ImageView txtBg = (ImageView) findViewById(R.id.shieldToolsCoolValueBG);

				if (GameState.getInstance().shieldCoolLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.gray_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().shieldCoolLevel + "/" + 5);
				} else {
					imgBg.setBackgroundResource(R.drawable.blue_block);
					img.setBackgroundResource(R.drawable.blue_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().shieldCoolLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.accToolsLongImg) {
				ImageView img = (ImageView) findViewById(R.id.accToolsLongImg);
				ImageView imgBg = (ImageView) findViewById(R.id.accToolsLongBlock);
				TextView txt = (TextView) findViewById(R.id.accToolsLongValue);
				ImageView txtBg = (ImageView) findViewById(R.id.accToolsLongValueBG);

				if (GameState.getInstance().accLongLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.acc_long_disable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().accLongLevel + "/" + 5);
				} else {
					img.setBackgroundResource(R.drawable.acc_long_enable);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().accLongLevel + "/" + 5);
				}
			}

			if (v == null || v.getId() == R.id.accToolsCoolImg) {
				ImageView img = (ImageView) findViewById(R.id.accToolsCoolImg);
				ImageView imgBg = (ImageView) findViewById(R.id.accToolsCoolBlock);
				TextView txt = (TextView) findViewById(R.id.accToolsCoolValue);
				ImageView txtBg = (ImageView) findViewById(R.id.accToolsCoolValueBG);

				if (GameState.getInstance().accCoolLevel <= 0) {
					imgBg.setBackgroundResource(R.drawable.black_block);
					img.setBackgroundResource(R.drawable.gray_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().accCoolLevel + "/" + 5);
				} else {
					imgBg.setBackgroundResource(R.drawable.blue_block);
					img.setBackgroundResource(R.drawable.blue_shorter_cooling);
					txt.setVisibility(View.VISIBLE);
					txtBg.setVisibility(View.VISIBLE);
					txt.setText(GameState.getInstance().accCoolLevel + "/" + 5);
				}
			}
		}

		// 刷新金币
		refreshMoneyView();
	}

	/**
	 * Asks whether to go to the store when gold is short; the confirm and cancel buttons get their
	 * own listeners built with this activity.
	 */
	final void showInsufficientGoldDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("金币不足！是否到商城购买金币?");
		builder.setPositiveButton("确定", new BuyGoldConfirmListener(this));
		builder.setNegativeButton("取消", new BuyGoldCancelListener(this));
		builder.create().show();
	}

	/**
	 * Highlights the block for selectedView; views with no block (id -1) are left alone.
	 */
	final void showBlock() {
		int blockId = getBlockId(selectedView);
		if (blockId >= 0) {
			findViewById(blockId).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs the action for the current guideStep and then advances it, so one call equals one step.
	 * Odd steps such as 1, 3 and 7 show a GuideDialog with its own listener; the other steps pulse
	 * a circle over one target and enable only that view, since onCreate disabled everything. Step
	 * 8 circles the back button, re-enables every view and clears instructionMode. Any value past
	 * 8 matches no branch and only increments.
	 */
	final void playGuideStep() {
		ImageView enhanceMissleDoubleCircle = (ImageView) findViewById(R.id.enhance_missle_double_circel);
		ImageView enhanceAccLongCircle = (ImageView) findViewById(R.id.enhance_acc_long_circel);
		if (guideStep == GUIDE_INTRO) {
			GuideDialog guideDialog = new GuideDialog(this);
			guideDialog.setListener(new FirstGuideListener(this));
			guideDialog.build(this.getResources().getString(R.string.enhance_guid2)).show();
		} else if (guideStep == GUIDE_DOUBLE_MISSLE) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			enhanceMissleDoubleCircle.setVisibility(View.VISIBLE);
			enhanceMissleDoubleCircle.setAnimation(anim);
			findViewById(R.id.missleToolsDoubleImg).setEnabled(true);
		} else if (guideStep == GUIDE_ENHANCE_INTRO) {
			ImageView enhanceImageView = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceImageView.setVisibility(View.INVISIBLE);
			enhanceImageView.clearAnimation();

			GuideDialog guideDialog = new GuideDialog(this);
			guideDialog.setListener(new SecondGuideListener(this));
			guideDialog.build(this.getResources().getString(R.string.enhance_guid3)).show();
		} else if (guideStep == GUIDE_ENHANCE_DETAIL) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			ImageView enhanceImageView = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceImageView.setVisibility(View.VISIBLE);
			enhanceImageView.setAnimation(anim);
			findViewById(R.id.detailEnhance).setEnabled(true);
		} else if (guideStep == GUIDE_ACC_LONG) {
			ImageView enhanceImageView = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceImageView.setVisibility(View.INVISIBLE);
			enhanceImageView.clearAnimation();

			Animation anim = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			enhanceAccLongCircle.setVisibility(View.VISIBLE);
			enhanceAccLongCircle.setAnimation(anim);
			findViewById(R.id.accToolsLongImg).setEnabled(true);
		} else if (guideStep == GUIDE_ENHANCE_CONFIRM) {
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			ImageView enhanceImageView = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceImageView.setVisibility(View.VISIBLE);
			enhanceImageView.setAnimation(anim);
			findViewById(R.id.detailEnhance).setEnabled(true);
		} else if (guideStep == GUIDE_ENHANCE_RESULT) {
			ImageView enhanceImageView = (ImageView) findViewById(R.id.enhance_enhance_circel);
			enhanceImageView.setVisibility(View.INVISIBLE);
			enhanceImageView.clearAnimation();

			GuideDialog guideDialog = new GuideDialog(this);
			guideDialog.setListener(new ThirdGuideListener(this));
			guideDialog.build(this.getResources().getString(R.string.enhance_guid4)).show();
		} else if (guideStep == GUIDE_BACK) {
			ImageView backImageView = (ImageView) findViewById(R.id.enhance_back_circel);
			Animation anim = AnimationUtils.loadAnimation(this, R.anim.task_instruction_circle);
			backImageView.setVisibility(View.VISIBLE);
			backImageView.setAnimation(anim);
			setToolsEnabled(true);
			instructionMode = false;
		}

		guideStep++;
	}

	/**
	 * Draws GameState.gold into the R.id.money container; called from onResume so gold bought in
	 * the store shows on return.
	 */
	private void refreshMoneyView() {
		GameUtils.showNumber((LinearLayout) findViewById(R.id.money), this.getApplicationContext(),
				GameState.getInstance().gold, 1);
	}

	@Override
	public void onBackPressed() {
		// In tutorial mode Back works only once guideStep has reached GUIDE_BACK, i.e. after step
		// 7's dialog has been shown; outside the tutorial it always finishes the activity.
		if (!instructionMode || guideStep == GUIDE_BACK) {
			finish();
		}
	}

	/**
	 * Order matters: the layout must exist before any lookup, the tiles are drawn before
	 * selectedView is chosen, and showBlock and resetDetailBackground need selectedView to be set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLayout();

		refreshToolViews(null);
		bindClickListeners();

		selectedView = findViewById(R.id.missleToolsAccImg);

		// 有图片要显示在右上角
		showToolDetail(selectedView);
		// 高亮显示
		showBlock();

		// 显示奖杯数
		updateCupCount();
		// The R.id.next view in this layout is hidden on this screen.
		findViewById(R.id.next).setVisibility(View.GONE);

		{
			resetDetailBackground();
		}

		// 如果是教学: until a tool has been upgraded
		instructionMode = !hasAnyToolUpgraded();
		// The tutorial disables all nineteen interactive views and runs only its first step here;
		// later steps run on later playGuideStep calls.
		if (instructionMode) {
			setToolsEnabled(false);
			playGuideStep();
		}

	}

	/**
	 * Music keeps playing only when openStore set keepMusicPlaying just before leaving; any other
	 * pause stops it.
	 */
	@Override
	protected void onPause() {
		if (!ActivityFlags.keepMusicPlaying) {
			BackgroundMusic.getInstance().pause();

		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 显示当前金币
		refreshMoneyView();
	}

	/**
	 * Regaining focus resumes paused music and clears keepMusicPlaying, so the next pause that
	 * does not come from openStore pauses the music again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!BackgroundMusic.getInstance().isPlaying()) {
				BackgroundMusic.getInstance().resume();
			}

			ActivityFlags.keepMusicPlaying = false;

		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Its public one-argument View signature is the form Android requires for a handler named in a
	 * layout's onClick attribute.
	 */
	public void store(View v) {
		openStore();
	}

}
