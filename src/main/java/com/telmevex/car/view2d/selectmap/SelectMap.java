/*
 * An Android screen for picking a map and one of its race slots before play. onCreate wires the
 * listeners, loads the map list and starts a MapRefreshThread, then refreshAll draws the current
 * map. Each map shows up to three model slots, with cup totals and rankings or, on gold maps, a
 * ticket count or countdown. Lock state, activation and map purchase go through GameState flags
 * and PaySdk callbacks. currentIndex is one-based and indexes ActivityFlags.maps, and the
 * selection fields, filled by selectModel and cleared by clearSelection, decide what next()
 * starts. Every exit path destroys the worker before this screen finishes.
 */
package com.telmevex.car.view2d.selectmap;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mjoys.wxcar.R;
import com.telmevex.car.config.CarConfig;
import com.telmevex.car.device.DeviceInfo;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.util2.GameData;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.car.view2d.dialog.UnlockDialogBuilder;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.init2d.ModelInfo;
import com.telmevex.car.view2d.selectcar.IndexChangeListener;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.skill.TasksAndTools;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.car.view2d.store.StoreDialogs;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.thirdparty.pay.PaySdk;
import com.telmevex.thirdparty.pay.log.GoldLogger;
import com.telmevex.thirdparty.report.Report;
import com.telmevex.woo3d.audio.BackgroundMusic;

import java.util.List;

public class SelectMap extends BaseActivity {

	// 当前地图的页码
	private int currentIndex;
	// 上次地图的页码
	private int lastIndex;
	// 选择的关卡
	private int selectedStage;
	// 选择的关卡类型
	private int selectedModelType;
	// 顶部地图名称图片
	private View topNameImage;
	// 中间地图层
	private View leftMapImage, centerMapImage, rightMapImage;
	// 各地图选中小车图片
	private View leftMapArea, centerMapArea, rightMapArea;
	// 各地图排名
	private View leftRanking, centerRanking, rightRanking;
	// 地图导航
	private LinearLayout mapBar;
	// 顶部两个翻页按钮
	private View topLeftButton, topRightButton;
	// 当前地图的关卡数
	private int mapCount;
	// 金券
	private View goldTicketView;
	/**
	 * Filled per map by loadMapModels in model-list order, one car type and one prize value per
	 * model; sized 3 in initFields.
	 */
	private int[] modelTypes, modelValues;
	/**
	 * Set by setupModelSlot during loadMapModels; any slot still false afterwards is made
	 * invisible.
	 */
	private boolean hasLeftModel, hasCenterModel, hasRightModel;
	// 当前选中的关卡
	private View selectedView;
	
	/**
	 * Created and started in initFields; it is handed the map index in refreshLockOverlay for gold
	 * maps and destroyed on every exit path.
	 */
	private MapRefreshThread worker;
	
