/*
 * Drives one car each frame. update ticks the move component and sets heading from steering input
 * and waypoint auto-steer. It then runs a drift state machine that adds a visual heading offset,
 * turns heading into a facing vector, and blends it with last frame's displacement into a
 * velocity. It resolves collisions with an ellipsoid check, writes the position, and saves
 * displacement and lastHeading for the next frame. The steering tuning lives in static fields
 * shared by every instance and is set by applyTuning. The collision listener changes heading and
 * speed through package fields.
 */
package com.telmevex.car.play;

import com.badlogic.gdx.math.MathUtils;
import com.mjoys.wxcar.R;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.car.config.CarConfig;
import com.telmevex.car.play.buff.BuffType;
import com.telmevex.car.play.settings.GameSettings;
import com.telmevex.car.play.settings.RaceSettings;
import com.telmevex.car.play.settings.SettingsManager;
import com.telmevex.car.play.components.BuffComponent;
import com.telmevex.car.play.components.CollisionComponent;
import com.telmevex.car.play.components.EffectComponent;
import com.telmevex.car.play.components.WaypointComponent;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.CarInfo;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.woo3d.audio.SoundManager;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.entity.VehicleEntity;
import com.telmevex.woo3d.math.Vectors;
import com.telmevex.woo3d.util.CameraHolder;

/**
 * 赛车实体行为
 * 
 */
public class CarEntity extends BaseState {

	/**
	 * These defaults are overwritten by applyTuning in every constructor call, and the values are
	 * shared by all cars.
	 */
	protected static float normalSteerFactor = 0.05f;
	protected static float boostSteerFactor = 0.05f * 3;
	protected static float normalSteerLimit = 0.3f;
	protected static float boostSteerLimit = 0.9f;
	protected static float angleScale = 0;

	/**
	 * Static, so the last constructed car's race settings apply to all cars.
	 */
	private static float defaultBlend;

	// 引擎
	MoveComponent moveComponent;

	// 道具
	private BuffComponent buffComponent;

	// 模型
	private VehicleEntity modelComponent;

	private CollisionComponent collisionComponent;

	private EffectComponent effectComponent;

	private WaypointComponent waypointComponent;

	// 当前模型
	private Object3D model;

	/**
	 * Holds the models of the vehicle's part entities and is read by CarCollisionListener. It is
	 * null when there are no part entities, and an entry stays null when its part has no MODEL3D
	 * component.
	 */
	Object3D[] collisionTargets;
	// 部件模型
	private Object3D[] partModels;
	// 部件原始碰撞设置
	private boolean[] partCollidable;

	/**
	 * This is the movement for the current frame. It is corrected by the collision check and then
	 * used as the new position.
	 */
	private SimpleVector velocity;
	private SimpleVector waypointFrom;
	private SimpleVector waypointTo;
	private SimpleVector contactNormal;

	// 上次位移
	private SimpleVector displacement;

	GameSettings gameSettings;

	// 朝向
	float heading;
	/**
	 * This is the heading at the end of the previous update; heading minus lastHeading gives the
	 * per-frame turn used by drift detection and angularVelocity.
	 */
	private float lastHeading;

	// 转速度
	private float turnRate;

	// 滑移强度,非0时下一帧使用
	private float pendingSlip;

	// 目标转向
	protected SimpleVector targetDirection;

	// 转向误差
	protected float steerError;

	/**
	 * This is a fixed +Z reference that the waypoint direction's signed angle is measured against.
	 */
	private SimpleVector axisForward;

	// 漂移状态
	protected DriftState driftState;
	/**
	 * While KEEPING, driftHeading is the heading the model is held at.
	 */
	protected float driftHeading;
	protected float driftOffset;
	/**
	 * The timers count elapsed units. startTimer is the time in STARTING without a drift trigger,
	 * and keepingTimer is the time in KEEPING since the last trigger.
	 */
	protected float startTimer;
	protected float keepingTimer;
	/**
	 * settleTimer is the cooldown in NONE before a new drift may start, and endingTimer is the
	 * progress through ENDING.
	 */
	protected float settleTimer;
	protected float endingTimer;
	// 前进方向
	protected SimpleVector facing;

