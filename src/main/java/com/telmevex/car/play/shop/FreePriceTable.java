/*
 * Builds the product table for every pay SDK type that ShopManager does not map to MmPriceTable.
 * Each block creates a fresh Product, sets its fields by hand and hands it to the inherited
 * addProduct under a fixed numeric id. Ids 20 and 21 come from the parallel arrays in ProductData
 * instead of literals. Cash prices are in hundredths of a yuan, so 600 matches the 6元 in its
 * description, while coinPrice is a cost in in-game coins.
 */
package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PriceTable;
import com.telmevex.thirdparty.pay.Product;

class FreePriceTable extends PriceTable {

	@Override
	protected void initProducts() {
		// One variable is reused for every entry, but each block assigns a new Product before
		// setting fields, so entries already added are not changed through it.
		Product product;
		product = new Product();
		product.name = "30个奖杯";
		product.payCode = "";
		product.count = 30;
		product.price = 600;
		product.description = "6元30个奖杯";
		// Id 56 is the thirty-trophy pack; count 30 matches the 30个 in its name, and MmPriceTable
		// uses the same id.
		addProduct(56, product);

		product = new Product();
		product.name = "流星飞弹";
		// Items 1 to 5 set both a coin cost and a cash price, and count is the number of units one
		// purchase gives, as the 2元5枚 in the description shows.
		product.coinPrice = 60000;
		product.price = 200;
		product.count = 5;
		product.payCode = "";
		product.description = "流星飞弹，追踪索敌，2元5枚！";
		addProduct(1, product);

		product = new Product();
		product.name = "霹雳暴雷";
		product.coinPrice = 60000;
		product.price = 200;
		product.count = 5;
		product.payCode = "";
		product.description = "霹雳暴雷，阻敌利器，2元5枚！";
		addProduct(2, product);

		product = new Product();
		product.name = "风驰电掣";
		product.coinPrice = 50000;
		product.price = 200;
		product.count = 6;
		product.payCode = "";
		product.description = "风驰电掣，雷霆极速，2元6枚！";
		addProduct(4, product);

		product = new Product();
		product.name = "钢铁壁垒";
		product.coinPrice = 50000;
		product.price = 200;
		product.count = 5;
		product.payCode = "";
		product.description = "钢铁壁垒，逢凶化吉，2元5枚";
		addProduct(3, product);

		product = new Product();
		product.name = "雷霆万钧";
		product.coinPrice = 100000;
		product.price = 200;
		product.count = 1;
		product.payCode = "";
		product.description = "雷霆万钧，绝世杀器，2元1枚";
		addProduct(5, product);

		product = new Product();
		product.name = "法拉利";
		// Car entries set no count; coinPrice 6880000 is the 688万 coins the description quotes,
		// and price 600 is the 6元 alternative it offers.
		product.coinPrice = 6880000;
		product.price = 600;
		product.description = "购买法拉利需688万金币，当前金币不足，支付6元即可直接购买，是否购买？";
		product.payCode = "";
		addProduct(11, product);

		product = new Product();
		product.name = "阿斯顿马丁";
		product.coinPrice = 11880000;
		product.price = 1000;
		product.description = "购买阿斯顿马丁需1188万金币，当前金币不足，支付10元即可直接购买，是否购买？";
		product.payCode = "";
		addProduct(12, product);

		product = new Product();
		product.name = "布加迪";
		product.price = 2000;
		product.coinPrice = 38880000;
		product.description = "购买布加迪需3888万金币，当前金币不足，支付20元即可直接购买，是否购买？";
		product.payCode = "";
		addProduct(13, product);

		product = new Product();
		product.name = "强化赛车";
		product.price = 600;
		product.payCode = "";
		product.description = "全方位强化雪佛兰，极限超越， 永久有效，仅需6元！";
		// Ids 14 to 17 share the name 强化赛车 and differ only in which car the description names, so
		// only the id tells them apart.
		addProduct(14, product);

		product = new Product();
		product.name = "强化赛车";
		product.price = 600;
		product.payCode = "";
		product.description = "全方位强化法拉利，极限超越， 永久有效，仅需6元！";
		addProduct(15, product);

		product = new Product();
		product.name = "强化赛车";
		product.price = 600;
		product.payCode = "";
		product.description = "全方位强化阿斯顿马丁，极限超越， 永久有效，仅需6元！";
		addProduct(16, product);

		product = new Product();
		product.name = "强化赛车";
		product.price = 600;
		product.payCode = "";
		product.description = "全方位强化布加迪，极限超越， 永久有效，仅需6元！";
		addProduct(17, product);

		product = new Product();
		product.name = "黄金赛道具：加速";
		product.price = 200;
		product.payCode = "";
		product.description = "越快钱越多！提升你的爱车速度！仅需2元！";
		product.count = 1;
		// Ids 6 to 10 (the golden-race ticket and its four items) exist only in this table, and
		// MmPriceTable has no entry for them.
		addProduct(9, product);

		product = new Product();
		product.name = "黄金赛道具：加时";
		product.payCode = "";
		product.count = 1;
		product.price = 200;
		product.description = "续光阴！让你拥有两倍的比赛时间！仅需2元！";
		addProduct(7, product);

		product = new Product();
		product.name = "黄金赛道具：双倍";
		product.payCode = "";
		product.count = 1;
		product.price = 200;
		product.description = "钱生钱！本场比赛你所获得的金币数量将加倍计算！仅需2元！";
		addProduct(10, product);

		product = new Product();
		product.name = "黄金赛道具：吸金";
		product.payCode = "";
		product.count = 1;
		product.price = 200;
		product.description = "所见即所得！自动拾取你所看见的全部金币！仅需2元！";
		addProduct(8, product);

		product = new Product();
		product.name = "黄金赛门票";
		product.payCode = "";
		product.count = 1;
		product.price = 200;
		product.description = "时间未到，花费2元即可直接进入！";
		addProduct(6, product);

		product = new Product();
		product.name = "道具槽4";
		product.count = 1;
		product.coinPrice = 300000;
		// Slot entries 18 and 19 set only a coin cost, with no cash price or pay code assigned
		// here.
		product.description = "可多带一种道具";
		addProduct(18, product);

		product = new Product();
		product.name = "道具槽5";
		product.count = 1;
		product.coinPrice = 500000;
		product.description = "可多带一种道具";
		addProduct(19, product);

		// The loop is bounded by names.length but also indexes prices, amounts, notes and
		// priceLabels, so all five arrays must stay the same length. With two entries it adds ids
		// 20 and 21. For example, id 20 gets price 200, coinAmount 2000000 and the label
		// 2元/200万金币.
		for (int i = 0; i < ProductData.names.length; i++) {
			product = new Product();
			product.name = ProductData.names[i];
			product.price = ProductData.prices[i];
			product.coinAmount = ProductData.amounts[i];
			product.payCode = ProductData.notes[i];
			product.description = ProductData.priceLabels[i];
			addProduct(20 + i, product);
		}

		// 激活
		product = new Product();
		product.payCode = "";
		product.name = "激活游戏";
		product.count = 1;
		product.description = "支持正版，激活游戏";
		product.price = 600;
		// Ids 67, 71, 72 and 70 match the ids MmPriceTable uses for activation and the gift packs,
		// so callers can ask for the same id whichever table is active.
		addProduct(67, product);

		product = new Product();
		product.payCode = "";
		product.name = "飞车大礼包";
		product.count = 1;
		product.description = "飞车大礼包";
		product.price = 800;
		addProduct(71, product);

		// 黄金时刻礼包
		product = new Product();
		product.payCode = "";
		product.name = "黄金时刻大礼包";
		product.count = 1;
		product.description = "黄金时刻大礼包";
		product.price = 800;
		addProduct(72, product);

		// 感恩超值礼包
		product = new Product();
		product.payCode = "";
		product.name = "感恩超值大礼包";
		product.count = 1;
		product.description = "感恩超值大礼包";
		// In the same units, price 10 is 0.1 yuan.
		product.price = 10;
		addProduct(70, product);
	}
}
