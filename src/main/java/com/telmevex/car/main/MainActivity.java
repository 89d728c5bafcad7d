/*
 * Main menu screen of the game. onCreate runs the base setup and then setup, which inflates the
 * layout, builds the slide-out menu and shows reward dialogs through SevenDayReward. If the base
 * setup throws GameCorruptException, only an error dialog appears. Button handlers play a click
 * sound, set ActivityFlags.switchingActivity and start another screen. onPause and
 * onWindowFocusChanged read and clear that flag, so the music pauses only when the app is left.
 */
package com.telmevex.car.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mjoys.wxcar.R;
import com.telmevex.car.debug.GameCorruptException;
import com.telmevex.car.redeem.RedeemDialog;
import com.telmevex.car.stats.StatsReporter;
import com.telmevex.car.view2d.about.About;
import com.telmevex.car.view2d.help.Help;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.set.Set;
import com.telmevex.car.view2d.skill.ToolsEnhance;
import com.telmevex.car.view2d.store.StoreBuyGold;
import com.telmevex.woo3d.audio.BackgroundMusic;
import com.telmevex.woo3d.audio.SoundManager;
import com.telmevex.woo3d.config.EngineConfig;
import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.log.DebugTrace;

import java.util.Date;

public class MainActivity extends BaseActivity
{
	//////////////////////////////////////////////////////////
	// Members.

	private static boolean initialized = false;

	/** 可以调用游戏对应的方法 */
	private SevenDayReward helper;

	/* 可以判断面板菜单是不是打开 */
	private boolean menuOpen;

	/* 兑换金币代码的dialog，动态生成 */
	private RedeemDialog exchangeDialog = null;

	/**
	 * Menu entries in the order about, set, help, exit; the index sets each item's animation delay
	 * and is passed to its animation listener.
	 */
	View[] menuItems;
	private View menuView;
	
	//////////////////////////////////////////////////////////
	// Methods.
	
	/* 放置启动代码 */
	private void setup()
	{
		// The flag is static, so logging runs once per process even when the activity is created
		// again.
		if(!initialized)
		{
			initLogging();
			initialized = true;
		}
		
		helper = new SevenDayReward( this );
		playBgm();
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		
		// The layout must be inflated before initMenu, whose lookups by id would otherwise find
		// nothing.
		inflateLayout();
		initMenu();
		
		helper.showNotice();
		helper.showNewPlayerGift();
		helper.showHourlyReward();
		// The daily reward check is skipped for a new player, though the other three dialogs are
		// always requested.
		if( !GameState.getInstance().newPlayer )
			helper.checkDailyReward();
	}
	
	/* 退出,这里可以重写，一般返回主页面，根据游戏内容而定 */
	final void exitApp()
	{
		MainActivity.this.finish();
		// Ends the whole process, not just this activity.
		System.exit( 0 );
	}
	
	/* 退出确认对话框 */
	private void confirmExit()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setNegativeButton( "取消", new CancelExitListener( this ) );
		
