/*
 * Holds a car's speed and steering values and moves its model; tick eases speed toward maxSpeed
 * plus extra speed, and reset restores the base values given to the constructor.
 */
package com.telmevex.woo3d.entity;

import com.threed.jpct.SimpleVector;

/**
 * 引擎: speed moves toward the top speed (plus any extra speed) at the acceleration rate, per
 * second. steerDir: 0 none, 1 positive, 2 negative.
 */
public class MoveComponent extends Component {

	public float speed;
	public int steerDir;
	public float steerRate;
	public float steerSpeed;
	public float angularVelocity;
	// current top speed including extra speed, and the car's own top speed
	public float boostSpeed;
	public float normalSpeed;
	public float maxSpeed;
	public float baseSpeed;
	public float acceleration;

	/**
	 * The constructor's acceleration, kept so that reset can undo setAcceleration.
	 */
	public final float baseAcceleration;
	private float extraSpeed;
	private boolean enabled = true;
	private final SimpleVector lastPosition = new SimpleVector();

	public MoveComponent(float baseSpeed, float acceleration, float steerRate, float steerSpeed) {
		super(ComponentType.MOVE);
		this.baseSpeed = baseSpeed;
		this.baseAcceleration = acceleration;
		this.steerRate = steerRate;
		this.steerSpeed = steerSpeed;
		// Runs last, after baseSpeed and baseAcceleration are set, because it copies them into
		// maxSpeed, normalSpeed, boostSpeed and acceleration.
		reset();
	}

	public boolean isRunning() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void tick(long elapsed) {
		float target = maxSpeed + extraSpeed;
		// Acceleration is per second and elapsed is in ms, so acceleration 20 over 50 ms gives a
		// step of 1.0.
		float step = acceleration * elapsed * 0.001f;
		if (speed < target) {
			// Clamping stops speed at the target instead of overshooting: speed 9.5, target 10 and
			// step 1.0 give 10, not 10.5.
			speed = Math.min(target, speed + step);
		} else if (speed > target) {
			speed = Math.max(target, speed - step);
		}
		// boostSpeed takes the target at once, even while speed is still moving toward it.
		boostSpeed = target;
	}

	/** Moves the car by this frame's displacement. */
	public void setPosition(SimpleVector move) {
		((VehicleEntity) getComponent(ComponentType.MODEL3D)).getModel().translate(move);
	}

	public void setLastPosition(SimpleVector move) {
		lastPosition.set(move);
	}

	public void setExtraSpeed(float extraSpeed) {
		this.extraSpeed = extraSpeed;
	}

	public float getSpeed() {
		return speed;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setAcceleration(float acceleration) {
		this.acceleration = acceleration;
	}

	@Override
	public void reset() {
		speed = 0;
		steerDir = 0;
		angularVelocity = 0;
		extraSpeed = 0;
		maxSpeed = baseSpeed;
		normalSpeed = baseSpeed;
		boostSpeed = baseSpeed;
		acceleration = baseAcceleration;
		enabled = true;
		lastPosition.set(0, 0, 0);
	}
}
