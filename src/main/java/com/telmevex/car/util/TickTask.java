package com.telmevex.car.util;

import java.util.TimerTask;

/**
 * Timer task that passes the owner's tick count to onTick, then increments it.
 */
class TickTask extends TimerTask
{
	final PeriodicTimer owner;
	
	TickTask(PeriodicTimer _owner)
	{
		owner = _owner;
	}
	
	@Override
	public void run()
	{
		owner.listener.onTick( owner.tickCount++ );
	}
}
