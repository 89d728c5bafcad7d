package com.telmevex.car.play.shop;

/**
 * 加速道具设置: top speed multiplier while the speed buff runs.
 */
public class SpeedConfig {

	public float multiplier = 1.5f;
}
