package com.telmevex.car.util;

/**
 * onTick gets each timer tick's count; onWork runs for one-shot work.
 */
public interface TickListener
{
	void onTick(long tickCount);
	
	void onWork();
}
