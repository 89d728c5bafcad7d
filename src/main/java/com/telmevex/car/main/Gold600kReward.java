/*
 * Adds 600,000 gold to the shared game state; index 5 of the seven-day reward table.
 */
package com.telmevex.car.main;

import com.telmevex.car.view2d.init2d.GameState;

class Gold600kReward implements Runnable
{
	public void run()
	{
		GameState.getInstance().gold = GameState.getInstance().gold + 600000;

	}
}
