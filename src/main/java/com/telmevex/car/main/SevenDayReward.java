/*
 * Runs the start-up rewards: a seven-day gold ladder, a one-time new-player gift, an item reward
 * at most once an hour, and the server notice. Progress on the ladder lives in the "reward7day"
 * preferences as the next day index plus the last claim time. checkDailyReward reloads that state
 * and shows the dialog for the current day, unless today is already claimed or all seven days are
 * done. The gift, hourly items and gold all change the shared GameState singleton.
 */
package com.telmevex.car.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.badlogic.gdx.math.MathUtils;
import com.mjoys.wxcar.R;
import com.telmevex.car.redeem.NumberUtil;
import com.telmevex.car.redeem.TimeUtil;
import com.telmevex.car.view2d.dialog.ItemRewardDialogBuilder;
import com.telmevex.car.view2d.dialog.SevenDayRewardDialogBuilder;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.thirdparty.pay.log.GoldLogger;
import com.telmevex.thirdparty.report.Report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 *类说明：七天登陆奖励
 *
 */
final class SevenDayReward
{
	/**
	 * Index into rewards of the day to claim next. After loadState a value of 7 means the seventh
	 * reward was saved and the ladder is finished.
	 */
	int day = 0;// 等于0代表未领取
	Activity activity;
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 定制时间格式化器
	private Dialog dialog;//已经领取过  每日登陆只显示一次
	private boolean alreadyClaimedToday = false;
	/**
	 * Holds the last rollItems result under item1, item2 and item3; every roll writes all three
	 * keys, and ItemRewardDialogBuilder reads them.
	 */
	private HashMap itemCounts = new HashMap();

	/**
	 * Gold rewards indexed by day; the static block fills the table once, when the class loads.
	 */
	private static Runnable[] rewards = new Runnable[7];