		builder.setMessage( "是否退出游戏？" );
		builder.setNeutralButton( "确定", new ConfirmExitListener( this ) );
		builder.create().show();
	}
	
	/* 提示多久后再次登录可获得礼物 */
	final void showRewardDialog()
	{
		long last = GameState.getInstance().lastGiftTime;
		long now = new Date().getTime();
		// Gives whole minutes since the last gift: a gift 25.9 minutes ago gives 25, and the
		// dialog then says 35 minutes. A stored time of 0 makes the wait 0, so the message says
		// 60.
		long wait = (now - last) / 1000 / 60;
		if( last == 0 )
			wait = 0;
			
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setMessage( ( 60 - wait ) + "分钟后再次登录即可获得一份神秘礼物哦！" );
		builder.setPositiveButton( "确定", new RewardDialogListener( this ) );
		Dialog dialog = builder.create();
		// Not cancelable, so it closes only through the confirm button.
		dialog.setCancelable( false );
		dialog.show();
	}
	
	private void closeMenu()
	{
		for( int i = menuItems.length - 1; i >= 0; i-- )
		{
			Animation anim = AnimationUtils.loadAnimation( this.getApplicationContext(), R.anim.main_close );
			// Delays run in reverse of openMenu: with four items the exit item starts at once and
			// about starts last, at 450 ms.
			anim.setStartOffset( ( 3 - i ) * 150 );
			anim.setAnimationListener( new CloseAnimListener( this, i ) );
			menuItems[i].startAnimation( anim );
		}
	}

	/* 初始化菜单按钮，默认隐藏 */
	private void initMenu()
	{
		updateButtons();

		menuView = findViewById(R.id.main_menu);
		menuItems = new View[]
		{
			findViewById(R.id.main_about),
			findViewById(R.id.main_set),
			findViewById(R.id.main_help),
			findViewById(R.id.main_exit)
		};

		for (int i = 0; i < menuItems.length; i++)
		{
			// Items stay hidden until mainMenu opens the menu.
			menuItems[i].setVisibility(View.INVISIBLE);
		}
	}

	/* 名字上看这个变量是新玩家的 */
	private boolean isNewPlayer()
	{
		return( GameState.getInstance().newPlayer );
	}

	/* 记录初始化日志 */
	private void initLogging()
	{
		DebugLog.log( "init only once" );

		if( isNewPlayer() )
			DebugLog.log( "new player" );
	}

	private void openMenu()
	{
		for( int i = 0; i < menuItems.length; i++ )
		{
			Animation anim = AnimationUtils.loadAnimation( this.getApplicationContext(), R.anim.main_open );
			// Delays of 0, 150, 300 and 450 ms make the items appear one after another, from about
			// to exit.
			anim.setStartOffset( i * 150 );
			anim.setAnimationListener( new OpenAnimListener( this, i ) );
			menuItems[i].startAnimation( anim );
		}
	}

	private void playBgm()
	{
		BackgroundMusic.getInstance().play(R.raw.game_2d,true);
	}

	private void inflateLayout()
	{
		setContentView(R.layout.main_activity);
	}

	private void onResumed()
	{
	}

	////////////////////////////////////////////////////////////////////////////////
	// View.

	public void about( View v )
	{
		SoundManager.getInstance().play(R.raw.btn_voice);
		// Marks the switch as internal so onPause keeps the music playing; onWindowFocusChanged
		// clears the mark later.
		ActivityFlags.switchingActivity = true;
		startActivity( new Intent( getApplicationContext(), About.class ) );
	}

	public void begin( View v )
	{
		SoundManager.getInstance().play(R.raw.btn_voice);
		/* 防止多次点击，禁用按钮 */
		v.setEnabled(false);
		ActivityFlags.switchingActivity = true;
		startActivity(new Intent(getApplicationContext(), SelectCar.class));
		// This activity finishes after starting SelectCar, unlike the other buttons, which leave
		// it on the back stack.
		finish();
	}

	public void debug(View v)
	{
	}

	//可以兑换金币了
	public void exchange(View v)
	{
		// The dialog is built on first use and reused afterwards.
		if (exchangeDialog == null)
			exchangeDialog = new RedeemDialog(this);
		exchangeDialog.showExchangeDialog();
	}

	public void exit( View v )
	{
		SoundManager.getInstance().play( R.raw.btn_voice );
		confirmExit();
	}

	public void help( View v )
	{
		SoundManager.getInstance().play( R.raw.btn_voice );
		ActivityFlags.switchingActivity = true;
		startActivity( new Intent( getApplicationContext(), Help.class ) );
	}
	
	public void mainMenu( View v )
	{
		SoundManager.getInstance().play( R.raw.btn_voice );
		// menuOpen flips on each tap, switching the button background and running the open or
		// close animations.
		if( !menuOpen )
		{
			menuView.setBackgroundResource( R.drawable.main_menu_2 );
			openMenu();
			menuOpen = true;
		}
		else
		{
			menuView.setBackgroundResource( R.drawable.main_menu_1 );
			closeMenu();
			menuOpen = false;
		}
	}
	
	public void mainVoice( View v )
	{
	}

	public void more(View v)
	{
		try
		{
			// If starting the package's launch intent throws, a web page is opened with a VIEW
			// intent instead.
			startActivity(getPackageManager().getLaunchIntentForPackage("com.egame"));
		}
		catch(Exception e)
		{
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("http://play.cn/"));
			startActivity(intent);
		}
	}

	//////////////////////////////////////////////////////////
	// Callbacks.

	/* 请求码为 1 时退出程序 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Only request code 1 is handled and the result code is not checked; any other request is
		// ignored.
		switch( requestCode )
		{
		case 1://确定退出
			exitApp();
			break;
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back never closes the screen directly; it asks for confirmation first.
		confirmExit();
	}
	
	@Override
	protected void onCreate(Bundle bundle)
	{
		EngineConfig.inGame = false;

		DebugTrace.trace( "MainActivity onCreate" );
		try
		{
			// setup runs only if the base onCreate didn't throw, so with corrupt files no layout
			// is inflated and menuItems stays null.
			super.onCreate(bundle);
			setup();
		}
		catch( GameCorruptException e )
		{
			// game files are corrupt, no more operation
			AlertDialog.Builder builder = new AlertDialog.Builder( this );
			builder.setMessage( "很抱歉，游戏文件损坏，请卸载之后重新安装！" );
			AlertDialog dialog = builder.create();
			dialog.setButton( Dialog.BUTTON_NEUTRAL, "确定", new ErrorDismissListener( this ) );
			dialog.show();
		}
		catch( Exception t )
		{
			throw new RuntimeException( t );
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false keeps the options menu from being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return false;
	}
	
	@Override
	protected void onPause()
	{
		/* 不是切换到本应用其他界面时暂停背景音乐 */
		if( !ActivityFlags.switchingActivity )
			BackgroundMusic.getInstance().pause();
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The report is sent on every resume while the player is still marked new.
		if( isNewPlayer() )
			StatsReporter.report( this );
		onResumed();
	}

	/* 重新获得焦点时恢复背景音乐 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// With corrupt files no music is touched.
		if( isGameCorrupt() )
			return;
		
		if( hasFocus && GameState.getInstance().musicOn )
		{
			if( !BackgroundMusic.getInstance().isPlaying() )
			{
				/* 确保主界面BGM可以循环播放 */
				BackgroundMusic.getInstance().resume();
			}
			// The flag is cleared only when focus returns with music on, so with music off it
			// stays set after a screen switch.
			ActivityFlags.switchingActivity = false;
		}
	}

	private void updateButtons()
	{
		View store = this.findViewById( R.id.store );
		View skill = this.findViewById( R.id.skill );
		
		// A hidden shop hides both the store and skill buttons; they keep their space because
		// INVISIBLE, not GONE, is used.
		if( GameState.getInstance().shopHidden )
		{
			store.setVisibility( View.INVISIBLE );
			skill.setVisibility( View.INVISIBLE );
		}
		else
		{
			store.setVisibility( View.VISIBLE );
			skill.setVisibility( View.VISIBLE );
		}

	}

	public void set( View v )
	{
		SoundManager.getInstance().play( R.raw.btn_voice );
		ActivityFlags.switchingActivity = true;
		startActivity( new Intent( getApplicationContext(), Set.class ) );
	}
		
	public void skill(View v)
	{
		SoundManager.getInstance().play( R.raw.btn_voice );
		ActivityFlags.switchingActivity = true;
		startActivity( new Intent( getApplicationContext(), ToolsEnhance.class ) );
	}

	public void store(View v)
	{
		// Same pattern as about: click sound, mark the switch as internal, then open the screen
		// without finishing this one.
		SoundManager.getInstance().play( R.raw.btn_voice );
		ActivityFlags.switchingActivity = true;
		startActivity( new Intent( getApplicationContext(), StoreBuyGold.class ) );
	}
}
