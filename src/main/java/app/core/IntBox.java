/*
 * A mutable, serializable int holder whose text form is just the number.
 */
package app.core;

import java.io.Serializable;

/**
 * Mutable reference Integer wrapper.
 */
public final class IntBox implements Serializable
{
	public int value;

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
