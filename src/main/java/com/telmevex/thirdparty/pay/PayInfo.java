package com.telmevex.thirdparty.pay;

/** The answer of one payment. */
public class PayInfo {
	public PayResult.Result result;
}
