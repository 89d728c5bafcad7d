/*
 * Builds the product table used when the pay SDK type is MM, putting each Product straight into
 * the inherited products collection under the ids FreePriceTable also uses. Every entry is made
 * through the nine-argument Product constructor. Ids 67, 20, 21, 11 to 17, 56 and 70 to 72 carry a
 * non-empty pay code string, while items 1 to 5 and slots 18 and 19 pass an empty one.
 */
package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PriceTable;
import com.telmevex.thirdparty.pay.Product;

class MmPriceTable extends PriceTable {

	@Override
	protected void initProducts() {
		Product product;
		product = new Product("游戏激活",
				"30000852607501"
				, 5000, -1, 600, 1, 0, "激活正版游戏", -1);
		// Entries here go into products directly, not through addProduct as in FreePriceTable.
		products.put(67, product);

		product = new Product("购买200万金币",
				"30000852607502"
				, 5001, -1, 200, 1, 2000000, "购买200万游戏金币", -1);
		products.put(20, product);

		product = new Product("购买2000万金币",
				"30000852607503"
				, 5001, -1, 1500, 1, 20000000, "购买2000万游戏金币", -1);
		// Ids 20 and 21 are written out with the same values ProductData yields for the other
		// table: 200 with 2000000, and 1500 with 20000000.
		products.put(21, product);

		product = new Product("购买道具1",
				"30000852607504"
				, 5000, -1, 600, 1, 0, "购买赛车2 法拉利", -1);
		products.put(11, product);

		product = new Product("购买道具2",
				"30000852607505"
				, 5000, -1, 1000, 1, 0, "购买赛车3 阿斯顿马丁", -1);
		products.put(12, product);

		product = new Product("购买道具3",
				"30000852607506"
				, 5000, -1, 2000, 1, 0, "购买赛车4 布加迪威龙", -1);
		products.put(13, product);

		product = new Product("道具升级",
				"30000852607507"
				, 5001, -1, 600, 1, 0, "强化赛车性能", -1);
		// Ids 14 to 17 are four identical entries sharing one pay code, so the pay code alone
		// cannot tell which car was upgraded; only the requested id can.
		products.put(14, product);

		product = new Product("道具升级",
				"30000852607507"
				, 5001, -1, 600, 1, 0, "强化赛车性能", -1);
		products.put(15, product);

		product = new Product("道具升级",
				"30000852607507"
				, 5001, -1, 600, 1, 0, "强化赛车性能", -1);
		products.put(16, product);

		product = new Product("道具升级",
				"30000852607507"
				, 5001, -1, 600, 1, 0, "强化赛车性能", -1);
		products.put(17, product);

		product = new Product("游戏大礼包",
				"30000852607508"
				, 5001, -1, 800, 1, 0, "障壁40个,火箭40个,爆弹40个,氮气40个,送迅雷40个", -1);
		products.put(71, product);

		product = new Product("至尊车神金杯",
				"30000852607509"
				, 5001, -1, 600, 30, 0,
				"至尊车神金杯30个", -1);
		// The 30 here matches the thirty trophies in the description, like count 30 on id 56 in
		// FreePriceTable.
		products.put(56, product);

		product = new Product("黄金时刻",
				"30000852607510"
				, 5001, -1, 800, 1, 0,
				"参与黄金赛道飙车机会、加时道具、吸金磁铁、金币翻倍等4项功能各5次，合计20次，赢得超值金币", -1);
		products.put(72, product);

		product = new Product("感恩超值大礼包",
				"30000852607512"
				, 5001, -1, 10, 1, 0,
				"获得金币10万，1个奖杯", -1);
		products.put(70, product);

		// || 道具
		product = new Product("流星飞弹",
				""
				, 5001, 60000, 0, 5, 0, "流星飞弹，追踪索敌，2元5枚！", -1);
		// Items 1 to 5 reuse FreePriceTable's descriptions and coin costs (60000, 50000 or
		// 100000), but pass 0 in the position where the paid entries above pass their price.
		products.put(1, product);

		product = new Product("霹雳暴雷",
				""
				, 5001, 60000, 0, 5, 0, "霹雳暴雷，阻敌利器，2元5枚！", -1);
		products.put(2, product);

		product = new Product("风驰电掣",
				""
				, 5001, 50000, 0, 6, 0, "风驰电掣，雷霆极速，2元6枚！", -1);
		products.put(4, product);

		product = new Product("钢铁壁垒",
				""
				, 5001, 50000, 0, 5, 0, "钢铁壁垒，逢凶化吉，2元5枚", -1);
		products.put(3, product);

		product = new Product("雷霆万钧",
				""
				, 5001, 100000, 0, 1, 0, "雷霆万钧，绝世杀器，2元1枚", -1);
		products.put(5, product);

		// || 道具槽
		product = new Product("道具槽4",
				""
				, 5000, 300000, 0, 1, 0, "可多带一种道具", -1);
		// Ids 6 to 10 are never put here, so under MM only the ids listed in this method are
		// present.
		products.put(18, product);

		product = new Product("道具槽5",
				""
				, 5000, 500000, 0, 1, 0, "可多带一种道具", -1);
		products.put(19, product);
	}
}
