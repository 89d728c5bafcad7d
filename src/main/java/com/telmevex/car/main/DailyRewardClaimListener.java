/*
 * Claim button of the seven-day reward dialog: it grants the reward, saves the flags, confirms
 * with a toast and records the day as claimed.
 */
package com.telmevex.car.main;

import android.content.DialogInterface;
import android.widget.Toast;

import com.telmevex.car.view2d.init2d.ActivityFlags;

class DailyRewardClaimListener implements DialogInterface.OnClickListener{
	final SevenDayReward reward;
	DailyRewardClaimListener(SevenDayReward reward){
		this.reward=reward;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
		reward.runReward();
		// Saved right after runReward, before the claim for reward.day is recorded.
		ActivityFlags.save(reward.activity);

		Toast.makeText(reward.activity, "领取成功！", Toast.LENGTH_SHORT).show();
		reward.saveClaim(reward.day);
	}
}
