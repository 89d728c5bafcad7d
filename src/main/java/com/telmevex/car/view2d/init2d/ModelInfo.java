package com.telmevex.car.view2d.init2d;

/**
 * One stage of a map: its slot, its race type, its stage number (prize), its gold reward, its
 * rivals' pace and its tasks (none on a gold map). A task is done when the stage's best rank is at
 * most the task's rank.
 */
public final class ModelInfo
{
	private final int position;
	private final int carType;
	private final int prize;
	private final int reward;
	private final int pace;
	private final String[] taskTexts;
	private final int[] taskRanks;
	private final int[] taskCups;

	public ModelInfo(int position, int carType, int prize, int reward, int pace, String[] taskTexts,
			int[] taskRanks, int[] taskCups)
	{
		this.position = position;
		this.carType = carType;
		this.prize = prize;
		this.reward = reward;
		this.pace = pace;
		this.taskTexts = taskTexts;
		this.taskRanks = taskRanks;
		this.taskCups = taskCups;
	}

	/** Slot (1 left, 2 center, 3 right) times 10 plus the height code. */
	public int getPosition()
	{
		return position;
	}

	/** Race type: 1 normal, 2 timing, 3 elimination, 5 gold. */
	public int getCarType()
	{
		return carType;
	}

	public int getPrize()
	{
		return prize;
	}

	/** Gold for first place. */
	public int getReward()
	{
		return reward;
	}

	/** Top speed of the stage's leading rival. */
	public int getPace()
	{
		return pace;
	}

	public int getTaskCount()
	{
		return taskTexts.length;
	}

	/** Task ids start at 1. */
	public String getTaskText(int taskId)
	{
		return taskTexts[taskId - 1];
	}

	public int getTaskRank(int taskId)
	{
		return taskRanks[taskId - 1];
	}

	public int getTaskCups(int taskId)
	{
		return taskCups[taskId - 1];
	}
}
