package com.telmevex.woo3d.entity;

/**
 * 实体组件. Reaches its sibling components through the entity it belongs to.
 */
public abstract class Component {

	/** 组件类型 */
	public enum ComponentType {
		MOVE, BUFF, MODEL3D, COLLISION, EFFECT, WAYPOINT
	}

	private final ComponentType type;
	Entity entity;

	protected Component(ComponentType type) {
		this.type = type;
	}

	public final ComponentType getType() {
		return type;
	}

	public final Entity getEntity() {
		return entity;
	}

	/** A sibling component of the same entity, or null. */
	public final Component getComponent(ComponentType type) {
		return entity.getComponent(type);
	}

	public void update(long elapsed) {
	}

	public void reset() {
	}
}
