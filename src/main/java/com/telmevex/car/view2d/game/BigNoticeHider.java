/*
 * Runnable that, when run, hides a given view together with six big-notice views looked up from
 * the root reached through host.host, so whichever notice was showing disappears at once.
 */
package com.telmevex.car.view2d.game;

import android.view.View;

import com.mjoys.wxcar.R;

class BigNoticeHider implements Runnable {

	final BigNoticeTask host;
	private final View view;

	BigNoticeHider(final BigNoticeTask host, final View view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public void run() {
		// The six views are looked up on every run rather than cached, and all six ids must exist
		// under that root because none of the results is null-checked.
		View layout = host.host.root.findViewById(R.id.item_big_notice_one);
		View invite = host.host.root.findViewById(R.id.item_big_notice_two);
		View frozen=host.host.root.findViewById(R.id.item_big_notice_three);
		View unbeatable=host.host.root.findViewById(R.id.item_big_notice_four);
		View accelerated=host.host.root.findViewById(R.id.item_big_notice_five);
		View magic=host.host.root.findViewById(R.id.item_big_notice_six);
		
		view.setVisibility(View.INVISIBLE);
		layout.setVisibility(View.INVISIBLE);
		invite.setVisibility(View.INVISIBLE);
		frozen.setVisibility(View.INVISIBLE);
		accelerated.setVisibility(View.INVISIBLE);
		magic.setVisibility(View.INVISIBLE);
		unbeatable.setVisibility(View.INVISIBLE);
	}
}
