package com.telmevex.car.view2d.init2d;

import java.util.ArrayList;
import java.util.List;

/**
 * One map of maps.xml: map N is ActivityFlags.maps at N - 1.
 */
public final class MapInfo
{
	private final int id;
	private final int nameImage;
	private final int requiredCups;
	private final boolean gold;
	private final boolean needsActivation;
	private final List<ModelInfo> models = new ArrayList<ModelInfo>();

	public MapInfo(int id, int nameImage, int requiredCups, boolean gold, boolean needsActivation)
	{
		this.id = id;
		this.nameImage = nameImage;
		this.requiredCups = requiredCups;
		this.gold = gold;
		this.needsActivation = needsActivation;
	}

	public int getId()
	{
		return id;
	}

	public int getNameImage()
	{
		return nameImage;
	}

	public int getRequiredCups()
	{
		return requiredCups;
	}

	public boolean isGold()
	{
		return gold;
	}

	/** True when the map stays locked until the game is activated (product 67). */
	public boolean needsActivation()
	{
		return needsActivation;
	}

	/** The stages, in the order left, center, right; stage N (prize N) at N - 1. */
	public List<ModelInfo> getModels()
	{
		return models;
	}
}
