/*
 * Handles any button of the hourly item reward dialog by showing a short "claimed" toast over the
 * reward's activity.
 */
package com.telmevex.car.main;

import android.content.DialogInterface;
import android.widget.Toast;

class RewardToastListener implements DialogInterface.OnClickListener{
	final SevenDayReward reward;
	RewardToastListener(SevenDayReward reward){
		this.reward=reward;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		Toast.makeText(reward.activity, "领取成功！", Toast.LENGTH_SHORT).show();
	}
}
