package com.telmevex.car.play.shop;

/**
 * The item settings: 4 is the speed item.
 */
class CatalogImpl implements Catalog {

	private final SpeedConfig speedConfig = new SpeedConfig();

	@Override
	public Object get(int namespace) {
		if (namespace == 4) {
			return speedConfig;
		}
		return null;
	}
}
