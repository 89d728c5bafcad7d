/*
 * Builds the race result screen and drives its chain of animations. Construction does all the
 * bookkeeping at once: it decides whether the rank is a top-three place, computes the gold reward,
 * inflates the layout, stores the best rank for the current stage, adds the gold to GameState and
 * saves it, and wires the buttons. getView then starts the sequence. It plays a win or lost
 * animation first. For a top-three place it then shows the ranking, the prize panel and a gold
 * counter, followed by the task rows, the bottom panel and the pack button; other ranks go
 * straight from the lost text to the task rows. Each step is started by a listener class calling
 * back into this object. The gold counter runs on a background thread that shares goldShown,
 * goldDigitCount and finished with the UI thread.
 */
package com.telmevex.car.view2d.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.init2d.TaskGroup;
import com.telmevex.car.view2d.init2d.TaskItem;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.gui.customview.ImageView2;
import com.telmevex.thirdparty.report.Report;
import com.telmevex.woo3d.audio.SoundManager;

public class GameFinishView {

	/**
	 * Gold added to the displayed count per tick. With 2000 gold the counter shows 0, 888 and
	 * 1776, then clamps to 2000.
	 */
	private static final int GOLD_DELTA = 888;

	private ViewGroup rootView;
	/**
	 * Ids of the tasks met in this race; getTaskState gives these state 1.
	 */
	private int[] taskIds;

	/**
	 * Finishing place. 0 or anything above 3 counts as outside the top three.
	 */
	int rank;
	private boolean topThree;
	private int gold;
	private View bottomView;
	
	/**
	 * Gold value currently drawn. -1 means counting has not started, so the first tick shows 0.
	 */
	int goldShown = -1;
	/**
	 * Number of digit images built by buildGoldDigits, and the digit count the updater redraws on
	 * each tick.
	 */
	int goldDigitCount;
	/**
	 * Set when the count reaches the total or when a navigation button is pressed;
	 * GoldCountRunnable keeps looping until it is true.
	 */
	boolean finished;
	Activity activity;
	View contentView;


	@SuppressWarnings("unused")
	public GameFinishView(Activity mActivity, int mRank, long mPassTime, int[] taskIds) {
		activity = mActivity;
		rank = mRank;
		this.taskIds = taskIds;
		initialize();
	}
	
	/**
	 * Returns the decimal digit at position pos, counting from the ones place. For 1776, pos 2
	 * gives (int) 17.76 = 17, and 17 % 10 = 7.
	 */
	private int getNumberAt(int pos, int quantity) {
		return (int) (quantity / Math.pow(10, pos)) % 10;
	}

	/**
	 * Runs on the counting thread. It advances goldShown by one step and clamps it to finalValue,
	 * setting finished once the total is reached. A total of 0 finishes on the first call.
	 */
	void tickGoldCount(int finalValue) {
		if (goldShown == -1) {
			goldShown = 0;
		} else {
			goldShown += GOLD_DELTA;
		}
		if (goldShown >= finalValue) {
			goldShown = finalValue;
			finished = true;
		}
	}
	

	private void playWinLostAnim(View v) {
		// Hides the content so only the win or lost image shows; ShowResultListener makes it
		// visible again when the animation ends.
		contentView.setVisibility(View.INVISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.win_lost);
		animation.setAnimationListener(new ShowResultListener(this, v));
		v.startAnimation(animation);
	}
	
	/**
	 * 保存最好成绩
	 */
	private void recordBestScore(int score) {
		// Finds the task group whose id is the current level; if none matches, nothing is stored.
		for (int i = 0; i < GameState.getInstance().taskGroups.size(); i++) {
			if (((TaskGroup) GameState.getInstance().taskGroups.get(i)).getId() == GameState.getInstance().level) {
				TaskGroup tg = (TaskGroup) GameState.getInstance().taskGroups.get(i);
				// stage is 1-based, so stage 1 reads item 0.
				TaskItem ti = tg.getItems().get(GameState.getInstance().stage - 1);
				int old = ti.getValue();
				// A lower rank is better. 0 means nothing is stored yet, so any rank replaces it; rank 0
				// (not placed) is never stored.
				if (score > 0 && (old > score || old == 0)) {
					ti.setValue(score);
				}
				break;
			}
		}
	}
	
