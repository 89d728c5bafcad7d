/*
 * Phases of a drift, from none through starting and keeping to ending.
 */
package com.telmevex.car.play;

/**
 * 漂移状态
 */
public enum DriftState {
	NONE, STARTING, KEEPING, ENDING
}
