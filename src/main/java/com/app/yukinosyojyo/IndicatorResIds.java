/*
 * Two named int identifiers for the circle indicator entries.
 */
package com.app.yukinosyojyo;

public final class IndicatorResIds {

    public static final int mf_default_circle_indicator_centered = 0x7f0c0000;
    public static final int mf_default_circle_indicator_snap = 0x7f0c0001;
}