	/**
	 * Returns 1 if the task was met in this race. Otherwise it returns 2 when
	 * GameUtils.isTaskReady holds for the current level and stage, and 0 if not. bindTaskRow
	 * throws on any other value.
	 */
	private int getTaskState(int taskid) {
		int state = 0;
		
		for (int i=0;i<taskIds.length;i++) {
			if (taskIds[i] ==taskid) {
				state = 1;
				return state;
			}
		}
		if (GameUtils.isTaskReady(GameState.getInstance().level, GameState.getInstance().stage, taskid)) {
			state = 2;
		} else {
			state = 0;
		}
	
		
		return state;
	}
	
	/**
	 * Credits the reward to the saved gold total as soon as the screen is built, before any
	 * animation plays, and persists it with ActivityFlags.save. Each GameFinishView that is built
	 * adds the reward again.
	 */
	private void addGoldReward() {
		GameState.getInstance().gold += gold;
		ActivityFlags.save(activity);

		// 统计
		Report.tracker.onGoldGained(gold, "普通赛"+String.valueOf(GameState.getInstance().level)+"获得金币");
	}

	/**
	 * Order matters: computeGold needs rank, addGoldReward needs gold, and bindButtons needs the
	 * views inflated by inflateLayout.
	 */
	private void initialize() {
	
		if (rank== 0 || rank > 3) {
			topThree = false;
		} else {
			topThree = true;
		}
		computeGold();
		inflateLayout();
		recordBestScore(rank);
		addGoldReward();
		bindButtons();
	}

	/**
	 * Called on the UI thread. Child 0 is the leftmost digit, so digit position pos goes to
	 * child digits-1-pos. For example, 1776 over 4 children puts 6 in child 3.
	 */
	final void setGoldDigitBackgrounds(int digits) {
		// Expects buildGoldDigits to have created at least digits children in this group.
		ViewGroup group = (ViewGroup) rootView.findViewById(R.id.finish_gold_layout);
		for (int pos = 0; pos < digits; pos++) {
			int number = getNumberAt(pos, goldShown);
			View child = group.getChildAt(digits - 1 - pos);
			child.setBackgroundResource(GameUtils.getGoldDigitDrawable(number));
		}
	}

