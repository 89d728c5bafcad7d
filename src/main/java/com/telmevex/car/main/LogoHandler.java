package com.telmevex.car.main;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of the logo screen; it runs the delayed launch.
 */
class LogoHandler extends Handler{
	LogoHandler(LogoActivity activity){
		super(Looper.getMainLooper());
	}
}
