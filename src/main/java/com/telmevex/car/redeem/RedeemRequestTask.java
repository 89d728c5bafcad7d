package com.telmevex.car.redeem;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Sends a redeem code to the game server and hands its answer (0 wrong, 1 ok, 2 used, -1 no
 * answer) to the dialog on the UI thread.
 */
class RedeemRequestTask implements Runnable {
	private static final String URL = "http://app.game.example:8080/ryfReplenish/exchange.aspx?code=%s&imsi=%s";

	final RedeemDialog dialog;
	private final String code;

	RedeemRequestTask(RedeemDialog dialog, String code) {
		this.dialog = dialog;
		this.code = code;
	}

	@Override
	public void run() {
		String imsi = ((TelephonyManager) dialog.activity.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		String body = new HttpClient().get(String.format(URL, code, imsi));
		int answer = -1;
		if (body != null) {
			try {
				answer = Integer.parseInt(body.trim());
			} catch (NumberFormatException e) {
				answer = -1;
			}
		}
		final int result = answer;
		dialog.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog.onExchangeResult(result);
			}
		});
	}
}
