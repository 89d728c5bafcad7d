/*
 * Fluent wrapper over a WxShare that sets the share scene, sends a webpage share and reports
 * availability, each by calling into that WxShare.
 */
package com.telmevex.car.util;

public class ShareBuilder
{
	//////////////////////////////////////////////////////////
	// Members.
	
	private WxShare share = null;
	
	//////////////////////////////////////////////////////////
	// Methods.
	
	ShareBuilder(WxShare _share)
	{
		// Expects WxShare.attach to have run, since attach sets context.
		assert _share.context != null;
		
		share = _share;
	}

	public ShareBuilder setTimeline(Boolean toTimeline)
	{
		share.toTimeline = toTimeline;
		return this;
	}
	
	public ShareBuilder send(String title)
	{
		share.shareWebpage(title);
		return this;
	}
	
	public Boolean isAvailable()
	{
		return share.isAvailable();
	}

	public void setCallback(ShareCallback callback)
	{
		share.setCallback(callback);
	}
}
