/*
 * Ordered list of race actors; each method calls one lifecycle hook on every actor in the order
 * they were added. The indexed loops read the size on each pass, so an actor added during a pass
 * is also reached. release empties the list without calling any hook, so stopAll must run first
 * for the actors to get onExit.
 */
package com.telmevex.car.play;

import java.util.ArrayList;

/**
 * 比赛参与者列表.
 */
public class EntityManager {

	private final ArrayList<BaseState> actors = new ArrayList<BaseState>();

	public void add(BaseState actor) {
		actors.add(actor);
	}

	public void reset() {
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).reset();
		}
	}

	public void startAll() {
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).onStart();
		}
	}

	public void resumeAll() {
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).onResume();
		}
	}

	public void onFinishing() {
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).onFinishing();
		}
	}

	public void onFinish() {
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).onFinish();
		}
	}

	public void stopAll() {
		for (int i = 0; i < actors.size(); i++) {
			actors.get(i).onExit();
		}
	}

	public void release() {
		actors.clear();
	}
}
