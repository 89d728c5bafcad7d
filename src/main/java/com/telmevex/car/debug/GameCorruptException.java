package com.telmevex.car.debug;

/**
 * Thrown when the unpacked game files are missing or broken.
 */
public class GameCorruptException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public GameCorruptException(String message)
	{
		super(message);
	}
}
