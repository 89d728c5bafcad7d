package com.telmevex.car.play;

import android.content.Context;

import com.threed.jpct.SimpleVector;
import com.telmevex.car.play.buff.BuffType;
import com.telmevex.car.play.buff.SpeedBuff;
import com.telmevex.car.play.components.BuffComponent;
import com.telmevex.car.play.components.EffectComponent;
import com.telmevex.car.play.components.WaypointComponent;
import com.telmevex.car.play.goldrace.GoldRaceConfig;
import com.telmevex.car.play.settings.SettingsManager;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.car.util2.HudPoster;
import com.telmevex.car.view2d.game.GameController;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.skill.ToolsEnhance;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.entity.VehicleEntity;

/**
 * 比赛规则: runs the car's buffs and waypoint progress, feeds the HUD, and ends the race by its
 * mode's rule (3502; 3503 and the result after the car has run on a little). The rivals are
 * virtual: each runs the track at its own share of the stage's pace, so the rank follows from how
 * the car runs. A buff acts on a rival through the rival's entity (MOVE, BUFF, EFFECT).
 * It takes the steering (3500) and the items (GameMessenger.useItem) as the race's message listener.
 */
public class RaceJudge extends BaseState implements MessageListener {

	/** NORMAL, TIMING and ELIMINATE: laps to run. */
	private static final int LAPS = 2;
	private static final float[] RIVAL_PACE = { 1.0f, 0.95f, 0.9f, 0.85f, 0.8f };
	private static final float RIVAL_ACCELERATION = 300;
	/** ELIMINATE: the last car drops out at each interval; its last 8 s are counted down. */
	private static final long ELIMINATE_INTERVAL = 20 * 1000;
	/** GOLD: race time, and gold per unit of distance run. */
	private static final long GOLD_TIME = 60 * 1000;
	private static final float GOLD_PER_UNIT = 0.1f;
	/** GOLD: the magnet gathers twice the gold for this time. */
	private static final long MAGNET_TIME = 10 * 1000;
	/** The big item holds every rival for this time. */
	private static final long BIG_ITEM_TIME = 3000;
	private static final long FINISHING_TIME = 1500;

	private final RaceController race;
	private final RaceMode mode;
	private final Entity entity;
	private final WaypointComponent waypoints;
	private final VehicleEntity model;
	// distance from waypoint 0 to each waypoint, and of the whole loop
	private final float[] distances;
	private final float trackLength;
	/** The other cars (Vehicle.entities), the distance each has run, and whether it dropped out. */
	private final Entity[] rivals;
	private final float[] rivalDistances;
	private final boolean[] out;
	/** TIMING: the laps at the third rival's top speed; the last 10 s show red. */
	private final long timeLimit;

	private int rivalsLeft;
	private int lastLap;
	private int lastRank;
	private int lastCountdown;
	private boolean warned;
	private int rank;
	private long passTime;
	private int gold;
	private float goldRun;
	private float lastDistance;
	private long goldTime;
	private long magnetTime;
	private long finishingTime;

	public RaceJudge(RaceController race) {
		super(race.getContext());
		this.race = race;
		mode = race.getRaceMode();
		entity = race.getRaceData().entity;
		waypoints = (WaypointComponent) entity.getComponent(ComponentType.WAYPOINT);
		model = (VehicleEntity) entity.getComponent(ComponentType.MODEL3D);
		Waypoints points = waypoints.getWaypoints();
		distances = new float[points.size()];
		float length = 0;
		for (int i = 0; i < points.size(); i++) {
			distances[i] = length;
			length += points.get(i).getPosition().distance(points.get(Waypoints.wrap(i, 1)).getPosition());
		}
		trackLength = length;
		GameState.Data data = GameState.getData();
		float pace = GameUtils.getRivalPace(data.level, data.stage);
		rivals = new Entity[RIVAL_PACE.length];
		for (int i = 0; i < rivals.length; i++) {
			rivals[i] = new Entity(false);
			rivals[i].addComponent(new MoveComponent(pace * RIVAL_PACE[i], RIVAL_ACCELERATION, 1f, 1f));
			rivals[i].addComponent(new BuffComponent(race.getRaceClock()));
			rivals[i].addComponent(new EffectComponent());
		}
		race.getRaceData().entities = rivals;
		race.getRaceData().entityCount = rivals.length;
		rivalDistances = new float[rivals.length];
		out = new boolean[rivals.length];
		timeLimit = (long) (LAPS * trackLength * 1000 / (pace * RIVAL_PACE[2]));
		for (int id : new int[] { 3500, 4000, 4001, 4002, 4003, 4004, 4100, 4102, 4103 }) {
			race.registerMessageListener(id, this);
		}
		reset();
	}

