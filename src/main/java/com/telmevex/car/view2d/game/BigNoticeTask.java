package com.telmevex.car.view2d.game;

import android.view.View;

import com.mjoys.wxcar.R;
import com.telmevex.woo3d.util.CameraHolder;

/**
 * Shows one of the six big item notices of the HUD; BigNoticeHider hides it again.
 */
class BigNoticeTask implements Runnable {
	private static final int[] NOTICES = { R.id.item_big_notice_one, R.id.item_big_notice_two,
			R.id.item_big_notice_three, R.id.item_big_notice_four, R.id.item_big_notice_five,
			R.id.item_big_notice_six };
	private static final long SHOW_TIME = 1500L;

	final GameController host;
	private final int kind;

	/** kind 1 to 6 picks item_big_notice_one to six. */
	BigNoticeTask(GameController host, int kind) {
		this.host = host;
		this.kind = kind;
	}

	@Override
	public void run() {
		View notice = host.root.findViewById(NOTICES[kind - 1]);
		notice.setVisibility(View.VISIBLE);
		CameraHolder.handler.postDelayed(new BigNoticeHider(this, notice), SHOW_TIME);
	}
}
