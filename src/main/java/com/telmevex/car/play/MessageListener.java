/*
 * Callback that a RaceController gives each message id it registered for; the listener reads
 * params according to that id.
 */
package com.telmevex.car.play;

public interface MessageListener {

	void onMessage(int what, Object[] params);
}
