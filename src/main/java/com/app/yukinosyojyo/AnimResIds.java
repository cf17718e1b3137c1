/*
 * Gives each named animation entry a fixed int identifier, so code can refer to it by name rather
 * than by number. Because these are static final primitives, the values are compiled into every
 * class that reads them, so a changed value only takes effect once those classes are rebuilt.
 */
package com.app.yukinosyojyo;

public final class AnimResIds {

    public static final int mf_arrow_rotate_down = 0x7f0a0000;
    public static final int mf_arrow_rotate_up = 0x7f0a0001;
    public static final int mf_bottom_to_current = 0x7f0a0002;
    public static final int mf_chat_voice_left_anim = 0x7f0a0003;
    public static final int mf_chat_voice_right_anim = 0x7f0a0004;
    public static final int mf_current_to_bottom = 0x7f0a0005;
    public static final int mf_current_to_left = 0x7f0a0006;
    public static final int mf_current_to_right = 0x7f0a0007;
    public static final int mf_current_to_top = 0x7f0a0008;
    public static final int mf_float_shortcut_voice_me_anim = 0x7f0a0009;
    public static final int mf_infofrom_anim = 0x7f0a000a;
    public static final int mf_left_to_current = 0x7f0a000b;
    public static final int mf_menu_popup_anim_in = 0x7f0a000c;
    public static final int mf_menu_popup_anim_out = 0x7f0a000d;
    public static final int mf_outtodown_anim = 0x7f0a000e;
    public static final int mf_right_to_current = 0x7f0a000f;
    public static final int mf_top_to_current = 0x7f0a0010;
}
