/*
 * Mirrors BuildConfig.DEBUG so callers can check the debug flag here.
 */
package com.app.yukinosyojyo;

public final class BuildFlags {
	public static final boolean DEBUG =BuildConfig.DEBUG;
}
