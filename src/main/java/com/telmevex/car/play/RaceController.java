/*
 * This is the central race loop. enterRace loads the race data, applies the mode setup, builds the
 * actors once through the loader and calls onRaceReady. handleMessage turns integer codes into
 * state changes and forwards other codes to registered listeners. updateRace advances the clock
 * only in START and updates each actor that is active in the current state. render and
 * dispatchTouch forward to their listener lists, and release stops and frees the entities.
 */
package com.telmevex.car.play;

import android.util.SparseArray;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;
import com.telmevex.car.config.CarConfig;
import com.telmevex.car.play.settings.SettingsManager;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.woo3d.context.ContextAware;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.debug.DebugLog;
import com.telmevex.woo3d.entry.RaceEntry;
import com.telmevex.woo3d.util.CameraHolder;

import java.util.ArrayList;

/**
 * 赛车逻辑中心, 默认实现
 * 
 */
public abstract class RaceController implements ContextAware {

	// 主要实体
	private BaseState[] actors;
	private EntityManager entityManager;

	private Vehicle raceData;
	private RaceState raceState = RaceState.STOP;
	private PlayerState raceClock;
	private GameContext context;

	/**
	 * Maps a message code to an ArrayList of MessageListener; a list is created on first
	 * registration.
	 */
	private SparseArray messageListeners;
	private ArrayList touchListeners;
	private ArrayList renderListeners;

	private EntityLoader entityLoader;

	/**
	 * While paused, successive touches alternate between the two pause actions below.
	 */
	private boolean inputToggled = false;
	private boolean raceStarted;

	public RaceController(Vehicle vehicle, EntityLoader entityLoader) {
		this.messageListeners = new SparseArray(16);
		this.touchListeners = new ArrayList(4);
		this.renderListeners = new ArrayList(4);
		this.entityManager = new EntityManager();
		this.raceData = vehicle;
		raceClock = new PlayerState();
		this.entityLoader = entityLoader;
	}

	private void initEntities() {
		actors = entityLoader.load(this);
		// The loader is cleared after use, so the entities are built once per controller.
		this.entityLoader = null;
		for (int i = 0; i < actors.length; i++) {
			entityManager.add(actors[i]);
		}
	}

	/**
	 * Returns true when the code has a registered list; false leaves the message unhandled here.
	 */
	private boolean dispatchMessage(int what, Object[] params) {
		boolean handled = false;
		if (messageListeners.get(what) != null) {
			DebugLog.log("dispatch message: " + what);
			ArrayList listeners = (ArrayList) messageListeners.get(what);
			int length = listeners.size();
			for (int i = 0; i < length; i++) {
				((MessageListener) listeners.get(i)).onMessage(what, params);
			}
			handled = true;
		} else {
			DebugLog.log("dispatch message, unregister: " + what);
		}
		return handled;
	}

	private final void resetRace() {
		entityManager.reset();
		raceState = RaceState.STOP;
		raceClock.setTime(0);
		raceClock.timer.elapsed = 0;
	}

	/**
	 * Duplicates are allowed here, unlike the render and touch lists, which check contains.
	 */
	public final void registerMessageListener(int msgType,
			MessageListener listener) {
		if (messageListeners.get(msgType) == null) {
			messageListeners.put(msgType, new ArrayList(8));
		}
		((ArrayList) messageListeners.get(msgType)).add(listener);
	}

	public final void updateRace(long elapsed) {
		// The clock only runs in START; PAUSE, FINISHING and the other states freeze it. actors
		// must already exist, so enterRace has to come first.
		if (raceState == RaceState.START) {
			long time = raceClock.getTime();
			time += elapsed;
			raceClock.setTime(time);
			raceClock.timer.elapsed = time;
		}
		for (int i = 0; i < actors.length; i++) {
			if (actors[i].isActiveState(raceState)) {
				actors[i].update(elapsed);
			}
		}
	}

	public final void render(World scene, FrameBuffer buffer, long elapsed) {
		int length = renderListeners.size();
		for (int i = 0; i < length; i++) {
			((RenderListener) renderListeners.get(i)).onRender(scene, buffer,
					elapsed);
		}
	}

