/*
 * Holds products keyed by id, filled once by initProducts during construction; a repeated id
 * replaces the earlier product, and an unknown id gives null.
 */
package com.telmevex.thirdparty.pay;

import java.util.HashMap;
import java.util.Map;

/** Products by id; subclasses fill them in initProducts. */
public abstract class PriceTable {
	protected final Map<Integer, Product> products = new HashMap<Integer, Product>();

	protected PriceTable() {
		initProducts();
	}

	protected abstract void initProducts();

	protected void addProduct(int id, Product product) {
		products.put(id, product);
	}

	public Product getProduct(int id) {
		return products.get(id);
	}
}
