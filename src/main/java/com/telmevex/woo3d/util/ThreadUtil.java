/*
 * Sleep helper for the current thread.
 */
package com.telmevex.woo3d.util;

public final class ThreadUtil {

	private ThreadUtil() {
	}

	/** Sleeps, ignoring an interrupt. */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, so the caller still sees the interrupt after the
			// sleep ends early.
			Thread.currentThread().interrupt();
		}
	}
}
