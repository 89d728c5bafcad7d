/*
 * Implemented by objects that receive the race's GameContext through setContext.
 */
package com.telmevex.woo3d.context;

public interface ContextAware {

	void setContext(GameContext context);
}