	/**
	 * Sets the third button's image first so it is already correct when the panel appears;
	 * FinishBottomListener then reveals the bottom view.
	 */
	final void showBottomPanel() {
		updateThirdButton();
		View bottom = rootView.findViewById(R.id.finish_bottom);
		bottom.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.finish_bottom);
		bottom.startAnimation(anim);
		anim.setAnimationListener(new FinishBottomListener(this));
	}

	@SuppressLint("ResourceAsColor")
	private void bindTaskRow(int taskid) {
		
		int state;
		TextView desTextView = null;
		TextView numTextView = null;
		View flagView = null;
		View cupView = null;
		ViewGroup cupLayout = null;
		
		// Each task id from 1 to 3 maps to its own row of views; any other id throws.
		switch (taskid) {
		case 1:
			desTextView = (TextView) rootView.findViewById(R.id.finish_task1_des);				
			numTextView = (TextView) rootView.findViewById(R.id.finish_task1_num);
			flagView = rootView.findViewById(R.id.finish_task1_flag);
			cupView = rootView.findViewById(R.id.finish_task1_cup);
			cupLayout = (ViewGroup) rootView.findViewById(R.id.finish_task1_cup_layout);
			rootView.findViewById(R.id.finish_task1_line_bg);
			state = getTaskState(taskid);
				break;
			case 2:
			desTextView = (TextView) rootView.findViewById(R.id.finish_task2_des);				
			numTextView = (TextView) rootView.findViewById(R.id.finish_task2_num);
			flagView = rootView.findViewById(R.id.finish_task2_flag);
			cupView = rootView.findViewById(R.id.finish_task2_cup);
			cupLayout = (ViewGroup) rootView.findViewById(R.id.finish_task2_cup_layout);
			rootView.findViewById(R.id.finish_task2_line_bg);
			state = getTaskState(taskid);
				break;
			case 3:
			desTextView = (TextView) rootView.findViewById(R.id.finish_task3_des);				
			numTextView = (TextView) rootView.findViewById(R.id.finish_task3_num);
			flagView = rootView.findViewById(R.id.finish_task3_flag);
			cupView = rootView.findViewById(R.id.finish_task3_cup);
			cupLayout = (ViewGroup) rootView.findViewById(R.id.finish_task3_cup_layout);
			rootView.findViewById(R.id.finish_task3_line_bg);
			state = getTaskState(taskid);
				break;

			default:
				throw new RuntimeException("this is error state=-1");
			}

		
		// State 1 sets the met-task sign, cup_small and the task number. State 2 sets the second
		// sign and hides the whole cup layout. State 0 sets the unmet sign, cup_small_gral and the
		// number.
		switch (state) {
		case 1://得到奖杯
			desTextView.setText(GameUtils.getTaskDescription(GameState.getInstance().level, GameState.getInstance().stage, taskid));
			flagView.setBackgroundResource(R.drawable.task_finish_sign);
			cupView.setBackgroundResource(R.drawable.cup_small);
			numTextView.setText(String.valueOf(GameUtils.getTaskNum(GameState.getInstance().level, GameState.getInstance().stage, taskid)));
			break;
		case 2:
			desTextView.setText(GameUtils.getTaskDescription(GameState.getInstance().level, GameState.getInstance().stage, taskid));
			flagView.setBackgroundResource(R.drawable.task_finish_sign2);
			cupLayout.setVisibility(View.INVISIBLE);
			break;
		case 0://没有完成任务
			desTextView.setText(GameUtils.getTaskDescription(GameState.getInstance().level, GameState.getInstance().stage, taskid));
			flagView.setBackgroundResource(R.drawable.task_finish_sign0);
			cupView.setBackgroundResource(R.drawable.cup_small_gral);
			numTextView.setText(String.valueOf(GameUtils.getTaskNum(GameState.getInstance().level, GameState.getInstance().stage, taskid)));
			break;
		default:
			throw new RuntimeException("this is error state="+state);
		}
	}

	/**
	 * Last step of the chain; it runs when the bottom view's animation ends.
	 */
	final void showPackButton() {
		View view = rootView.findViewById(R.id.pack_button);
		view.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.finish_bottom);
		view.startAnimation(animation);
	}

	/**
	 * Top three shows next. Otherwise the image and word are buy or streng, decided by the same
	 * canBuy check NextClickListener uses.
	 */
	private void setThirdButtonImage() {
		TextView word = (TextView) rootView.findViewById(R.id.finish_third_text);
		if (topThree) {
			rootView.findViewById(R.id.finish_third).setBackgroundResource(R.drawable.finish_next);
		} else {
			if (GameUtils.canBuy(GameState.getInstance().shopFlag)) {				
				rootView.findViewById(R.id.finish_third).setBackgroundResource(R.drawable.finish_buy);
				word.setText("购买赛车");
			} else {				
				rootView.findViewById(R.id.finish_third).setBackgroundResource(R.drawable.finish_streng);
				word.setText("强化赛车");
			}
		}
	}

	/**
	 * The digit placeholders are built before the prize panel animates so the counter has images
	 * to update. PrizeAnimListener shows the panel when the animation starts, and when it ends it
	 * starts counting and opens the center.
	 */
	final void playGoldAnimation() {
		Log.i("finish", "finishGoldAnim1()");
		final View prize = rootView.findViewById(R.id.finish_top_prize);
		buildGoldDigits();
		Animation prizeAnim = AnimationUtils.loadAnimation(activity, R.anim.finish_y_scale);
		prize.startAnimation(prizeAnim);
		prizeAnim.setAnimationListener(new PrizeAnimListener(this, prize));
	}
	
	
	/**
	 * Runs after the bottom panel's animation. When this animation ends, PackButtonAnimListener
	 * shows the pack button.
	 */
	final void showBottomView() {
		bottomView.setVisibility(View.VISIBLE);
		Animation bottomAnim = AnimationUtils.loadAnimation(activity, R.anim.mm);
		bottomView.startAnimation(bottomAnim);
		bottomAnim.setAnimationListener(new PackButtonAnimListener(this));
	}

	private void buildGoldDigits() {
		ViewGroup group = (ViewGroup) rootView.findViewById(R.id.finish_gold_layout);
		group.removeAllViews();
		// Counts decimal digits by repeated division, so 2000 gives 4; a reward of 0 gives no
		// digit images.
		int num = gold;
		while (num > 0) {
			num /= 10;
			goldDigitCount++;
		}
		// Each image starts at gold_num_0. Every image after the first gets a -5 left margin so
		// the digits overlap slightly.
		for (int i=0;i<goldDigitCount;i++) {
			ImageView imageView = new ImageView(activity);
			imageView.setBackgroundResource(R.drawable.gold_num_0);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(-5, 0, 0, 0);
			if (i != 0) {
				imageView.setLayoutParams(lp);
			}
			group.addView(imageView);
		}
	}

	private void updateThirdButton() {
		setThirdButtonImage();
	}

	/**
	 * Called by GoldCountUpdater once the count reaches the total. It does nothing outside the top
	 * three, and HideViewListener hides the star again when its animation ends.
	 */
	final void showStarAnim() {
		if (topThree) {			
			rootView.findViewById(R.id.finish_light_star_layout).setVisibility(View.VISIBLE);
			SoundManager.getInstance().play(R.raw.finish_star_anim_voice);
			View star = rootView.findViewById(R.id.finish_star);
			star.setVisibility(View.VISIBLE);
			Animation starAnim = AnimationUtils.loadAnimation(activity, R.anim.finish_star);
			star.startAnimation(starAnim);
			starAnim.setAnimationListener(new HideViewListener(this, star));
		}
	}

	private void showRanking() {
		
		ImageView2 ranking = (ImageView2) rootView.findViewById(R.id.ranking);	
		ImageView2 ranking_num = (ImageView2) rootView.findViewById(R.id.ranking_num);
		// Only reached for a top-three result; a rank outside 1 to 3 throws.
		switch (rank) {
			case 1:
				ranking.setBackgroundResource(R.drawable.finish_no1);
				ranking_num.setBackgroundResource(R.drawable.no1);
				break;
			case 2:
				ranking.setBackgroundResource(R.drawable.finish_no2);
				ranking_num.setBackgroundResource(R.drawable.no2);
				break;
			case 3:
				ranking.setBackgroundResource(R.drawable.finish_no3);
				ranking_num.setBackgroundResource(R.drawable.no3);
				break;
			default:
				throw new RuntimeException("名次错误: "+rank);
		}
		
		
		
		
		// When the ranking number's animation ends, RankingAnimListener plays a sound and starts
		// the gold animation.
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.finish_ranking);
		anim.setAnimationListener(new RankingAnimListener(this));
		ranking_num.setVisibility(View.VISIBLE);
		ranking_num.startAnimation(anim);
	}
	

	/**
	 * Picks the win or lost image and sound from topThree, then animates the image.
	 */
	private void showWinLost() {
		ImageView winlost = (ImageView) rootView.findViewById(R.id.win_lost_img);
		if (topThree) {
			winlost.setBackgroundResource(R.drawable.finish_win);
			SoundManager.getInstance().play(R.raw.win);
		} else {
			winlost.setBackgroundResource(R.drawable.finish_lost);
			SoundManager.getInstance().play(R.raw.lost);
		}
		playWinLostAnim(winlost);			
	}
	
	

	final void startGoldCountThread() {
		// The sound starts looping, and GoldCountRunnable stops it when counting ends. The thread
		// receives the total gold as a plain int.
		SoundManager.getInstance().play(R.raw.finish_prize_anim_voice, true);
		new Thread(new GoldCountRunnable(this, gold)).start();
	}

	private void computeGold() {
		gold = GameUtils.getGoldReward(GameState.getInstance().level, GameState.getInstance().stage, rank);		
	}

	private void bindButtons() {
		bindPackButtons();
		final View again = rootView.findViewById(R.id.finish_again);
		final View menu = rootView.findViewById(R.id.finish_menu);
		final View third = rootView.findViewById(R.id.finish_third);

		menu.setOnClickListener(new MenuClickListener(this));
		again.setOnClickListener(new AgainClickListener(this));
		third.setOnClickListener(new NextClickListener(this));
	}

	private void bindPackButtons() {
		final View feiChePackButton = rootView.findViewById(R.id.feichelibao_btn);
		final View goldPackButton = rootView.findViewById(R.id.gold_package_btn);
		final View shareButton = rootView.findViewById(R.id.weixin_share);

		feiChePackButton.setOnClickListener(new FlyPackClickListener(this));
		goldPackButton.setOnClickListener(new GoldPackClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));

		//（飞车大礼包）
		AnimationDrawable iconAnim = (AnimationDrawable) rootView.findViewById(R.id.feichelibao_flash).getBackground();
		iconAnim.start();
		//（金币大礼包）
		AnimationDrawable goldAnim = (AnimationDrawable) rootView.findViewById(R.id.gold_package_flash).getBackground();
		goldAnim.start();
	}

	private void inflateLayout() {
		// 找到最外层
		final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; getView returns this root so the caller can attach it.
		rootView = (ViewGroup) inflater.inflate(R.layout.finish_normal, null);
		bottomView = rootView.findViewById(R.id.mm);
		contentView = rootView.findViewById(R.id.finish_content);
	}

	/**
	 * Read by the counting thread on every pass of its loop.
	 */
	final boolean isFinished() {
		return finished;
	}


	/**
	 * Shared by both paths: PrizeAnimListener reaches it for a top-three place, and showLostText
	 * reaches it otherwise.
	 */
	final void showCenter() {
		View center = rootView.findViewById(R.id.finish_center);
		center.setVisibility(View.VISIBLE);

		showTaskRows();
	}

	/**
	 * Outside the top three, the ranking and gold count are skipped. The lost text shows, the
	 * ranking view is removed from layout, and the task rows follow at once.
	 */
	private void showLostText() {
		View lostText = rootView.findViewById(R.id.lost_text);
		lostText.setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.ranking).setVisibility(View.GONE);
		showCenter();
	}

	private void showTaskRows() {
		bindTaskRow(1);
		bindTaskRow(2);
		bindTaskRow(3);
		final View[] rows = new View[] {
				rootView.findViewById(R.id.finish_task1_layout),
				rootView.findViewById(R.id.finish_task2_layout),
				rootView.findViewById(R.id.finish_task3_layout) };

		for (int i=0; i < rows.length; i++) {
			Animation taskAnim = AnimationUtils.loadAnimation(activity, R.anim.finish_y_scale);
			// Rows start 0, 250 and 500 ms apart. Each row becomes visible when its animation
			// starts, and the last one ending opens the bottom panel.
			taskAnim.setStartOffset(250 * i);
			taskAnim.setAnimationListener(new TaskAnimListener(this, i, rows));
			rows[i].startAnimation(taskAnim);
		}
	}

	private void showRankingOnly() {
		showRanking();
	}


	/**
	 * Called by ShowResultListener after the win or lost animation. A top-three place swaps the
	 * top area to the win content and starts the ranking animation.
	 */
	public void showResult() {
		if (topThree) {
			rootView.findViewById(R.id.finish_top_lost).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.finish_top_content_win).setVisibility(View.VISIBLE);			
			showRankingOnly();
		} else {
			showLostText();
		}
	}
	
	/**
	 * Starts the whole animation chain, so each call replays the win or lost sound and animation.
	 */
	public View getView() {
		showWinLost();			
		return rootView;
	}
}
