/*
 * Gives each name in the table a fixed int, so code can name a value instead of writing the
 * number. Every field is a literal and no member computes or changes one. The values rise down the
 * class, but runs of consecutive values are broken by jumps of 2 up to 35, which the comments
 * below measure.
 */
package app.ids;

/**
 * Holds only static int constants; the class is final and its constructor private, so it is never
 * subclassed or instantiated. Each field is a compile-time constant, so javac copies the number
 * into every class that reads it. Changing a value here without recompiling those classes leaves
 * them holding the old number. Being constants, the fields can also serve as switch case labels,
 * where two names with the same value in one switch would fail to compile.
 */
public final class DrawableIds {
    /**
     * This is the lowest value in the class (2131230841), and tooltip_frame_light at 2131231511 is
     * the highest. Names are in alphabetical order, and the values rise with that order
     * throughout. A new name added at its alphabetical place needs a value between its neighbours
     * to keep the two orders in step.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230841;

    /**
     * From abc_ab_share_pack_mtrl_alpha through abc_vector_test each value is one above the last,
     * so among the abc_ names an entry's index is its value minus 2131230841;
     * abc_btn_check_material is 2131230844 - 2131230841 = 3, the fourth entry.
     */
    public static final int abc_action_bar_item_background_material = 2131230842;

    public static final int abc_btn_borderless_material = 2131230843;

    public static final int abc_btn_check_material = 2131230844;

    public static final int abc_btn_check_material_anim = 2131230845;

    /**
     * The numeric suffixes 000 and 015 sort as text, and zero-padding to equal width keeps that
     * the same as numeric order. Here 000 gets 2131230846 and 015 gets 2131230847.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230846;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230847;

    public static final int abc_btn_colored_material = 2131230848;

    public static final int abc_btn_default_mtrl_shape = 2131230849;

    public static final int abc_btn_radio_material = 2131230850;

    public static final int abc_btn_radio_material_anim = 2131230851;

    /**
     * Five names lie between abc_btn_check_to_on_mtrl_000 and this one, and the value is six
     * higher (2131230852 - 2131230846), as a run with no gaps requires.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230852;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230853;

    /**
     * These suffixes are padded to five digits rather than three; 00001 still sorts before 00012
     * as a number would, so 00001 gets the lower value, 2131230854.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230854;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230855;

    public static final int abc_cab_background_internal_bg = 2131230856;

    public static final int abc_cab_background_top_material = 2131230857;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230858;

    public static final int abc_control_background_material = 2131230859;

    public static final int abc_dialog_material_background = 2131230860;

    public static final int abc_edit_text_material = 2131230861;

    public static final int abc_ic_ab_back_material = 2131230862;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230863;

    public static final int abc_ic_clear_material = 2131230864;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230865;

    public static final int abc_ic_go_search_api_material = 2131230866;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230867;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230868;

    public static final int abc_ic_menu_overflow_material = 2131230869;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230870;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230871;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230872;

    public static final int abc_ic_search_api_material = 2131230873;

    public static final int abc_ic_voice_search_api_material = 2131230874;

    public static final int abc_item_background_holo_dark = 2131230875;

    public static final int abc_item_background_holo_light = 2131230876;

    public static final int abc_list_divider_material = 2131230877;

    public static final int abc_list_divider_mtrl_alpha = 2131230878;

    public static final int abc_list_focused_holo = 2131230879;

    public static final int abc_list_longpressed_holo = 2131230880;

    public static final int abc_list_pressed_holo_dark = 2131230881;

    public static final int abc_list_pressed_holo_light = 2131230882;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230883;

    public static final int abc_list_selector_background_transition_holo_light = 2131230884;

    public static final int abc_list_selector_disabled_holo_dark = 2131230885;

    public static final int abc_list_selector_disabled_holo_light = 2131230886;

    public static final int abc_list_selector_holo_dark = 2131230887;

    public static final int abc_list_selector_holo_light = 2131230888;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230889;

    public static final int abc_popup_background_mtrl_mult = 2131230890;

    public static final int abc_ratingbar_indicator_material = 2131230891;

    public static final int abc_ratingbar_material = 2131230892;

    public static final int abc_ratingbar_small_material = 2131230893;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230894;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230895;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230896;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230897;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230898;

    public static final int abc_seekbar_thumb_material = 2131230899;

    public static final int abc_seekbar_tick_mark_material = 2131230900;

    public static final int abc_seekbar_track_material = 2131230901;

    public static final int abc_spinner_mtrl_am_alpha = 2131230902;

    public static final int abc_spinner_textfield_background_material = 2131230903;

    public static final int abc_star_black_48dp = 2131230904;

    public static final int abc_star_half_black_48dp = 2131230905;

    public static final int abc_switch_thumb_material = 2131230906;

    public static final int abc_switch_track_mtrl_alpha = 2131230907;

    public static final int abc_tab_indicator_material = 2131230908;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230909;

    public static final int abc_text_cursor_material = 2131230910;

    public static final int abc_text_select_handle_left_mtrl = 2131230911;

    public static final int abc_text_select_handle_middle_mtrl = 2131230912;

    public static final int abc_text_select_handle_right_mtrl = 2131230913;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230914;

    public static final int abc_textfield_default_mtrl_alpha = 2131230915;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230916;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230917;

    public static final int abc_textfield_search_material = 2131230918;

    /**
     * The values are not dense. The next entry jumps from 2131230919 to 2131230922, leaving
     * 2131230920 and 2131230921 unnamed here. This is the 79th entry, so avatar_list_thumbnail is
     * the 80th (index 79) but sits 81 above the first value (2131230922 - 2131230841). Position
     * cannot be recovered by subtracting the first value.
     */
    public static final int abc_vector_test = 2131230919;
    public static final int avatar_list_thumbnail = 2131230922;
    /**
     * avd_hide_password is 3 above avatar_list_thumbnail (2131230925 - 2131230922), and
     * avd_show_password goes back to a step of one.
     */
    public static final int avd_hide_password = 2131230925;
    public static final int avd_show_password = 2131230926;

