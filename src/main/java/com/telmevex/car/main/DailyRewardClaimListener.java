package com.telmevex.car.main;

import android.content.DialogInterface;
import android.widget.Toast;

import com.telmevex.car.view2d.init2d.ActivityFlags;

class DailyRewardClaimListener implements DialogInterface.OnClickListener{
	final SevenDayReward outer;
	DailyRewardClaimListener(SevenDayReward outer){
		this.outer=outer;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		dialog.dismiss();
		outer.runReward();
		ActivityFlags.save(outer.activity);

		Toast.makeText(outer.activity, "领取成功！", Toast.LENGTH_SHORT).show();
		outer.saveClaim(outer.day);
	}
}
