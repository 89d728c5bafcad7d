/*
 * On click, opens the text share dialog with toFriends false and closes the icon dialog.
 */
package com.telmevex.car.view2d.dialog;

import android.view.View;

class WxFriendClickListener implements View.OnClickListener{
	final WxShareDialog dialog;
	WxFriendClickListener(WxShareDialog d) {
		this.dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.showShareDialog(dialog.context,false);
		dialog.dismiss();
	}

}