    /**
     * Gaps widen from here on. background_contact_initials is 16 above avd_show_password
     * (2131230942 - 2131230926), and background_heart_contact_initials adds 4 more.
     */
    public static final int background_contact_initials = 2131230942;

    public static final int background_heart_contact_initials = 2131230946;

    /**
     * This steps by one from background_heart_contact_initials, but background_help_dragger then
     * jumps 3 (2131230950 - 2131230947).
     */
    public static final int background_heart_next_tutorial = 2131230947;

    public static final int background_help_dragger = 2131230950;

    /**
     * Two jumps of 9 in a row: 2131230959 - 2131230950 from background_help_dragger to here, and
     * background_tutorial_layout_border adds another 9 to reach 2131230968.
     */
    public static final int background_settings_option_heart = 2131230959;
    public static final int background_tutorial_layout_border = 2131230968;
    /**
     * background_tutorial_shade is 2 above the border entry, and background_tutorials_drawable one
     * more, closing the background_ names at 2131230971.
     */
    public static final int background_tutorial_shade = 2131230970;

    public static final int background_tutorials_drawable = 2131230971;

    /**
     * The btn_ names start 14 above background_tutorials_drawable (2131230985 - 2131230971) and
     * run without gaps: eight names take 2131230985 through 2131230992.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230985;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230986;

    public static final int btn_checkbox_unchecked_mtrl = 2131230987;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230988;

    public static final int btn_radio_off_mtrl = 2131230989;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230990;

    public static final int btn_radio_on_mtrl = 2131230991;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230992;

    /**
     * common_full_open_on_phone is 7 above btn_radio_on_to_off_mtrl_animation (2131230999 -
     * 2131230992); from here 19 common_ names fill 2131230999 through 2131231017 with no gap.
     */
    public static final int common_full_open_on_phone = 2131230999;

    public static final int common_google_signin_btn_icon_dark = 2131231000;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231001;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231002;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231003;

    public static final int common_google_signin_btn_icon_disabled = 2131231004;

    public static final int common_google_signin_btn_icon_light = 2131231005;

    public static final int common_google_signin_btn_icon_light_focused = 2131231006;

    public static final int common_google_signin_btn_icon_light_normal = 2131231007;

    /**
     * The line is only wrapped for length; the value still follows
     * common_google_signin_btn_icon_light_normal by one.
     */
    public static final int common_google_signin_btn_icon_light_normal_background =
            2131231008;

    /**
     * Each text_ name is its icon_ counterpart plus 9, since both groups list the same nine
     * suffixes in the same order: text_dark is 2131231009 - 2131231000 = 9 above icon_dark.
     */
    public static final int common_google_signin_btn_text_dark = 2131231009;

