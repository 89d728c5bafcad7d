package com.telmevex.car.view2d.init2d;

import java.io.Serializable;

/**
 * The saved record of one stage: its best rank, 0 while none.
 */
public final class TaskItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}
}
