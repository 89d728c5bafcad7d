package com.telmevex.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.telmevex.car.main.LogoActivity;
import com.telmevex.thirdparty.pay.FreePaySdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the game's tests: each test starts the app anew, the way a player's first launch does
 * (LogoActivity unpacks the game files and the lifecycle hook sets the game up).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	/** Thrown instead of ending the JVM when the game calls System.exit. */
	public static final class ExitCalled extends SecurityException
	{
	}

	@Before
	public void freshStart() throws Exception
	{
		// The hook sets the game up once per process; each test is a new process.
		Field initialized = Class.forName("com.telmevex.car.main.ActivityLifecycle").getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.setBoolean(null, false);
		FreePaySdk.answerPaid = false;
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission perm)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new ExitCalled();
			}
		});
	}

	@After
	public void allowExit()
	{
		System.setSecurityManager(null);
	}

	/** Runs the logo screen and returns the intent it starts after its delay. */
	protected static Intent launch()
	{
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		return shadowOf(logo).getNextStartedActivity();
	}

	/** Starts a screen the way the game starts it, after the logo has set the game up. */
	protected static <T extends Activity> T open(Class<T> screen, Intent intent)
	{
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		return controller.setup().get();
	}

	/** True when the view shows a non-empty rectangle inside the window, where a player can tap it. */
	protected static boolean onScreen(View view)
	{
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	/** Starts the screen that an activity asked for last. */
	protected static Activity follow(Activity from) throws Exception
	{
		Intent next = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		return open(screen, next);
	}
}