	@Override
	protected boolean isActiveState(RaceState state) {
		return state == RaceState.START || state == RaceState.FINISHING;
	}

	/** Distance the car has run along the track. */
	private float distance() {
		SimpleVector from = waypoints.getTo().getPosition();
		SimpleVector segment = waypoints.getFrom().getPosition().calcSub(from);
		float along = model.getModel().getTransformedCenter().calcSub(from).calcDot(segment.normalize());
		along = Math.max(0, Math.min(segment.length(), along));
		return waypoints.getLaps() * trackLength + distances[waypoints.getCurrentIndex()] + along;
	}

	@Override
	public void update(long elapsed) {
		entity.update(elapsed);
		if (race.getRaceState() == RaceState.FINISHING) {
			finishingTime += elapsed;
			if (finishingTime >= FINISHING_TIME) {
				GameMessenger.sendMessages(3503, null);
				if (mode == RaceMode.GOLD) {
					GameController.getInstance().showGoldFinish(gold, 0);
				} else {
					GameController.getInstance().showFinish(rank, passTime);
				}
			}
			return;
		}
		long time = race.getRaceClock().getTime();
		float distance = distance();
		int place = 1;
		for (int i = 0; i < rivals.length; i++) {
			if (out[i]) {
				continue;
			}
			rivals[i].update(elapsed);
			MoveComponent rivalMove = (MoveComponent) rivals[i].getComponent(ComponentType.MOVE);
			if (rivalMove.isRunning()) {
				rivalMove.tick(elapsed);
				rivalDistances[i] += rivalMove.speed * elapsed * 0.001f;
			}
			if (rivalDistances[i] > distance) {
				place++;
			}
		}
		if (place != lastRank) {
			lastRank = place;
			HudPoster.rank(place, rivalsLeft + 1);
		}
		// NORMAL and TIMING show no lap past the last one
		if (waypoints.getLaps() != lastLap
				&& (waypoints.getLaps() < LAPS || mode == RaceMode.ELIMINATE || mode == RaceMode.GOLD)) {
			lastLap = waypoints.getLaps();
			HudPoster.lap(lastLap);
		}
		if (mode == RaceMode.TIMING && time > timeLimit - 10 * 1000) {
			HudPoster.redTime(time);
			if (!warned) {
				warned = true;
				HudPoster.flash(true, true);
			}
		} else {
			// GOLD shows the time left
			HudPoster.time(mode == RaceMode.GOLD ? goldTime - time : time);
		}

		switch (mode) {
		case NORMAL:
			if (waypoints.getLaps() >= LAPS) {
				end(place, time);
			}
			break;
		case TIMING:
			if (waypoints.getLaps() >= LAPS) {
				end(place, time);
			} else if (time >= timeLimit) {
				end(0, time);
			}
			break;
		case ELIMINATE:
			updateElimination(place, time);
			break;
		case GOLD:
			goldRun += (distance - lastDistance) * GOLD_PER_UNIT * (magnetTime > 0 ? 2 : 1);
			lastDistance = distance;
			magnetTime -= elapsed;
			gold = (int) goldRun;
			HudPoster.gold(gold);
			if (time >= goldTime) {
				end(1, time);
			}
			break;
		}
	}

