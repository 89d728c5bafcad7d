package com.telmevex.car.play;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;
import com.telmevex.car.play.components.WaypointComponent;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.VehicleEntity;
import com.telmevex.woo3d.entry.RaceEntry;

/**
 * 比赛数据: the player's entity, the other cars and the track parts.
 */
public class Vehicle {

	/** 比赛设置 */
	public static class RaceConfig {
		public final String name;
		public final RaceMode mode;

		public RaceConfig(String name, RaceMode mode) {
			this.name = name;
			this.mode = mode;
		}
	}

	public final RaceConfig raceConfig;
	public final Entity entity;
	// 其他赛车
	public Entity[] entities;
	public int entityCount;
	// 赛道部件
	public Entity[] partEntities;

	public Vehicle(Entity entity, RaceConfig raceConfig) {
		this.entity = entity;
		this.raceConfig = raceConfig;
	}

	/** Models of the track parts; empty when there are none. */
	public Object3D[] getParts() {
		if (partEntities == null) {
			return new Object3D[0];
		}
		Object3D[] parts = new Object3D[partEntities.length];
		for (int i = 0; i < parts.length; i++) {
			parts[i] = ((VehicleEntity) partEntities[i].getComponent(ComponentType.MODEL3D)).getModel();
		}
		return parts;
	}

	/** Puts the car on the track's first waypoint and the models into the scene. */
	public void load(RaceEntry entry) {
		World scene = entry.getContext().getScene();
		VehicleEntity model = (VehicleEntity) entity.getComponent(ComponentType.MODEL3D);
		WaypointComponent waypoints = (WaypointComponent) entity.getComponent(ComponentType.WAYPOINT);
		model.setStart(waypoints.getWaypoint(0).getPosition());
		scene.addObject(model.getModel());
		Object3D[] parts = getParts();
		for (int i = 0; i < parts.length; i++) {
			scene.addObject(parts[i]);
		}
	}
}
