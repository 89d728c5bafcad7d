/*
 * Shows a dialog that takes a redeem code and sends it to a server on a new thread through
 * RedeemRequestTask; onExchangeResult handles the numeric answer. Failed attempts are counted in
 * the "tries" shared preferences along with the time of the last attempt. Once five failures are
 * recorded, new attempts are blocked until 24 hours after the last attempt. The buttons set the
 * dialog's private mShowing field by reflection. On success the player gets 5,000,000 gold, the
 * game data is saved, the counter resets and PostRedeemTask starts.
 */
package com.telmevex.car.redeem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.Toast;

import com.mjoys.wxcar.R;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;

import java.lang.reflect.Field;

public class RedeemDialog {
	protected AlertDialog alertDialog;

	protected boolean finished = false;

	String lastMessage = null;
	Activity activity;
	boolean shown;
	
	/**
	 * Result codes checked in onExchangeResult; any other value is handled as a network failure.
	 */
	private static int CODE_ERROR;
	private static int CODE_SUCCESS;
	private static int CODE_ALREADY_USED;
	
	static {
		CODE_ERROR = 0;
		CODE_SUCCESS = 1;
		CODE_ALREADY_USED = 2;
	}
	
	public RedeemDialog(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Writes mShowing, which is declared on the dialog's superclass; a missing field or refused
	 * access is only printed, and the call then changes nothing.
	 */
	final void setDialogShowing(DialogInterface dialog, boolean showing) {
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);// true代表当前窗口显示
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	protected AlertDialog dialog;

	public void showExchangeDialog() {
		// Prevents a second dialog. The flag is cleared when the dialog closes (cancel or success).
		if (!shown) {
			shown = true;
			
			final EditText et = new EditText(activity);
			et.setSingleLine();
			// Accepts ASCII letters and digits only, while reporting the phone input class.
			et.setKeyListener(new DigitsKeyListener() {
				public int getInputType() {
					return InputType.TYPE_CLASS_PHONE;
				}

				@Override
				protected char[] getAcceptedChars() {
					char[] acceptedChars = { 
							'0','1','2','3','4','5','6','7','8','9'
							,'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z'
							,'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
					return acceptedChars;
				}
			});
			dialog = new AlertDialog.Builder(activity)
					.setTitle("奖品兑换")
					.setMessage(
									"请输入您获得的"
											+ activity.getResources().getString(R.string.app_name)
											+ "游戏兑换码, 兑换奖品")
					.setIcon(android.R.drawable.ic_dialog_info).setView(et)
					.setPositiveButton("兑换", new DialogInterface.OnClickListener() {
						// An empty or blank code only shows a toast. Any other code goes to the game
						// server; the dialog stays open until a successful answer closes it.
						public void onClick(DialogInterface dialog, int which) {
							setDialogShowing(dialog, false);
							String code = et.getText().toString();
							if (code == null || code.trim().equals("")) {
								showToast("兑换码为空, 请重新输入!");
								return;
							}
							// Blocks the request when at least maxTries failures are stored and
							// the last attempt was less than 24 hours ago; e.g. the fifth failure
							// at 10:00 blocks until 10:00 the next day. An unset time reads as -1,
							// so the time check then passes.
							if (getTryTimes() >= maxTries && System.currentTimeMillis() - getLastTryTime() < 24 * 60 * 60 * 1000L) {
								showToast("兑换码错误次数过多, 请明天再试!");
								return;
							}
							// Saved before the answer arrives, so every request sent restarts the
							// 24-hour window.
							saveLastTryTime(System.currentTimeMillis());
							new Thread(new RedeemRequestTask(RedeemDialog.this, code.trim())).start();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Puts mShowing back to true so the button's normal dismissal closes
							// the dialog.
							setDialogShowing(dialog, true);
							shown = false;
						}
					}).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}
	
	/**
	 * Only CODE_ERROR increments the failure counter; an already-used code or a network failure
	 * leaves it unchanged.
	 */
	public void onExchangeResult(int result) {
		if (result == CODE_ERROR) {
			// 失败
			showToast("兑换码错误, 请重新输入!");
			incrementTryTimes();
		} else if (result == CODE_ALREADY_USED) {
			// 已经使用
			showToast("兑换码已经兑换过了, 请重新输入!");
		} else if (result == CODE_SUCCESS) {
			// 成功
			showToast("兑换成功, 您已经兑换到500万金币");
			// Restores mShowing so dismiss closes the dialog that the positive button kept open.
			setDialogShowing(dialog, true);
			dialog.dismiss();
			grantReward();
			setTryTimes(0);
			shown = false;
			
			new Thread(new PostRedeemTask(this)).start();
		} else {
			showToast("网络异常, 请稍候再试");
			//连接失败, 不用累加次数
		}
	}
	
	/**
	 * Failure count at which new attempts are refused.
	 */
	private final int maxTries = 5;
	
	private void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
	
	final long getLastTryTime() {
		SharedPreferences sf = activity.getSharedPreferences("tries", Context.MODE_PRIVATE);
		
		// -1 means no attempt has been recorded yet.
		return sf.getLong("LastTryTime", -1);
	}
	
	private void saveLastTryTime(long time) {
		SharedPreferences sf = activity.getSharedPreferences("tries", Context.MODE_PRIVATE);
		sf.edit().putLong("LastTryTime", time).commit();
	}
	
	final void setTryTimes(int time) {
		SharedPreferences sf = activity.getSharedPreferences("tries", Context.MODE_PRIVATE);
		
		sf.edit().putInt("TryTimes", time).commit();
	}
	
	final int getTryTimes() {
		SharedPreferences sf = activity.getSharedPreferences("tries", Context.MODE_PRIVATE);
		return sf.getInt("TryTimes", 0);
	}
	
	private void grantReward() {
		// The amount matches the success toast; ActivityFlags.saveData stores the new total.
		GameState.getInstance().gold += 5000000;
		ActivityFlags.saveData(activity);
	}
	
	/**
	 * Adds one to the stored count, e.g. 4 becomes 5, which reaches maxTries and starts the block.
	 */
	final void incrementTryTimes() {
		int times = getTryTimes();
		times++;
		setTryTimes(times);
	}
}
