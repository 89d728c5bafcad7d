/*
 * Result callback for a share. Each outcome, whether success, cancel, deny or unknown, shows its
 * own toast. The context for the toast is reached through the confirm listener's WxShareDialog.
 */
package com.telmevex.car.view2d.dialog;

import android.widget.Toast;

import com.telmevex.car.util.ShareCallback;

class ShareResultListener implements ShareCallback{
	final ShareConfirmListener confirmListener;
	ShareResultListener(ShareConfirmListener d) {
		this.confirmListener=d;
	}

	@Override
	public void onSuccess() {
		Toast.makeText(confirmListener.dialog.context, "发送成功", 1000).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(confirmListener.dialog.context, "发送取消", 1000).show();			
	}

	@Override
	public void onDeny() {
		Toast.makeText(confirmListener.dialog.context, "发送被拒绝", 1000).show();				
	}

	@Override
	public void onUnknown() {
		Toast.makeText(confirmListener.dialog.context, "未知错误", 1000).show();	
	}
}
