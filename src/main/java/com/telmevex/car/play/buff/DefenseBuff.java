/*
 * Shields a car for the buff's duration and counts the hits it absorbs against a limit. onStart
 * sets the effect component's shielded flag, and onStop clears it and zeroes the hit count.
 * Re-adding extends time through the base onReAdd and raises the limit by SkillType.DEFENSE's
 * value. Callers report each hit with absorbHit and check hasShield.
 */
package com.telmevex.car.play.buff;

import com.mjoys.wxcar.R;
import com.telmevex.car.view2d.skill.SkillType;
import com.telmevex.woo3d.audio.SoundManager;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.car.play.components.EffectComponent;

/**
 * 防御Buff
 */
public class DefenseBuff extends Buff {
	private long duration;
	
	private int hitCount;
	/**
	 * The limit starts at one SkillType.DEFENSE value and grows only in onReAdd; onStop does not
	 * change it.
	 */
	private int maxCount = SkillType.DEFENSE.getValue();

	DefenseBuff(BuffType type) {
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
		EffectComponent effectComponent =(EffectComponent) target.getComponent(ComponentType.EFFECT);
		effectComponent.shielded=true;
	}
	
	@Override
	public void onReAdd() {
		super.onReAdd();
        maxCount+=SkillType.DEFENSE.getValue();
	}
	
	@Override
	protected void onStop(Entity target) {
		EffectComponent effectComponent =(EffectComponent) target.getComponent(ComponentType.EFFECT);
		effectComponent.shielded=false;
		hitCount = 0;
	}
	
	public void absorbHit() {
		SoundManager.getInstance().play(R.raw.item_defense);
		hitCount++;
	}
	
	public boolean hasShield() {
		// With a value of 3 and one re-add, the limit is 6, so this stays true through five
		// absorbHit calls and turns false on the sixth.
		return hitCount < this.maxCount;
	}
}
