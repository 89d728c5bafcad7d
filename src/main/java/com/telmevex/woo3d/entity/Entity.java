/*
 * Keeps an entity's components in an array indexed by component type, giving each type one slot,
 * and forwards update and reset to each filled slot in enum order.
 */
package com.telmevex.woo3d.entity;

import com.telmevex.woo3d.entity.Component.ComponentType;

/**
 * 游戏实体: a set of components, at most one per type.
 */
public class Entity {

	private final Component[] components = new Component[ComponentType.values().length];
	private final boolean player;

	public Entity(boolean player) {
		this.player = player;
	}

	public final void addComponent(Component component) {
		component.entity = this;
		// A second component of the same type replaces the first one in its slot.
		components[component.getType().ordinal()] = component;
	}

	public final Component getComponent(ComponentType type) {
		return components[type.ordinal()];
	}

	public final boolean isPlayer() {
		return player;
	}

	public void update(long elapsed) {
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null) {
				components[i].update(elapsed);
			}
		}
	}

	public void reset() {
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null) {
				components[i].reset();
			}
		}
	}
}
