package com.telmevex.car.play.buff;

/**
 * Buff类型
 */
public enum BuffType {
	// 加速
	SPEED,
	// 限速
	LIMITSPEED,
	// 等待
	WAIT,
	// 防御
	DEFENSE,
	// 大道具 (定身)
	BIGITEM,
	// 碰撞加速
	EXTRA_SPEED
}
