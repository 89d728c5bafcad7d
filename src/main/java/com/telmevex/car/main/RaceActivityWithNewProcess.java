package com.telmevex.car.main;

/**
 * The race screen run in its own process (android:process in the manifest).
 */
public class RaceActivityWithNewProcess extends RaceActivity {
}
