/*
 * Race screen that turns the GameData in its intent into a playable race and drives it frame by
 * frame. onCreate installs the passed CarConfig, loads cars and maps, builds the jPCT world, frame
 * buffer and player car, and wraps the car in a RaceController with a following camera, plus a
 * "CAR" component that forwards messages to the controller. One main-looper Handler both repeats
 * the frame runnable and receives the control messages, and CameraHolder publishes it to the rest
 * of the game. Touches steer, pause or go to the controller; onPause and onResume stop and restart
 * the frame loop, and onDestroy releases what onCreate set up.
 */
package com.telmevex.car.main;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mjoys.wxcar.R;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.telmevex.car.config.CarConfig;
import com.telmevex.car.play.BaseState;
import com.telmevex.car.play.CarEntity;
import com.telmevex.car.play.EntityLoader;
import com.telmevex.car.play.RaceController;
import com.telmevex.car.play.RaceJudge;
import com.telmevex.car.play.RaceMode;
import com.telmevex.car.play.RaceState;
import com.telmevex.car.play.RaceTimeout;
import com.telmevex.car.play.Vehicle;
import com.telmevex.car.play.Waypoints;
import com.telmevex.car.play.camera.CameraFollowState;
import com.telmevex.car.play.components.BuffComponent;
import com.telmevex.car.play.components.CollisionComponent;
import com.telmevex.car.play.components.EffectComponent;
import com.telmevex.car.play.components.WaypointComponent;
import com.telmevex.car.play.settings.SettingsManager;
import com.telmevex.car.util2.GameData;
import com.telmevex.car.util2.GameMessenger;
import com.telmevex.car.view2d.game.GameController;
import com.telmevex.car.view2d.game.StartCountdownView;
import com.telmevex.car.view2d.init2d.ActivityFlags;
import com.telmevex.car.view2d.init2d.CarInfo;
import com.telmevex.car.view2d.init2d.GameState;
import com.telmevex.car.view2d.init2d.ModelInfo;
import com.telmevex.car.view2d.selectcar.SelectCar;
import com.telmevex.car.view2d.selectmap.SelectMap;
import com.telmevex.car.view2d.streng.CarStreng;
import com.telmevex.car.view2d.util.GameUtils;
import com.telmevex.woo3d.audio.BackgroundMusic;
import com.telmevex.woo3d.camera.GameCamera;
import com.telmevex.woo3d.components.Component;
import com.telmevex.woo3d.config.EngineConfig;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.entity.VehicleEntity;
import com.telmevex.woo3d.framework.ComponentRegistry;
import com.telmevex.woo3d.util.CameraHolder;

/**
 * 比赛画面: builds the 3D scene and the race, runs its frames on the main looper and handles the
 * race control messages (3400 pause/resume, 3401 wait end, 3402 again, 3403 menu, 3404 strengthen,
 * 3405 buy, 3406 next).
 */
