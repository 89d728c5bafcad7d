/*
 * Draws the pre-race 3, 2, 1, go countdown on a translucent SurfaceView kept on top of other
 * views. When the surface is first created, a worker thread runs run(), which steps through four
 * star bitmaps, one second each in 100 ms ticks, drawing each once and playing its sound. If the
 * surface is recreated during the count, surfaceCreated redraws the current star instead of
 * starting a second thread. At the end the thread posts a StartViewHider to the UI thread, and the
 * running and elapsed fields are shared between that thread and the surface callbacks.
 */
package com.telmevex.car.view2d.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mjoys.wxcar.R;
import com.telmevex.car.main.RaceActivity;
import com.telmevex.woo3d.audio.BackgroundMusic;
import com.telmevex.woo3d.audio.SoundManager;
import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.debug.TagLog;
import com.telmevex.woo3d.util.ThreadUtil;

public class StartCountdownView extends SurfaceView implements 
		SurfaceHolder.Callback, Runnable{
	private SurfaceHolder holder;
	private float width;
	private float height;
	private Bitmap[] starBitmaps;
	private Paint paint;
	/**
	 * The value -1 means nothing has been drawn yet, so the first pass of run() always draws.
	 */
	private int currentStar = -1;
	private boolean running = false;
	private int elapsed = 0;

	public StartCountdownView(Context context) {
		super(context);
		init(context);
	}
	
	private void waitForRaceActivity(){
		// The flag is read under the monitor, so a notify between the check and wait is not lost.
		synchronized (StartCountdownView.class) {
			// Blocks the drawing thread on the class monitor while RaceActivity.waitForRace is
			// set, until a notify on StartCountdownView.class wakes it.
			if(RaceActivity.waitForRace){
				TagLog.log("view2d", "wait RaceActivity");
				try {
					StartCountdownView.class.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Initiate vars.
	 * 
	 * @param context
	 */
	private void init(final Context context) {
		this.holder = getHolder();
		holder.addCallback(this);
		paint = new Paint();
		width = context.getResources().getDisplayMetrics().widthPixels; 
		height = context.getResources().getDisplayMetrics().heightPixels; 
		// Width and height are swapped when needed so that width is always the longer side,
		// treating the screen as landscape.
		if( width < height ){
			TagLog.log("view2d", "start view width < height");
			float temp = height;
			height = width;
			width = temp;
		}
		starBitmaps = new Bitmap[] {
				BitmapFactory.decodeResource(getResources(), R.drawable.game_star_3),
				BitmapFactory.decodeResource(getResources(), R.drawable.game_star_2),
				BitmapFactory.decodeResource(getResources(), R.drawable.game_star_1),
				BitmapFactory.decodeResource(getResources(), R.drawable.game_star_go), };

		holder.setFormat(PixelFormat.TRANSLUCENT);
		this.setZOrderOnTop(true);
	}
	
	private boolean drawStar(Bitmap bitmap){
		Canvas canvas = holder.lockCanvas();
		// lockCanvas returns null when the surface is not available; the false result makes run()
		// retry the same star.
		if (canvas == null) {
			return false;
		}
		// CLEAR first wipes the previous star to transparent, then SRC draws the next one centred:
		// a 400 px wide bitmap on a 1920 px width starts at x 760.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		canvas.drawBitmap(bitmap, width/2 - bitmap.getWidth()/2, height/2 - bitmap.getHeight()/2, paint);
		holder.unlockCanvasAndPost(canvas);
		return true;
	}

	@Override
	public void run() {
		elapsed = 0;
		int time = starBitmaps.length * 1000;
		while( elapsed < time ){
			// An elapsed value of 0 to 900 picks bitmap 0, 1000 to 1900 picks bitmap 1, and so on
			// up to 3 for go; time is 4000 for the four bitmaps.
			int newStar = elapsed / 1000;
			waitForRaceActivity();
			if (currentStar != newStar) {
				currentStar = newStar;
				boolean success = drawStar(starBitmaps[newStar]);
				// On a failed draw, elapsed is pulled back by 100 so the tick added after the
				// sleep cancels out. currentStar is reset so the same star is drawn again on the
				// next tick.
				if( !success ){
					elapsed -= 100;
					currentStar = -1;
					if( elapsed < 0 ){
						elapsed = 0;
					}
				}else{
					// 播放引擎声和数字声音
					switch (newStar) {
					case 0:
						SoundManager.getInstance().play(R.raw.motor, false);
						SoundManager.getInstance().play(R.raw.three, false);
						break;
					case 1:
						SoundManager.getInstance().play(R.raw.two, false);
						break;
					case 2:
						SoundManager.getInstance().play(R.raw.one, false);
						break;
					case 3:
						SoundManager.getInstance().play(R.raw.go, false);
						BackgroundMusic.getInstance().play(R.raw.game_3d, true);
						break;
					default:
						break;
					}
				}
			}
			ThreadUtil.sleep(100L);
			elapsed += 100;
		}
		running = false;
		elapsed = 0;
		post(new StartViewHider(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		DebugLog.log("startView surface changed!");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		DebugLog.log("startView surface created!");
		DebugLog.log("start startViewDrawingThread");
		if( running ){
			// elapsed reaches 4000 just before the thread clears running, so the index is capped.
			drawStar(starBitmaps[Math.min(elapsed / 1000, starBitmaps.length - 1)]);
		}else{
			running = true;
			new Thread(this).start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		DebugLog.log("startView surface destroyed!");
	}
}
