package com.telmevex.thirdparty.pay;

/** Payment callback that is also told when the pay layer exits. */
public abstract class PayCallback extends PayResult {

	public void onExit() {
	}

	/** True when the callback takes the coins itself, so the pay layer only checks the balance. */
	public boolean isHandled() {
		return false;
	}
}
