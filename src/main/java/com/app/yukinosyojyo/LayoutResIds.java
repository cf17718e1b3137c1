/*
 * Maps each layout name to a fixed int so other code can refer to a layout by symbol rather than
 * by raw number. The class holds only public static final int fields set from literals, so every
 * field is a compile-time constant. javac copies such values into each class that reads them, so a
 * number changed here reaches those classes only once they are recompiled too. Values run from
 * 2131296256 to 2131296400 with no gaps and no repeats, and none of them falls inside the value
 * ranges of StringResIds or MenuResIds.
 */
package com.app.yukinosyojyo;

/**
 * Declared final, so it cannot be subclassed. With no declared constructor it still gets Java's
 * implicit public no-argument one, but an instance carries no state because every member is
 * static.
 */
public final class LayoutResIds
{
    /**
     * Fields are listed alphabetically by name, not by value: mf_about_us holds 2131296257 and
     * each following line adds one, up to mf_user_list at 2131296400. Nothing in the code enforces
     * this one-step pattern; it holds only because each literal was written that way, so a new
     * field can take any value, but reusing one already present makes two names indistinguishable
     * at runtime.
     */
    public final static int mf_about_us = 2131296257;
    public final static int mf_action_grid_item = 2131296258;
    public final static int mf_action_list_item = 2131296259;
    public final static int mf_activity_main = 2131296260;
    public final static int mf_add_friend = 2131296261;
    public final static int mf_add_friend_header = 2131296262;
    public final static int mf_add_friends_send_message = 2131296263;
    public final static int mf_add_game = 2131296264;
    public final static int mf_bubble = 2131296265;
    public final static int mf_cell_divider = 2131296266;
    public final static int mf_cell_email = 2131296267;
    public final static int mf_cell_game_expand = 2131296268;
    public final static int mf_cell_load = 2131296269;
    public final static int mf_chat_face_content = 2131296270;
    public final static int mf_chat_footer_view = 2131296271;
    /**
     * The four left-side chat list fields (2131296272 to 2131296275) and the four right-side ones
     * (2131296276 to 2131296279) use the same image, item, text, voice order, so each right-side
     * value equals its left-side partner plus 4; for example, 2131296272 + 4 = 2131296276 for the
     * image pair.
     */
    public final static int mf_chat_list_left_image_view = 2131296272;
    public final static int mf_chat_list_left_item_view = 2131296273;
    public final static int mf_chat_list_left_text_view = 2131296274;
    public final static int mf_chat_list_left_voice_view = 2131296275;
    public final static int mf_chat_list_right_image_view = 2131296276;
    public final static int mf_chat_list_right_item_view = 2131296277;
    public final static int mf_chat_list_right_text_view = 2131296278;
    public final static int mf_chat_list_right_voice_view = 2131296279;
    public final static int mf_chat_record_view = 2131296280;
    public final static int mf_chat_recording_dialog_view = 2131296281;
    public final static int mf_chat_view = 2131296282;
    public final static int mf_chat_welfare_answer_view = 2131296283;
    public final static int mf_chat_welfare_small_view = 2131296284;
    public final static int mf_chat_welfare_view = 2131296285;
    public final static int mf_check_update = 2131296286;
    public final static int mf_crop = 2131296287;
    public final static int mf_data_loading_layout = 2131296288;
    public final static int mf_data_null_layout = 2131296289;
    public final static int mf_dialog_buttons = 2131296290;
    public final static int mf_dialog_modify_icon = 2131296291;
    public final static int mf_dialog_result = 2131296292;
    public final static int mf_dialog_tip = 2131296293;
    public final static int mf_dialog_title = 2131296294;
    public final static int mf_dialog_userportrait = 2131296295;
    public final static int mf_dialog_xiaomi = 2131296296;
    public final static int mf_feed_back = 2131296297;
    /**
     * The mf_float_ names form one unbroken block from 2131296298 (mf_float_button_tip) to
     * 2131296336 (mf_float_view_setting). Several share a suffix with a non-float field, such as
     * mf_float_item_my_friends (2131296308) and mf_item_my_friends (2131296358), but their values
     * differ, so one cannot stand in for the other.
     */
    public final static int mf_float_button_tip = 2131296298;
    public final static int mf_float_chat_footer_view = 2131296299;
    public final static int mf_float_chat_member_list_item = 2131296300;
    public final static int mf_float_chat_members_view = 2131296301;
    public final static int mf_float_chat_message_view = 2131296302;
    public final static int mf_float_chat_view = 2131296303;
    public final static int mf_float_fourm_view = 2131296304;
    public final static int mf_float_gift_package_content_view = 2131296305;
    public final static int mf_float_gift_package_view = 2131296306;
    public final static int mf_float_item_activity_gift_package = 2131296307;
    public final static int mf_float_item_my_friends = 2131296308;
    public final static int mf_float_item_my_friends_apply = 2131296309;
    public final static int mf_float_item_my_friends_search = 2131296310;
    public final static int mf_float_item_my_gift_package = 2131296311;
    public final static int mf_float_item_normal_gift_package = 2131296312;
    public final static int mf_float_item_room_list = 2131296313;
    public final static int mf_float_layout = 2131296314;
    public final static int mf_float_me_profile_view = 2131296315;
    public final static int mf_float_message_list_group_item_view = 2131296316;
    public final static int mf_float_message_list_item_view = 2131296317;
    public final static int mf_float_my_friend_list_head_view = 2131296318;
    public final static int mf_float_my_friend_view = 2131296319;
    public final static int mf_float_my_friends_apply = 2131296320;
    public final static int mf_float_my_gift_package = 2131296321;
    public final static int mf_float_options_item = 2131296322;
    public final static int mf_float_raiders_view = 2131296323;
    public final static int mf_float_send_request_view = 2131296324;
    public final static int mf_float_shortcut_chat_picture_view = 2131296325;
    public final static int mf_float_shortcut_chat_text_view = 2131296326;
    public final static int mf_float_shortcut_chat_view = 2131296327;
    public final static int mf_float_tools_list_item = 2131296328;
    public final static int mf_float_tools_view = 2131296329;
    public final static int mf_float_top_view = 2131296330;
    public final static int mf_float_user_add_friend_view = 2131296331;
    public final static int mf_float_user_game_grid_item_view = 2131296332;
    public final static int mf_float_user_info_view = 2131296333;
    public final static int mf_float_user_list = 2131296334;
    public final static int mf_float_view = 2131296335;
    public final static int mf_float_view_setting = 2131296336;
    public final static int mf_footer_getmore = 2131296337;
    public final static int mf_fragment_item = 2131296338;
    public final static int mf_game_bbs = 2131296339;
    public final static int mf_game_fragment = 2131296340;
    public final static int mf_game_giftpackage_view = 2131296341;
    public final static int mf_game_list_item = 2131296342;
    public final static int mf_game_raider = 2131296343;
    public final static int mf_game_search_view = 2131296344;
    public final static int mf_game_tools = 2131296345;
    public final static int mf_general_web = 2131296346;
    public final static int mf_gift_package_content_view = 2131296347;
    public final static int mf_gift_package_detial = 2131296348;
    public final static int mf_gift_package_fragment = 2131296349;
    public final static int mf_guide = 2131296350;
    public final static int mf_guide_view = 2131296351;
    public final static int mf_guide_view_item = 2131296352;
    public final static int mf_img_gallery_indicator = 2131296353;
    public final static int mf_item_activity_gift_package = 2131296354;
    public final static int mf_item_add_game = 2131296355;
    public final static int mf_item_floatview_setting = 2131296356;
    public final static int mf_item_game_tools = 2131296357;
    public final static int mf_item_my_friends = 2131296358;
    public final static int mf_item_my_friends_apply = 2131296359;
    public final static int mf_item_my_friends_search = 2131296360;
    public final static int mf_item_my_gift_package = 2131296361;
    public final static int mf_item_normal_gift_package = 2131296362;
    public final static int mf_item_room_user_list = 2131296363;
    public final static int mf_item_strategy_game = 2131296364;
    public final static int mf_layout_pop_left = 2131296365;
    /**
     * StringResIds has a field with this same name holding 2131034213, and mf_about_us,
     * mf_add_game, mf_register and mf_setting are shared in the same way. Using such a name
     * unqualified after static on-demand imports of both classes fails to compile as ambiguous, so
     * it must be written as LayoutResIds.mf_login or StringResIds.mf_login.
     */
    public final static int mf_login = 2131296366;
    public final static int mf_main_new_popup_view = 2131296367;
    public final static int mf_main_tab_item = 2131296368;
    public final static int mf_main_test = 2131296369;
    public final static int mf_main_title_layout = 2131296370;
    public final static int mf_main_view = 2131296371;
    public final static int mf_message_centent_view = 2131296372;
    public final static int mf_message_list_group_item_view = 2131296373;
    public final static int mf_message_list_item_view = 2131296374;
    public final static int mf_modify_nick_name = 2131296375;
    public final static int mf_modify_sex = 2131296376;
    public final static int mf_modify_sign = 2131296377;
    public final static int mf_my_friend_header_view = 2131296378;
    public final static int mf_my_friend_info = 2131296379;
    public final static int mf_my_friends = 2131296380;
    public final static int mf_my_friends_apply = 2131296381;
    public final static int mf_my_gift_package = 2131296382;
    public final static int mf_my_info = 2131296383;
    public final static int mf_my_info_activity_title_view = 2131296384;
    public final static int mf_my_info_float_title_view = 2131296385;
    public final static int mf_personal_info = 2131296386;
    public final static int mf_phone_register = 2131296387;
    public final static int mf_popup_action_view = 2131296388;
    public final static int mf_popup_chat_quick_action = 2131296389;
    public final static int mf_popup_float_add_speed = 2131296390;
    public final static int mf_popup_float_push = 2131296391;
    public final static int mf_register = 2131296392;
    public final static int mf_setting = 2131296393;
    /**
     * Because every value in this class is a distinct constant expression, any of these fields can
     * appear together as case labels in one switch on an int without a duplicate-label error.
     */
    public final static int mf_splash_view = 2131296394;
    public final static int mf_strategy_fragment = 2131296395;
    public final static int mf_test_view_activity_main = 2131296396;
    public final static int mf_titlebar_layout = 2131296397;
    public final static int mf_toast_layout = 2131296398;
    public final static int mf_user_game_grid_item_view = 2131296399;
    public final static int mf_user_list = 2131296400;
    /**
     * Holds 2131296256, one below mf_about_us, which makes it the lowest value in the class even
     * though its name sorts last. A check that a value lies in this class's range must therefore
     * start from this field, not from the first one listed.
     */
    public final static int pujiahtml = 2131296256;
}
