package com.telmevex.car.play;

/**
 * 赛车游戏流程
 * 
 */
public enum RaceState {
	// 未开始
	STOP,
	// 游戏开始
	START,
	// 游戏暂停
	PAUSE,

	// 即将结束
	FINISHING,
	// 结束
	FINISH;
}