	/**
	 * Holds the most recently created unlock dialog.
	 */
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_map);
		goldTicketView = findViewById(R.id.map_gold_ticket);
		topLeftButton = findViewById(R.id.map_top_left_btn);
		topRightButton = findViewById(R.id.map_top_right_btn);
		initCenterListeners();
		initGameData();
		initTopBar();
		initFields();
		bindMapClicks();

		// refreshAll needs the views and worker that initFields created. handleLaunchState then
		// may open the store, the unlock dialog or the purchase, according to the launch extra.
		refreshAll();
		handleLaunchState();
		updateNextButton();
		updateGoldTicket();
	}

	@Override
	protected void onResume() {
		// The 2D track is loaded and played only when nothing is playing, so music kept alive
		// across screens is not restarted.
		if (!BackgroundMusic.getInstance().isPlaying()) {
			BackgroundMusic.getInstance().load(R.raw.game_2d, true);
			BackgroundMusic.getInstance().play();
		}

		super.onResume();
		// Gold, cups and lock state are redrawn on each resume, since purchases or other screens
		// may have changed GameState while paused.
		updateMoney();
		showCupCount();
		refreshLock();
	}

	@Override
	protected void onPause() {
		// keepMusic is a one-shot flag set just before leaving for another screen; it is reset
		// here so the next ordinary pause stops the music.
		if (!ActivityFlags.keepMusic) {
			BackgroundMusic.getInstance().pause();
		}
		ActivityFlags.keepMusic = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the worker for any teardown, including ones that do not go through back,
		// enterTasksAndTools or launchGame.
		worker.destroy();
	}

	@Override
	public void onBackPressed() {
		back();
	}
	
	/**
	 * 刷新面板
	 */
	private void refreshAll(){
		// The background step reads lastIndex to unhighlight the previous bar entry, so it runs
		// before the panels are rebuilt.
		updateMapBackground();
		refreshPanels();
		updateArrows();
	}
	
	/**
	 * 更新两个方向按钮
	 */
	private void updateArrows(){
		// The left arrow hides on the first map and the right one on map 8.
		if (currentIndex == 1){
			topLeftButton.setVisibility(View.INVISIBLE);
		} else {
			topLeftButton.setVisibility(View.VISIBLE);
		}
		if (currentIndex == 8){
			topRightButton.setVisibility(View.INVISIBLE);
		} else {
			topRightButton.setVisibility(View.VISIBLE);
		}
	}

	private void refreshPanels(){
		// resetState restores the previous slot's drawable before new models load, and refreshLock
		// ends by selecting a default slot when the map is usable.
		resetState();
		loadMapModels();
		updateCupRanking();	
		refreshLock();
		updateGoldTicket();
	}
	
	private void updateGoldTicket(){
		// The ticket counter appears only on a gold map while at least one ticket remains, and it
		// replaces the countdown layout.
		if (GameUtils.isGoldMap(currentIndex) && GameState.getInstance().goldTickets > 0) {
			hideGoldLayout();
			goldTicketView.setVisibility(View.VISIBLE);
			showGoldTicketCount();
		} else {
			goldTicketView.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示杯子总数
	 */
	private void showCupCount(){
		LinearLayout cup = (LinearLayout)findViewById(R.id.cup);
		GameUtils.showNumber(cup, getApplicationContext(), GameState.getInstance().cupCount, 1);
	}

	private void clearSelection(){
		// A selectedModelType of 0 means nothing is selected. Otherwise the highlighted slot gets
		// its normal drawable back and the selection is dropped.
		if (0 != selectedModelType) {
			selectedView.setBackgroundResource(getSelectedModelRes(selectedModelType));
			selectedModelType = 0;
			selectedView = null;
		}
	}


	private void refreshLock(){
		refreshLockImage();
	}
	
	private boolean isUnlocked(){
		// The game counts as unlocked at 30 or more cups or once unlockMap has set activated.
		return (GameState.getInstance().cupCount >= 30 || GameState.getInstance().activated);
	}

	final void refreshLockOverlay(){
		// The overlay shows only if the game is not unlocked and cups are below this map's
		// requirement. For example, 12 cups, not activated and a requirement of 20 shows the lock.
		// The number drawn is the fixed 30 from isUnlocked.
		if (!isUnlocked() && GameState.getInstance().cupCount < GameUtils.getRequiredCups(currentIndex)) {
			findViewById(R.id.map_lock).setVisibility(View.VISIBLE);
			findViewById(R.id.map_yinying).setVisibility(View.VISIBLE);
			findViewById(R.id.cup_notice).setVisibility(View.VISIBLE);
			findViewById(R.id.map_lockorcup_img).setBackgroundResource(R.drawable.map_lock_cup_img);
			ViewGroup cup = (ViewGroup)findViewById(R.id.cup_need);
			cup.setVisibility(View.VISIBLE);
			GameUtils.showNumber(cup, getApplicationContext(), 30L, 1);
		} else {
			hideLockViews();
			// A usable map gets a default slot selected at once. Gold maps also point the worker
			// at this map.
			selectDefaultModel();
			if (GameUtils.isGoldMap(currentIndex)) {
				worker.setMap(currentIndex);
			}
		}
	}

	private void hideLockViews(){
		findViewById(R.id.map_lock).setVisibility(View.GONE);
		findViewById(R.id.map_yinying).setVisibility(View.GONE);
		findViewById(R.id.cup_notice).setVisibility(View.GONE);
	}
	
	private void refreshLockImage(){
		// isLocked takes priority: no default slot is selected, so selectedView stays null and
		// next() opens the unlock dialog for a bought map.
		if (GameUtils.isLocked(currentIndex)) {
			findViewById(R.id.map_lock).setVisibility(View.VISIBLE);
			findViewById(R.id.map_yinying).setVisibility(View.VISIBLE);
			findViewById(R.id.map_lockorcup_img).setBackgroundResource(R.drawable.map_lock_img);
			findViewById(R.id.cup_notice).setVisibility(View.GONE);
		} else {
			refreshLockOverlay();
		}
	}

	/**
	 * 根据地图的类型显示上的杯子
	 */
	private void updateCupRanking(){
		// Gold maps have no cup tally. Other maps show cups collected against the map total.
		if (GameUtils.isGoldMap(currentIndex)) {
			findViewById(R.id.map_cup).setVisibility(View.GONE);
		} else {
			findViewById(R.id.map_cup).setVisibility(View.VISIBLE);
			ViewGroup nowCup = (ViewGroup)findViewById(R.id.map_cup_now);
			ViewGroup totleCup = (ViewGroup)findViewById(R.id.map_cup_total);
			int nowCount = GameUtils.getMapCups(currentIndex);
			int totalCount = GameUtils.getMapTotalCups(currentIndex);
			GameUtils.showNumber(nowCup, getApplicationContext(), nowCount, 1);
			GameUtils.showNumber(totleCup, getApplicationContext(), totalCount, 1);
		}
	}
	
	private void updateMoney(){
		LinearLayout money = (LinearLayout)findViewById(R.id.money);
		GameUtils.showNumber(money, getApplicationContext(), GameState.getInstance().gold, 1);
	}
	
	private void updateNextButton(){
		((ImageButton)findViewById(R.id.next)).setImageResource(R.drawable.page_next);
	}
	
	private void updateMapBackground(){
		// Maps and bar children are zero-based while currentIndex starts at 1, so map 3 uses
		// maps.get(2) and bar child 2.
		topNameImage.setBackgroundResource(ActivityFlags.maps.get(currentIndex - 1).getNameImage());
		topNameImage.setAnimation(AnimationUtils.loadAnimation(this, R.anim.map_two));
		// The old highlight is cleared before the new one is set. On the first call lastIndex
		// equals currentIndex, so the same child is reset and then highlighted.
		View lastMapNoticeBar = mapBar.getChildAt(lastIndex - 1);
		lastMapNoticeBar.setBackgroundResource(R.drawable.map_notice_bg);
		
		View currentMapNoticeBar = mapBar.getChildAt(currentIndex - 1);
		currentMapNoticeBar.setBackgroundResource(R.drawable.map_notice_bg_ed);
	}
	
	public void switchMap(int btn){
		// 1 moves forward while below maps.size(), and 0 moves back while above 1. Other values
		// change nothing. lastIndex records the map being left so its bar entry can be
		// unhighlighted.
		if (btn == 1 && currentIndex < ActivityFlags.maps.size()) {
			lastIndex = currentIndex;
			currentIndex ++;
			refreshAll();
		}
		if (btn == 0 && currentIndex !=1) {
			lastIndex = currentIndex;
			currentIndex --;
			refreshAll();
		}
	}

	public void back(View v) {
		back();
	}
	
	public void clickLockOrCup(View v) {
		showUnlockDialog();
	}
		
	public void next(View v) {
		// An unbought map starts the purchase. For a bought map with no selection, the unlock
		// dialog opens. With enough cups, the level, stage and model type are saved to GameState
		// before leaving. With too few cups, nothing happens.
		if (GameUtils.isMapBought(currentIndex)){
			if (selectedView == null) {
				showUnlockDialog();
			} else if (GameState.getInstance().cupCount >= GameUtils.getRequiredCups(currentIndex)) {
				GameState.getInstance().level = currentIndex;
				GameState.getInstance().stage = selectedStage;
				GameState.getInstance().modelType = selectedModelType;
				ActivityFlags.save(getApplicationContext());
				// Gold maps go to the race through enterMap. Other maps continue to TasksAndTools.
				if (GameUtils.isGoldMap(currentIndex)) {
					enterMap();
				} else {
					enterTasksAndTools();
				}
			}
		} else {
			onBuyMapClicked();
		}
	}
	
	/**
	 * 切换状态
	 * @param slot 1左 2中 3右
	 */
	final void selectModelSlot(int slot) {
		// resetState clears the old highlight and clamps the stage first. The chosen slot then
		// gets the highlighted drawable, and selectModel records it.
		resetState();
		View image;
		int typeIndex;
		switch (slot) {
		case 1: {
			image = leftMapImage;
			typeIndex = 0;
			break;
		}
		case 2: {
			image = centerMapImage;
			// The slot-to-array mapping follows model-list order. A map with one model keeps it at
			// index 0 even though it sits in the center; with several models, center is index 1
			// and right is index 2.
			typeIndex = (mapCount==1? 0 : 1);
			break;
		}
		case 3: {
			image = rightMapImage;
			typeIndex = 2;
			break;
		}
		default: {
			throw new RuntimeException("this is error!  index ==" + slot);
		}
		}
		image.setBackgroundResource(getLockedModelRes(modelTypes[typeIndex]));
		selectModel(image, typeIndex);
	}

	/**
	 * 关卡上显示奖杯
	 * @param modelArea 关卡区域
	 * @param prizeValue 奖励编号
	 */
	private void showPrizeCup(View modelArea, int prizeValue){
		View cup = null;
		TextView selfCup=null,allCup=null;
		// The cup views are picked by comparing the area against the three slot fields by
		// reference.
		if (modelArea == leftMapArea) {
			cup = findViewById(R.id.left_model_cup);
			selfCup = (TextView)findViewById(R.id.left_model_cup_self);
			allCup = (TextView)findViewById(R.id.left_model_cup_total);
		} else if (modelArea == centerMapArea) {
			cup = findViewById(R.id.center_model_cup);
			selfCup = (TextView)findViewById(R.id.center_model_cup_self);
			allCup = (TextView)findViewById(R.id.center_model_cup_total);
		} else if (modelArea == rightMapArea) {
			cup = findViewById(R.id.right_model_cup);
			selfCup = (TextView)findViewById(R.id.right_model_cup_self);
			allCup = (TextView)findViewById(R.id.right_model_cup_total);
		}
		cup.setVisibility(View.VISIBLE);
		// Shows the cups collected and the cups available for this prize number on the current map
		// as plain text.
		selfCup.setText(new StringBuilder().append(GameUtils.getPrizeCupInTheMap(currentIndex,prizeValue)).toString());
		Log.i("msg", "this is getTotalPrizeCupInTheMap ==" + GameUtils.getTotalPrizeCupInTheMap(currentIndex,prizeValue));
		allCup.setText(new StringBuilder().append(GameUtils.getTotalPrizeCupInTheMap(currentIndex,prizeValue)).toString());
	}
	
	private void back(){
		// The worker is stopped and keepMusic is set before finish, so the onPause that follows
		// leaves the music playing into SelectCar.
		worker.destroy();
		startActivity(new Intent(getApplicationContext(), SelectCar.class));
		ActivityFlags.keepMusic = true;
		finish();
	}

	/**
	 * 初始化数据
	 */
	private void initGameData(){
		// ActivityFlags.maps must be loaded before anything indexes it with currentIndex.
		ActivityFlags.loadMaps(getApplicationContext());
		GameUtils.prepare();
	}
	
	/**
	 * 初始化关卡选择时能使用的东西
	 */
	private void initFields(){
		// The screen resumes on the last level and stage stored in GameState. lastIndex starts
		// equal to currentIndex, so the first bar update touches only one entry.
		currentIndex = GameState.getInstance().level;
		selectedStage = GameState.getInstance().stage;
		lastIndex = currentIndex;
		modelTypes = new int[3];
		modelValues = new int[3];
		leftMapImage = findViewById(R.id.map_left_img);
		centerMapImage = findViewById(R.id.map_center_img);
		rightMapImage = findViewById(R.id.map_right_img);

		leftMapArea = findViewById(R.id.map_left_img_area);
		centerMapArea = findViewById(R.id.map_center_img_area);
		rightMapArea = findViewById(R.id.map_right_img_area);
		leftRanking = findViewById(R.id.map_left_ranking);
		centerRanking = findViewById(R.id.map_center_ranking);
		rightRanking = findViewById(R.id.map_right_ranking);

		// The worker receives this activity and is started here, before refreshAll can call setMap
		// on it.
		worker = new MapRefreshThread(this);
		worker.start();
	}

	/**
	 * 绑定关卡图片点击监听
	 */
	private void bindMapClicks() {
		leftMapImage.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
					selectModelSlot(1);
				}
			});
		centerMapImage.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				selectModelSlot(2);
			}
		});
		rightMapImage.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				selectModelSlot(3);
			}
		});
	}

	private void initTopBar(){
		topNameImage = findViewById(R.id.map_top_name_img);
		this.findViewById(R.id.map_top_left_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				switchMap(0);
			}
		});
		this.findViewById(R.id.map_top_right_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				switchMap(1);
			}
		});
		mapBar = (LinearLayout)findViewById(R.id.map_bar);
	}

	private void initCenterListeners(){
		IndexChangeListener listener = new IndexChangeListener() {
			@Override
			public void onMapIndexChanged(final int index) {
				switchMap(index);
			}
		};
		((MyRelativeLayout)findViewById(R.id.map_center)).setIndexChangeListener(listener);
		((MyRelativeLayout)findViewById(R.id.map_lock)).setIndexChangeListener(listener);
	}

	/**
	 * 有多个关卡时，把已选的关卡重置为1
	 */
	private void clampSelection(){
		// With several models a nonzero stage resets to 1, so a stage of 3 on a three-model map
		// becomes 1. A single-model map keeps its stage.
		if (0 != selectedStage) {
			if (mapCount != 1){
				selectedStage = 1;
			}
		}
	}
	
	private void resetState(){
		clearSelection();
		clampSelection();
	}
	
	private void selectModel(View image ,int modelIndex) {
		// The stage is the model's prize value. A nonzero selectedModelType is what marks a live
		// selection for clearSelection.
		selectedStage = modelValues[modelIndex];
		selectedModelType  = modelTypes[modelIndex];
		selectedView = image;
	}
	
	private void enterMap(){
		// Free play starts at once. Otherwise a ticket is spent if one remains, a race starts if
		// the cooldown for this map and stage is 0, and in any other case the store opens, whose
		// success callback also runs onGoldTicketUsed.
		if (CarConfig.getInstance().isFreePlay()){
			startGame();
		}  else {
			if (GameState.getInstance().goldTickets > 0) {
				onGoldTicketUsed();
			} else if (GameUtils.getStartCooldown(currentIndex, selectedStage) == 0) {
				startGame();
			} else {			
				openStore();
			}
		} 
	}
	
	private void enterTasksAndTools() {
		// The worker is stopped and keepMusic is set so the music continues into TasksAndTools.
		worker.destroy();
		ActivityFlags.keepMusic = true;
		startActivity(new Intent(getApplicationContext(), TasksAndTools.class));
		finish();
	}
	
	/**
	 * 通过槽点显示地图数据和排名
	 * @param modelImage 关卡图片
	 * @param modelArea 关卡区域
	 * @param ranking 排名图片
	 * @param topMargin 上边距
	 * @param carType 车型
	 * @param prize 奖励编号
	 */
	private void showModelPrize(View modelImage, View modelArea, View ranking, int topMargin, int carType, int prize){
		// Fresh layout params carry the slot's top margin, already converted to pixels by
		// setupModelSlot.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, topMargin, 0, 0);
		modelArea.setLayoutParams(layoutParams);
		modelImage.setBackgroundResource(getSelectedModelRes(carType));
		modelArea.setVisibility(View.VISIBLE);
		modelArea.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.map_one));
		// On gold maps, the ticket view shows if tickets remain, otherwise the countdown does, and
		// the ranking and cup badge are hidden. Other maps hide the gold views and show the
		// ranking and cups.
		if (GameUtils.isGoldMap(currentIndex)) {
			if(GameState.getInstance().goldTickets > 0) {
					goldTicketView.setVisibility(View.VISIBLE);
			} else {
				showGoldCountdown();
			}
			hideCupBadge(ranking);
		} else {
			hideGoldTicket();
			findViewById(R.id.map_gold_layout).setVisibility(View.GONE);
			setRankingIcon(ranking, prize);
			showPrizeCup(modelArea, prize);
		}
	}
	
	private void hideGoldTicket(){
		goldTicketView.setVisibility(View.GONE);
	}
	
	final void showGoldCountdown(){
		findViewById(R.id.map_gold_layout).setVisibility(View.VISIBLE);
		View goldText = findViewById(R.id.map_gold_show);
		// A countdown of 0 shows the ready text; any other value shows the countdown text.
		if (GameUtils.getGoldCountdown(currentIndex, selectedStage) == 0) {
			goldText.setBackgroundResource(R.drawable.select_map_can_gold_text);
		} else {
			goldText.setBackgroundResource(R.drawable.select_map_gold_counddown_text);
		}
	}
	
	private void hideGoldLayout(){
		findViewById(R.id.map_gold_layout).setVisibility(View.GONE);
	}
	
	private void hideCupBadge(View ranking){
		ranking.setVisibility(View.GONE);
		// The center cup badge is hidden whatever slot is passed.
		findViewById(R.id.center_model_cup).setVisibility(View.GONE);		
	}
	
	private void setRankingIcon(View ranking, int prize){
		// Ranks 1 to 3 get their icon, and any other rank hides the view.
		int rank = GameUtils.getRanking(currentIndex, prize);
		switch (rank) {
		case 1:
			ranking.setVisibility(View.VISIBLE);
			ranking.setBackgroundResource(R.drawable.map_ranking1);
			break;
		case 2:
			ranking.setVisibility(View.VISIBLE);
			ranking.setBackgroundResource(R.drawable.map_ranking2);
			break;
		case 3:
			ranking.setVisibility(View.VISIBLE);
			ranking.setBackgroundResource(R.drawable.map_ranking3);
			break;
		default: {
			ranking.setVisibility(View.GONE);
			break;
		}
		}
	}
	
	private static int dpToPx(int dp) {
		// Adding 0.5 rounds to the nearest pixel: at density 0.75, 10dp gives 7.5 + 0.5 = 8.
		return (int)(dp * DeviceInfo.screenDensity + 0.5f);
	}
	
	private void showGoldTicketCount(){
		ViewGroup goldTicketNum = (ViewGroup) findViewById(R.id.map_gold_ticket_num);
		GoldLogger.log("gold", "show gold ticket: " + GameState.getInstance().goldTickets) ;
		GameUtils.showNumber(goldTicketNum, this, GameState.getInstance().goldTickets, 1);
	}


	/**
	 * 地图关卡和图片显示
	 */
	private void loadMapModels(){
		// The flags are cleared first so that slots unused by the new map end up hidden.
		hasLeftModel  = false;
		hasCenterModel  = false;
		hasRightModel = false;
		// mapCount is the model count. Each model fills the arrays at its list index and its slot
		// by its position code.
		List<ModelInfo> models = ActivityFlags.maps.get(currentIndex - 1).getModels();
		mapCount = models.size();
		for (int i = 0; i < mapCount; i++){
			int pos = models.get(i).getPosition();
			int carType = models.get(i).getCarType();
			int prize = models.get(i).getPrize();
			modelTypes[i] = carType;
			modelValues[i] = prize;
			setupModelSlot(pos, carType, prize);
		}
		if (!hasLeftModel){
			leftMapArea.setVisibility(View.INVISIBLE);
		}
		if (!hasCenterModel){
			centerMapArea.setVisibility(View.INVISIBLE);
		}
		if (!hasRightModel){
			rightMapArea.setVisibility(View.INVISIBLE);
		}	
	}

	/**
	 * 根据启动参数 state 打开商店、解锁对话框或购买地图
	 */
	private void handleLaunchState(){
		// Without extras nothing happens. A state of -3 opens the store, -2 the unlock dialog and
		// -1 the map purchase; any other value throws.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle){
			int state = bundle.getInt("state");
			switch (state){
			case -3: {
				openStore();
				break;
			}
			case -2: {
				showUnlockDialog();
				break;
			}
			case -1: {
				onBuyMapClicked();
				break;
			}
			default: {
				throw new RuntimeException("编号错误====" + state);
			}}
		}
	}

	/**
	 * 位置编号的十位数表示左/中/右槽位，个位数决定上边距
	 */
	private void setupModelSlot(int pos, int carType, int prize) {
		// For example, code 22 puts the model in the center slot 60dp down, and 31 puts it in the
		// right slot 60dp down. Unknown codes throw.
		View modelImage;
		View modelArea;
		View ranking;
		int topMargin;
		switch (pos){
			case 11: {
				topMargin = dpToPx(10);
				modelImage = leftMapImage;
				modelArea = leftMapArea;
				ranking = leftRanking;
				hasLeftModel = true;
				Log.i("map","this is view="+leftMapImage);
				break;
			}
			case 12: {
				topMargin = dpToPx(100);
				modelImage = leftMapImage;
				modelArea = leftMapArea;
				ranking = leftRanking;
				hasLeftModel = true;
				Log.i("map","this is view="+leftMapImage);
				break;
			}
			case 21: {
				topMargin = dpToPx(10);
				modelImage = centerMapImage;
				modelArea = centerMapArea;
				ranking = centerRanking;
				hasCenterModel = true;
				Log.i("map", "this is view=" + centerMapImage);
				break;
			}
			case 22: {
				topMargin = dpToPx(60);
				modelImage = centerMapImage;
				modelArea = centerMapArea;
				ranking = centerRanking;
				hasCenterModel = true;
				Log.i("map", "this is view=" + centerMapImage);
				break;
			}
			case 23: {
				topMargin = dpToPx(100);
				modelImage = centerMapImage;
				modelArea = centerMapArea;
				ranking = centerRanking;
				hasCenterModel = true;
				Log.i("map", "this is view=" + centerMapImage);
				break;
			}
			case 31: {
				topMargin = dpToPx(60);
				modelImage = rightMapImage;
				modelArea = rightMapArea;
				ranking = rightRanking;
				hasRightModel = true;
				Log.i("map", "this is view=" + rightMapImage);
				break;
			}
			case 32: {
				topMargin = dpToPx(100);
				modelImage = rightMapImage;
				modelArea = rightMapArea;
				ranking = rightRanking;
				hasRightModel = true;
				Log.i("map", "this is view=" + rightMapImage);
				break;
			}
			default: {
				throw new RuntimeException("this is error pos =" + pos);
			}
		}
		showModelPrize(modelImage, modelArea, ranking, topMargin, carType, prize);
	}
	
	final void onGoldTicketUsed(){
		// The ticket is spent and saved first. The launch is then posted to the UI thread's queue
		// through the decor view, so it also runs there when called from a pay callback.
		GameState.getInstance().goldTickets --;
		ActivityFlags.save(this);
		getWindow().getDecorView().post(new Runnable(){
			public void run() {
				GameData gameData = GameData.create();
				gameData.setEnabled(true);
				launchGame(gameData);
			}
		});
	}

	private void selectDefaultModel() {
		// A single model sits in the center slot. Otherwise the left slot is the default.
		if (mapCount ==1) {
			selectModelSlot(2);
		} else {
			selectModelSlot(1);
		}
	}

	private void onBuyMapClicked(){
		purchaseMap();
	}
	private void purchaseMap(){
		Report.tracker.track("购买地图");
		// Pays for item 67 and passes the result to BuyMapResult.
		PaySdk.getInstance().pay(this, 67, new BuyMapResult(this));		
	}
	
	private void openStore(){
		// A successful gold purchase goes through the same path as spending a ticket.
		StoreDialogs.showBuyGoldDialog(this, new PayResult() {
			@Override
			public void onSuccess() {
				onGoldTicketUsed();
			}
		});
	}
	
	private void showUnlockDialog(){
		UnlockDialogBuilder builder = new UnlockDialogBuilder(this);
		// The positive button starts payment for item 67 and dismisses the dialog at once without
		// waiting; only a successful payment runs unlockMap.
		builder.setPositiveListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				PaySdk.getInstance().pay(SelectMap.this, 67, new PayResult() {
					@Override
					public void onSuccess() {
						unlockMap();
					}
				});
				dialog.dismiss();
			}});
		builder.setNegativeListener(new UnlockNegativeListener(this));
		this.dialog = builder.create();
		dialog.show();
	}

	final void unlockMap(){
		// Setting activated makes isUnlocked true. After saving, the overlay refresh and toast are
		// posted to the UI thread.
		GameState.getInstance().activated = true;
		ActivityFlags.save(this);
		getWindow().getDecorView().post(new Runnable(){
			public void run() {
				refreshLockOverlay();
				Toast.makeText(SelectMap.this, "恭喜你，游戏已激活！感谢支持正版！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	final void showRewardDialog(){
		// The dialog cannot be cancelled, so it closes only through the neutral button and
		// RewardClaimListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("恭喜你幸运爆发，获赠游戏免费激活大礼包！");
		builder.setNeutralButton("领取", new RewardClaimListener(this));
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();;
	}

	/**
	 * Car types 4 and 5 share one drawable, and any other type throws.
	 */
	private static int getLockedModelRes(int carType) {
		int res;
		switch (carType){
		case 1: {
			res = R.drawable.model_1_ed;
			break;
		}
		case 2: {
			res = R.drawable.model_2_ed;
			break;
		}
		case 3: {
			res = R.drawable.model_3_ed;
			break;
		}
		case 4:
		case 5: {
			res = R.drawable.model_5_ed;
			break;
		}
		default: {
			throw new RuntimeException("this is error type="+carType);
		}}
		return res;
	}

	/**
	 * Car types 1, 2, 3 and 5 have drawables here, and any other type throws.
	 */
	private static int getSelectedModelRes(int carType){
		int res;
		switch (carType){
			case 1: {
				res = R.drawable.model_1;
				break;
			}
			case 2: {
				res = R.drawable.model_2;
				break;
			}
			case 3: {
				res = R.drawable.model_3;
				break;
			}
			case 5: {
				res = R.drawable.model_5_ed;
				break;
			}
			default: {
				throw new RuntimeException("this is error type="+carType);
			}}
			return res;
	}
	
	public void store(View view) {
		// keepMusic is not set here, so onPause stops the music and onResume restarts it if it is
		// not playing.
		startActivity(new Intent(getApplicationContext(), StoreBuyGold.class));
	}

	private void startGame() {
		// The race start time is stored in GameState before the race is launched.
		GameState.getInstance().goldRaceTime = System.currentTimeMillis();
		launchGame(GameData.create());
	}

	private void launchGame(final GameData data) {
		// The worker is stopped and this screen finished before GameMessenger starts the race with
		// the given data.
		worker.destroy();
		finish();
		GameMessenger.startRace(this, data);
	}
}
