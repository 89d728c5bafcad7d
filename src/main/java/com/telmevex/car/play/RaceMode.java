package com.telmevex.car.play;

/**
 * 游戏模式
 * 
 */
public enum RaceMode {
	// 正常模式
	NORMAL,
	// 金币模式
	GOLD,
	// 淘汰赛模式
	ELIMINATE,
	// 计时模式
	TIMING;
}
