/*
 * Maps names to message components so they can be found across the game; every access is
 * synchronized on the class, so threads can register and look up at the same time.
 */
package com.telmevex.woo3d.framework;

import java.util.HashMap;

import com.telmevex.woo3d.components.Component;

/**
 * 按名称登记的消息组件.
 */
public final class ComponentRegistry {

	private static final HashMap<String, Component> components = new HashMap<String, Component>();

	private ComponentRegistry() {
	}

	public static synchronized void register(String name, Component component) {
		components.put(name, component);
	}

	public static synchronized void unregister(String name) {
		components.remove(name);
	}

	/**
	 * Returns null for a name that is not registered.
	 */
	public static synchronized Component get(String name) {
		return components.get(name);
	}
}