	public SevenDayReward(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Stores day + 1 as the next index together with the current time; claiming day 0, for
	 * example, stores "1". commit writes synchronously.
	 */
	final void saveClaim(int day)
	{
		GoldLogger.log("gold", "set reward day");	
		SharedPreferences gamePref = activity.getSharedPreferences("reward7day",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = gamePref.edit();
		edit.putString("day", day + 1 + "");
		edit.putString("login", dateFormat.format(new Date()));
		edit.commit();
	}


	static
	{
		initRewards();
	}
	private static void initRewards()
	{
		rewards[0] = new Gold100kReward();
		rewards[1] = new Gold200kReward();
		rewards[2] = new Gold300kReward();
		rewards[3] = new Gold400kReward();
		rewards[4] = new Gold500kReward();
		rewards[5] = new Gold600kReward();
		rewards[6] = new Gold1mReward();
	}

	/**
	 * Reads the stored day and last claim time. If either is missing, the player starts at day 0.
	 */
	private void loadState()
	{
		SharedPreferences gamePref = activity.getSharedPreferences("reward7day",
				Activity.MODE_PRIVATE);
		String d = gamePref.getString("day", null);
		String login = gamePref.getString("login", null);

		if (login == null || d == null)
		{
			day = 0;
			alreadyClaimedToday = false;
			return;
		}

		// A claim less than a day ago marks today as claimed and leaves day unchanged.
		if (TimeUtil.daysSince(login) <= 0)
		{
			alreadyClaimedToday = true;
			return;
		}

		day = NumberUtil.parseInt(d);
	}

	/**
	 * day must be below 7, which checkDailyReward checks before it shows the dialog; a larger
	 * index would throw.
	 */
	final void runReward()
	{
		rewards[day].run();
	}

	/**
	 * 显示七日奖励
	 */
    private void showRewardDialog()
    {
        // Builds a new dialog only when none is showing, so repeated checks don't stack dialogs.
        if (dialog == null || !dialog.isShowing())
        {
            SevenDayRewardDialogBuilder builder = new SevenDayRewardDialogBuilder(activity, day);
            builder.setListener(new DailyRewardClaimListener(this));
            dialog = builder.build();
            dialog.show();
        }
    }

	/**
	 * Clears the newPlayer flag and saves it through ActivityFlags, so the gift isn't offered
	 * again and showHourlyReward starts to apply.
	 */
	final void claimNewPlayerGift()
	{
		Toast.makeText(activity, "领取成功！", Toast.LENGTH_SHORT).show();
		GameState.getInstance().newPlayer = false;
		ActivityFlags.save(activity);
		
		Report.reporter.onEvent("领取新手礼包");
		Report.reporter.onEventCount("领取新手礼包");
	}

	/**
	 * 到时候用来 设置显示道具的数量
	 */
	private void rollItems()
	{
		Random random = MathUtils.random;
		// Chooses how many item kinds to give, from 1 to 3; the default branch can't be reached.
		int result = random.nextInt(3) + 1;
		switch (result)
		{
			case 1:											   //随机第一个获得道具
			{
				int count = random.nextInt(5) + 1;			   //随机获得道具的数量
				GameState.getInstance().firstItemCount = GameState.getInstance().firstItemCount + count;   //道具数量加到存储空间
				itemCounts.put("item1", count);   //存储随机到的道具类型和数量
				itemCounts.put("item2", 0);
				itemCounts.put("item3", 0);

				break;
			}
			case 2:						 //随机第二个获得道具
			{
				int count = random.nextInt(5) + 1;
				// If the first count is 5, the bound becomes max(1, 0) = 1, so the second count is
				// 1. A first count of 2 allows a second count from 1 to 3.
				int count2 = random.nextInt(Math.max(1, 5 - count)) + 1;
				GameState.getInstance().firstItemCount = GameState.getInstance().firstItemCount + count;
				GameState.getInstance().secondItemCount = GameState.getInstance().secondItemCount + count2;
				itemCounts.put("item1", count);
				itemCounts.put("item2", count2);
				itemCounts.put("item3", 0);

				break;
			}
			case 3:                         //随机第三个获得道具
			{
				int count = random.nextInt(3) + 1;
				// Each bound here is at least 1, so the three counts always total 3 to 5. For
				// example, a first count of 3 forces the second and third counts to 1 each.
				int count2 = random.nextInt(5 - count - 1) + 1;
				int count3 = random.nextInt(5 - count2 - count) + 1;
				GameState.getInstance().firstItemCount = GameState.getInstance().firstItemCount + count;
				GameState.getInstance().secondItemCount = GameState.getInstance().secondItemCount + count2;
				GameState.getInstance().thirdItemCount = GameState.getInstance().thirdItemCount + count3;
				itemCounts.put("item1", count);
				itemCounts.put("item2", count2);
				itemCounts.put("item3", count3);

				break;
			}

			default:
			{
				throw new RuntimeException("随机数错误！");
			}
		}
	}

	/**
	 * 记录是在什么时候开的道具奖励
	 */
	private void recordItemRewardTime()
	{
		// Stores the current time in milliseconds and saves it; showHourlyReward measures the next
		// hour from this value.
		GameState.getInstance().lastItemRewardTime = new Date().getTime();
		ActivityFlags.save(activity);
	}

	/**
	 * 显示公告
	 */
	public void showNotice()
	{
		new NoticeDialog(activity).show();
	}
	/**
	 * 新手礼包打开显示
	 */
	public void showNewPlayerGift()
	{
		// 如果newPlayer为true, 表示是新玩家, 显示新手礼包
		if (GameState.getInstance().newPlayer)
		{
			// The begin page stays hidden until the gift is clicked. inflate replaces the stub in
			// its parent, so a second call on the same stub fails.
			final View beginPageView = activity.findViewById(R.id.begin_page);
			ViewStub newPlayerStub = (ViewStub)activity.findViewById(R.id.newPlayer);
			final View giftView = newPlayerStub.inflate().findViewById(R.id.gift);
			beginPageView.setVisibility(View.GONE);
			giftView.setOnClickListener(new NewPlayerGiftListener(this, giftView, beginPageView, newPlayerStub));
		}
	}

	/**
	 * 展示系统赠予的道具及其数量
	 */
	public void showHourlyReward()
	{
		if (!GameState.getInstance().newPlayer)
		{
			long lastTime = GameState.getInstance().lastItemRewardTime;   //取到领取道具的最后一次时间
			long now = new Date().getTime();    //记录现在的时间
			// On the first check for a player who isn't new, only the current time is recorded, so
			// the first item reward comes an hour later.
			if (lastTime == 0)   				//未曾领取过道具
			{
				GameState.getInstance().lastItemRewardTime = now;   		//记录领取道具的时间
				recordItemRewardTime();          	//记录领取道具时间
				lastTime = now;
			}

			// A reward needs at least 3,600,000 ms since the last one; each reward moves the
			// stored time to now.
			if (now - lastTime >= 60 * 60 * 1000)    //判断是否是同一小时段
			{
				rollItems();          	 //随机道具
				recordItemRewardTime();       //记录时间
				ItemRewardDialogBuilder builder = new ItemRewardDialogBuilder(activity, itemCounts);
				builder.setListener(new RewardToastListener(this));
				builder.build().show();   //显示道具奖励
			}


		}
	}

	/*
	 即：登录1天、2天、3天、4天、5天、6天、7天。
	奖品：10w金币、20w、30w、40w、50w、60w、100w。
	 */
	public void checkDailyReward()
	{
		// loadState must run first, because day and alreadyClaimedToday are only current after it.
		loadState();
		if (alreadyClaimedToday
				|| day >= 7)
			return;
		showRewardDialog();
	}
}
