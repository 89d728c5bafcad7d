/*
 * Keeps one lazily built shop that holds a price table chosen from the pay SDK type and a catalog.
 * Callers reach products by id through getProduct or through the table itself, and reach catalog
 * entries through getItem.
 */
package com.telmevex.car.play.shop;

import com.telmevex.thirdparty.pay.PaySdk;
import com.telmevex.thirdparty.pay.PaySdkFactory;
import com.telmevex.thirdparty.pay.PriceTable;
import com.telmevex.thirdparty.pay.Product;

public final class ShopManager {

	private static ShopManager instance;

	private Catalog catalog;
	private PriceTable productTable;

	// || constructor

	public ShopManager() {
		initProductTable();
		initCatalog();
	}

	// || public static methods

	public static ShopManager getInstance() {
		// The first call builds the instance and later calls return the same object.
		if (instance == null) {
			instance = new ShopManager();
		}
		return instance;
	}

	// || private methods

	private void initCatalog() {
		catalog = new CatalogImpl();
	}

	private void initProductTable() {
		// MM selects MmPriceTable, and FREE, MDO and ZSY all use FreePriceTable. Any other type
		// throws, so the constructor fails and getInstance stores no instance.
		PaySdkFactory.PaySdkType feeType = PaySdk.getInstance().getSdkType();
		switch (feeType) {
		case FREE:
			productTable = new FreePriceTable();
			break;

		case MM:
			productTable = new MmPriceTable();
			break;

		case MDO:
			productTable = new FreePriceTable();
			break;

		case ZSY:
			productTable = new FreePriceTable();
			break;

		default:
			throw new RuntimeException("错误的FEE_SDK类型： " + PaySdk.getInstance().getSdkType());
		}
	}

	// || public methods

	public final Object getItem(int namespace) {
		return catalog.get(namespace);
	}

	public final PriceTable getProductTable() {
		return productTable;
	}

	public final Product getProduct(int id) {
		// Looks the id up in whichever table the SDK type selected, so under MM ids 6 to 10 are
		// not present.
		return productTable.getProduct(id);
	}
}
