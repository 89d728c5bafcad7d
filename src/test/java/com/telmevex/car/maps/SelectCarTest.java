/*
 * Exercises the car selection screen: browsing with the arrows, the thumbnail strip and swipes,
 * buying a car with coins or through the pay stub, the discount offer, and strengthening a car.
 * The static helpers swipe, image and started are shared with SelectMapTest. State lives in the
 * GameState singleton: each test sets gold, or FreePaySdk.answerPaid, before the click that reads
 * it. Reloading GameState afterwards confirms what was saved.
 */
package com.telmevex.car.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.main.MainActivity;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.selectmap.SelectMap;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.car.view2d.streng.CarStreng;
import com.telmevex.thirdparty.pay.FreePaySdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SelectCarTest extends GameTest
{
	/** A finger dragged dx pixels across the view. */
	static void swipe(View view, float dx)
	{
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++)
		{
			// x runs 300, 300+dx/2, 300+dx, 300+dx for DOWN, MOVE, MOVE and UP. For dx = 200 that
			// is 300, 400, 500, 500. Every event uses the same timestamp and y = 20.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 300 + dx * Math.min(i, 2) / 2, 20, 0));
		}
		// Idling runs whatever the touch handling posted, such as the page change, before the
		// caller reads the result.
		ShadowLooper.idleMainLooper();
	}

	static int image(View view)
	{
		// An ImageButton's picture is its drawable and any other view's is its background.
		// getCreatedFromResId returns the drawable's resource id, so it can be compared with
		// R.drawable values.
		return shadowOf(view instanceof ImageButton ? ((ImageButton) view).getDrawable() : view.getBackground()).getCreatedFromResId();
	}

	static String started(Activity from)
	{
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static SelectCar openCars()
	{
		launch();
		// Marking car 0 as strengthened makes the screen show the strengthened badge checked in
		// browseBuyWithCoinsAndGoOn.
		GameState.getInstance().strengthenedCars.add(0);
		return open(SelectCar.class, new Intent(RuntimeEnvironment.getApplication(), SelectCar.class));
	}

	private static View item(SelectCar car, int index)
	{
		// Car pages are the children of the first child of select_car_viewGroup, and the index is
		// the car's number.
		return ((ViewGroup) ((ViewGroup) car.findViewById(R.id.select_car_viewGroup)).getChildAt(0)).getChildAt(index);
	}

	private static boolean locked(SelectCar car, int index)
	{
		return item(car, index).findViewById(R.id.select_car_car_lock).getVisibility() == View.VISIBLE;
	}

	private static String buyOnDialog()
	{
		// The message is read before the positive click, because that click may replace the
		// dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String text = shadowOf(dialog).getMessage().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return text;
	}

	@Test
	public void browseBuyWithCoinsAndGoOn()
	{
		SelectCar car = openCars();
		// 7000000 gold minus the 688万 (6880000) price shown in the dialog leaves the 120000
		// checked after the purchase.
		GameState.getInstance().gold = 7000000;
		car.zheKou(null); // 折扣 on the owned car 0 offers nothing
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// On the first car the left arrow is hidden; the second bar's child count differs by car
		// (7 for car 0, 5 for car 1).
		assertEquals(View.INVISIBLE, car.findViewById(R.id.select_car_left).getVisibility());
		assertEquals(R.drawable.select_car_strenged, image(car.findViewById(R.id.select_car_streng)));
		assertEquals(7, ((ViewGroup) car.findViewById(R.id.select_car_bar2)).getChildCount());
		car.findViewById(R.id.select_car_right).performClick();
		assertEquals(1, GameState.getInstance().selectedCar);
		assertTrue(locked(car, 1));
		assertEquals(R.drawable.car2, image(item(car, 1).findViewById(R.id.select_car_car_img)));
		assertEquals(R.drawable.buy, image(car.findViewById(R.id.next)));
		assertEquals(View.GONE, car.findViewById(R.id.select_car_streng).getVisibility());
		assertEquals(5, ((ViewGroup) car.findViewById(R.id.select_car_bar2)).getChildCount());
		((ViewGroup) car.findViewById(R.id.llayout)).getChildAt(6).performClick();
		// Thumbnail 6 selects car 3, where the right arrow is hidden.
		assertEquals(3, GameState.getInstance().selectedCar);
		assertEquals(View.INVISIBLE, car.findViewById(R.id.select_car_right).getVisibility());
		assertEquals(R.drawable.select_car_yuan, image(car.findViewById(R.id.select_car_price_unit)));
		// A 200-pixel swipe to the right moves back one car, from 3 to 2.
		swipe(((ViewGroup) car.findViewById(R.id.select_car_viewGroup)).getChildAt(0), 200);
		assertEquals(2, GameState.getInstance().selectedCar);
		car.findViewById(R.id.select_car_left).performClick();
		assertEquals(R.drawable.select_car_wan_money, image(car.findViewById(R.id.select_car_price_unit)));
		// Next on a locked car opens the buy dialog instead of moving on.
		car.findViewById(R.id.next).performClick();
		assertTrue(buyOnDialog().contains("法拉利需688万金币"));
		assertEquals(120000, GameState.getInstance().gold);
		assertFalse(locked(car, 1));
		assertEquals(R.drawable.page_next, image(car.findViewById(R.id.next)));
		AlertDialog bought = ShadowAlertDialog.getLatestAlertDialog();
		// After car 1 is bought, the discount offer shows no new dialog, so the latest dialog is
		// still the purchase one.
		car.zheKou(null);
		assertSame(bought, ShadowAlertDialog.getLatestAlertDialog());
		GameState.load(car);
		assertTrue(GameState.getInstance().unlockedCars.contains(1));
		assertEquals(120000, GameState.getInstance().gold);
		// Next on an owned car starts SelectMap and finishes this screen.
		car.findViewById(R.id.next).performClick();
		assertEquals(SelectMap.class.getName(), started(car));
		assertTrue(car.isFinishing());
	}

	@Test
	public void tooFewCoinsGoesToBillingAndStaysLocked()
	{
		SelectCar car = openCars();
		car.store(null);
		assertEquals(StoreBuyGold.class.getName(), started(car));
		car.findViewById(R.id.select_car_right).performClick();
		car.findViewById(R.id.next).performClick();
		// With the default gold, the positive button on the not-enough-coins dialog leaves car 1
		// locked and unsaved.
		assertTrue(buyOnDialog().contains("当前金币不足"));
		assertTrue(locked(car, 1));
		assertFalse(GameState.getInstance().unlockedCars.contains(1));
		// Next on the still-locked car neither starts a screen nor finishes this one.
		car.findViewById(R.id.next).performClick();
		assertNull(shadowOf(car).getNextStartedActivity());
		assertFalse(car.isFinishing());
		// With answerPaid set, buying through the discount offer unlocks car 1 and leaves gold at
		// 0.
		FreePaySdk.answerPaid = true;
		car.zheKou(null);
		buyOnDialog();
		assertFalse(locked(car, 1));
		assertEquals(0, GameState.getInstance().gold);
		// Back returns to the main menu.
		car.onBackPressed();
		assertEquals(MainActivity.class.getName(), started(car));
	}

	@Test
	public void strengthenPaysProduct14PlusIndex() throws Exception
	{
		// Car 0 is not marked strengthened here, and the first opening shows a pack offer that is
		// closed by its close button.
		launch();
		Intent cars = new Intent(RuntimeEnvironment.getApplication(), SelectCar.class);
		open(SelectCar.class, cars);
		ShadowDialog.getLatestDialog().findViewById(R.id.ggame_buy_item_close).performClick(); // the pack offer
		GameState.load(RuntimeEnvironment.getApplication());
		// After a reload, a second opening shows no new offer, so the latest dialog is still the
		// closed one.
		SelectCar car = open(SelectCar.class, cars);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		car.findViewById(R.id.select_car_streng).performClick();
		CarStreng streng = (CarStreng) follow(car);
		streng.findViewById(R.id.car_streng_button).performClick();
		ShadowLooper.idleMainLooper();
		// The first log line from the pay stub names product 14, which is 14 plus index 0 of the
		// selected car, and reports that it was not paid.
		assertEquals("pay 14 paid=false", ShadowLog.getLogsForTag("FreePaySdk").get(0).msg);
		assertFalse(GameState.getInstance().strengthenedCars.contains(0));
		FreePaySdk.answerPaid = true;
		streng.findViewById(R.id.car_streng_button).performClick();
		ShadowLooper.idleMainLooper();
		// A paid strengthen updates the text, disables the button and saves car 0 as strengthened.
		assertEquals("雪佛兰已强化", ((TextView) streng.findViewById(R.id.car_streng_text)).getText().toString());
		assertFalse(streng.findViewById(R.id.car_streng_button).isEnabled());
		GameState.load(streng);
		assertTrue(GameState.getInstance().strengthenedCars.contains(0));
		streng.onBackPressed();
		// Back from the strengthen screen opens a selection screen that shows the strengthened
		// badge.
		SelectCar back = (SelectCar) follow(streng);
		assertEquals(R.drawable.select_car_strenged, image(back.findViewById(R.id.select_car_streng)));
	}
}
