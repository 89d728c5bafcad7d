/*
 * A popup with two share icons. The constructor attaches WxShare to the context and builds the
 * icon view. Each icon's click handler calls showShareDialog, which builds an AlertDialog with a
 * text field. Its cancel button dismisses the alert; its share button runs ShareConfirmListener,
 * which handles sending and the one-time reward.
 */
package com.telmevex.car.view2d.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mjoys.wxcar.R;
import com.telmevex.car.util.WxShare;
import com.telmevex.gui.customview.ImageButton2;

public class WxShareDialog extends Dialog{
	Context context = null;
	private WxShareCallback listener = null;
	
	public WxShareDialog(Context context) {
		super(context, R.style.popup);
		// The context must be assigned before initViews, because initViews inflates through this
		// field.
		this.context = context;
		// WxShare is attached before any button can trigger a share.
		WxShare.getInstance().attach(context);
		initViews();
	}
	
	/**显示文本分享框*/
	final void showShareDialog(Context context,Boolean toFriends) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		View dialogContent = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_wx_share, null);
		final EditText textInput = (EditText) dialogContent.findViewById(R.id.wx_share_text);

		// The positive slot carries the cancel label and the negative slot carries share. The
		// matching listeners are wired to those slots.
		builder.setPositiveButton("取消", new ShareCancelListener(this));
			
		final ShareConfirmListener confirm = new ShareConfirmListener(this,toFriends,textInput);
		builder.setNegativeButton("分享", confirm);		

		builder.setView(dialogContent);
		
		AlertDialog dialog = builder.create();
		dialog.setInverseBackgroundForced(true);
		dialog.setTitle("3D车神争霸");
		// show() must come first: the alert's buttons exist only once it is shown, and the
		// share-button override below looks up that button.
		dialog.show();
		// An AlertDialog button closes the dialog by itself; 分享 closes it only once the text is sent.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm.onClick(dialog, AlertDialog.BUTTON_NEGATIVE);
			}
		});
	}
	
	/**
	 * Inflates the icon layout and installs it as the content. Calling this again inflates a fresh
	 * view and replaces the current one.
	 */
	public void initViews() {
		View dialogContent = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_wx_icon, null);
		ImageButton2 shareButton = (ImageButton2) dialogContent.findViewById(R.id.wx_friend);
		// The wx_friend button opens a share with toFriends false, and wx_friends, below, opens
		// one with true.
		shareButton.setOnClickListener(new WxFriendClickListener(this));
		ImageButton2 friendShareButton = (ImageButton2) dialogContent.findViewById(R.id.wx_friends);
		friendShareButton.setOnClickListener(new WxFriendsClickListener(this));
		setContentView(dialogContent);
	}
}
