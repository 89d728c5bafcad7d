/*
 * Runs a TickListener either repeatedly or once. start schedules a TickTask on a java.util.Timer,
 * which calls onTick, and startExecutor runs onWork once on a single background thread.
 * setListener should come before either start.
 */
package com.telmevex.car.util;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeriodicTimer implements Runnable
{
	private ExecutorService executor = null;
	TickListener listener = null;
	private Timer timer = null;	
	long tickCount = 0;
	
	public static PeriodicTimer create()
	{
		return new PeriodicTimer();
	}
	
	private PeriodicTimer()
	{
		
	}
	
	public PeriodicTimer setListener(TickListener listener)
	{
		this.listener = listener;
		return this;
	}
	
	public void start(int period)
	{
		timer = new Timer();
		TickTask task = new TickTask(this);
		// The first tick comes at once, then one every period ms; stop cancels only the timer.
		timer.schedule(task, 0, period);
	}
	
	public void startExecutor()
	{
		assert listener != null;
		executor = Executors.newSingleThreadExecutor();
		executor.submit(this);
		// The one task still runs; the executor's thread ends after it.
		executor.shutdown();
	}
	
	public void stop()
	{
		if (timer != null)
			timer.cancel();
	}

	@Override
	public void run()
	{
		if (listener != null)
			listener.onWork();
	}
}
