/*
 * Moves the logo screen on by calling its openMain, holding the activity until it runs.
 */
package com.telmevex.car.main;

class LaunchRunnable implements Runnable{
	final LogoActivity activity;
	LaunchRunnable(LogoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		activity.openMain();
	}
}
