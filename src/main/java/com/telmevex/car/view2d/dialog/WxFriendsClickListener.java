/*
 * On click, opens the text share dialog with toFriends true and closes the icon dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.view.View;

class WxFriendsClickListener implements View.OnClickListener{
	final WxShareDialog dialog;
	WxFriendsClickListener(WxShareDialog d) {
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.showShareDialog(dialog.context,true);
		dialog.dismiss();
	}

};
