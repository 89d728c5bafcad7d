/*
 * Carries game progress into the race screen as a Parcelable. create() takes a snapshot of the
 * GameState singleton and CarConfig, and startRace passes it as an Intent extra. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds an object from that stream. The
 * opened flag is never set by create, so a snapshot carries the default of false unless setOpened
 * is called.
 */
package com.telmevex.car.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.telmevex.car.config.CarConfig;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.util.GameUtils;

/**传递数据*/
public class GameData implements Parcelable{
	boolean enabled = true;
	/**
	 * Five slots only until setItems replaces the array. After that the length is whatever
	 * GameUtils.getItems returns.
	 */
	int[] items = new int[5];
	int money = 0;
	boolean opened;
	int level;
	int diamonds;
	CarConfig config;
	
	public static GameData create() {
		GameData data = new GameData();
		
		data.setMoney(GameState.getInstance().gold);
		// The item list is derived from the current gold amount, not read from a stored inventory.
		data.setItems(GameUtils.getItems(GameState.getInstance().gold)); //获取道具列表
		data.setLevel(GameState.getInstance().level);
		data.setDiamonds(GameState.getInstance().diamonds);
		// enabled mirrors GameState.firstEnter, so true means this is the first entry into the
		// game.
		data.setEnabled(GameState.getInstance().firstEnter);
		data.setCarConfig(CarConfig.getInstance());
		
		return data;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setCarConfig(CarConfig config) {
		this.config = config;
	}
	
	public void setOpened(boolean opened) {
		this.opened = opened;
	}
	
	public void setItems(int[] items) {
		// Stores the caller's array reference. getItems hands back the same array, so edits on
		// either side are shared.
		this.items = items;
	}
	
	public CarConfig getCarConfig() {
		return this.config;
	}
	
	public void setMoney(int money) {
		this.money = money;
	}
	
	/**
	 * 是否初次进入游戏
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public int getLevel() {
		return level;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}
	
	public int getMoney() {
		return this.money;
	}
	
	public int getDiamonds() {
		return this.diamonds;
	}
	
    @Override
	public int describeContents() {
		return 0;
	}

	GameData() {
	}
	
	public int[] getItems() {
		return items;
	}
	
	public boolean isOpened() {
		return opened;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans go in as one-element arrays. Whatever reads this parcel must read enabled,
		// items, money, opened, level, diamonds, config in exactly this order.
		dest.writeBooleanArray(new boolean[]{enabled});
		dest.writeIntArray(items);
		dest.writeInt(money);
		dest.writeBooleanArray(new boolean[]{opened});
		dest.writeInt(level);
		dest.writeInt(diamonds);
		// writeSerializable requires CarConfig to be Serializable; the config travels as
		// serialized bytes.
		dest.writeSerializable(config);
	}
	
	/**
	 * Android looks up this static CREATOR field by name to rebuild a GameData from a Parcel.
	 */
	public static final Creator CREATOR  = new GameDataCreator(); 
}
