package com.telmevex.woo3d.entity;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * 模型组件: the 3D model of an entity, placed at its start point.
 */
public class VehicleEntity extends Component {

	/** Pose record the car writes each frame (y: the heading shown); the model moves through MoveComponent. */
	public SimpleVector position = new SimpleVector();

	private final Object3D model;
	private final SimpleVector start = new SimpleVector();

	public VehicleEntity(Object3D model) {
		super(ComponentType.MODEL3D);
		this.model = model;
	}

	public Object3D getModel() {
		return model;
	}

	public void setStart(SimpleVector start) {
		this.start.set(start);
		reset();
	}

	/** Clears the rotation before this frame's setRotation. */
	public void prepare() {
		model.clearRotation();
	}

	/** Y rotation in radians. */
	public void setRotation(float angle) {
		model.rotateY(angle);
	}

	@Override
	public void reset() {
		model.clearRotation();
		model.clearTranslation();
		model.translate(start);
	}
}
