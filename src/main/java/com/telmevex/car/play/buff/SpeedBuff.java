/*
 * Raises a car's top speed by a shop multiplier for the buff's duration and records speed stats.
 * The constructor reads the multiplier from shop item 4 as a SpeedConfig. onStart saves and
 * multiplies max speed, and onStop puts it back. count and totalDuration grow on re-adds and are
 * copied into gameState.stats when larger; with a null gameState no stats are written.
 */
package com.telmevex.car.play.buff;

import android.util.Log;

import com.mjoys.wxcar.R;
import com.telmevex.car.play.PlayerState;
import com.telmevex.car.play.shop.SpeedConfig;
import com.telmevex.car.play.shop.ShopManager;
import com.telmevex.woo3d.audio.SoundManager;
import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.car.play.components.EffectComponent;

/**
 * 加速Buff
 */
public class SpeedBuff extends Buff {

	private PlayerState gameState;
	private long duration;
	private float speedMultiplier;
	private float savedSpeed = 0;
	private boolean speedingUp = false;
	private int count;
	/**
	 * Not reset in onStop, so it sums every start and re-add made on this instance.
	 */
	private long totalDuration;

	SpeedBuff(BuffType type, PlayerState gameData) {
		super(type);
		this.gameState = gameData;
		SpeedConfig config = (SpeedConfig) ShopManager.getInstance()
				.getItem(4);
		speedMultiplier = config.multiplier;
	}
	
	private void recordMaxStreak() {
		if (gameState != null) {
			Log.i("msg", "recordMaxContinueUseItem");
			if (gameState.stats.maxStreak < this.count) {
				gameState.stats.maxStreak = this.count;
			}
			Log.i("msg", "连续加速的次数" + gameState.stats.maxStreak);
		}
	}

	private void recordMaxDuration() {
		if (gameState != null) {
			if (gameState.stats.maxDuration < this.totalDuration) {
				gameState.stats.maxDuration = this.totalDuration;
			}
		}
	}

	public void setSpeedingUp(boolean speedingUp) {
		this.speedingUp = speedingUp;

		if (this.speedingUp) {
			SoundManager.getInstance().playLoop(R.raw.speed_up, 5);
		}

	}

	@Override
	public long getDuration() {
		return this.duration;
	}

	@Override
	public void setDuration(long duration) {
		this.duration = duration;
	}

	@Override
	protected void onStart(Entity target) {
		super.onStart(target);

		this.count = 1;
		// With a 3000 ms duration and one later re-add, totalDuration reaches 6000.
		this.totalDuration += this.duration;
		this.recordMaxDuration();

		MoveComponent moveComponent = (MoveComponent) target
				.getComponent(ComponentType.MOVE);
		savedSpeed = moveComponent.maxSpeed;
		moveComponent.setMaxSpeed(moveComponent.maxSpeed
				* this.speedMultiplier);
		// Acceleration is set to the new, multiplied max speed value.
		moveComponent.setAcceleration(moveComponent.maxSpeed);
		if (target.isPlayer()) {
			EffectComponent effectComponent = (EffectComponent) target
					.getComponent(ComponentType.EFFECT);
			effectComponent.speedEffect = 1;
		}
	}

	@Override
	public void onReAdd() {
		Log.i("msg", "this is reAdded()");
		super.onReAdd();
		this.totalDuration += this.duration;
		this.count += 1;
		this.recordMaxStreak();
		this.recordMaxDuration();
	}

	@Override
	protected void onStop(Entity target) {
		super.onStop(target);
		this.count = 0;

		MoveComponent moveComponent = (MoveComponent) target
				.getComponent(ComponentType.MOVE);
		// The saved value is restored only while the current max is higher, so a lower max set in
		// the meantime is kept.
		if (savedSpeed < moveComponent.maxSpeed) {
			moveComponent.setMaxSpeed(savedSpeed);
		}
		moveComponent.setAcceleration(moveComponent.baseAcceleration);
		DebugLog.log("buffspeed on stop");

		// The loop starts only in setSpeedingUp(true), so it is stopped only when that flag is
		// set.
		if (this.speedingUp) {
			SoundManager.getInstance().stop(R.raw.speed_up);
		}
		if (this.gameState != null) {
			// Every stop clears continuouslySpeeding, whatever caused it.
			this.gameState.stats.continuouslySpeeding = false;
			Log.i("stop", "整个比赛是否一直在加速 任务失败了！！！！");
		}

	}

}
