/*
 * Confirms a text share. If the share client is unavailable, it shows a toast and leaves the
 * dialog open. Otherwise it installs a result callback and grants the share reward once. It then
 * sends the typed text to the timeline or to a friend and dismisses the dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.telmevex.car.util.ShareBuilder;
import com.telmevex.car.util.WxShare;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;

class ShareConfirmListener implements DialogInterface.OnClickListener{
	final WxShareDialog dialog;
	private final Boolean toFriends;
	private final EditText textInput;
	ShareConfirmListener(WxShareDialog d,Boolean toFriends,EditText textInput) {
		this.dialog = d;
		this.toFriends=toFriends;
		this.textInput=textInput;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShareBuilder builder = WxShare.getInstance().getBuilder();
		if (!builder.isAvailable()) {
			// The dialog is not dismissed here, so the typed text is still there after the toast.
			Toast.makeText(this.dialog.context, "微信客户端未安装，请确认", 1000).show();
		} else {
			builder.setCallback(new ShareResultListener(this));
			
			
			// The wxShared guard grants the reward only once. A second share sends the text but
			// leaves shareRewardCount unchanged. The reward is granted before sending, whatever
			// the send result.
			if(!GameState.getInstance().wxShared){
				GameState.getInstance().shareRewardCount++;
				GameState.getInstance().wxShared = true; //标识已经分享过，不能重复领取奖励。
				// Flags are persisted immediately so the reward state outlives the process.
				ActivityFlags.save(this.dialog.context);
			}
			
			// toFriends is true when the dialog was opened from the friends button and false from
			// the friend button.
			builder.setTimeline(toFriends);
			builder.send(textInput.getText().toString());
			dialog.dismiss();		
		}		
	}

}
