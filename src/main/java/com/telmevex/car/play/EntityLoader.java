package com.telmevex.car.play;

/**
 * Builds the race's actors once the race is entered.
 */
public interface EntityLoader {

	BaseState[] load(RaceController race);
}
