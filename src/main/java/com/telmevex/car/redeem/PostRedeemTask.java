package com.telmevex.car.redeem;

import com.telmevex.thirdparty.report.Report;

/**
 * Reports a successful redeem to the analytics service, off the UI thread.
 */
class PostRedeemTask implements Runnable {
	PostRedeemTask(RedeemDialog dialog) {
	}

	@Override
	public void run() {
		Report.reporter.onEvent("兑换码兑换成功");
		Report.reporter.onEventCount("兑换码兑换成功");
	}
}