    public static final int common_google_signin_btn_text_dark_focused = 2131231010;

    public static final int common_google_signin_btn_text_dark_normal = 2131231011;

    public static final int common_google_signin_btn_text_dark_normal_background =
            2131231012;

    public static final int common_google_signin_btn_text_disabled = 2131231013;

    public static final int common_google_signin_btn_text_light = 2131231014;

    public static final int common_google_signin_btn_text_light_focused = 2131231015;

    public static final int common_google_signin_btn_text_light_normal = 2131231016;

    public static final int common_google_signin_btn_text_light_normal_background =
            2131231017;

    /**
     * design_fab_background is 3 above the last common_ value (2131231020 - 2131231017), and the
     * five design_ names then fill 2131231020 to 2131231024.
     */
    public static final int design_fab_background = 2131231020;

    public static final int design_ic_visibility = 2131231021;

    public static final int design_ic_visibility_off = 2131231022;

    public static final int design_password_eye = 2131231023;

    public static final int design_snackbar_background = 2131231024;

    /**
     * googleg_disabled_color_18 is 6 above design_snackbar_background (2131231030 - 2131231024).
     */
    public static final int googleg_disabled_color_18 = 2131231030;

    public static final int googleg_standard_color_18 = 2131231031;

    /**
     * heart_checkbox is 3 above googleg_standard_color_18 (2131231034 - 2131231031), and its
     * checked and unchecked forms follow it by one and two.
     */
    public static final int heart_checkbox = 2131231034;

    public static final int heart_checkbox_checked = 2131231035;

    public static final int heart_checkbox_unchecked = 2131231036;
    /**
     * Another gap of 3 (2131231036 to 2131231039). Code that walks the range by adding one would
     * land on numbers with no name in this class.
     */
    public static final int ic_action_notify_cancel = 2131231039;
    /**
     * ic_allow_notifications is 5 above ic_action_notify_cancel (2131231044 - 2131231039).
     */
    public static final int ic_allow_notifications = 2131231044;
    public static final int ic_arrow_back_black_24 = 2131231045;
    /**
     * Gaps of 2 follow: ic_arrow_right is 2131231047 - 2131231045 = 2 above
     * ic_arrow_back_black_24, and ic_ask_heartbeat_ekg is 2 above ic_arrow_right.
     */
    public static final int ic_arrow_right = 2131231047;

    public static final int ic_ask_heartbeat_ekg = 2131231049;

    public static final int ic_attention = 2131231050;

    /**
     * ic_back_heart is 3 above ic_attention (2131231053 - 2131231050).
     */
    public static final int ic_back_heart = 2131231053;

    /**
     * ic_bluetooth_error is 17 above ic_back_heart (2131231070 - 2131231053), and the two
     * ic_bond_dot names then follow by one each.
     */
    public static final int ic_bluetooth_error = 2131231070;

    public static final int ic_bond_dot_default = 2131231071;

    public static final int ic_bond_dot_selected = 2131231072;

    /**
     * ic_bond_switch_to is 17 above ic_bond_dot_selected (2131231089 - 2131231072), although the
     * two names are adjacent here.
     */
    public static final int ic_bond_switch_to = 2131231089;

    /**
     * The six ic_call_ names fill 2131231094 through 2131231099 without a gap, 5 above
     * ic_bond_switch_to, and each _low form is one above its plain form.
     */
    public static final int ic_call_answer = 2131231094;

    public static final int ic_call_answer_low = 2131231095;

    public static final int ic_call_answer_video = 2131231096;

    public static final int ic_call_answer_video_low = 2131231097;

    public static final int ic_call_decline = 2131231098;

    public static final int ic_call_decline_low = 2131231099;
    /**
     * ic_charge_heart is 3 above ic_call_decline_low (2131231102 - 2131231099), ic_clear_black_24
     * 3 above it again, and ic_clock_black_24dp and ic_close then follow by one each.
     */
    public static final int ic_charge_heart = 2131231102;

    public static final int ic_clear_black_24 = 2131231105;
    public static final int ic_clock_black_24dp = 2131231106;

    public static final int ic_close = 2131231107;

    /**
     * ic_close_heart is 3 above ic_close (2131231110 - 2131231107) although the names are
     * neighbours.
     */
    public static final int ic_close_heart = 2131231110;

