package com.telmevex.car.main;

import android.content.DialogInterface;
import android.widget.Toast;

class RewardToastListener implements DialogInterface.OnClickListener{
	final SevenDayReward outer;
	RewardToastListener(SevenDayReward outer){
		this.outer=outer;
	}
	@Override
	public void onClick(DialogInterface dialog,int which){
		Toast.makeText(outer.activity, "领取成功！", Toast.LENGTH_SHORT).show();
	}
}