	public CarEntity(RaceController race) {
		super(race.getContext());
		gameSettings = SettingsManager.getGameSettings(); // 游戏设置

		// 初始化成员变量
		turnRate = 0;
		heading = 0;
		lastHeading = 0;
		velocity = new SimpleVector();
		pendingSlip = 0;

		contactNormal = new SimpleVector();
		waypointFrom = new SimpleVector();
		waypointTo = new SimpleVector();
		targetDirection = new SimpleVector();
		steerError = 0;
		axisForward = SimpleVector.create(0, 0, 1);
		driftState = DriftState.NONE;
		driftHeading = 0;
		driftOffset = 0;
		startTimer = 0;
		keepingTimer = 0;
		endingTimer = 0;
		settleTimer = 0;
		facing = new SimpleVector();

		// 载入
		Vehicle vehicle = race.getRaceData();
		RaceSettings rs = SettingsManager.getRaceSettings();
		Entity entity = vehicle.entity;

		moveComponent = (MoveComponent) entity
				.getComponent(ComponentType.MOVE);
		buffComponent = (BuffComponent) entity
				.getComponent(ComponentType.BUFF);

		modelComponent = (VehicleEntity) entity
				.getComponent(ComponentType.MODEL3D);
		// The listener is registered before collisionTargets is filled; it checks for null, so an
		// early event is ignored.
		modelComponent.getModel().addCollisionListener(new CarCollisionListener(this));

		collisionComponent = (CollisionComponent) entity
				.getComponent(ComponentType.COLLISION);

		model = modelComponent.getModel();
		effectComponent = (EffectComponent) entity
				.getComponent(ComponentType.EFFECT);

		// 设置变量
		defaultBlend = rs.getDefaultBlend();

		if (vehicle.partEntities != null) {
			collisionTargets = new Object3D[vehicle.partEntities.length];
			for (int i = 0; i < vehicle.partEntities.length; i++) {
				VehicleEntity modelComponent = (VehicleEntity) vehicle.partEntities[i]
						.getComponent(ComponentType.MODEL3D);
				if (modelComponent != null) {
					collisionTargets[i] = modelComponent.getModel();
				}
			}
		} else {
			collisionTargets = null;
		}

		// The selected car's base angle plus its offset becomes the maximum steering angle passed
		// to applyTuning.
		CarInfo ci = ActivityFlags.cars.get(GameState.getData().selectedCar);
		float carAngle = ci.getBaseAngle() + GameUtils.getAngleOffset(GameState.getData().selectedCar);
		applyTuning(rs.getSteerFactor(), rs.getSteerLimit(), carAngle);

		partModels = vehicle.getParts();
		partCollidable = new boolean[partModels.length];
		for (int i = 0; i < partModels.length; i++) {
			// Each part's value of g() is recorded so restoreParts can give it back after every
			// collision check.
			partCollidable[i] = partModels[i].g();
		}

		modelComponent.position.set(0, 0, 0);
		// facing starts as the model's Z axis until the first update recomputes it from heading.
		model.getZAxis(facing);
		waypointComponent = (WaypointComponent) entity
				.getComponent(ComponentType.WAYPOINT);
	}

	/**
	 * Example: maxSteerDegree 30 gives angleScale 3. relativeSteerFactor 5 then gives
	 * normalSteerFactor 0.15 and boost 0.45, and relativeSteerDegree 10 gives normalSteerLimit
	 * 3*10*π/180 ≈ 0.524 rad and boost ≈ 1.571 rad.
	 */
	public static void applyTuning(float relativeSteerFactor, float relativeSteerDegree, float maxSteerDegree){
		angleScale = maxSteerDegree / 10;
		normalSteerFactor = angleScale * relativeSteerFactor / 100;
		boostSteerFactor = normalSteerFactor * 3;
		normalSteerLimit = (float) (angleScale * relativeSteerDegree
				* Math.PI / 180);
		boostSteerLimit = normalSteerLimit * 3;
	}

