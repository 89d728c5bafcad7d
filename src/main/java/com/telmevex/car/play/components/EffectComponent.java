package com.telmevex.car.play.components;

import com.telmevex.woo3d.entity.Component;

/**
 * 赛车特效标志 read by the view side (drift, shield, slow, speed, stop animation, camera shake).
 */
public class EffectComponent extends Component {

	// 漂移特效
	public boolean active;
	public float intensity;
	public boolean done;
	// 护盾 / 减速
	public boolean shielded;
	public boolean slowed;
	public int speedEffect;
	// 定身动画: 1 开始, 3 结束
	public int animState;
	public boolean shakeRequested;

	public EffectComponent() {
		super(ComponentType.EFFECT);
	}

	@Override
	public void reset() {
		active = false;
		intensity = 0;
		done = false;
		shielded = false;
		slowed = false;
		speedEffect = 0;
		animState = 0;
		shakeRequested = false;
	}
}
