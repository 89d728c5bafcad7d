/*
 * Offers permanent strengthening for one car. showState sets the text and button from
 * GameUtils.isStrengthened. strengthen pays for product 14 + index. On success, onStrengthened
 * records the car, saves and redraws. Both back paths start SelectCar anew and close this screen.
 */
package com.telmevex.car.view2d.streng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.thirdparty.pay.PayResult;
import com.telmevex.thirdparty.pay.PaySdk;

/**
 * Strengthens the car at the intent's "index" (list index) through product 14 + index. Back
 * returns to SelectCar, which closed itself.
 */
public class CarStreng extends BaseActivity {
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_streng);
		// With no extra, index 0 is used, so the screen shows the first car.
		index = getIntent().getIntExtra("index", 0);
		showState();
	}

	final void showState() {
		boolean strengthened = GameUtils.isStrengthened(index);
		String name = ActivityFlags.cars.get(index).getName();
		((TextView) findViewById(R.id.car_streng_text)).setText(strengthened ? name + "已强化"
				: "全方位强化" + name + "，极限超越，永久有效！");
		// The button is disabled once strengthened, so a car cannot be paid for twice.
		findViewById(R.id.car_streng_button).setEnabled(!strengthened);
	}

	public void strengthen(View view) {
		// Product id grows with the list index: index 2 pays product 16.
		PaySdk.getInstance().pay(this, 14 + index, new PayResult() {
			@Override
			public void onSuccess() {
				onStrengthened();
			}
		});
	}

	final void onStrengthened() {
		// After this, GameUtils.getAngleOffset gives the car its extra 4 steering degrees.
		GameState.getInstance().strengthenedCars.add(index);
		ActivityFlags.save(this);
		// The post runs showState on the UI thread, whichever thread delivers the payment answer.
		getWindow().getDecorView().post(new Runnable() {
			public void run() {
				showState();
			}
		});
	}

	public void back(View view) {
		back();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		startActivity(new Intent(getApplicationContext(), SelectCar.class));
		finish();
	}
}