	private void updateVelocity(long elapsed) {
		// After construction or reset there is no previous displacement, so it is seeded from the
		// current facing and speed; the first blend then changes nothing.
		if (displacement == null) {
			// 保存上次位移
			displacement = SimpleVector.create(facing);
			displacement.scalarMul(moveComponent.speed * elapsed * 0.001f);
		}
		// 计算线速度
		velocity.set(facing);
		// This is the distance for the frame, capped at 648. Example: speed 2000 and elapsed 16
		// give 32.
		float speed = moveComponent.speed * elapsed* 0.001f;
		if (speed >= 648.0f) {
			speed = 648.0f;
		}
		velocity.scalarMul(speed);

		// 按混合系数与上次位移合成
		float moveBlend = defaultBlend;
		// pendingSlip, set by a wall hit, replaces the blend for one frame only and is cleared
		// here.
		if (pendingSlip != 0) {
			moveBlend = pendingSlip;
			pendingSlip = 0;
		}
		// The result is (1-b)·new + b·previous. With b 0.4, a new move of 32 and a previous move
		// of 20, the result is 19.2 + 8 = 27.2. At negative speed there is no blending.
		if (moveComponent.speed >= 0) {
			velocity.scalarMul(1 - moveBlend);
			displacement.scalarMul(moveBlend);
			velocity.add(displacement);
		}
	}

	private void updateHeading(long elapsed) {
		// Manual turning is clamped by adjustHeading. Auto-steer still runs afterwards whenever
		// waypoints exist, even while the player steers.
		if (moveComponent.steerDir != 0) {
			// 转向操作
			applyTurn(elapsed);
			heading = adjustHeading(heading);
		} else {
			turnRate = 0;
		}
		if (waypointComponent.getWaypoints() != null) {
			updateSteering(elapsed);
		}
	}

	private void updateSteering(long elapsed) {
		waypointFrom.set(waypointComponent.getFrom().getPosition());
		waypointTo.set(waypointComponent.getTo().getPosition());
		targetDirection.set(waypointFrom);
		// targetDirection points from the To waypoint toward the From waypoint.
		targetDirection.sub(waypointTo);
		targetDirection = targetDirection.normalize();
		// 判断当前在目标方向左侧还是右侧
		int sideSign = (targetDirection.x * axisForward.z - targetDirection.z
				* axisForward.x) >= 0 ? 1 : -1;
		// 带正负符号的目标角度
		float targetAngle = sideSign
				* (targetDirection.calcAngle(axisForward));
		// 当前朝向规整到-PI到PI之间
		float currentAngle = (float) (heading + Math.PI);
		// This wraps heading into [-π, π) and keeps the revolution count in loop. Example: heading
		// 4 gives 7.14, loop 1, and 7.14 − 6.283 − 3.142 ≈ −2.28.
		int loop = currentAngle >= 0 ? (int) (currentAngle / MathUtils.PI2)
				: (int) (currentAngle / MathUtils.PI2 - 1);
		currentAngle = (float) (currentAngle - loop * MathUtils.PI2 - Math.PI);
		float steerMaxAngle = normalSteerLimit;
		float steerFactor = normalSteerFactor;
		// When boostSpeed is above normalSpeed, the wider limit and the stronger factor are used.
		if (moveComponent.boostSpeed > moveComponent.normalSpeed) {
			steerMaxAngle = boostSteerLimit;
			steerFactor = boostSteerFactor;
		}
		// 计算角度差
		steerError = Math.abs(targetAngle - currentAngle);
		sideSign = (targetAngle - currentAngle) >= 0 ? 1 : -1;
		// A difference over π is taken the short way around with the side flipped; for example 5
		// rad becomes 2π − 5 ≈ 1.28 rad the other way.
		if (steerError > Math.PI) {
			steerError = MathUtils.PI2 - steerError;
			sideSign = -sideSign;
		}
		steerError = sideSign * steerError;

		// The comparison uses the error's size, on either side. The correction is
		// 0.03 * elapsed * factor * error; for example 0.03 * 16 * 1.5 * 0.2 = 0.144 rad.
		if (Math.abs(steerError) < steerMaxAngle) {
			// Adding loop·2π restores the revolution count, so heading only changes by the
			// correction.
			heading = loop * MathUtils.PI2 + (0.03f * elapsed * steerFactor
					* steerError + currentAngle);
		}
		// This overwrites the value set by applyTurn with the whole change since last frame,
		// including any manual turn.
		moveComponent.angularVelocity = heading - lastHeading;
	}

	private void applyTurn(long elapsed) {
		// 转向操作，受转向速度影响
		turnRate = (moveComponent.steerDir == 2 ? -1 : 1)
				* moveComponent.steerRate;
		moveComponent.angularVelocity = 0.001f * elapsed * turnRate
				* moveComponent.steerSpeed;
		heading += moveComponent.angularVelocity;
	}

