/*
 * Robolectric tests of buying from the store screen, from the store dialogs and with gold. Each
 * purchase is checked by taking a snapshot of eleven GameState counters, making the purchase, and
 * comparing the counters with the snapshot plus the expected credit. FreePaySdk answers unpaid
 * until answerPaid is set, so each test first shows that an unpaid answer credits nothing. It then
 * shows that a paid answer credits exactly the listed amounts, shows the matching toast and
 * digits, and survives a GameState reload. The result callback records in heard, in call order,
 * which answer the caller was given.
 */
package com.telmevex.car.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.main.MainActivity;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.car.view2d.store.StoreDialogs;
import com.telmevex.thirdparty.pay.FreePaySdk;
import com.telmevex.thirdparty.pay.PayCallback;
import com.telmevex.thirdparty.pay.PayInfo;
import com.telmevex.thirdparty.pay.PaySdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BiConsumer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StoreTest extends GameTest
{
	/**
	 * Cleared before each dialog step so each check sees only that step's answers.
	 */
	private final StringBuilder heard = new StringBuilder();

	/** The caller's callback: records where the answer was routed. */
	private final PayCallback result = new PayCallback()
	{
		public void onSuccess()
		{
			heard.append("success ");
		}

		public void onFail(Context context, PayInfo info)
		{
			heard.append("fail ");
		}

		public void onCancel()
		{
			heard.append("cancel ");
		}
	};

	private static StoreBuyGold openStore() throws Exception
	{
		MainActivity main = open(MainActivity.class, launch());
		main.findViewById(R.id.store).performClick();
		return (StoreBuyGold) follow(main);
	}

	/** Gold, cups, the five race items, gold tickets and the three gold-race items. */
	private static int[] counts()
	{
		GameState.Data d = GameState.getData();
		// The order matters: the deltas given to assertCredited are matched by position.
		return new int[] { d.gold, d.cupCount, d.firstItemCount, d.secondItemCount, d.thirdItemCount,
				d.fourthItemCount, d.fifthItemCount, d.goldTickets, d.firstGoldItemCount,
				d.secondGoldItemCount, d.thirdGoldItemCount };
	}

	/**
	 * A delta shorter than the counts changes only the leading entries: {0, 30} expects 30 more
	 * cups and nothing else, and an empty delta expects no change at all.
	 */
	private static void assertCredited(int[] before, int... delta)
	{
		int[] expected = before.clone();
		for (int i = 0; i < delta.length; i++)
			expected[i] += delta[i];
		assertArrayEquals(expected, counts());
	}

	/** The number a digit panel shows (one gold_num_N image per digit). */
	private static String shown(Activity screen, int id)
	{
		ViewGroup panel = screen.findViewById(id);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < panel.getChildCount(); i++)
		{
			int res = shadowOf(((ImageView) panel.getChildAt(i)).getDrawable()).getCreatedFromResId();
			String name = screen.getResources().getResourceEntryName(res);
			// Uses the last character of each entry name as the digit, so gold_num_7 reads as 7;
			// this relies on single-character suffixes.
			text.append(name.charAt(name.length() - 1));
		}
		return text.toString();
	}

	private static void click(View view)
	{
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void storeButtonsCreditOnlyWhatBillingAnswersPaidAndKeepIt() throws Exception
	{
		StoreBuyGold store = openStore();
		ArrayList<View> pack = new ArrayList<View>();
		// The new-player pack button is found by its text rather than by an id.
		store.getWindow().getDecorView().findViewsWithText(pack, "新手礼包", View.FIND_VIEWS_WITH_TEXT);
		View[] buttons = { store.findViewById(R.id.store_1_1), store.findViewById(R.id.store_2_1),
				store.findViewById(R.id.store_2_2), pack.get(0) };
		int[] before = counts();
		int toasts = ShadowToast.shownToastCount();
		for (View button : buttons)
			click(button);
		// Unpaid answers credit nothing, show no toast and leave the first-pay notice visible.
		assertCredited(before);
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(View.VISIBLE, store.findViewById(R.id.first_pay_notice).getVisibility());

		FreePaySdk.answerPaid = true;
		// Credits line up with the buttons: store_1_1 gives 30 cups, store_2_1 gives 2,000,000
		// gold, store_2_2 gives 20,000,000, and the pack gives 1,000,000 gold and 3 of each of the
		// first four items.
		int[][] paid = { { 0, 30 }, { 2000000 }, { 20000000 }, { 1000000, 0, 3, 3, 3, 3 } };
		for (int i = 0; i < buttons.length; i++)
		{
			before = counts();
			click(buttons[i]);
			assertCredited(before, paid[i]);
			assertEquals(toasts + i + 1, ShadowToast.shownToastCount());
			assertEquals("计费成功", ShadowToast.getTextOfLatestToast());
			assertEquals(String.valueOf(GameState.getData().gold), shown(store, R.id.money));
		}
		assertEquals(String.valueOf(GameState.getData().cupCount), shown(store, R.id.cup));
		// The first paid purchase hides the first-pay notice.
		assertEquals(View.GONE, store.findViewById(R.id.first_pay_notice).getVisibility());
		int[] credited = counts();
		GameState.load(store);
		assertArrayEquals(credited, counts());
		assertTrue(GameState.getData().firstPayDone && GameState.getData().newPlayerPackBought);
	}

	@Test
	public void eachStoreDialogClosesWithoutCreditAndBuysThroughBilling() throws Exception
	{
		StoreBuyGold store = openStore();
		// Pack 71, pack 72, new-player pack offer (70), gold ticket (6), buy coins (21).
		BiConsumer<Activity, PayCallback>[] dialogs = new BiConsumer[] {
				(BiConsumer<Activity, PayCallback>) StoreDialogs::showBuyDialog,
				(BiConsumer<Activity, PayCallback>) StoreDialogs::showBuyPackDialog,
				(BiConsumer<Activity, PayCallback>) StoreDialogs::showBuyPackDialogIfNotZsy,
				(BiConsumer<Activity, PayCallback>) StoreDialogs::showBuyGoldDialog,
				(BiConsumer<Activity, PayCallback>) (a, r) -> StoreDialogs.showBuyCoinDialog(a) };
		int[] closeIds = { R.id.ggame_buy_item_close, R.id.dialog_close, R.id.ggame_buy_item_close,
				R.id.dialog_close, R.id.dialog_close };
		int[] buyIds = { R.id.gbuy_btn, R.id.dialog_buy, R.id.gbuy_btn, R.id.dialog_buy, R.id.dialog_buy };
		// Closing the first two dialogs tells the caller cancel and then fail; closing the others
		// tells it nothing.
		String[] onClose = { "cancel fail ", "cancel fail ", "", "", "" };
		int[][] paid = { { 0, 0, 40, 40, 40, 40, 40 }, { 0, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5 },
				{ 1000000, 0, 3, 3, 3, 3 }, { 0, 0, 0, 0, 0, 0, 0, 1 }, { 20000000 } };
		for (int i = 0; i < dialogs.length; i++)
		{
			// The coin dialog is given no callback, so nothing is expected from it; for the others
			// the format gives "fail " on the unpaid buy and "success " on the paid one.
			String tell = i == 4 ? "" : "%s ";
			// Step 0 closes the dialog, step 1 buys with an unpaid answer and step 2 buys with a
			// paid one; only step 2 credits anything.
			for (int step = 0; step < 3; step++)
			{
				FreePaySdk.answerPaid = step == 2;
				heard.setLength(0);
				int[] before = counts();
				dialogs[i].accept(store, result);
				Dialog dialog = ShadowDialog.getLatestDialog();
				assertTrue(dialog.isShowing());
				click(dialog.findViewById(step == 0 ? closeIds[i] : buyIds[i]));
				assertFalse(dialog.isShowing());
				String what = "dialog " + i + " step " + step;
				if (step == 0)
					assertEquals(what, onClose[i], heard.toString());
				else
					assertEquals(what, String.format(tell, step == 1 ? "fail" : "success"), heard.toString());
				assertCredited(before, step == 2 ? paid[i] : new int[0]);
			}
		}
		assertEquals(String.valueOf(GameState.getData().gold), shown(store, R.id.money));
		int[] credited = counts();
		GameState.load(store);
		assertArrayEquals(credited, counts());
	}

	@Test
	public void payingWithGoldTakesItOnlyWhenThereIsEnough() throws Exception
	{
		StoreBuyGold store = openStore();
		GameState.getData().gold = 1000;
		// With 1000 gold, the call with 5 and 300 fails while the one with 2 and 300 succeeds and
		// leaves 400, which matches a cost of 1,500 against 600; both answers arrive without
		// running the looper.
		PaySdk.getInstance().pay(18, 5, 300, result);
		assertEquals("fail ", heard.toString());
		assertEquals(1000, GameState.getData().gold);
		PaySdk.getInstance().pay(18, 2, 300, result);
		assertEquals("fail success ", heard.toString());
		GameState.load(store);
		assertEquals(400, GameState.getData().gold);
	}
}
