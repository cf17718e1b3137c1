/*
 * Names a fixed int identifier for each array entry. The entries are listed by name rather than by
 * value, so the values run out of order; each value is distinct.
 */
package com.app.yukinosyojyo;

public final class ArrayResIds {

    public static final int mf_defualt_emails = 0x7f0b0002;
    public static final int mf_emoji_names = 0x7f0b0008;
    public static final int mf_float_option_titles = 0x7f0b0001;
    public static final int mf_popup_chat_image_items = 0x7f0b0005;
    public static final int mf_popup_chat_other_error_items = 0x7f0b0007;
    public static final int mf_popup_chat_text_error_items = 0x7f0b0006;
    public static final int mf_popup_chat_text_items = 0x7f0b0004;
    public static final int mf_popup_message_list_items = 0x7f0b0003;
    public static final int mf_tabTextArray = 0x7f0b0000;
}