	private boolean shouldStartDrift(long elapsed) {
		// No drift is possible below 80% of boostSpeed.
		if (!(moveComponent.speed >= moveComponent.boostSpeed * 0.8f)) {
			return false;
		}
		float angularVel = heading - lastHeading;

		boolean approachTurn = isApproachingCorner();

		// 判断当前是否大幅度转向
		boolean sharpTurn = false;
		// This only checks that the frame's turn has the same sign as the steering input.
		if ((moveComponent.steerDir == 1 && angularVel > 0)
				|| (moveComponent.steerDir == 2 && angularVel < 0)) {
			sharpTurn = true;
		}
		// rad大于PI不算
		if (Math.abs(angularVel) > Math.PI) {
			return false;
		}
		// Above speed 1100 the turn is scaled down; at 2200 it is halved.
		angularVel *= Math.min(1100.0f / moveComponent.speed, 1.0f);
		// There are three triggers: a steered turn over 0.05 before a corner, or a SPEED buff
		// before a corner, both from NONE; or, while STARTING, any turn over 0.02.
		if ((driftState == DriftState.NONE && Math.abs(angularVel) > 0.05f
				&& sharpTurn && approachTurn)
				|| (driftState == DriftState.NONE
						&& buffComponent.hasBuff(BuffType.SPEED) && approachTurn)
				|| (driftState == DriftState.STARTING && Math.abs(angularVel) > 0.02f)) {
			return true;
		}
		return false;
	}

	/**
	 * The state machine runs NONE → STARTING → KEEPING → ENDING → NONE, and several transitions
	 * fall through to run the next state in the same frame.
	 */
	private void updateDrift(long elapsed) {
		// 判断是否可以漂移
		boolean startDrift = shouldStartDrift(elapsed);
		// 最大漂移角
		float maxDriftOffset = 0.4f
				* Math.min(1100.0f / moveComponent.speed, 1.0f);
		switch (driftState) {
		case NONE:
			// A new drift needs more than 500 of settle time since the last one ended.
			if (settleTimer <= 500) {
				settleTimer += elapsed;
			}
			if (startDrift && settleTimer > 500) {
				driftState = DriftState.STARTING;
				effectComponent.active = true;
				effectComponent.intensity = -1;
				SoundManager.getInstance().play(R.raw.collision_nail_voice);
				// 记录漂移起始朝向
				driftHeading = heading;
				startTimer = 0;
				keepingTimer = 0;
				endingTimer = 0;
				driftOffset = 0;
			} else {
				driftOffset = 0;
				return;
			}
			// 进入漂移后本帧继续执行STARTING逻辑
		case STARTING:
			CameraHolder.camera.driftEffect
					.setStrength(0.2f );
			// STARTING ends once more than 200 has passed without a trigger. The case then falls
			// through, so KEEPING runs this frame too.
			if (!startDrift && startTimer > 200) {
				// 转入keeping, 记录漂移朝向
				driftHeading = heading + driftOffset;
				driftState = DriftState.KEEPING;
			} else {
				// 模型转向
				float headingChange = heading - lastHeading;
				if (headingChange > 0) {
					// The offset moves 1.4 rad per second toward the turn side; at elapsed 16 that
					// is 0.0224 per frame.
					driftOffset = Math.min(maxDriftOffset,
							driftOffset + elapsed * 0.001f * 1.4f);
				} else {
					driftOffset = Math.max(-maxDriftOffset,
							driftOffset - elapsed * 0.001f * 1.4f);
				}
				if (startDrift) {
					startTimer = 0;
				} else {
					startTimer += elapsed;
				}
				break;
			}
		case KEEPING:
			// driftHeading stays fixed, so the offset keeps the model pointing along it while
			// heading changes. Each trigger restarts the 600 window.
			if (keepingTimer <= 600) {
				driftOffset = driftHeading - heading;
				if (startDrift) {
					keepingTimer = 0;
				}
				keepingTimer += elapsed;
				break;
			}
			// 开始ending
			driftState = DriftState.ENDING;
		case ENDING:
			// Over 300 ms, heading and driftHeading pull toward each other by factor/2. The camera
			// strength fades from 0.2 to 0.
			if (endingTimer <= 300) {
				float factor = endingTimer / 300;

				driftHeading = MathUtils.lerp(driftHeading, heading,
						factor / 2);
				heading = MathUtils.lerp(heading, driftHeading,
						factor / 2);
				CameraHolder.camera.driftEffect
						.setStrength((1 - factor) * 0.2f);

				driftOffset = driftHeading - heading;

				endingTimer += elapsed;
			} else {
				// 结束
				heading = driftHeading;
				driftOffset = 0;
				CameraHolder.camera.driftEffect
						.setStrength(0f);
				driftState = DriftState.NONE;
				effectComponent.done = true;
				// Setting this to zero starts the cooldown checked in NONE.
				settleTimer = 0;
			}
			break;
		default:
			driftState = DriftState.NONE;
			break;
		}
	}

