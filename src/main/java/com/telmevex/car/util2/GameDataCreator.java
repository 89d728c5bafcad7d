/*
 * Rebuilds GameData from a Parcel field by field. The read order is the contract with the writer,
 * and any reordering corrupts every later field.
 */
package com.telmevex.car.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.telmevex.car.config.CarConfig;

/**
 * Reads GameData in the order writeToParcel writes it.
 */
public class GameDataCreator implements Parcelable.Creator<GameData> {

	@Override
	public GameData createFromParcel(Parcel source) {
		GameData data = new GameData();
		// One-element array reused for both booleans, which are read back as length-one boolean
		// arrays.
		boolean[] flag = new boolean[1];
		source.readBooleanArray(flag);
		data.enabled = flag[0];
		data.items = source.createIntArray();
		data.money = source.readInt();
		source.readBooleanArray(flag);
		data.opened = flag[0];
		data.level = source.readInt();
		data.diamonds = source.readInt();
		data.config = (CarConfig) source.readSerializable();
		return data;
	}

	@Override
	public GameData[] newArray(int size) {
		return new GameData[size];
	}
}
