/*
 * Keeps the one saved game as a static Data object. load replaces that object, and save writes it
 * whole to gamestate.dat in the files directory using Java serialization. getInstance and getData
 * return the same live reference, and callers change its public fields directly. Nothing reaches
 * disk until save is called.
 */
package com.telmevex.car.view2d.init2d;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved game: one Data object, kept in the app's files dir by Java serialization.
 */
public final class GameState
{
	private static final String FILE_NAME = "gamestate.dat";
	/**
	 * Starts as fresh defaults, so reads before load see a new game.
	 */
	private static Data data = new Data();

	public static final class Data implements Serializable
	{
		/**
		 * A fixed id lets old saves keep deserializing after compatible field changes; a save that
		 * still fails to read is treated as a new game by load.
		 */
		private static final long serialVersionUID = 1L;

		// wallet, cups, tickets
		public int gold;
		public int cupCount;
		public int diamonds;
		public int goldTickets;
		// race items (products 1-5) and gold-race items (products 6-10)
		public int firstItemCount;
		public int secondItemCount;
		public int thirdItemCount;
		public int fourthItemCount;
		public int fifthItemCount;
		public int firstGoldItemCount;
		public int secondGoldItemCount;
		public int thirdGoldItemCount;
		public int[] toolTimes = new int[4];
		// cars and maps
		public List<Integer> unlockedCars = new ArrayList<Integer>();
		public List<Integer> strengthenedCars = new ArrayList<Integer>();
		public int selectedCar;
		public int level = 1;
		public int stage = 1;
		public int modelType;
		public boolean activated;
		public List taskGroups = new ArrayList();
		// tool levels
		public int missleAccLevel;
		public int missleDoubleLevel;
		public int missleRangeLevel;
		public int missleCoolLevel;
		public int mineStopLevel;
		public int mineEarnLevel;
		public int mineCoolLevel;
		public int shieldLongLevel;
		public int shieldAbsorbLevel;
		public int shieldCoolLevel;
		public int accLongLevel;
		public int accCoolLevel;
		// passive skill levels
		public int hitSpeedSkillLevel;
		public int speedDurationSkillLevel;
		public int precisionSkillLevel;
		public int bulletStunSkillLevel;
		// player and menu state
		public boolean newPlayer = true;
		public boolean firstEnter = true;
		public boolean musicOn = true;
		public boolean shopHidden;
		public int shopFlag;
		public boolean packDialogShown;
		public boolean firstPayDone;
		public boolean newPlayerPackBought;
		public boolean wxShared;
		public int shareRewardCount;
		public long lastGiftTime;
		public long lastItemRewardTime;
		public long goldRaceTime;

		public Data()
		{
			// Car 0 is unlocked in every new save.
			unlockedCars.add(0);
		}
	}

	public static Data getInstance()
	{
		return data;
	}

	public static Data getData()
	{
		return data;
	}

	/** Reads the saved game; a first run (or an unreadable file) starts with the defaults. */
	public static void load(Context context)
	{
		File file = new File(context.getFilesDir(), FILE_NAME);
		if (!file.exists())
		{
			// No file means a first run, so the defaults are used and no error is raised.
			data = new Data();
			return;
		}
		try
		{
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try
			{
				data = (Data) in.readObject();
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			// Any failure, including a corrupt stream or a cast error, falls back to defaults. The
			// bad file stays until the next save overwrites it.
			data = new Data();
		}
	}

	public static void save(Context context)
	{
		File file = new File(context.getFilesDir(), FILE_NAME);
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try
			{
				out.writeObject(data);
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			// A failed save is only logged; the caller is not told and the data in memory stays as
			// it was.
			Log.e("GameState", "cannot save the game", e);
		}
	}
}
