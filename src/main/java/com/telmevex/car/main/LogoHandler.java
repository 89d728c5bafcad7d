package com.telmevex.car.main;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of the logo screen; it runs the delayed launch.
 */
class LogoHandler extends Handler{
	final LogoActivity activity;
	LogoHandler(LogoActivity activity){
		super(Looper.getMainLooper());
		this.activity=activity;
	}
}