	public final void setRaceState(RaceState state) {
		this.raceState = state;
	}

	public final void addRenderListener(RenderListener listener) {
		if (!renderListeners.contains(listener)) {
			renderListeners.add(listener);
		}
	}

	public final void addTouchListener(Updatable listener) {
		if (!touchListeners.contains(listener)) {
			touchListeners.add(listener);
		}
	}

	@Override
	public final void setContext(GameContext context) {
		this.context = context;
	}

	public final void enterRace(RaceEntry raceEntry) {
		DebugLog.log("entry race " + raceData.raceConfig.name);
		setContext(raceEntry.getContext());

		raceData.load(raceEntry);

		SettingsManager.getRaceSetup().apply(raceData.raceConfig.mode);

		DebugLog.log("#######################start init all systems!##################");
		initEntities();
		DebugLog.log("#######################finish init all systems!##################");

		onRaceReady();
	}

	public final boolean handleMessage(int msgType, Object[] params) {
		boolean dispatch = true;

		switch (msgType) {
		case 3402:
			// The reset runs under the class lock, and notifyAll wakes any thread waiting on
			// RaceController.class. The break inside the block leaves the switch.
			synchronized (RaceController.class) {
				resetRace();
				RaceController.class.notifyAll();
				break;
			}
		case 3501:
			DebugLog.log("try start race");
			// A start only takes effect from STOP, but raceStarted is set either way, and that
			// enables touch dispatch.
			if (raceState == RaceState.STOP) {
				DebugLog.log("handle msg: race really start!");
				startRace();
			} else {
				DebugLog.log("handle msg: race not start, from state: "
						+ raceState);
			}

			raceStarted = true;
			break;
		case 3502:
			// The finish codes change state and notify the entities, but return false.
			raceState = RaceState.FINISHING;
			dispatch = false;
			entityManager.onFinishing();
			break;
		case 3503:
			raceState = RaceState.FINISH;
			dispatch = false;
			entityManager.onFinish();
			break;
		default:
			DebugLog.log("handle message: " + msgType);
			dispatch = dispatchMessage(msgType, params);
			break;
		}
		return dispatch;
	}

	public final boolean dispatchTouch(MotionEvent motionEvent) {
		// Before the race starts, touches are reported handled without reaching listeners.
		if (raceStarted) {
			// 暂停状态下每次触摸在两种处理之间切换
			if (getContext().getView().isPaused()
					&& CarConfig.getInstance().isPauseEnabled()) {
				if (!inputToggled) {
					GameMessenger.sendPauseOff();
					inputToggled = true;
				} else {
					CameraHolder.mainHandler
							.sendEmptyMessage(3401);
					inputToggled = false;
				}
			}

			int length = touchListeners.size();
			for (int i = 0; i < length; i++) {
				((Updatable) touchListeners.get(i)).onTouch(motionEvent);
			}
			// Returns true only when at least one touch listener exists.
			return length > 0;
		}
		return true;
	}

	public void release() {
		entityManager.stopAll();
		entityManager.release();
		raceData = null;
		context = null;
		raceState = RaceState.STOP;
	}

	protected void onRaceReady() {
	}

	public Vehicle getRaceData() {
		return raceData;
	}

	public final RaceState getRaceState() {
		return raceState;
	}

	public final GameContext getContext() {
		return context;
	}

	public final PlayerState getRaceClock() {
		return raceClock;
	}

	public final RaceMode getRaceMode() {
		return raceData.raceConfig.mode;
	}

	public final void pauseRace() {
		if (raceState == RaceState.START) {
			raceState = RaceState.PAUSE;
		}
	}

	public final void resumeRace() {
		if (raceState == RaceState.PAUSE) {
			raceState = RaceState.START;
		}
		// Entities are resumed even when the state was not PAUSE.
		entityManager.resumeAll();
	}

	public final void startRace() {
		entityManager.startAll();
		raceState = RaceState.START;
	}

}
