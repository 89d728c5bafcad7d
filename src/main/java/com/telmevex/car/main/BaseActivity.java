/*
 * Base for the game's activities: each lifecycle callback calls the platform's version first and
 * then forwards to ActivityLifecycle. onCreate records a GameCorruptException in a flag that
 * subclasses read through isGameCorrupt.
 */
package com.telmevex.car.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.telmevex.car.debug.GameCorruptException;

@SuppressLint("Registered")
public abstract class BaseActivity extends Activity
{
	//////////////////////////////////////////////////////////
	// Members.

	/* 游戏破坏标志位 */
	private boolean gameCorrupt;

	//////////////////////////////////////////////////////////
	// Properties.

	/* 游戏是否被损坏了 */
	protected final boolean isGameCorrupt()
	{
		return gameCorrupt;
	}
	
	//////////////////////////////////////////////////////////
	// Methods.

	/* 标准的 onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// GameCorruptException is rethrown unchanged after the flag is set, so a subclass can
		// catch it. Any other exception is wrapped in a RuntimeException.
		try
		{
			ActivityLifecycle.onCreate( this );
		}
		catch( GameCorruptException e )
		{
			gameCorrupt = true;
			throw e;
		}
		catch( Exception e )
		{
			throw new RuntimeException( e );
		}
	}
	
	/* 标准的 onDestroy */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityLifecycle.onDestroy( this );
	}
	
	/* 标准的 onPause */
	@Override
	protected void onPause()
	{
		super.onPause();
		ActivityLifecycle.onPause( this );
	}
	
	/* 标准的 onResume */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Once onCreate has flagged corruption, resume is not forwarded.
		if( !gameCorrupt )
			ActivityLifecycle.onResume( this );
	}
	
	/* 标准的 onStop */
	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycle.onStop( this );
	}
}
