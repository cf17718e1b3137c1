/*
 * Shared time constants in milliseconds: MINTIME equals 60 times MILLTIME.
 */
package com.app.base;

public class _DEFINE {
	public static final long MILLTIME = 1000;
	public static final long MINTIME = 60000;

	public static final int SCREENTAB_HEIGHT = 1;
}
