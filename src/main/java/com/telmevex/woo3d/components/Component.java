package com.telmevex.woo3d.components;

/**
 * 消息组件: receives game messages by id. A single payload arrives as a one-element array.
 */
public abstract class Component {

	public void sendMessage(int id, Object object) {
		sendMessages(id, new Object[] { object });
	}

	public abstract void sendMessages(int id, Object[] objects);
}
