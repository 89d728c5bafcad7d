/*
 * Builds the gold-race finish screen and settles the gold reward. The constructor inflates the
 * layout, shows the gold count multiplied by GoldRaceConfig.multiplier, wires the menu, next and
 * share buttons and starts two frame animations. It then compares that multiplied count with the
 * previously recorded amount, credits any difference to GameState data, saves it and reports the
 * reward. getView hands back the inflated root for the caller to display.
 */
package com.telmevex.car.view2d.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mjoys.wxcar.R;
import com.telmevex.car.play.goldrace.GoldRaceConfig;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.thirdparty.report.Report;

public class GoldFinishPanel {
	
	Activity activity;
	private long goldNum;
	private View root;
	
	public GoldFinishPanel(Activity activity, long currGoldNum, long lastRecordGoldNum) {
		this.activity = activity;
		this.goldNum = currGoldNum; 
		// buildView must run first, because setupGoldNum multiplies goldNum in place. The reward
		// check therefore compares the multiplied total: 100 gold at multiplier 2 becomes 200.
		buildView();
		grantGoldReward(lastRecordGoldNum);
	}
	
	/**
	 * 进行金币赛的奖励发放，并进行记录。<br/>
	 * 如果参数传入的历史赛事中获取的金币数不一致，则进行补发。<br/>
	 * @param lastRecordGoldNum 历史赛事中获取的金币数
	 * */
	private void grantGoldReward(long lastRecordGoldNum){
		// Equal counts grant nothing. With 200 earned and 150 recorded, 50 is added to data.gold
		// and saved. A recorded count above the earned one throws a RuntimeException out of the
		// constructor.
		if(lastRecordGoldNum != this.goldNum){
			if(this.goldNum > lastRecordGoldNum){
				long grantGold = this.goldNum - lastRecordGoldNum;
				GameState.Data data = GameState.getData();
				data.gold += grantGold;
				ActivityFlags.save(activity);
				
				// The report receives the granted difference, not the full multiplied total.
				Report.currency.reward(grantGold, "黄金赛奖励");
			}else{
				throw new RuntimeException("gold num is error! LastRecordNum = " + lastRecordGoldNum
						+ ",  mGoldNum =" + this.goldNum);
			}
		}
		
	}
	
	private void buildView() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.finish_gold, null);
		
		setupGoldNum();
		bindMenuButtons();
		bindShareButtons();
		setupMultiplier();
	}
	
	private void bindMenuButtons(){
		View menuBtn = root.findViewById(R.id.gold_finish_menu);
		View nextBtn = root.findViewById(R.id.gold_finish_next);
		
		menuBtn.setOnClickListener(new GoldFinishMenuListener(this));
		nextBtn.setOnClickListener(new GoldFinishNextListener(this));
	}
	
	private void bindShareButtons(){
		View feiChePackButton = root.findViewById(R.id.feichelibao_btn);
		View goldPackButton = root.findViewById(R.id.gold_package_btn);
		View weixin = root.findViewById(R.id.weixin_share);
		
		feiChePackButton.setOnClickListener(new FeichelibaoListener(this));
		goldPackButton.setOnClickListener(new GoldPackageListener(this));
		weixin.setOnClickListener(new WeixinShareListener(this));
		
		// The casts assume both flash views have an AnimationDrawable background; any other
		// drawable throws ClassCastException.
		AnimationDrawable fAnimator = (AnimationDrawable)root.findViewById(R.id.feichelibao_flash).getBackground();
		AnimationDrawable gAnimator = (AnimationDrawable)root.findViewById(R.id.gold_package_flash).getBackground();
		
		fAnimator.start();
		gAnimator.start();
	}

	private void setupMultiplier() {
		ViewGroup beishu = (ViewGroup) root.findViewById(R.id.gold_beishu);
		// A multiplier of 1 hides the x label and the multiplier digits, but the digits are still
		// filled in below.
		if (GoldRaceConfig.multiplier != 1) {
			root.findViewById(R.id.finish_gold_x_text).setVisibility(View.VISIBLE);
			beishu.setVisibility(View.VISIBLE);
		} else {
			root.findViewById(R.id.finish_gold_x_text).setVisibility(View.INVISIBLE);
			beishu.setVisibility(View.INVISIBLE);
		}
		
		GameUtils.showNumber(beishu, activity, GoldRaceConfig.multiplier, 51);
	}

	private void setupGoldNum() {
		ViewGroup goldNumView = (ViewGroup) root.findViewById(R.id.gold_finish_gold_num);
		
		goldNum = goldNum * GoldRaceConfig.multiplier;
		GameUtils.showNumber(goldNumView, activity, goldNum, 50);
	}
	
	public View getView(){
		return root;
	}

}
