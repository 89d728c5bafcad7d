package com.telmevex.car.play.buff;

import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.car.play.components.EffectComponent;

public class LimitSpeedBuff extends Buff {

	private long duration;
	private float savedSpeed=0;
	
	LimitSpeedBuff(BuffType type) {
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
		super.onStart(target);
		
		MoveComponent moveComponent = (MoveComponent) target.getComponent(ComponentType.MOVE);
		savedSpeed=moveComponent.speed;
		// Speed and acceleration change only for a moving target. Acceleration is halved until
		// onStop gives the car its own back.
		if(savedSpeed>0){
			moveComponent.speed=0;
			moveComponent.acceleration*=0.5f;
		}
		
		EffectComponent effectComponent =(EffectComponent) target.getComponent(ComponentType.EFFECT);
		effectComponent.slowed=true;
		
	}
	
	@Override
	protected void onStop(Entity target) {
		super.onStop(target);
		MoveComponent moveComponent = (MoveComponent) target.getComponent(ComponentType.MOVE);
		// Speed and acceleration are restored only when speed was above zero at start, matching the
		// check in onStart.
		if(savedSpeed>0){
			moveComponent.speed=savedSpeed;
			moveComponent.setAcceleration(moveComponent.baseAcceleration);
		}
		
		EffectComponent effectComponent =(EffectComponent) target.getComponent(ComponentType.EFFECT);
		effectComponent.slowed=false;
	}

}
