package com.telmevex.car.play.settings;

/**
 * 游戏设置 (kept by the car; holds no values yet).
 */
public class GameSettings {
}