	/**
	 * This undoes disableParts: it calls model.s() and restores each part's recorded a() value, or
	 * a(true) when CarConfig makes all parts collidable.
	 */
	private void restoreParts() {
		model.s();
		for (int i = 0; i < partModels.length; i++) {
			partModels[i].a(partCollidable[i]);
			if (CarConfig.getInstance().isAllCollidable()) {
				partModels[i].a(true);
			}
		}
	}

	/**
	 * Called just before the ellipsoid check; restoreParts must follow it.
	 */
	private void disableParts() {
		model.r();
		for (int i = 0; i < partModels.length; i++) {
			partModels[i].a(true);
		}
	}

	private boolean isApproachingCorner() {
		boolean approachTurn = false;
		if (waypointComponent.getWaypoints() != null) {
			// 使用两段路之间的弯曲程度判断是否即将转弯
			int currentIndex = waypointComponent.getCurrentIndex();
			// index and index2 are one and two steps ahead of the current waypoint, using the
			// component's step.
			int index = Waypoints.wrap(currentIndex, waypointComponent.getStep());
			int index2 = Waypoints.wrap(index, waypointComponent.getStep());
			// 下位朝向和其下下位朝向之差
			waypointTo.set(waypointComponent.getWaypoint(index).getPosition());
			waypointFrom
					.set(waypointComponent.getWaypoint(index2).getPosition());
			waypointFrom.sub(waypointTo);
			// 当前位置到下位朝向
			waypointTo
					.sub(waypointComponent.getWaypoint(currentIndex)
							.getPosition());
			// Example: a 0.3 rad bend between the next two segments, over a current segment of
			// length 10000, gives 0.3·1000/10000 = 0.03, which is over 0.015, so a corner is near.
			float factor = waypointTo.calcAngleFast(waypointFrom)
					* 1000
					/ waypointComponent
							.getTo().getPosition().distance(waypointComponent.getFrom().getPosition());
			if (factor > 0.015f) {
				approachTurn = true;
			}
		}
		return approachTurn;
	}

	protected float adjustHeading(float heading) {

		if (waypointComponent.getWaypoints() != null) {
			// 使用线路朝向方向比较
			waypointFrom.set(waypointComponent.getFrom().getPosition());
			waypointTo.set(waypointComponent.getTo().getPosition());
			waypointFrom.sub(waypointTo);
			// The angle is measured against the route direction To→From; up to 0.9424778 rad
			// (0.3π) the heading is left as it is.
			float angle = facing.calcAngle(waypointFrom);
			if (angle > 0.9424778f) {
				float offset = angle - 0.9424778f;
				// facing is overwritten here, and the sign of its y component picks the direction
				// of the correction. update recomputes facing afterwards.
				Vectors.project(facing, waypointFrom, facing);
				heading += facing.y < 0 ? offset * -1
						: offset;
			}
		} else {
			// Without waypoints, heading is clamped to ±0.9424778.
			if (heading > 0.9424778f) {
				heading = 0.9424778f;
			} else if (heading < -0.9424778f) {
				heading = -0.9424778f;
			}
		}
		return heading;
	}

