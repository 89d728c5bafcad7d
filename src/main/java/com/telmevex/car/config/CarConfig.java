package com.telmevex.car.config;

import java.io.Serializable;

/**
 * 游戏运行配置. Travels to the race screen inside util2.GameData.
 */
public class CarConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private static CarConfig instance = new CarConfig();

	// 在新进程中启动比赛
	private boolean newProcess = false;
	// 金币赛免费进入
	private boolean freePlay = false;
	// 部件全部参与碰撞
	private boolean allCollidable = false;
	// 暂停状态下触摸恢复
	private boolean pauseEnabled = true;
	// 镜头跟随自己的车 / 第一辆车
	private boolean followSelf = true;
	private boolean followFirst = false;

	public static CarConfig getInstance() {
		return instance;
	}

	/** Installs the copy the race screen received. */
	public static void setInstance(CarConfig config) {
		instance = config;
	}

	public boolean isNewProcess() {
		return newProcess;
	}

	public boolean isFreePlay() {
		return freePlay;
	}

	public boolean isAllCollidable() {
		return allCollidable;
	}

	public boolean isPauseEnabled() {
		return pauseEnabled;
	}

	public boolean isFollowSelf() {
		return followSelf;
	}

	public boolean isFollowFirst() {
		return followFirst;
	}
}
