package com.telmevex.car.play.buff;

import com.telmevex.woo3d.debug.TagLog;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;

public class ExtraSpeedBuff extends Buff {

	private long duration;
	private MoveComponent moveComponent;
	private float currentSpeed;
	private float tickSpeed;
	private final float maxBoost = 400;
	
	public ExtraSpeedBuff(BuffType type) {
		super(type);
	}

	@Override
	public void tick(long elapsedTime) {

		currentSpeed += tickSpeed * elapsedTime;

		if (currentSpeed < 0) {
			currentSpeed = 0;
		}

		moveComponent.setExtraSpeed(currentSpeed);
		
		TagLog.log("gold", "buff extraSpeed update: " + currentSpeed + "/" + tickSpeed);
		TagLog.log("gold", "speed update: " + moveComponent.getSpeed());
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
		currentSpeed = maxBoost;
		// remaining equals the duration here, so the boost drops to zero across it. For example,
		// 2000 ms gives -0.2 per ms. A zero duration gives -Infinity, and the first tick clamps
		// the boost to 0.
		tickSpeed = -currentSpeed / this.getRemaining();
		
		moveComponent = (MoveComponent) target.getComponent(ComponentType.MOVE);
		moveComponent.setExtraSpeed(currentSpeed);
		
		TagLog.log("gold", "buff extraSpeed start: " + currentSpeed + "/" + tickSpeed);
	}
	
	@Override
	protected void onStop(Entity target) {
		TagLog.log("gold", "buff extraSpeed stop");
		moveComponent.setExtraSpeed(0);
	}

}
