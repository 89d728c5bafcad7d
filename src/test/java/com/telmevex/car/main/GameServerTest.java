/*
 * Drives the main screen's notice dialog and redeem-code dialog in three cases: against a game
 * server run as a separate Java process, against a port that never answers, and with nothing
 * listening. await polls the main looper, so that answers posted by background work get delivered
 * while the test waits.
 */
package com.telmevex.car.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.mjoys.wxcar.R;
import com.telmevex.car.GameTest;
import com.telmevex.car.view2d.init2d.GameState;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The notice and the redeem codes, with the game-server stand-in running (each test its own) or not. */
public class GameServerTest extends GameTest
{
	/** Idles the main looper until the background work has answered (at most 60 s). */
	private static void await(BooleanSupplier done)
	{
		// After 60 s the assertion fails with "no answer" instead of looping forever.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean())
		{
			assertTrue("no answer", System.currentTimeMillis() < end);
			((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
			ShadowLooper.idleMainLooper();
		}
	}

	private static String redeem(MainActivity main, String code)
	{
		main.exchange(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		// The toast count is taken before the click, so await waits for a new toast rather than
		// one already shown.
		int toasts = ShadowToast.shownToastCount();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	private static TextView noticeText()
	{
		return (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_content);
	}

	@Test
	public void theServerAnswersTheNoticeAndTheCodes() throws Exception
	{
		// Runs the server source file with the test JVM's own java launcher and writes its output
		// to target/server.log.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/GameServer.java").redirectErrorStream(true).redirectOutput(new java.io.File("target/server.log")).start();
		try
		{
			// Retries a connection until the port accepts, since the process needs time to start
			// listening.
			await(() -> {
				try (Socket socket = new Socket("127.0.0.1", 8080))
				{
					return true;
				}
				catch (IOException e)
				{
					return false;
				}
			});
			MainActivity main = open(MainActivity.class, launch());
			// The expected notice is the file's text, trimmed and rendered through Html.fromHtml,
			// so it matches the TextView's plain text.
			String notice = Html.fromHtml(new String(Files.readAllBytes(Paths.get("stubs/server/notice.txt")), "UTF-8").trim()).toString();
			TextView text = noticeText();
			await(() -> text.getText().toString().equals(notice));
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(R.id.notice_close).performClick();
			assertFalse(dialog.isShowing());

			// The expected answers in order: a blank code is rejected, the first redeem succeeds,
			// a repeat is refused, five wrong codes are each rejected, and the next code then gets
			// the too-many-errors answer.
			assertEquals("兑换码为空, 请重新输入!", redeem(main, " "));
			assertEquals("兑换成功, 您已经兑换到500万金币", redeem(main, "CAR500W"));
			// Reloads GameState, so the gold check reads the state written by the redeem: 5000000
			// gold.
			GameState.load(main);
			assertEquals(5000000, GameState.getInstance().gold);
			assertEquals("兑换码已经兑换过了, 请重新输入!", redeem(main, "CAR500W"));
			for (int i = 0; i < 5; i++)
				assertEquals("兑换码错误, 请重新输入!", redeem(main, "WRONG" + i));
			assertEquals("兑换码错误次数过多, 请明天再试!", redeem(main, "TEST0001"));
		}
		finally
		{
			// Waits for the process to end after destroy, so the port is free for the next test.
			server.destroy();
			server.waitFor();
		}
	}

	@Test
	public void aServerThatDoesNotAnswerFailsTheNoticeAfterTenSecondsAndCodesGetNoAnswer() throws Exception
	{
		// The socket binds the port but never accepts or answers, so connections open and no reply
		// ever comes.
		try (ServerSocket silent = new ServerSocket(8080, 50, InetAddress.getByName("127.0.0.1")))
		{
			long start = System.currentTimeMillis();
			MainActivity main = open(MainActivity.class, launch());
			TextView text = noticeText();
			// The redeem gets its network-error toast before the notice has failed.
			assertEquals("网络异常, 请稍候再试", redeem(main, "CAR500W"));
			await(() -> text.getText().toString().contains("获取游戏公告失败"));
			// The notice fails only after at least 10 s have passed since the screen opened.
			assertTrue(System.currentTimeMillis() - start >= 10000);
		}
	}

	@Test
	public void withoutTheServerTheNoticeFailsAtOnce()
	{
		long start = System.currentTimeMillis();
		open(MainActivity.class, launch());
		TextView text = noticeText();
		await(() -> text.getText().toString().contains("获取游戏公告失败"));
		// With nothing listening, the connection is refused, so the notice fails well under 10 s.
		assertTrue(System.currentTimeMillis() - start < 10000);
	}
}
