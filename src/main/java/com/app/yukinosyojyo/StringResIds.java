/*
 * Associates each text entry name with a fixed int so code can refer to a string by symbol. Each
 * field is a public static final int set from a literal, and therefore a compile-time constant
 * that javac copies into every class reading it; editing a number here reaches those classes only
 * after they are recompiled. The lowest value is 2131034112 (auth_client_using_bad_version_title)
 * and the highest is 2131034374 (mf_menu_resend). That range lies wholly below the values in
 * LayoutResIds and MenuResIds, so no value here equals one in those classes.
 */
package com.app.yukinosyojyo;

/**
 * Final and holding only static members; the implicit public constructor exists, but an instance
 * carries no state.
 */
public final class StringResIds
{
    /**
     * Holds 2131034144, while mf_app_name holds 2131034145. The two names differ only by the mf_
     * prefix and their values differ by one, so they are separate entries, and using one in place
     * of the other refers to a different entry.
     */
    public final static int app_name = 2131034144;
    /**
     * The six auth_client_ fields take 2131034112 through 2131034117, but are listed in name
     * order, not value order. auth_client_using_bad_version_title, listed last of the six, holds
     * the lowest value 2131034112, while this first one holds 2131034113.
     */
    public final static int auth_client_needs_enabling_title = 2131034113;
    public final static int auth_client_needs_installation_title = 2131034114;
    public final static int auth_client_needs_update_title = 2131034115;
    public final static int auth_client_play_services_err_notification_msg = 2131034116;
    public final static int auth_client_requested_by_msg = 2131034117;
    public final static int auth_client_using_bad_version_title = 2131034112;
    /**
     * The common_google_play_services_ fields fill 2131034118 through 2131034140 without a gap, 23
     * values for 23 names, directly after the auth_client_ block. Because the listing is
     * alphabetical, the _enable_button, _enable_text and _enable_title lines hold 2131034129,
     * 2131034128 and 2131034127, descending down the page.
     */
    public final static int common_google_play_services_enable_button = 2131034129;
    public final static int common_google_play_services_enable_text = 2131034128;
    public final static int common_google_play_services_enable_title = 2131034127;
    public final static int common_google_play_services_error_notification_requested_by_msg = 2131034122;
    public final static int common_google_play_services_install_button = 2131034126;
    public final static int common_google_play_services_install_text_phone = 2131034124;
    public final static int common_google_play_services_install_text_tablet = 2131034125;
    public final static int common_google_play_services_install_title = 2131034123;
    public final static int common_google_play_services_invalid_account_text = 2131034135;
    public final static int common_google_play_services_invalid_account_title = 2131034134;
    public final static int common_google_play_services_needs_enabling_title = 2131034121;
    public final static int common_google_play_services_network_error_text = 2131034133;
    public final static int common_google_play_services_network_error_title = 2131034132;
    public final static int common_google_play_services_notification_needs_installation_title = 2131034119;
    public final static int common_google_play_services_notification_needs_update_title = 2131034120;
    public final static int common_google_play_services_notification_ticker = 2131034118;
    public final static int common_google_play_services_unknown_issue = 2131034136;
    public final static int common_google_play_services_unsupported_date_text = 2131034139;
    public final static int common_google_play_services_unsupported_text = 2131034138;
    public final static int common_google_play_services_unsupported_title = 2131034137;
    public final static int common_google_play_services_update_button = 2131034140;
    public final static int common_google_play_services_update_text = 2131034131;
    public final static int common_google_play_services_update_title = 2131034130;
    /**
     * The two common_signin_ fields hold 2131034141 and 2131034142, continuing the previous block.
     * Together with wallet_buy_button_place_holder at 2131034143 and app_name at 2131034144, all
     * 33 names without the mf_ prefix occupy exactly 2131034112 to 2131034144.
     */
    public final static int common_signin_button_text = 2131034141;
    public final static int common_signin_button_text_long = 2131034142;
    /**
     * All names from here until the final field carry the mf_ prefix, and their values start at
     * 2131034145 (mf_app_name). Value order again departs from alphabetical order: mf_about_desc
     * (2131034371) precedes mf_about_subtitle (2131034370), while mf_about_us drops to 2131034333.
     */
    public final static int mf_about_desc = 2131034371;
    public final static int mf_about_subtitle = 2131034370;
    /**
     * LayoutResIds declares a field with this same name holding 2131296257, and other names here,
     * such as mf_add_game, mf_login and mf_setting, are shared with that class too. Using one
     * unqualified after static on-demand imports of both classes is a compile-time ambiguity
     * error, so the class name must be written out.
     */
    public final static int mf_about_us = 2131034333;
    /**
     * The names beginning mf_account are not one block. Their values range from 2131034219
     * (mf_account_email_sended) to 2131034312 (mf_account itself) and interleave with other
     * entries, such as mf_login_name_null at 2131034235, so a numeric range test cannot tell
     * account entries from the rest.
     */
    public final static int mf_account = 2131034312;
    public final static int mf_account_already_bind = 2131034274;
    public final static int mf_account_already_bind_email_tip = 2131034299;
    public final static int mf_account_already_bind_phone_tip = 2131034300;
    public final static int mf_account_bind_again = 2131034296;
    public final static int mf_account_bind_email_again = 2131034298;
    public final static int mf_account_bind_fail = 2131034234;
    public final static int mf_account_bind_phonenum_already = 2131034257;
    public final static int mf_account_bind_phonenum_fail = 2131034258;
    public final static int mf_account_bind_phonenum_success = 2131034256;
    public final static int mf_account_bind_qqwb = 2131034280;
    public final static int mf_account_bind_sina = 2131034278;
    public final static int mf_account_bind_success = 2131034233;
    public final static int mf_account_captcha_invalid = 2131034309;
    public final static int mf_account_choose_gender = 2131034281;
    public final static int mf_account_choose_image = 2131034289;
    public final static int mf_account_code_format_error = 2131034269;
    public final static int mf_account_complete = 2131034286;
    public final static int mf_account_complete_info = 2131034225;
    public final static int mf_account_district_fail = 2131034272;
    public final static int mf_account_eeail_used = 2131034310;
    public final static int mf_account_email_activated = 2131034304;
    public final static int mf_account_email_check_fail = 2131034260;
    public final static int mf_account_email_check_success = 2131034259;
    public final static int mf_account_email_need_activation = 2131034303;
    public final static int mf_account_email_send_fail = 2131034220;
    public final static int mf_account_email_sended = 2131034219;
    public final static int mf_account_gender_femail = 2131034266;
    public final static int mf_account_gender_mail = 2131034265;
    public final static int mf_account_gender_unknown = 2131034267;
    public final static int mf_account_input_code_tip = 2131034268;
    public final static int mf_account_input_location = 2131034284;
    public final static int mf_account_input_nickname = 2131034291;
    public final static int mf_account_input_sign = 2131034287;
    public final static int mf_account_logout_success = 2131034282;
    public final static int mf_account_mobile_activated = 2131034307;
    public final static int mf_account_mobile_need_activation = 2131034305;
    public final static int mf_account_mobile_used = 2131034308;
    public final static int mf_account_modify_location = 2131034283;
    public final static int mf_account_modify_nickname_fail = 2131034293;
    public final static int mf_account_modify_nickname_title = 2131034290;
    public final static int mf_account_modify_sign = 2131034285;
    public final static int mf_account_modify_userinfo_fail = 2131034270;
    public final static int mf_account_modify_userinfo_success = 2131034271;
    public final static int mf_account_name_error = 2131034222;
    public final static int mf_account_name_has = 2131034221;
    public final static int mf_account_need_activation = 2131034306;
    public final static int mf_account_nick_success = 2131034251;
    public final static int mf_account_nickname_error = 2131034292;
    public final static int mf_account_no_bind = 2131034275;
    public final static int mf_account_no_verify = 2131034276;
    public final static int mf_account_password_fail = 2131034253;
    public final static int mf_account_password_success = 2131034252;
    public final static int mf_account_playlist_addtrack_error = 2131034232;
    public final static int mf_account_playlist_full = 2131034231;
    public final static int mf_account_qqwb = 2131034279;
    public final static int mf_account_register_fali = 2131034224;
    public final static int mf_account_register_success = 2131034223;
    public final static int mf_account_reset_password_email_sended = 2131034250;
    public final static int mf_account_reset_password_fail = 2131034255;
    public final static int mf_account_reset_password_success = 2131034254;
    public final static int mf_account_send_email = 2131034297;
    public final static int mf_account_session_expired = 2131034302;
    public final static int mf_account_set_avatar_fail = 2131034262;
    public final static int mf_account_set_avatar_success = 2131034261;
    public final static int mf_account_set_background_fail = 2131034264;
    public final static int mf_account_set_background_success = 2131034263;
    public final static int mf_account_sign_invalid = 2131034288;
    public final static int mf_account_sina = 2131034277;
    /**
     * The four mf_account_smscode_ fields hold 2131034226 to 2131034229 in the order input_error,
     * send_success, send_fail, request_toomuch. The alphabetical listing therefore shows them as
     * 2131034226, 2131034229, 2131034228, 2131034227.
     */
    public final static int mf_account_smscode_input_error = 2131034226;
    public final static int mf_account_smscode_request_toomuch = 2131034229;
    public final static int mf_account_smscode_send_fail = 2131034228;
    public final static int mf_account_smscode_send_success = 2131034227;
    public final static int mf_account_upload_fail = 2131034295;
    public final static int mf_account_uploading_image = 2131034294;
    public final static int mf_account_user_pass_error = 2131034301;
    public final static int mf_action_settings = 2131034147;
    public final static int mf_add_game = 2131034165;
    public final static int mf_add_game_desc = 2131034166;
    public final static int mf_allowed_stranger_chat = 2131034330;
    public final static int mf_app_name = 2131034145;
    /**
     * The nine mf_chat_ fields take the consecutive values 2131034188 (mf_chat_send) through
     * 2131034196 (mf_chat_members). Every field in the class is a plain int, so the compiler
     * accepts any of them where another was meant; passing mf_chat_input_hint where mf_chat_tip
     * was intended still compiles.
     */
    public final static int mf_chat_input_hint = 2131034194;
    public final static int mf_chat_members = 2131034196;
    public final static int mf_chat_record_cancle = 2131034191;
    public final static int mf_chat_record_short_time = 2131034190;
    public final static int mf_chat_recording = 2131034189;
    public final static int mf_chat_send = 2131034188;
    public final static int mf_chat_tip = 2131034195;
    public final static int mf_chat_voice_action_normal = 2131034192;
    public final static int mf_chat_voice_action_pressed = 2131034193;
    public final static int mf_check_update = 2131034335;
    public final static int mf_common_use_email = 2131034209;
    public final static int mf_complete = 2131034315;
    public final static int mf_content_null = 2131034346;
    public final static int mf_data_loading = 2131034152;
    public final static int mf_defualt_area = 2131034212;
    public final static int mf_dm_error_playlist_too_much = 2131034230;
    public final static int mf_download_load = 2131034366;
    public final static int mf_download_loading = 2131034367;
    public final static int mf_download_pause = 2131034368;
    public final static int mf_edit = 2131034311;
    public final static int mf_email = 2131034206;
    public final static int mf_email_register = 2131034200;
    public final static int mf_exchange_mode = 2131034175;
    public final static int mf_feed_back = 2131034334;
    public final static int mf_feed_back_hint = 2131034338;
    public final static int mf_female = 2131034327;
    /**
     * The 17 mf_float_ fields own the 17 values 2131034348 (mf_float_chat_title_text) through
     * 2131034364 (mf_float_add_speed_status), with no other field between. The block is bounded by
     * mf_update_subtitle at 2131034347 below and mf_tool_start at 2131034365 above.
     */
    public final static int mf_float_add_friend = 2131034352;
    public final static int mf_float_add_speed_status = 2131034364;
    public final static int mf_float_chat_group = 2131034360;
    public final static int mf_float_chat_group_hint = 2131034361;
    public final static int mf_float_chat_message_group_online_count = 2131034362;
    public final static int mf_float_chat_public_group = 2131034363;
    public final static int mf_float_chat_shortcut_text = 2131034349;
    public final static int mf_float_chat_title_text = 2131034348;
    public final static int mf_float_chat_tools_title_text = 2131034350;
    public final static int mf_float_contacts_friend = 2131034355;
    public final static int mf_float_invite_friend = 2131034354;
    public final static int mf_float_new_friend = 2131034351;
    public final static int mf_float_public_account = 2131034353;
    public final static int mf_float_send_request = 2131034357;
    public final static int mf_float_send_request_hint = 2131034358;
    public final static int mf_float_shortcutchat_picture_content = 2131034359;
    public final static int mf_float_weibo_friend = 2131034356;
    public final static int mf_forget_pwd = 2131034216;
    public final static int mf_game_bbs = 2131034167;
    /**
     * The five mf_game_options_ fields take 2131034156 through 2131034160. mf_game_options_forum,
     * second in the listing, holds the highest of them, and mf_game_options_chat holds the lowest.
     */
    public final static int mf_game_options_chat = 2131034156;
    public final static int mf_game_options_forum = 2131034160;
    public final static int mf_game_options_gift_package = 2131034157;
    public final static int mf_game_options_raiders = 2131034158;
    public final static int mf_game_options_tools = 2131034159;
    public final static int mf_game_raider = 2131034168;
    public final static int mf_game_search_action_cancel = 2131034161;
    public final static int mf_game_search_action_search = 2131034162;
    public final static int mf_game_search_hint = 2131034164;
    public final static int mf_game_search_no_content = 2131034163;
    public final static int mf_game_title = 2131034154;
    public final static int mf_game_tools = 2131034169;
    public final static int mf_get_verification_code = 2131034205;
    public final static int mf_gift_package_content = 2131034174;
    public final static int mf_hello_world = 2131034146;
    public final static int mf_his_game = 2131034184;
    public final static int mf_his_home_page = 2131034181;
    public final static int mf_hot_strategy = 2131034177;
    public final static int mf_immediately_experience = 2131034340;
    public final static int mf_individuality_signature = 2131034182;
    public final static int mf_input_count_tip = 2131034339;
    public final static int mf_invite_contact_friend = 2131034186;
    public final static int mf_invite_sina_weibo_friend = 2131034187;
    /**
     * Holds 2131034213, while LayoutResIds.mf_login holds 2131296366. mf_login_username_hint
     * (2131034214) and mf_login_pwd_hint (2131034215) follow it directly, and the fifteen values
     * 2131034235 to 2131034249 all belong to mf_login_ names. mf_login_title (2131034273) and
     * mf_login_gifts (2131034318) lie apart from both runs.
     */
    public final static int mf_login = 2131034213;
    public final static int mf_login_email_name_fail = 2131034238;
    public final static int mf_login_email_name_fail1 = 2131034239;
    public final static int mf_login_gifts = 2131034318;
    public final static int mf_login_name_exist = 2131034236;
    public final static int mf_login_name_no_exist = 2131034237;
    public final static int mf_login_name_null = 2131034235;
    public final static int mf_login_nick_name = 2131034247;
    public final static int mf_login_nick_name_exist = 2131034246;
    public final static int mf_login_nick_name_fail1 = 2131034248;
    public final static int mf_login_nick_name_fail2 = 2131034249;
    public final static int mf_login_passwd_error = 2131034244;
    public final static int mf_login_passwd_fail1 = 2131034241;
    public final static int mf_login_passwd_fail2 = 2131034242;
    public final static int mf_login_passwd_null = 2131034243;
    public final static int mf_login_phone_name_fail = 2131034240;
    public final static int mf_login_portrait_text = 2131034245;
    public final static int mf_login_pwd_hint = 2131034215;
    public final static int mf_login_title = 2131034273;
    public final static int mf_login_username_hint = 2131034214;
    public final static int mf_logout = 2131034343;
    public final static int mf_male = 2131034326;
    /**
     * The mf_menu_ fields fall into two runs: mf_menu_search through mf_menu_add_friend at
     * 2131034148 to 2131034151, and mf_menu_delete, mf_menu_copy and mf_menu_resend at 2131034372
     * to 2131034374. mf_menu_resend holds the highest value in the class.
     */
    public final static int mf_menu_add = 2131034149;
    public final static int mf_menu_add_friend = 2131034151;
    public final static int mf_menu_add_native_game = 2131034150;
    public final static int mf_menu_copy = 2131034373;
    public final static int mf_menu_delete = 2131034372;
    public final static int mf_menu_resend = 2131034374;
    public final static int mf_menu_search = 2131034148;
    public final static int mf_message_center = 2131034197;
    public final static int mf_mine = 2131034316;
    public final static int mf_modify_nick_name = 2131034324;
    public final static int mf_more_text = 2131034210;
    public final static int mf_my_friends = 2131034178;
    public final static int mf_my_game_strategy = 2131034176;
    public final static int mf_my_gifts = 2131034319;
    public final static int mf_new_version = 2131034341;
    public final static int mf_newest_version = 2131034342;
    public final static int mf_next_step = 2131034201;
    public final static int mf_nick_name = 2131034207;
    public final static int mf_not_logged_in = 2131034317;
    public final static int mf_now_rob = 2131034173;
    public final static int mf_now_version = 2131034336;
    public final static int mf_password = 2131034208;
    public final static int mf_phone_number = 2131034202;
    public final static int mf_phone_number_null = 2131034203;
    public final static int mf_phone_register = 2131034199;
    public final static int mf_pwd_hint = 2131034211;
    public final static int mf_quick_register = 2131034217;
    public final static int mf_quit = 2131034345;
    public final static int mf_receive_push = 2131034331;
    public final static int mf_redemption_code = 2131034172;
    public final static int mf_register = 2131034198;
    public final static int mf_say_hello = 2131034185;
    public final static int mf_search = 2131034179;
    public final static int mf_search_content_null = 2131034369;
    public final static int mf_search_friend_hint = 2131034180;
    public final static int mf_send_message = 2131034329;
    public final static int mf_setting = 2131034320;
    public final static int mf_sex = 2131034313;
    public final static int mf_sign = 2131034314;
    public final static int mf_special_gift_package = 2131034170;
    public final static int mf_splash_version = 2131034153;
    public final static int mf_start_chat = 2131034183;
    public final static int mf_start_game = 2131034155;
    public final static int mf_submit = 2131034337;
    public final static int mf_surplus = 2131034171;
    public final static int mf_suspension_manager = 2131034321;
    public final static int mf_suspension_setting = 2131034332;
    public final static int mf_tool_start = 2131034365;
    public final static int mf_unlogin_tip = 2131034218;
    public final static int mf_update_cancle = 2131034344;
    public final static int mf_update_subtitle = 2131034347;
    public final static int mf_user_sex = 2131034325;
    public final static int mf_user_sign = 2131034322;
    public final static int mf_user_sign_hine = 2131034328;
    public final static int mf_user_sign_max = 2131034323;
    public final static int mf_verification_code = 2131034204;
    /**
     * Sorted after every mf_ name because its first letter follows m, yet its value 2131034143
     * sits just below app_name's 2131034144 rather than at the top of the class's range.
     */
    public final static int wallet_buy_button_place_holder = 2131034143;
}