    /**
     * ic_default_dot_heart is 8 above ic_close_heart (2131231118 - 2131231110), and ic_dot a
     * further 11 (2131231129 - 2131231118).
     */
    public static final int ic_default_dot_heart = 2131231118;

    public static final int ic_dot = 2131231129;

    public static final int ic_double_tap = 2131231130;

    /**
     * ic_edit_text_clear is 4 above ic_double_tap (2131231134 - 2131231130).
     */
    public static final int ic_edit_text_clear = 2131231134;

    public static final int ic_edit_text_clear_heart = 2131231135;

    /**
     * ic_enable_permissions is 7 above ic_edit_text_clear_heart (2131231142 - 2131231135), and
     * ic_feel_heartbeat 6 more (2131231148 - 2131231142).
     */
    public static final int ic_enable_permissions = 2131231142;

    public static final int ic_feel_heartbeat = 2131231148;

    public static final int ic_filled = 2131231149;

    /**
     * ic_heart_add is 3 above ic_filled, and the ic_heart_ values fall into short runs:
     * 2131231152-2131231153, 2131231157-2131231160, 2131231163-2131231165, 2131231170-2131231171,
     * 2131231173-2131231177, 2131231180-2131231182, then 2131231184 alone.
     */
    public static final int ic_heart_add = 2131231152;

    public static final int ic_heart_arrow_right = 2131231153;

    public static final int ic_heart_connect = 2131231157;

    public static final int ic_heart_customize_wheel = 2131231158;

    public static final int ic_heart_dock_box = 2131231159;

    public static final int ic_heart_edit_menu_icon = 2131231160;

    public static final int ic_heart_error = 2131231163;

    public static final int ic_heart_found = 2131231164;

    public static final int ic_heart_keep_beating = 2131231165;

    public static final int ic_heart_not_connected = 2131231170;

    public static final int ic_heart_pendant_glow = 2131231171;

    public static final int ic_heart_silhouette = 2131231173;

    public static final int ic_heart_silhouette_big = 2131231174;

    public static final int ic_heart_sleep = 2131231175;

    public static final int ic_heart_small_outline = 2131231176;

    public static final int ic_heart_snug_fit = 2131231177;

    public static final int ic_heart_trouble_found = 2131231180;

    public static final int ic_heart_tutorial_next_icon = 2131231181;

    public static final int ic_heart_tutorial_overview_right_arrow = 2131231182;

    public static final int ic_heart_your_power = 2131231184;

    /**
     * ic_heartbeat_count_stepN is ic_heartbeat_count plus N for N from 1 to 4, so step3 is
     * 2131231185 + 3 = 2131231188; ic_heartbeat_request follows step4 by one.
     */
    public static final int ic_heartbeat_count = 2131231185;

    public static final int ic_heartbeat_count_step1 = 2131231186;

    public static final int ic_heartbeat_count_step2 = 2131231187;

    public static final int ic_heartbeat_count_step3 = 2131231188;

    public static final int ic_heartbeat_count_step4 = 2131231189;

    public static final int ic_heartbeat_request = 2131231190;
    /**
     * ic_keyboard_black_24dp is 9 above ic_heartbeat_request (2131231199 - 2131231190), and
     * ic_m3_chip_check another 7 (2131231206 - 2131231199).
     */
    public static final int ic_keyboard_black_24dp = 2131231199;
    /**
     * The m3 chip entries run without gaps, 2131231206 to 2131231208. The mtrl chip entries that
     * follow start 6 higher, at 2131231214.
     */
    public static final int ic_m3_chip_check = 2131231206;

    public static final int ic_m3_chip_checked_circle = 2131231207;

    public static final int ic_m3_chip_close = 2131231208;

    public static final int ic_mtrl_checked_circle = 2131231214;

    public static final int ic_mtrl_chip_checked_black = 2131231215;

    public static final int ic_mtrl_chip_checked_circle = 2131231216;

    public static final int ic_mtrl_chip_close_circle = 2131231217;

    /**
     * ic_no_lights is 35 above ic_mtrl_chip_close_circle (2131231252 - 2131231217), one of the
     * widest gaps in the class.
     */
    public static final int ic_no_lights = 2131231252;

