package com.telmevex.car.util;

/**
 * Outcome of a share, one method for each result case WxShare.onResp handles.
 */
public interface ShareCallback
{
	void onSuccess();
	
	void onCancel();
	
	void onDeny();
	
	void onUnknown();
}
