/*
 * Freezes a car by disabling its move component on start and enabling it again on stop, without
 * touching speed or acceleration. Re-adding tops remaining up to the full duration instead of
 * adding to it.
 */
package com.telmevex.car.play.buff;

import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;

/**
 * 设置等待类型的Buff。
 * 
 */
public final class WaitBuff extends Buff {

	private long duration = 0L;

	WaitBuff(BuffType type) {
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
		MoveComponent moveComponent = (MoveComponent) target
				.getComponent(ComponentType.MOVE);
		moveComponent.setEnabled(false);
		DebugLog.log("buffWait on start");
	}
	
	@Override
	public void onReAdd() {
		DebugLog.log("buffer " + this.getType() + " reAdded!");
        // With duration 2000 and 700 left, remaining becomes 2000.
        if(getRemaining()<duration){
        	setRemaining(duration);
        }
	}

	@Override
	protected void onStop(Entity target) {
		MoveComponent moveComponent = (MoveComponent) target
				.getComponent(ComponentType.MOVE);
		moveComponent.setEnabled(true);
		DebugLog.log("buffWait on stop");
	}

}