    /**
     * ic_other_sign_in is 5 above ic_no_lights (2131231257 - 2131231252), and ic_passkey 22 more
     * (2131231279 - 2131231257).
     */
    public static final int ic_other_sign_in = 2131231257;

    public static final int ic_passkey = 2131231279;

    public static final int ic_password = 2131231280;

    public static final int ic_phone_camera = 2131231282;

    public static final int ic_phone_heart_connected = 2131231283;

    /**
     * This is 15 above ic_phone_heart_connected (2131231298 - 2131231283); it and the next three
     * names fill 2131231298 through 2131231301.
     */
    public static final int ic_record_phone_camera_heartbeat = 2131231298;

    public static final int ic_recording_failed = 2131231299;

    public static final int ic_recording_success = 2131231300;

    public static final int ic_red_heart = 2131231301;

    /**
     * ic_search is 5 above ic_red_heart (2131231306 - 2131231301), and ic_search_heart leaves
     * 2131231308 unnamed before it.
     */
    public static final int ic_search = 2131231306;
    public static final int ic_search_black_24 = 2131231307;

    public static final int ic_search_heart = 2131231309;

    public static final int ic_searching_for_heart = 2131231310;

    public static final int ic_searching_for_heart_simple = 2131231311;

    /**
     * ic_selected_dot_heart is 4 above ic_searching_for_heart_simple (2131231315 - 2131231311),
     * ic_shake 8 above ic_send_heartbeat, and ic_stat_notify_dfu 13 above ic_shake.
     */
    public static final int ic_selected_dot_heart = 2131231315;

    public static final int ic_send_heartbeat = 2131231316;

    public static final int ic_shake = 2131231324;

    public static final int ic_stat_notify_dfu = 2131231337;

    /**
     * The five ic_tutorial_heart_ names fill 2131231354 through 2131231358, starting 17 above
     * ic_stat_notify_dfu (2131231354 - 2131231337).
     */
    public static final int ic_tutorial_heart_ask_send = 2131231354;

    public static final int ic_tutorial_heart_battery = 2131231355;

    public static final int ic_tutorial_heart_feeling_heartbeat = 2131231356;

    public static final int ic_tutorial_heart_record_heartbeat = 2131231357;

    public static final int ic_tutorial_heart_wake_up_heart = 2131231358;

    /**
     * ic_walkthrough_heart_step1 is 29 above the last tutorial entry (2131231387 - 2131231358).
     */
    public static final int ic_walkthrough_heart_step1 = 2131231387;

    public static final int ic_walkthrough_heart_step2 = 2131231388;

    public static final int ic_walkthrough_heart_step3 = 2131231389;

    public static final int ic_walkthrough_heart_step3_new_fw = 2131231390;

    /**
     * step3_new_fw sorts between step3 and step4 and takes 2131231390, so step4 is step1 plus 4
     * (2131231391 - 2131231387), not plus 3; the step number does not give the offset.
     */
    public static final int ic_walkthrough_heart_step4 = 2131231391;

    /**
     * img_heart_memory_feature is 15 above ic_walkthrough_heart_step4 (2131231406 - 2131231391),
     * and indeterminate_static is 10 above img_heart_store (2131231417 - 2131231407).
     */
    public static final int img_heart_memory_feature = 2131231406;

    public static final int img_heart_store = 2131231407;

    /**
     * From here to notify_panel_notification_icon_bg the values step by exactly one, except for a
     * single skip. That skip is 2131231439, between material_ic_menu_arrow_up_black_24dp and
     * mtrl_bottomsheet_drag_handle.
     */
    public static final int indeterminate_static = 2131231417;

    public static final int m3_avd_hide_password = 2131231418;

    public static final int m3_avd_show_password = 2131231419;

    public static final int m3_bottom_sheet_drag_handle = 2131231420;

    public static final int m3_password_eye = 2131231421;

    public static final int m3_popupmenu_background_overlay = 2131231422;

    public static final int m3_radiobutton_ripple = 2131231423;

    public static final int m3_selection_control_ripple = 2131231424;

    public static final int m3_tabs_background = 2131231425;

    public static final int m3_tabs_line_indicator = 2131231426;

    public static final int m3_tabs_rounded_line_indicator = 2131231427;

    public static final int m3_tabs_transparent_background = 2131231428;

