/*
 * Holds two adjacent int constants, overlapping no layout or string value.
 */
package com.app.yukinosyojyo;

public final class MenuResIds
{
    public final static int mf_main = 2131623936;
    public final static int mf_test = 2131623937;
}
