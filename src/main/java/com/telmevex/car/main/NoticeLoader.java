package com.telmevex.car.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.telmevex.car.redeem.HttpClient;
import com.telmevex.car.util.PeriodicTimer;
import com.telmevex.car.util.TickListener;
import com.telmevex.woo3d.resource.XmlParser;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.Timer;

class NoticeLoader implements TickListener {

	final NoticeDialog dialog;
	private Context context=null;
	private Timer timer=null;
	private int retryCount=0;
	private PeriodicTimer ticker = null;
	private	Handler handler=null;
	// set once the answer or the failure is posted; later ticks would overwrite it
	private volatile boolean answered=false;

	public NoticeLoader(NoticeDialog dialog, Context context, Handler handler){
		this.dialog=dialog;
		this.context=context;
		this.handler=handler;

	}
	private String getImsi(Context context)
	{
		return ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
	}
	/**
	 * 获取游戏公告; null when there is no answer or it holds no notice
	 */
	private String parseAffiche(String response)
	{
		if(response==null){
			return null;
		}
		Log.d("the url is:",response);
		XmlParser parser=new XmlParser(new ByteArrayInputStream(response.getBytes()));
		NodeList nl=parser.getNodes("affiche");
		Node im=nl.item(0);
		if(im==null){
			return null;
		}
		NamedNodeMap nnm = im.getAttributes();
		return parser.getAttribute(nnm, "command",true);
	}
	
	private String fetchUrl(String url, Object... params) 
	{		
		url=String.format(url, params);  
		Log.d("url:  ", url);
	    return new HttpClient().get(url);
	  }

	final void startTimer(){
		ticker.start(1000);
	}
	final void stopTimer(){
		ticker.stop();
	}
	public void start(){
		ticker = PeriodicTimer.create().setListener(this);
		ticker.startExecutor();
	}

	@Override
	/**
	 * 每秒获取一次
	 * */
	public void onTick(long elapsedSeconds){		
		//用于针对网络不好的情况超时处理
		if(handler!=null&&!answered){
		Message msg=new Message();
		msg.what=1;
		msg.obj=elapsedSeconds;
		handler.sendMessage(msg);
		}
	}

	@Override
	public void onWork(){
		Message msg=Message.obtain();
		msg.what=0;
		String url;
		url = "http://app.game.example:8080/ryfReplenish/affiche.aspx?imsi=%s&pay_id=%s&c_id=%s"; 
		String response = fetchUrl(url, getImsi(context),"YOUR_PAY_ID","YOUR_CHANNEL_ID"); 
		
		String str=parseAffiche(response);
		if(str==null){
			// no answer or no notice in it: the dialog shows the failure
			msg.what=-1;
		}
		if(handler!=null){
			msg.obj=str;
			// stopped before posting, so no later tick overwrites the notice or the failure
			answered=true;
			stopTimer();
			handler.sendMessage(msg);
		}
		
	}
}