    /**
     * The eleven m3_ names take 2131231418 through 2131231428, and the ten material_ names
     * continue straight on from 2131231429 to 2131231438.
     */
    public static final int material_cursor_drawable = 2131231429;

    public static final int material_ic_calendar_black_24dp = 2131231430;

    public static final int material_ic_clear_black_24dp = 2131231431;

    public static final int material_ic_edit_black_24dp = 2131231432;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231433;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231434;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231435;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231436;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231437;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231438;

    /**
     * This dense run, 2131231440 through 2131231490, has 51 names for 51 values. Renaming one of
     * them to a name that sorts elsewhere breaks the agreement between name order and value order.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231440;
    public static final int mtrl_checkbox_button = 2131231441;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231442;
    public static final int mtrl_checkbox_button_icon = 2131231443;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231444;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231445;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231446;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231447;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231448;
    /**
     * The line is only wrapped for length; the value still follows
     * mtrl_checkbox_button_icon_unchecked_checked by one.
     */
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate =
            2131231449;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231450;
    public static final int mtrl_dialog_background = 2131231451;
    public static final int mtrl_dropdown_arrow = 2131231452;
    public static final int mtrl_ic_arrow_drop_down = 2131231453;
    public static final int mtrl_ic_arrow_drop_up = 2131231454;
    public static final int mtrl_ic_cancel = 2131231455;
    public static final int mtrl_ic_check_mark = 2131231456;
    public static final int mtrl_ic_checkbox_checked = 2131231457;
    public static final int mtrl_ic_checkbox_unchecked = 2131231458;
    public static final int mtrl_ic_error = 2131231459;
    public static final int mtrl_ic_indeterminate = 2131231460;
    public static final int mtrl_navigation_bar_item_background = 2131231461;
    public static final int mtrl_popupmenu_background = 2131231462;
    public static final int mtrl_popupmenu_background_overlay = 2131231463;
    /**
     * The ten mtrl_switch_thumb names take 2131231464 through 2131231473, and the two
     * mtrl_switch_track names follow at 2131231474 and 2131231475.
     */
    public static final int mtrl_switch_thumb = 2131231464;
    public static final int mtrl_switch_thumb_checked = 2131231465;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231466;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231467;
    public static final int mtrl_switch_thumb_pressed = 2131231468;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231469;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231470;
    public static final int mtrl_switch_thumb_unchecked = 2131231471;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231472;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231473;
    public static final int mtrl_switch_track = 2131231474;
    public static final int mtrl_switch_track_decoration = 2131231475;
    public static final int mtrl_tabs_default_indicator = 2131231476;
    public static final int navigation_empty_icon = 2131231477;
    /**
     * The twelve notification_ names fill 2131231478 through 2131231489, and
     * notify_panel_notification_icon_bg, sorting after them, takes 2131231490.
     */
    public static final int notification_action_background = 2131231478;
    public static final int notification_bg = 2131231479;
    public static final int notification_bg_low = 2131231480;
    public static final int notification_bg_low_normal = 2131231481;
    public static final int notification_bg_low_pressed = 2131231482;
    public static final int notification_bg_normal = 2131231483;
    public static final int notification_bg_normal_pressed = 2131231484;
    public static final int notification_icon_background = 2131231485;
    public static final int notification_oversize_large_icon_bg = 2131231486;
    public static final int notification_template_icon_bg = 2131231487;
    public static final int notification_template_icon_low_bg = 2131231488;
    public static final int notification_tile_bg = 2131231489;
    public static final int notify_panel_notification_icon_bg = 2131231490;
    /**
     * The values jump again after the dense run: 2131231490 to 2131231501, then 2131231506 to
     * 2131231510.
     */
    public static final int settings_option_background_heart = 2131231501;
    /**
     * tab_selector_bond is 3 above settings_option_background_heart (2131231504 - 2131231501), and
     * the next two names step by one.
     */
    public static final int tab_selector_bond = 2131231504;
    public static final int tab_selector_heart = 2131231505;
    public static final int test_level_drawable = 2131231506;
    public static final int tooltip_frame_dark = 2131231510;
    /**
     * The table spans 2131231511 - 2131230841 = 670 above its first value, 671 numbers in all, and
     * the gaps leave many of them without a name here.
     */
    public static final int tooltip_frame_light = 2131231511;

    /**
     * Kept private so callers reach the fields only through the class name.
     */
    private DrawableIds() {}
}
