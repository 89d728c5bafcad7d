/*
 * Store screen for buying gold and cups. onCreate installs the layout, wires store_1_1, the two
 * buy buttons and back to a single onClick, and draws gold, cup count and the first-payment notice
 * from GameState. A click either finishes, starts payment code 56, or maps a buy button to payment
 * code 20 or 21. Each payment callback updates GameState and posts a runnable that calls back into
 * the package-visible update methods. Music pauses when the screen is left unless an activity
 * switch is flagged, and resumes when focus returns.
 */
package com.telmevex.car.view2d.store;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.BaseActivity;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.thirdparty.pay.PaySdk;
import com.telmevex.woo3d.audio.BackgroundMusic;

public class StoreBuyGold extends BaseActivity implements OnClickListener {
    private static final int[] BUY_BUTTON_IDS =
        new int[] {
            R.id.store_2_1, 
            R.id.store_2_2
    };

    /**
     * Set from BUY_BUTTON_IDS in onCreate and null until then, so setupButtons and buyGoldPack
     * depend on onCreate having run.
     */
    private static int[] buyButtonIds;
	
	public void store(View view) {
	}

	/**
	 * Finds the clicked id's index in buyButtonIds and pays code index + 20; for example store_2_2
	 * at index 1 pays code 21. An id not in the list returns without any payment.
	 */
	private void buyGoldPack(View view) {
		int i = 0;
		while (true) {
			if (i >= buyButtonIds.length)
				return;
			if (view.getId() == buyButtonIds[i])
				break;
			i++;
		}
		int j = i + 20;
		PaySdk.getInstance().pay(this, j, new GoldAmountPayCallback(this, j));
	}

	private void buyGoldPackage() {
		PaySdk.getInstance().pay(this, 56, new GoldPurchaseCallback(this));
	}

	private void setupButtons() {
		findViewById(R.id.store_1_1).setOnClickListener(this);
		for (int i = 0; i < buyButtonIds.length; i++) {
			findViewById(buyButtonIds[i]).setOnClickListener(this);
		}
		findViewById(R.id.back).setOnClickListener(this);
	}

	/**
	 * Package-visible so that GoldPurchaseToastRunnable can redraw cupCount after a purchase.
	 */
	final void updateCupCount() {
		GameUtils.showNumber((LinearLayout) findViewById(R.id.cup), getApplicationContext(), GameState.getData().cupCount, 1);
	}

	/**
	 * Only ever hides: once firstPayDone is set the notice goes, and nothing here shows it again.
	 */
	final void hideFirstPayNotice() {
		if (GameState.getData().firstPayDone)
			findViewById(R.id.first_pay_notice).setVisibility(View.GONE);
	}

	/**
	 * Called from onCreate and from the toast runnables after gold changes.
	 */
	final void updateMoneyText() {
		GameUtils.showNumber((LinearLayout) findViewById(R.id.money), getApplicationContext(), GameState.getData().gold, 1);
	}
	
	
	/**
	 * Public, takes a View argument and starts payment code 70 with a NewPlayerPackCallback. It is
	 * not wired in setupButtons.
	 */
	public void buyNewPlayerPack(View view) {
		PaySdk.getInstance().pay(this, 70, new NewPlayerPackCallback(this));
	}

	/**
	 * back finishes the activity, store_1_1 buys code 56, and every other registered view falls
	 * through to buyGoldPack.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back)
			finish();
		else if (view.getId() == R.id.store_1_1)
			buyGoldPackage();
		else
			buyGoldPack(view);
	}

	@Override	
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must come before setupButtons, which loops over buyButtonIds.
		buyButtonIds = BUY_BUTTON_IDS;
		setContentView(R.layout.store_buy_gold);
		setupButtons();
		updateMoneyText();
		updateCupCount();
		hideFirstPayNotice();
		// The next view in the layout is hidden on this screen.
		findViewById(R.id.next).setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		// When ActivityFlags.switchingActivity is true the music is left playing; otherwise it
		// pauses with the activity.
		if (!ActivityFlags.switchingActivity)
			BackgroundMusic.getInstance().pause();
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!BackgroundMusic.getInstance().isPlaying())
				BackgroundMusic.getInstance().resume();
			// Clearing the flag once focus returns means the next pause without a new switch will
			// pause the music again.
			ActivityFlags.switchingActivity = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

}
