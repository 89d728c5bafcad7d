package com.telmevex.car.play.shop;

/**
 * 道具设置目录, by item number.
 */
public interface Catalog {

	Object get(int namespace);
}