	/**
	 * A wall, block or stuck hit moves the car by the corrected position; only wall hits change
	 * speed.
	 */
	protected void handleCollision(SimpleVector newPos, long elapsed) {

		// The vertical part of the requested velocity is kept.
		newPos.y = velocity.y;
		// A plain ground contact keeps the requested velocity; the corrected position is only
		// taken for a wall hit or when there is no contact.
		if (collisionComponent.wallHit || !collisionComponent.inContact) {
			velocity.set(newPos);
		}

		if (collisionComponent.wallHit) {
			contactNormal.set(collisionComponent.wallNormal);
			float speed = velocity.length();
			velocity = velocity.normalize();

			contactNormal.y = 0;
			contactNormal = contactNormal.normalize();
			SimpleVector v1 = SimpleVector.create(velocity);
			v1.scalarMul(-1);
			// The sign of the cross product's y component records which side of the wall normal
			// the car came from.
			if (v1.calcCross(contactNormal).y > 0) {
				collisionComponent.reverse = true;
			} else {
				collisionComponent.reverse = false;
			}

			// Adding the unit normal to the unit direction bends the motion away from the wall.
			// For example, (0,0,1) with normal (-0.707,0,-0.707) gives (-0.707,0,0.293).
			velocity.add(
					contactNormal);

			velocity = velocity.normalize();

			// 按碰撞前速度缩放
			velocity.scalarMul(speed * 800 * (1 - 0.2f) / moveComponent.normalSpeed);
			// The next frame blends 40% of this bounced displacement into its velocity.
			pendingSlip = 0.4f;

			// 减速
			moveComponent.speed = (float) (moveComponent.speed - moveComponent.speed * 0.1f
					* elapsed * 0.01);
			if (moveComponent.speed < 0) {
				moveComponent.speed = 0;
			}
		}
	}

	@Override
	protected boolean isActiveState(RaceState state) {
		// The car only moves while the race is running or finishing.
		return state == RaceState.START || state == RaceState.FINISHING;
	}

	@Override
	public void update(long elapsed) {
		// The order matters: heading first, then drift, then facing from heading, then velocity
		// from facing, and the collision correction before the position is written.
		if (!moveComponent.isRunning()) {
			return;
		}
		moveComponent.tick(elapsed);

		updateHeading(elapsed);
		modelComponent.prepare();
		updateDrift(elapsed);
		// car model rotation with drift offset
		modelComponent.setRotation(heading + driftOffset);
		modelComponent.position.y = heading + driftOffset;

		// 根据朝向计算前进方向
		facing.set(0, 0, 1);

		// (0,0,1) is rotated by heading and the x component is mirrored.
		facing.rotateY(heading);
		facing.x = -(facing.x);

		updateVelocity(elapsed);

		// check for collisions
		checkCollision(elapsed);
		// 下一步的定位
		moveComponent.setPosition(velocity);
		moveComponent.setLastPosition(velocity);
		// 保存位移
		displacement.set(velocity);

		// 更新旧的朝向
		lastHeading = heading;
	}

	protected void checkCollision(long elapsed) {
		// Flags from the previous frame are cleared first.
		if (collisionComponent.hadCollision) {
			collisionComponent.clearCollision();
		}

		disableParts();
		// jPCT returns the translation corrected for collisions, with recursion depth 2. The car's
		// parts are switched by disableParts around the check.
		SimpleVector newPosition = model.checkForCollisionEllipsoid(velocity,
				collisionComponent.radius, 2);
		restoreParts();

		// Any change to the requested translation counts as a collision. inContact is set only
		// when none of wallHit, blocked or stuck is set.
		if (!newPosition.equals(velocity)) {
			collisionComponent.hadCollision = true;
			if (!collisionComponent.wallHit
					&& !collisionComponent.blocked
					&& !collisionComponent.stuck) {
				collisionComponent.inContact = true;
			}
			handleCollision(newPosition, elapsed);
		}
	}

	protected final CollisionComponent getCollisionComponent() {
		return collisionComponent;
	}

	@Override
	public void reset() {
		collisionComponent.reverse = false;
		heading = 0;
		lastHeading = 0;
		// A null displacement makes the next updateVelocity seed it again instead of blending old
		// motion.
		displacement = null;
		collisionComponent.wallNormal.set(0, 0, 0);
		contactNormal.set(0, 0, 0);

		turnRate = 0;
		velocity.set(0, 0, 0);

		pendingSlip = 0;

		driftState = DriftState.NONE;
		steerError = 0;
		driftHeading = 0;
		driftOffset = 0;

		startTimer = 0;
		keepingTimer = 0;
		endingTimer = 0;
		settleTimer = 0;

		CameraHolder.camera.driftEffect
				.setStrength(0f);
		// 重置模型
		modelComponent.reset();
		moveComponent.reset();
		if (model != null) {
			model.getZAxis(facing);
		} else {
			facing.set(0, 0, 0);
		}
	}

	protected final Object3D getModel() {
		return model;
	}

}
