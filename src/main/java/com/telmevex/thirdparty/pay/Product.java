package com.telmevex.thirdparty.pay;

/** One product of a price table; price is in fen, coinPrice in game gold. */
public class Product {
	public String name;
	public String payCode;
	/** 5000 bought once, 5001 consumable */
	public int kind;
	public int coinPrice;
	public int price;
	public int count;
	public int coinAmount;
	public String description;
	public int extra;

	public Product() {
	}

	public Product(String name, String payCode, int kind, int coinPrice, int price, int count,
			int coinAmount, String description, int extra) {
		this.name = name;
		this.payCode = payCode;
		this.kind = kind;
		this.coinPrice = coinPrice;
		this.price = price;
		this.count = count;
		this.coinAmount = coinAmount;
		this.description = description;
		this.extra = extra;
	}
}
