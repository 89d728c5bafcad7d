package com.telmevex.car.view2d.init2d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved records of one map (id = map number): one TaskItem per stage.
 */
public final class TaskGroup implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int id;
	private final List<TaskItem> items = new ArrayList<TaskItem>();

	public TaskGroup(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public List<TaskItem> getItems()
	{
		return items;
	}
}