public class RaceActivity extends BaseActivity implements EntityLoader, Runnable, Handler.Callback,
		View.OnTouchListener {

	/** True while the scene is being built; the start countdown waits on StartCountdownView.class. */
	public static volatile boolean waitForRace;

	/**
	 * Delay in ms between frames. It is added after each frame's own work, so the loop runs at
	 * most about 30 frames a second.
	 */
	private static final long FRAME_TIME = 33;

	private World world;
	private FrameBuffer buffer;
	private GameContext gameContext;
	private RaceController controller;
	private CameraFollowState cameraState;
	private Component carComponent;
	private Handler handler;
	private long lastFrame;
	private boolean running;
	/**
	 * Whether the music was playing when the screen paused, so onResume restarts it only in that
	 * case.
	 */
	private boolean musicPlaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set under the lock the countdown view waits on, so the view sees the flag before the
		// scene exists and blocks until the notify at the end of onCreate.
		synchronized (StartCountdownView.class) {
			waitForRace = true;
		}
		GameData gameData = (GameData) getIntent().getParcelableExtra("gameData");
		// Installed first, so every read of CarConfig.getInstance() in this race sees the options
		// the launching screen sent.
		CarConfig.setInstance(gameData.getCarConfig());
		// Cars must be loaded before ActivityFlags.cars is indexed below, and maps before
		// nextStage reads ActivityFlags.maps.
		ActivityFlags.loadCars(getApplicationContext());
		ActivityFlags.loadMaps(getApplicationContext());
		EngineConfig.inGame = true;
		// The same handler runs the frame loop and receives the race messages.
		handler = new Handler(Looper.getMainLooper(), this);
		CameraHolder.handler = handler;
		CameraHolder.mainHandler = handler;
		CameraHolder.camera = new GameCamera();
		SettingsManager.setActivity(this);
		setContentView(R.layout.race);
		FrameLayout root = (FrameLayout) findViewById(R.id.race_root);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		world = new World();
		buffer = new FrameBuffer(dm.widthPixels, dm.heightPixels);
		gameContext = new GameContext(world);

		int map = gameData.getLevel();
		// top speed and acceleration from the car's first two stat bars, strengthening adds 2 cells
		CarInfo info = ActivityFlags.cars.get(GameState.getData().selectedCar);
		// Example: bar counts 3 and 4 with strengthening give top speed 400 + 50 × 5 = 650 and
		// acceleration 150 + 30 × 6 = 330; without strengthening they give 550 and 270.
		int cells = GameUtils.isStrengthened(info.getId()) ? 2 : 0;
		Entity car = new Entity(true);
		car.addComponent(new MoveComponent(400f + 50f * (info.getBar1Count() + cells),
				150f + 30f * (info.getBar2Count() + cells), 1f, 1f));
		car.addComponent(new VehicleEntity(new Object3D(1000)));
		car.addComponent(new CollisionComponent(SimpleVector.create(20, 10, 40)));
		car.addComponent(new EffectComponent());
		// The waypoints come from tracks.xml for this map number, and a read failure ends onCreate
		// with a RuntimeException.
		car.addComponent(new WaypointComponent(loadTrack(map)));
		Vehicle vehicle = new Vehicle(car, new Vehicle.RaceConfig("map" + map,
				getMode(GameState.getData().modelType)));
		controller = new RaceController(vehicle, this) {
		};
		// Added after the controller exists, since the buffs time themselves on the controller's
		// race clock.
		car.addComponent(new BuffComponent(controller.getRaceClock()));

		// 消息组件 "CAR": forwards to the race controller
		carComponent = new Component() {
			@Override
			public void sendMessages(int id, Object[] objects) {
				controller.handleMessage(id, objects);
			}
		};
		// Messages sent to "CAR" reach this race's controller through carComponent.
		ComponentRegistry.register("CAR", carComponent);
		controller.setContext(gameContext);
		// enters the race
		cameraState = new CameraFollowState(controller);

		// The HUD is built into race_root for this race's mode before the steering pads get this
		// activity as their touch listener.
		new GameController(this, root, controller.getRaceMode());
		findViewById(R.id.hud_left).setOnTouchListener(this);
		findViewById(R.id.hud_right).setOnTouchListener(this);
		// Cleared and notified under the same lock, which wakes a countdown that waited while the
		// scene was built.
		synchronized (StartCountdownView.class) {
			waitForRace = false;
			StartCountdownView.class.notifyAll();
		}
	}

	/** The stage type of maps.xml: 1 normal, 2 timing, 3 elimination, 5 gold. */
	private static RaceMode getMode(int type) {
		// Example: type 3 gives ELIMINATE, and type 1, 4 or any unknown value falls to NORMAL.
		switch (type) {
		case 2:
			return RaceMode.TIMING;
		case 3:
			return RaceMode.ELIMINATE;
		case 5:
			return RaceMode.GOLD;
		default:
			return RaceMode.NORMAL;
		}
	}

	private Waypoints loadTrack(int map) {
		// This is the same tracks.xml that ActivityLifecycle checks on every onCreate.
		File file = new File(getExternalFilesDir(null).getParentFile(), "tracks.xml");
		try {
			InputStream in = new FileInputStream(file);
			try {
				return Waypoints.load(in, map);
			} finally {
				// Closed in finally, so the stream is closed whether Waypoints.load returns or
				// throws.
				in.close();
			}
		} catch (IOException e) {
			// The IOException becomes unchecked, so a bad track aborts building the race instead
			// of leaving a car with no waypoints.
			throw new RuntimeException("cannot read " + file, e);
		}
	}

	@Override
	public BaseState[] load(RaceController race) {
		// EntityLoader hook: it returns the race's three actors, each built with the given
		// controller. RaceJudge among them creates the rivals and listens for steering and item
		// messages.
		return new BaseState[] { new CarEntity(race), new RaceTimeout(race), new RaceJudge(race) };
	}

	/** One frame: the race, the camera, then the scene. */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		// The step is capped at 100 ms. Frames at 1000 and 1040 give 40, but after a 2 s stall the
		// race advances 100 ms, not 2000, so cars do not jump.
		long elapsed = Math.min(now - lastFrame, 100);
		lastFrame = now;
		controller.updateRace(elapsed);
		cameraState.update(elapsed);
		// Order within a frame: clear, draw the 3D scene, let the controller draw over it, then
		// show the buffer.
		buffer.clear();
		world.renderScene(buffer);
		world.draw(buffer);
		controller.render(world, buffer, elapsed);
		buffer.display();
		// The frame reposts only while running, so onPause or onDestroy stops the loop after at
		// most the current frame.
		if (running) {
			handler.postDelayed(this, FRAME_TIME);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only the race ids are handled here. Any other id returns false and goes on to the
		// Handler's own handling.
		switch (msg.what) {
		case 3400:
			// arg1 of 1 means pause; any other value resumes.
			if (msg.arg1 == 1) {
				pauseRace();
			} else {
				resumeRace();
			}
			return true;
		case 3401:
			resumeRace();
			return true;
		case 3402:
			// 3402 is passed on to the controller with no parameters.
			controller.handleMessage(3402, null);
			return true;
		case 3403:
			leave(new Intent(this, MainActivity.class));
			return true;
		case 3404:
			// The strengthen screen opens on the selected car's index.
			leave(new Intent(this, CarStreng.class).putExtra("index", GameState.getData().selectedCar));
			return true;
		case 3405:
			leave(new Intent(this, SelectCar.class));
			return true;
		case 3406:
			nextStage();
			return true;
		default:
			return false;
		}
	}

	private void pauseRace() {
		// Only a running race is paused; outside START the view and controller are left as they
		// are, which also makes the call from onPause harmless before or after racing.
		if (controller.getRaceState() == RaceState.START) {
			gameContext.getView().setPaused(true);
			controller.pauseRace();
		}
	}

	private void resumeRace() {
		gameContext.getView().setPaused(false);
		controller.resumeRace();
	}

	private void leave(Intent intent) {
		// CLEAR_TOP drops any screens above the target if it is already in the task, then this
		// screen finishes.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/** The map's next stage is raced at once; after the last one the player picks a map. */
	private void nextStage() {
		GameState.Data data = GameState.getData();
		// data.level is 1-based. The next stage is the model whose prize is stage + 1: at stage 2,
		// a model with prize 3 sets stage 3, its car type becomes the mode, and a fresh race
		// starts from GameData.create(). With no such model, SelectMap opens.
		for (ModelInfo model : ActivityFlags.maps.get(data.level - 1).getModels()) {
			if (model.getPrize() == data.stage + 1) {
				data.stage = model.getPrize();
				data.modelType = model.getCarType();
				GameMessenger.startRace(this, GameData.create());
				finish();
				return;
			}
		}
		leave(new Intent(this, SelectMap.class));
	}

	/** An item button of the HUD (its tag is the item): used while the race runs and one is left, which is saved. */
	public void useItem(View button) {
		int item = (Integer) button.getTag();
		// The state is checked first, so takeItem, which spends an item, runs only while racing.
		// The save, HUD refresh and item message follow only when it succeeds.
		if (controller.getRaceState() == RaceState.START && GameUtils.takeItem(item)) {
			ActivityFlags.saveData(this);
			GameController.getInstance().refresh();
			GameMessenger.useItem(item, controller.getRaceData().entity);
		}
	}

	/** A steering button: held down, the car turns that way (right 1, left 2); released, it runs on. */
	@Override
	public boolean onTouch(View button, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// The right pad sends 1 and any other pad sends 2; release or cancel sends 0 so the
			// car stops turning.
			GameMessenger.sendCommand(button.getId() == R.id.hud_right ? 1 : 2);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			GameMessenger.sendCommand(0);
		}
		// Every event is consumed, so the pad keeps getting the up or cancel that ends the turn.
		return true;
	}

	/** A press pauses the running race; while paused, the race controller takes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only presses count; moves and releases go to the default handling.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return super.onTouchEvent(event);
		}
		// A press while racing, unpaused and with pausing allowed asks for a pause through
		// GameMessenger. Any other press, including one while paused, goes to the controller.
		if (controller.getRaceState() == RaceState.START && !gameContext.getView().isPaused()
				&& CarConfig.getInstance().isPauseEnabled()) {
			GameMessenger.sendPauseOn();
			return true;
		}
		return controller.dispatchTouch(event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (musicPlaying) {
			BackgroundMusic.getInstance().resume();
		}
		running = true;
		// lastFrame is reset so the first frame after a pause gets a small step, not the time
		// spent paused.
		lastFrame = SystemClock.uptimeMillis();
		// Removing before posting keeps a single frame loop even if onResume runs twice.
		handler.removeCallbacks(this);
		handler.post(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Read before pausing, so the state from before the screen paused is kept.
		musicPlaying = BackgroundMusic.getInstance().isPlaying();
		BackgroundMusic.getInstance().pause();
		running = false;
		handler.removeCallbacks(this);
		// Leaving the screen mid-race also pauses the race itself.
		pauseRace();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		running = false;
		// Drops pending frames and queued race messages, so none runs after the world and buffer
		// are disposed.
		handler.removeCallbacksAndMessages(null);
		controller.release();
		buffer.dispose();
		world.dispose();
		// A following race screen may already have put its own in place.
		if (ComponentRegistry.get("CAR") == carComponent) {
			ComponentRegistry.unregister("CAR");
		}
		// The camera globals are cleared only while they still hold this screen's handler, so a
		// race that has replaced them keeps its own.
		if (CameraHolder.handler == handler) {
			cameraState.onExit();
			CameraHolder.handler = null;
			CameraHolder.mainHandler = null;
			CameraHolder.camera = null;
			CameraHolder.controller = null;
			EngineConfig.inGame = false;
		}
	}
}
