// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not available here): a web page link in a message.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
