/*
 * Holds two parallel arrays of coin-pack data and fills in their names and price labels once, when
 * the class is initialized. Index i becomes product id 20 + i in FreePriceTable.
 */
package com.telmevex.car.play.shop;

final class ProductData {

	public static final String[] names = new String[2];

	public static final int[] prices = { 200, 1500 };

	public static final int[] amounts = { 20000 * 100, 200000 * 100 };

	public static final String[] notes = { "", "" };

	public static final String[] priceLabels = new String[2];

	static {
		int rmb, gold;
		for (int i = 0; i < 2; i++) {
			// Integer division turns 200 into 2 and 1500 into 15 yuan, and turns 2000000 and
			// 20000000 into 200 and 2000 万. The labels become 2元/200万金币 and 15元/2000万金币.
			rmb = prices[i] / 100;
			gold = amounts[i] / 10000;
			names[i] = String.valueOf(gold) + "万" + "金币";
			priceLabels[i] = String.format("%1$d元/%2$d万金币", rmb, gold);
		}
	}
}
