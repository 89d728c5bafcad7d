package com.telmevex.car.play.buff;

import com.telmevex.car.play.PlayerState;
import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.entity.Entity;

/**
 * Buf抽象类。
 */
public abstract class Buff {
	
	// Buff类型
	private BuffType type;
	
	// 剩余时间
	public long remaining;
	
	/**
	 * Buff构造函数。
	 * 
	 * @param type Buff类型
	 */
	Buff(BuffType type) {
		this.type = type;
	}

	/**
	 * 创建Buff工厂函数。
	 * 
	 * @param type Buff类型
	 * @return 返回创建的Buff实例对象
	 */
	public static Buff create(BuffType type, PlayerState gameState) {
		// BIGITEM is built as a StopBuff. Any type not listed throws. Durations start at zero, so
		// callers set one before start.
		Buff buff = null;
		switch (type) {
		case SPEED: {
			buff = new SpeedBuff(type, gameState);
			break;
		}
		 case LIMITSPEED: {
		 	buff = new LimitSpeedBuff(type);
		 	break;
		 }
		case WAIT: {
			buff = new WaitBuff(type);
			break;
		}
		case DEFENSE: {
			buff = new DefenseBuff(type);
			break;
		}
		case BIGITEM: {
			buff = new StopBuff(type);
			break;
		}
		case EXTRA_SPEED: {
			buff = new ExtraSpeedBuff(type);
			break;
		}
		default: {
			throw new RuntimeException("不支持的Buffer类型：" + type);
		}
		}
		return buff;
	}

	/**
	 * 返回Buff类型。
	 */
	public final BuffType getType() {
		return this.type;
	}
	
	/**
	 * 对当前Buf的功能进行逻辑执行。
	 * 
	 * @param elapsedTime 经过的时间
	 */
	public void tick(long elapsedTime) {

	}

	/**
	 * 开始Buff：将剩余时间设为持续时间，并执行onStart。
	 * @param target
	 */
	public final void start(Entity target) {
		// remaining is set before onStart so subclasses can read the full duration there.
		this.remaining = this.getDuration();

		this.onStart(target);
		
	}

	public abstract long getDuration();
	
	public abstract void setDuration(long duration);
	
	public final void stop(Entity target) {
		// remaining is zeroed before onStop runs.
		this.remaining = 0L;
		
		this.onStop(target);
	}

	/**
	 * 返回当前剩余时间
	 */
	public final long getRemaining() {
		return remaining;
	}

	/**
	 * 重设剩余时间
	 * 
	 * @param remaining
	 */
	public final void setRemaining(long remaining) {
		this.remaining = remaining;
	}
	
	/**
	 * Buff开始时的回调
	 * 
	 * @param target
	 */
	protected void onStart(Entity target) {
		
	}
	
	/**
	 * onReAdd执行Buff的叠加的效果，默认叠加功能为累加持续时间
	 */
	public void onReAdd() {
		DebugLog.log("buffer " + this.getType() + " reAdded!");
        // The default stacking adds a full duration. For example, 2000 ms left plus a 3000 ms
        // duration gives 5000 ms.
        this.remaining += getDuration();
	}

	protected void onStop(Entity target) {
		
	}

}
