/*
 * Keeps at most one Buff per BuffType for a player. addBuff creates each Buff through Buff.create
 * with the shared PlayerState and starts it on this component's entity. update ticks each buff,
 * counts its remaining time down by the frame's elapsed time, and stops it once that reaches zero
 * or less. reset stops them all at once.
 */
package com.telmevex.car.play.components;

import java.util.ArrayList;

import com.telmevex.car.play.PlayerState;
import com.telmevex.car.play.buff.Buff;
import com.telmevex.car.play.buff.BuffType;
import com.telmevex.woo3d.entity.Component;

/**
 * 道具效果: runs each buff for its duration; adding a running type again stacks it (onReAdd).
 */
public class BuffComponent extends Component {

	private final PlayerState playerState;
	private final ArrayList<Buff> buffs = new ArrayList<Buff>();

	public BuffComponent(PlayerState playerState) {
		super(ComponentType.BUFF);
		this.playerState = playerState;
	}

	/** Returns the buff, new or stacked. */
	public Buff addBuff(BuffType type, long duration) {
		// A buff of this type that is already running only gets onReAdd; the duration argument is
		// not applied to it.
		Buff buff = find(type);
		if (buff != null) {
			buff.onReAdd();
			return buff;
		}
		buff = Buff.create(type, playerState);
		buff.setDuration(duration);
		buffs.add(buff);
		buff.start(getEntity());
		return buff;
	}

	public boolean hasBuff(BuffType type) {
		return find(type) != null;
	}

	private Buff find(BuffType type) {
		for (int i = 0; i < buffs.size(); i++) {
			if (buffs.get(i).getType() == type) {
				return buffs.get(i);
			}
		}
		return null;
	}

	@Override
	public void update(long elapsed) {
		// Walks backwards so that remove(i) does not shift an unvisited buff into index i. A buff
		// with 100 ms left in a 120 ms frame ticks once more, drops to -20, leaves the list and is
		// then stopped.
		for (int i = buffs.size() - 1; i >= 0; i--) {
			Buff buff = buffs.get(i);
			buff.tick(elapsed);
			buff.setRemaining(buff.getRemaining() - elapsed);
			if (buff.getRemaining() <= 0) {
				buffs.remove(i);
				buff.stop(getEntity());
			}
		}
	}

	@Override
	public void reset() {
		for (int i = buffs.size() - 1; i >= 0; i--) {
			buffs.remove(i).stop(getEntity());
		}
	}
}
