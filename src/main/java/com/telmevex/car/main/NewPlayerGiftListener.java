/*
 * Handles a click on the new-player gift. It marks the gift claimed, brings back the begin page
 * that showNewPlayerGift hid, and hides the inflated gift layout. It then runs the seven-day
 * check, so a daily reward dialog can follow the gift.
 */
package com.telmevex.car.main;

import android.view.View;
import android.view.ViewStub;

class NewPlayerGiftListener implements View.OnClickListener{
	private final View giftView;
	private final View beginPageView;
	private final ViewStub newPlayerStub;
	final SevenDayReward reward;
	NewPlayerGiftListener(SevenDayReward reward, View gift,View beginPageView,ViewStub newPlayer){
		this.reward=reward;
		this.beginPageView = beginPageView;
		this.giftView = gift;
		this.newPlayerStub = newPlayer;
	}
	@Override
	public void onClick(View v){

		reward.claimNewPlayerGift();
		beginPageView.clearAnimation();
		beginPageView.setVisibility(View.VISIBLE);
		newPlayerStub.setVisibility(View.GONE);
		reward.checkDailyReward();
	}
}
