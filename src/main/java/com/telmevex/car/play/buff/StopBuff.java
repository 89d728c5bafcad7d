/*
 * Halts a car for the buff's duration. onStart zeroes top speed and acceleration, disables
 * movement and sets animState to 1. onStop sets animState to 3 and restores base speed, base
 * acceleration and movement. Buff.create builds this for BIGITEM.
 */
package com.telmevex.car.play.buff;

import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.car.play.components.EffectComponent;

public class StopBuff extends Buff {

	private long duration;
	
	StopBuff(BuffType type) {
		super(type);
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
		MoveComponent moveComponent = (MoveComponent) target.getComponent(ComponentType.MOVE);
		moveComponent.setMaxSpeed(0);
		moveComponent.setAcceleration(0);
		moveComponent.setEnabled(false);
		EffectComponent effectComponent =(EffectComponent) target.getComponent(ComponentType.EFFECT);
		effectComponent.animState=1;
	}
	
	@Override
	public void onReAdd() {
		DebugLog.log("buffer " + this.getType() + " reAdded!");
        // Re-adding refreshes instead of stacking: with duration 1500 and 400 left, remaining
        // becomes 1500, while a remaining of 1500 or more stays as it is.
        if(getRemaining()<duration){
        	setRemaining(duration);
        }
	}

	@Override
	protected void onStop(Entity target) {
		EffectComponent effectComponent =(EffectComponent) target.getComponent(ComponentType.EFFECT);
		effectComponent.animState=3;
		MoveComponent moveComponent = (MoveComponent) target.getComponent(ComponentType.MOVE);
		// Top speed and acceleration go back to the car's own, not to values saved at start.
		moveComponent.setMaxSpeed(moveComponent.baseSpeed);
		moveComponent.setAcceleration(moveComponent.baseAcceleration);
		moveComponent.setEnabled(true);
		DebugLog.log("buffspeed on stop");
	}
	


}
