/*
 * Shows the game notice that a NoticeLoader fetches over HTTP. The constructor first builds the
 * views and a NoticeHandler. It then starts the loader with that handler. The loader posts tick,
 * failure and result messages, and the handler passes them to handleNotice on the thread that
 * created the dialog. Until an answer arrives, the text shows a waiting message that gains one dot
 * per second.
 */
package com.telmevex.car.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mjoys.wxcar.R;

/**
 *类说明：游戏公告通过http从服务器拉取。
 *
 */
public class NoticeDialog extends Dialog 
{
	private	Handler handler;		
	private Context context = null;
	private NoticeLoader loader=null;

	private TextView noticeText=null;
	
	public NoticeDialog(Context context) 
	{
		super(context, R.style.popup);
		this.context = context;
		initViews();
		
		// The handler field is only set inside initViews, so initViews must run before the loader
		// is created, or the loader gets null and posts nothing.
		loader=new NoticeLoader(this,context,handler);
		loader.start();
		loader.startTimer();
	}
	
	private void initViews()
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		View inner = inflater.inflate(R.layout.dialog_login_notice, null);	
		noticeText = (TextView) inner.findViewById(R.id.notice_content);
		noticeText.setText("<br/><br/><br/><br/>&nbsp&nbsp&nbsp&nbsp 正在获取游戏公告");
		noticeText.setVisibility(View.VISIBLE);
		inner.findViewById(R.id.notice_dialog_bg).setVisibility(View.VISIBLE);		
		inner.findViewById(R.id.notice_close).setOnClickListener(new NoticeCloseListener(this));
		this.setContentView(inner);
		
		handler = new NoticeHandler(this);
	}

	final void handleNotice(Message msg){

		StringBuffer sbuffer = new StringBuffer();
		switch(msg.what){
			//超时
			case 1:
				sbuffer.append("<br/><br/><br/><br/>&nbsp&nbsp&nbsp&nbsp 正在获取游戏公告");
				// For a tick, msg.obj holds the elapsed seconds; for example 3 gives the waiting
				// text followed by "...".
				long number =Long.parseLong(String.valueOf(msg.obj));
				if(number<=10){				
					for(int i=0;i<number;i++){
						sbuffer.append(".");
					}
					noticeText.setText(Html.fromHtml(sbuffer.toString()));
				}else{
					noticeText.setText(Html.fromHtml("<br/><br/><br/><br/>&nbsp&nbsp&nbsp&nbsp 获取游戏公告失败"));
					loader.stopTimer();				
				}
			break;
			// The loader posts -1 when the request got no answer or the answer held no notice.
			case -1:
				loader.stopTimer();
				noticeText.setText("获取游戏公告失败");
			break;
			// 0 carries the notice as HTML. The ticker is stopped before the text is set, so no
			// later tick replaces it with the waiting text.
			case 0:
				loader.stopTimer();
				noticeText.setText("");
				noticeText.setText(Html.fromHtml(msg.obj.toString()));
			break;
		}
	}
	
	public void dismiss()
	{
		super.dismiss();
	}
}
