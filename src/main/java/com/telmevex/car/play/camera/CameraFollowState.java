/*
 * Race state that binds a follow camera to a car and shakes it on request. The constructor caches
 * the race entity's effect component, enters the race with this state and builds the camera in
 * setupCamera. Each update drives the static CameraHolder.controller and, while it is active,
 * turns the shakeRequested flag into a shake that fades over time. setupCamera replaces that
 * static controller, and onExit ends the shake and resets its follower.
 */
package com.telmevex.car.play.camera;

import android.view.MotionEvent;

import com.threed.jpct.Camera;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.car.config.CarConfig;
import com.telmevex.car.play.settings.CameraSettings;
import com.telmevex.car.play.settings.SettingsManager;
import com.telmevex.car.play.components.EffectComponent;
import com.telmevex.car.play.RaceController;
import com.telmevex.car.play.Updatable;
import com.telmevex.car.play.Vehicle;
import com.telmevex.car.play.BaseState;
import com.telmevex.woo3d.camera.CameraController;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.VehicleEntity;
import com.telmevex.woo3d.util.CameraHolder;

import java.util.Random;

public final class CameraFollowState extends BaseState implements Updatable {
	
	// 摄影机跟随的实体
	private VehicleEntity carEntity;
	private Camera camera;
	private Object3D carModel;
	private Matrix cameraMatrix;
	private CameraSettings cameraSettings;
	
	//摄像机旋转抖动
	private Random random = new Random(System.currentTimeMillis());
	/**
	 * Shake time left in ms; zero or below means no shake.
	 */
	private float shakeAmount = -1f;
	private EffectComponent effectComponent;
	
	public CameraFollowState(RaceController raceController) {
		super(raceController.getContext());
		this.effectComponent=(EffectComponent) raceController.getRaceData().entity.getComponent(ComponentType.EFFECT);
		raceController.enterRace(this);
		
		this.setupCamera(raceController.getRaceData());
	}
	
	private void shakeCamera(float shakeAmount) {
		// Each axis turns by a random angle in [-amount/2, amount/2) degrees, converted to
		// radians; an amount of 10 gives up to 5 degrees each way.
		float value = (random.nextFloat() - 0.5f) * shakeAmount;
		camera.rotateCameraX((float) Math.toRadians(value));

		value = (random.nextFloat() - 0.5f) * shakeAmount;
		camera.rotateCameraY((float) Math.toRadians(value));

		value = (random.nextFloat() - 0.5f) * shakeAmount;
		camera.rotateCameraZ((float) Math.toRadians(value));
	}

	
	@Override
	protected boolean canEnter(com.telmevex.car.play.RaceState lastState) {
		return true;
	}

	@Override
	public void onTouch(MotionEvent event) {
	}

	@Override
	public void update(long elapsedTime) {
		if (CameraHolder.controller.isActive())
	    {
		    CameraHolder.controller.update(elapsedTime);
		    // Activity is checked again after update, so no shake is applied on a frame that ends
		    // with the controller inactive.
		    if(CameraHolder.controller.isActive()){
			    if(effectComponent.shakeRequested){
			    	// A request sets an 800 ms budget, and the flag is cleared so each request
			    	// starts one shake.
			    	shakeAmount=800f;
			    	effectComponent.shakeRequested=false;
			    }
			    if(shakeAmount>0){
			    	// The scale turns the budget into degrees: 800 gives an amount of 10, and it
			    	// falls with elapsed time until the budget drops to zero or below and shaking
			    	// stops.
			    	shakeCamera(shakeAmount*0.0125f);
			    	shakeAmount-=elapsedTime;
			    }
			  
		    }
	    }
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onExit() {
		super.onExit();
		// Cleared so the next entry does not resume a shake left running.
		shakeAmount=-1f;
		CameraHolder.controller.follower.reset();
	}

  
	protected final void setupCamera(Vehicle vehicle) {
		
		carEntity = null;
		// With follow-self, the vehicle's own entity is used. With follow-first, the first entry
		// of entities is used, but only when entityCount is above zero; else the own entity.
		if (CarConfig.getInstance().isFollowSelf()) {
			carEntity = (VehicleEntity) vehicle.entity.getComponent(ComponentType.MODEL3D);
		} else if (CarConfig.getInstance().isFollowFirst()) {
			if (vehicle.entityCount > 0) {
				carEntity = (VehicleEntity) vehicle.entities[0].getComponent(ComponentType.MODEL3D);
			}
		}
		if (carEntity == null) {
			carEntity = (VehicleEntity) vehicle.entity.getComponent(ComponentType.MODEL3D);
		}
		
		carModel = carEntity.getModel();
		
		// Each setup builds a new controller, puts it in the static holder and hands its camera to
		// the scene.
		CameraController c = new CameraController(
				new Camera(),
				new SimpleVector(), 
				new SimpleVector());
		CameraHolder.controller = c;
		this.camera = CameraHolder.controller.getCamera();
		this.getRace().getScene().setCameraTo(camera);
		
		this.cameraSettings =SettingsManager.getInstance().getSettings("main");
		this.cameraMatrix = new Matrix();
		
		cameraMatrix.setTo(camera.getBack());
		float distance =cameraSettings.getDistance();
		float zoom =cameraSettings.getZoom();
		float pitch =cameraSettings.getPitch();
		float roll =cameraSettings.getRoll();
		
		c.setViewMode(CameraController.ViewModeType.FOLLOW);
		// Roll, distance, zoom and pitch all come from the "main" camera settings.
		c.follower.follow(carEntity, roll,distance,zoom,pitch);
		
	
	}

}
