/*
 * Tracks a car's progress around a Waypoints loop, reading its position from the model centre of
 * the same entity's MODEL3D component. update advances the index at most once per call and counts
 * a lap each time the index wraps to 0. reset returns to index 0 and zero laps.
 */
package com.telmevex.car.play.components;

import com.threed.jpct.SimpleVector;
import com.telmevex.car.play.Waypoints;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.VehicleEntity;

/**
 * 路点进度. The car heads along getFrom() - getTo(): getTo() is the waypoint last passed
 * (currentIndex), getFrom() the one ahead. Passing the one ahead moves on; passing 0 ends a lap.
 */
public class WaypointComponent extends Component {

	private final Waypoints waypoints;
	private final int step = 1;
	private int currentIndex;
	private int laps;

	public WaypointComponent(Waypoints waypoints) {
		super(ComponentType.WAYPOINT);
		this.waypoints = waypoints;
	}

	public Waypoints getWaypoints() {
		return waypoints;
	}

	public Waypoints.Waypoint getWaypoint(int index) {
		return waypoints.get(index);
	}

	public Waypoints.Waypoint getFrom() {
		return waypoints.get(Waypoints.wrap(currentIndex, step));
	}

	public Waypoints.Waypoint getTo() {
		return waypoints.get(currentIndex);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getStep() {
		return step;
	}

	public int getLaps() {
		return laps;
	}

	private SimpleVector position() {
		return ((VehicleEntity) getComponent(ComponentType.MODEL3D)).getModel().getTransformedCenter();
	}

	@Override
	public void update(long elapsed) {
		SimpleVector segment = getFrom().getPosition().calcSub(getTo().getPosition());
		// Advances when the projection of (position - to) on the segment is at least the segment's
		// squared length, meaning the car is level with or past the from point. Example: with to
		// at (0,0,0), from at (10,0,0) and the car at (10,0,3), the dot product is 100 >= 100, so
		// it advances.
		if (position().calcSub(getTo().getPosition()).calcDot(segment) >= segment.calcDot(segment)) {
			currentIndex = Waypoints.wrap(currentIndex, step);
			if (currentIndex == 0) {
				laps++;
			}
		}
	}

	@Override
	public void reset() {
		currentIndex = 0;
		laps = 0;
	}
}