	/** At each interval the last car drops out: a rival, or the car itself, which ends its race. */
	private void updateElimination(int place, long time) {
		int dropped = rivals.length - rivalsLeft;
		long left = (dropped + 1) * ELIMINATE_INTERVAL - time;
		int countdown = (int) (left / 1000);
		if (countdown <= 8 && countdown != lastCountdown) {
			lastCountdown = countdown;
			HudPoster.countdown(countdown);
		}
		if (left > 0) {
			return;
		}
		HudPoster.hideCountdown();
		if (place == rivalsLeft + 1) {
			end(place, time);
			return;
		}
		HudPoster.eliminated(rivalsLeft + 1);
		int last = -1;
		for (int i = 0; i < rivals.length; i++) {
			if (!out[i] && (last < 0 || rivalDistances[i] < rivalDistances[last])) {
				last = i;
			}
		}
		out[last] = true;
		rivalsLeft--;
		lastRank = -1;
		HudPoster.carsLeft(rivalsLeft + 1);
		if (rivalsLeft == 0) {
			end(1, time);
		}
	}

	/** The nearest rival still racing ahead of the car (or behind it); -1 when there is none. */
	private int nearestRival(boolean ahead) {
		float distance = distance();
		int nearest = -1;
		float closest = Float.MAX_VALUE;
		for (int i = 0; i < rivals.length; i++) {
			float gap = ahead ? rivalDistances[i] - distance : distance - rivalDistances[i];
			if (!out[i] && gap > 0 && gap < closest) {
				nearest = i;
				closest = gap;
			}
		}
		return nearest;
	}

	private static BuffComponent buffs(Entity car) {
		return (BuffComponent) car.getComponent(ComponentType.BUFF);
	}

	/** A missile or mine hit: the rival, if there is one, takes the buff for the tool's time. */
	private void hit(int rival, BuffType type, int duration) {
		if (rival >= 0) {
			buffs(rivals[rival]).addBuff(type, ms(duration));
		}
	}

	/** ToolsEnhance gives an item's time in 1/60 s. */
	private static long ms(int duration) {
		return duration * 1000L / 60;
	}

	/** Steering key (0 none, 1 and 2 the two ways) and the items, each with its big item notice. */
	@Override
	public void onMessage(int what, Object[] params) {
		Context context = SettingsManager.getActivity();
		int notice = 6;
		switch (what) {
		case 3500:
			((MoveComponent) entity.getComponent(ComponentType.MOVE)).steerDir = (Integer) params[0];
			return;
		case 4000: // missile: the nearest rival ahead is slowed to a stop
			hit(nearestRival(true), BuffType.LIMITSPEED, ToolsEnhance.getMissleDuration(context));
			notice = 1;
			break;
		case 4001: // mine: the nearest rival behind waits
			hit(nearestRival(false), BuffType.WAIT, ToolsEnhance.getMineDuration(context));
			notice = 1;
			break;
		case 4002:
			((SpeedBuff) buffs(entity).addBuff(BuffType.SPEED, ms(ToolsEnhance.getAccDuration(context))))
					.setSpeedingUp(true);
			notice = 5;
			break;
		case 4003:
			buffs(entity).addBuff(BuffType.DEFENSE, ms(ToolsEnhance.getShieldDuration(context)));
			notice = 4;
			break;
		case 4004: // every rival is held
			for (int i = 0; i < rivals.length; i++) {
				buffs(rivals[i]).addBuff(BuffType.BIGITEM, BIG_ITEM_TIME);
			}
			notice = 3;
			break;
		case 4100: // extra time: twice the race time
			goldTime += GOLD_TIME;
			break;
		case 4102:
			magnetTime = MAGNET_TIME;
			break;
		case 4103:
			GoldRaceConfig.multiplier = 2;
			break;
		}
		HudPoster.bigNotice(notice);
	}

	private void end(int rank, long time) {
		this.rank = rank;
		passTime = time;
		GameMessenger.sendMessages(3502, null);
	}

	@Override
	public void reset() {
		entity.reset();
		for (int i = 0; i < rivals.length; i++) {
			rivals[i].reset();
			rivalDistances[i] = 0;
			out[i] = false;
		}
		rivalsLeft = rivals.length;
		lastLap = -1;
		lastRank = -1;
		lastCountdown = -1;
		warned = false;
		rank = 0;
		passTime = 0;
		gold = 0;
		goldRun = 0;
		lastDistance = 0;
		goldTime = GOLD_TIME;
		magnetTime = 0;
		GoldRaceConfig.multiplier = 1;
		finishingTime = 0;
	}
}
