/*
 * Forwards each message it receives, unchanged, to the owning NoticeDialog's handleNotice.
 */
package com.telmevex.car.main;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {

	final NoticeDialog dialog;
	NoticeHandler(NoticeDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void handleMessage(Message msg)
	{
	dialog.handleNotice(msg);
	}
}
