package com.telmevex.woo3d.config;

public final class EngineConfig {

	/** True while the race screen is up. */
	public static boolean inGame;

	private EngineConfig() {
	}
}
