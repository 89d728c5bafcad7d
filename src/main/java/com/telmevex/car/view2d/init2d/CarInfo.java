package com.telmevex.car.view2d.init2d;

/**
 * One car of cars.xml. Its id equals its position in ActivityFlags.cars.
 */
public final class CarInfo
{
	private final int id;
	private final String name;
	private final int imageRes;
	private final int priceWan;
	private final int priceYuan;
	private final int bar1Count;
	private final int bar2Count;
	private final int bar3Count;
	private final float baseAngle;

	public CarInfo(int id, String name, int imageRes, int priceWan, int priceYuan, int bar1Count,
			int bar2Count, int bar3Count, float baseAngle)
	{
		this.id = id;
		this.name = name;
		this.imageRes = imageRes;
		this.priceWan = priceWan;
		this.priceYuan = priceYuan;
		this.bar1Count = bar1Count;
		this.bar2Count = bar2Count;
		this.bar3Count = bar3Count;
		this.baseAngle = baseAngle;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getImageRes()
	{
		return imageRes;
	}

	/** Coin price in 万 (688 = 6,880,000 gold). */
	public int getPriceWan()
	{
		return priceWan;
	}

	/** Price shown in 元 instead of 万 when above 0. */
	public int getPriceYuan()
	{
		return priceYuan;
	}

	public int getBar1Count()
	{
		return bar1Count;
	}

	public int getBar2Count()
	{
		return bar2Count;
	}

	public int getBar3Count()
	{
		return bar3Count;
	}

	/** Maximum steering angle in degrees. */
	public float getBaseAngle()
	{
		return baseAngle;
	}
}
