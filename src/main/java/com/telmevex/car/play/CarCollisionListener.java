/*
 * Reacts to jPCT collision events on the car model. Only a hit whose first target is one of the
 * car's part models counts. For that hit it turns the car's heading by an amount that grows as the
 * car's up axis tilts away from the hit object's Y axis. It then either adds a speed buff or cuts
 * the car's speed. It reads and writes CarEntity's package fields directly: collisionTargets,
 * heading and moveComponent.
 */
package com.telmevex.car.play;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.CollisionEvent;
import com.telmevex.car.play.buff.BuffType;
import com.telmevex.car.play.components.BuffComponent;
import com.telmevex.woo3d.entity.Component.ComponentType;

/**
 * 赛车碰撞监听器
 * 
 */
class CarCollisionListener implements CollisionListener {
	private static final long serialVersionUID = 1L;
	final CarEntity car;

	CarCollisionListener(CarEntity car) {
		this.car = car;
	}

	@Override
	public boolean requiresPolygonIDs() {
		// Only the target objects are used, so polygon IDs are not requested.
		return false;
	}

	@Override
	public void collision(CollisionEvent event) {
		Object3D[] hits = event.getTargets();
		Object3D[] collisionTargets = car.collisionTargets;
		if (collisionTargets != null && hits != null && hits.length > 0) {
			boolean partHits = false;
			for (int i = 0; i < collisionTargets.length; i++) {
				// Only hits[0] is compared; any further targets in the event are ignored.
				if (collisionTargets[i] == hits[0]) {
					partHits = true;
				}
			}

			if (partHits) {
				SimpleVector colPos = hits[0].getTransformedCenter();
				colPos = event.getSource()
						.getTransformedCenter().calcSub(colPos);
				SimpleVector colHX = hits[0].getXAxis();
				SimpleVector colHN = hits[0].getZAxis();
				SimpleVector.create(colHN).scalarMul(-1);
				SimpleVector colAY = hits[0].getYAxis();
				SimpleVector carNY = event.getSource()
						.getYAxis();
				// This is the dot product of the hit object's Y axis with the vector from its
				// center to the car's center; its sign picks between the buff and the slowdown
				// below.
				float radian = colAY.calcDot(colPos);
				float direction = colAY.calcCross(colPos)
						.calcDot(colHX);
				// With the up axes parallel, slope is 1 and the heading is unchanged; with them
				// perpendicular, slope is 0 and heading moves by 0.5 rad.
				float slope = carNY.calcDot(colAY);
				if (direction > 0) {
					car.heading += (1 - slope) * 0.5f;
				} else {
					car.heading -= (1 - slope) * 0.5f;
				}

				if (radian > 0) {
					// 提供加速BUFF
					BuffComponent buffComponent = (BuffComponent) car.moveComponent
							.getComponent(ComponentType.BUFF);
					buffComponent.addBuff(BuffType.EXTRA_SPEED, 500);
				} else {
					// Only a quarter of the current speed is kept.
					car.moveComponent.speed *= 0.25;
				}
			}
		}
	}
}
