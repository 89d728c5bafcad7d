/*
 * Gives access to the GameContext of the race being entered.
 */
package com.telmevex.woo3d.entry;

import com.telmevex.woo3d.context.GameContext;

/**
 * 进入比赛的入口.
 */
public interface RaceEntry {

	GameContext getContext();
}
