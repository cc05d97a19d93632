/*
 * Holds a flat table of integer ids for drawable images, one public static int per name and no
 * methods, so callers read a field such as DrawableIds.tt_back and pass its number on to whatever
 * loads the image. Values rise strictly down the list, in the same order as the alphabetical order
 * of the names, in runs of consecutive numbers broken by jumps. The fields are not final, so they
 * are shared mutable state: an assignment is seen by every later reader in the same class loader,
 * and callers read the values at run time instead of having them copied in at compile time.
 */
package app.res;

/**
 * Declared abstract with no constructor of its own, so new DrawableIds() does not compile and the
 * table is reached only through the class name.
 */
public abstract class DrawableIds {

    /**
     * First run: each name from here to abc_vector_test is exactly one above the one before it,
     * 2131230764 through 2131230842, 79 ids in all. Because the fields are not final they are not
     * constant expressions, so none of them can be a case label in a switch; callers have to
     * compare them with if chains or put them into a map.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230764;
    public static int abc_action_bar_item_background_material = 2131230765;
    public static int abc_btn_borderless_material = 2131230766;
    public static int abc_btn_check_material = 2131230767;
    /**
     * The _anim name sits one above its plain name (2131230767, then 2131230768) only because of
     * sort order; code must not get the animated id by adding 1 to the plain one, since the same
     * offset does not hold across the jumps further down.
     */
    public static int abc_btn_check_material_anim = 2131230768;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230769;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230770;
    public static int abc_btn_colored_material = 2131230771;
    public static int abc_btn_default_mtrl_shape = 2131230772;
    public static int abc_btn_radio_material = 2131230773;
    public static int abc_btn_radio_material_anim = 2131230774;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230775;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230776;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230777;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230778;
    public static int abc_cab_background_internal_bg = 2131230779;
    public static int abc_cab_background_top_material = 2131230780;
    public static int abc_cab_background_top_mtrl_alpha = 2131230781;
    public static int abc_control_background_material = 2131230782;
    public static int abc_dialog_material_background = 2131230783;
    public static int abc_edit_text_material = 2131230784;
    public static int abc_ic_ab_back_material = 2131230785;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230786;
    public static int abc_ic_clear_material = 2131230787;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230788;
    public static int abc_ic_go_search_api_material = 2131230789;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230790;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230791;
    public static int abc_ic_menu_overflow_material = 2131230792;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230793;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230794;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230795;
    public static int abc_ic_search_api_material = 2131230796;
    public static int abc_ic_voice_search_api_material = 2131230797;
    public static int abc_item_background_holo_dark = 2131230798;
    public static int abc_item_background_holo_light = 2131230799;
    public static int abc_list_divider_material = 2131230800;
    public static int abc_list_divider_mtrl_alpha = 2131230801;
    public static int abc_list_focused_holo = 2131230802;
    public static int abc_list_longpressed_holo = 2131230803;
    public static int abc_list_pressed_holo_dark = 2131230804;
    public static int abc_list_pressed_holo_light = 2131230805;
    /**
     * Dark and light variants differ by one here (2131230806, then 2131230807) because the names
     * differ only in the last word; the ids themselves carry no dark or light marker.
     */
    public static int abc_list_selector_background_transition_holo_dark = 2131230806;
    public static int abc_list_selector_background_transition_holo_light = 2131230807;
    public static int abc_list_selector_disabled_holo_dark = 2131230808;
    public static int abc_list_selector_disabled_holo_light = 2131230809;
    public static int abc_list_selector_holo_dark = 2131230810;
    public static int abc_list_selector_holo_light = 2131230811;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230812;
    public static int abc_popup_background_mtrl_mult = 2131230813;
    public static int abc_ratingbar_indicator_material = 2131230814;
    public static int abc_ratingbar_material = 2131230815;
    public static int abc_ratingbar_small_material = 2131230816;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230817;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230818;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230819;
    public static int abc_scrubber_primary_mtrl_alpha = 2131230820;
    public static int abc_scrubber_track_mtrl_alpha = 2131230821;
    public static int abc_seekbar_thumb_material = 2131230822;
    public static int abc_seekbar_tick_mark_material = 2131230823;
    public static int abc_seekbar_track_material = 2131230824;
    public static int abc_spinner_mtrl_am_alpha = 2131230825;
    public static int abc_spinner_textfield_background_material = 2131230826;
    public static int abc_star_black_48dp = 2131230827;
    public static int abc_star_half_black_48dp = 2131230828;
    public static int abc_switch_thumb_material = 2131230829;
    public static int abc_switch_track_mtrl_alpha = 2131230830;
    public static int abc_tab_indicator_material = 2131230831;
    public static int abc_tab_indicator_mtrl_alpha = 2131230832;
    public static int abc_text_cursor_material = 2131230833;
    public static int abc_text_select_handle_left_mtrl = 2131230834;
    public static int abc_text_select_handle_middle_mtrl = 2131230835;
    public static int abc_text_select_handle_right_mtrl = 2131230836;
    public static int abc_textfield_activated_mtrl_alpha = 2131230837;
    public static int abc_textfield_default_mtrl_alpha = 2131230838;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230839;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230840;
    public static int abc_textfield_search_material = 2131230841;
    public static int abc_vector_test = 2131230842;
    /**
     * The sequence skips 2131230843 here: abc_vector_test is 2131230842 and this entry is
     * 2131230844, so a loop from the lowest id to the highest would also hit numbers that no field
     * in this table holds.
     */
    public static int admob_close_button_black_circle_white_cross = 2131230844;
    public static int admob_close_button_white_circle_black_cross = 2131230845;
    /**
     * Jumps by 78, from 2131230845 to 2131230923; the eight btn_ names then climb by one each, up
     * to 2131230930.
     */
    public static int btn_checkbox_checked_mtrl = 2131230923;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230924;
    public static int btn_checkbox_unchecked_mtrl = 2131230925;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230926;
    public static int btn_radio_off_mtrl = 2131230927;
    public static int btn_radio_off_to_on_mtrl_animation = 2131230928;
    public static int btn_radio_on_mtrl = 2131230929;
    public static int btn_radio_on_to_off_mtrl_animation = 2131230930;
    /**
     * Skips five values, 2131230931 through 2131230935; the 19 names from here to the next jump
     * run from 2131230936 through 2131230954 without a gap.
     */
    public static int common_full_open_on_phone = 2131230936;
    public static int common_google_signin_btn_icon_dark = 2131230937;
    public static int common_google_signin_btn_icon_dark_focused = 2131230938;
    public static int common_google_signin_btn_icon_dark_normal = 2131230939;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131230940;
    public static int common_google_signin_btn_icon_disabled = 2131230941;
    public static int common_google_signin_btn_icon_light = 2131230942;
    public static int common_google_signin_btn_icon_light_focused = 2131230943;
    public static int common_google_signin_btn_icon_light_normal = 2131230944;
    public static int common_google_signin_btn_icon_light_normal_background = 2131230945;
    public static int common_google_signin_btn_text_dark = 2131230946;
    public static int common_google_signin_btn_text_dark_focused = 2131230947;
    public static int common_google_signin_btn_text_dark_normal = 2131230948;
    public static int common_google_signin_btn_text_dark_normal_background = 2131230949;
    public static int common_google_signin_btn_text_disabled = 2131230950;
    public static int common_google_signin_btn_text_light = 2131230951;
    public static int common_google_signin_btn_text_light_focused = 2131230952;
    public static int common_google_signin_btn_text_light_normal = 2131230953;
    public static int common_google_signin_btn_text_light_normal_background = 2131230954;
    /**
     * A jump of 137, from 2131230954 to 2131231091; this pair and the six ic_call_ names after it
     * form short runs of their own.
     */
    public static int googleg_disabled_color_18 = 2131231091;
    public static int googleg_standard_color_18 = 2131231092;
    /**
     * Runs 2131231121 through 2131231126, with each _low name exactly one above its base name.
     */
    public static int ic_call_answer = 2131231121;
    public static int ic_call_answer_low = 2131231122;
    public static int ic_call_answer_video = 2131231123;
    public static int ic_call_answer_video_low = 2131231124;
    public static int ic_call_decline = 2131231125;
    public static int ic_call_decline_low = 2131231126;
    /**
     * One run of eight, 2131231474 through 2131231481; notification_template_icon_bg then resumes
     * at 2131231485, skipping three values.
     */
    public static int notification_action_background = 2131231474;
    public static int notification_bg = 2131231475;
    public static int notification_bg_low = 2131231476;
    public static int notification_bg_low_normal = 2131231477;
    public static int notification_bg_low_pressed = 2131231478;
    public static int notification_bg_normal = 2131231479;
    public static int notification_bg_normal_pressed = 2131231480;
    public static int notification_icon_background = 2131231481;
    public static int notification_template_icon_bg = 2131231485;
    public static int notification_template_icon_low_bg = 2131231486;
    public static int notification_tile_bg = 2131231487;
    public static int notify_panel_notification_icon_bg = 2131231488;
    /**
     * The two tooltip ids are 2131231497 and 2131231498, and the tt_ block starts directly after
     * them at 2131231499 with no gap.
     */
    public static int tooltip_frame_dark = 2131231497;
    public static int tooltip_frame_light = 2131231498;
    /**
     * Largest block: 104 names, each one above the last, from 2131231499 up to 2131231602 at
     * tt_wriggle_union_white. That top value is still well below Integer.MAX_VALUE (2147483647),
     * so every id in the table is a positive int and none is zero.
     */
    public static int tt_ad_arrow_backward = 2131231499;
    public static int tt_ad_arrow_forward = 2131231500;
    public static int tt_ad_arrow_right = 2131231501;
    public static int tt_ad_bg_header_gradient = 2131231502;
    public static int tt_ad_close_backup = 2131231503;
    public static int tt_ad_closed_background_300_250 = 2131231504;
    public static int tt_ad_closed_background_320_50 = 2131231505;
    public static int tt_ad_feedback = 2131231506;
    public static int tt_ad_feedback_new = 2131231507;
    public static int tt_ad_link = 2131231508;
    public static int tt_ad_logo = 2131231509;
    public static int tt_ad_refresh = 2131231510;
    public static int tt_ad_threedots = 2131231511;
    public static int tt_ad_xmark = 2131231512;
    public static int tt_ad_zoom_down = 2131231513;
    public static int tt_ad_zoom_up = 2131231514;
    public static int tt_app_open_top_bg = 2131231515;
    public static int tt_back = 2131231516;
    public static int tt_blue_hand = 2131231517;
    public static int tt_button_back = 2131231518;
    public static int tt_button_blue_back = 2131231519;
    public static int tt_close_btn = 2131231520;
    public static int tt_close_move_details_normal = 2131231521;
    public static int tt_close_move_details_pressed = 2131231522;
    public static int tt_dislike_icon = 2131231523;
    /**
     * The digit suffix only moves the name one place down in sort order, so tt_dislike_icon2
     * (2131231524) is one above tt_dislike_icon (2131231523).
     */
    public static int tt_dislike_icon2 = 2131231524;
    public static int tt_dislike_toast = 2131231525;
    public static int tt_enlarge_video = 2131231526;
    public static int tt_history_empty_icon = 2131231527;
    public static int tt_history_placeholder = 2131231528;
    public static int tt_history_titlebar_delete = 2131231529;
    public static int tt_item_background_material = 2131231530;
    public static int tt_lefterbackicon_titlebar = 2131231531;
    public static int tt_lefterbackicon_titlebar_for_dark = 2131231532;
    public static int tt_lefterbackicon_titlebar_press = 2131231533;
    public static int tt_lefterbackicon_titlebar_press_for_dark = 2131231534;
    public static int tt_loading = 2131231535;
    public static int tt_more_browser_icon = 2131231536;
    public static int tt_more_copy_icon = 2131231537;
    public static int tt_more_history_icon = 2131231538;
    public static int tt_more_privacy_icon = 2131231539;
    public static int tt_more_report_icon = 2131231540;
    public static int tt_more_retry_icon = 2131231541;
    public static int tt_mute = 2131231542;
    public static int tt_new_pause_video = 2131231543;
    public static int tt_new_pause_video_press = 2131231544;
    public static int tt_new_play_video = 2131231545;
    public static int tt_normalscreen_loading = 2131231546;
    public static int tt_pangle_ad_close_drawable = 2131231547;
    public static int tt_refreshing_video_textpage_normal = 2131231548;
    public static int tt_refreshing_video_textpage_pressed = 2131231549;
    public static int tt_report_ad_arrow = 2131231550;
    public static int tt_reward_full_feedback = 2131231551;
    public static int tt_reward_full_mute = 2131231552;
    /**
     * This mute and unmute pair is adjacent (2131231552, then 2131231553) because the two names
     * share the same prefix up to that word.
     */
    public static int tt_reward_full_unmute = 2131231553;
    public static int tt_shadow_fullscreen_top = 2131231554;
    public static int tt_shadow_lefterback_titlebar = 2131231555;
    public static int tt_shadow_lefterback_titlebar_press = 2131231556;
    public static int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231557;
    public static int tt_shadow_lefterback_titlebar_withoutnight = 2131231558;
    public static int tt_shrink_fullscreen = 2131231559;
    public static int tt_shrink_video = 2131231560;
    public static int tt_skip_btn = 2131231561;
    public static int tt_splash_hand = 2131231562;
    public static int tt_splash_hand2 = 2131231563;
    public static int tt_splash_rock = 2131231564;
    public static int tt_splash_shake_hand = 2131231565;
    public static int tt_splash_slide_right_bg = 2131231566;
    public static int tt_splash_slide_right_circle = 2131231567;
    public static int tt_splash_slide_up_10 = 2131231568;
    public static int tt_splash_slide_up_arrow = 2131231569;
    public static int tt_splash_slide_up_bg = 2131231570;
    public static int tt_splash_slide_up_circle = 2131231571;
    public static int tt_splash_slide_up_finger = 2131231572;
    public static int tt_splash_twist = 2131231573;
    public static int tt_splash_unlock_btn_bg = 2131231574;
    public static int tt_splash_unlock_icon_empty = 2131231575;
    public static int tt_splash_unlock_image_arrow = 2131231576;
    public static int tt_splash_unlock_image_go = 2131231577;
    public static int tt_star = 2131231578;
    public static int tt_star_thick = 2131231579;
    public static int tt_star_thick_dark = 2131231580;
    public static int tt_suggestion_logo = 2131231581;
    public static int tt_titlebar_backward = 2131231582;
    public static int tt_titlebar_close_drawable = 2131231583;
    public static int tt_titlebar_close_for_dark = 2131231584;
    public static int tt_titlebar_close_new = 2131231585;
    public static int tt_titlebar_close_press = 2131231586;
    public static int tt_titlebar_close_press_for_dark = 2131231587;
    public static int tt_titlebar_forward = 2131231588;
    public static int tt_titlebar_lock = 2131231589;
    public static int tt_ugen_rating_star = 2131231590;
    /**
     * Paired names are not always close: tt_mute is 2131231542 and tt_unmute is 2131231591, 49
     * apart, because ordering follows the whole name and other tt_ names sort between them.
     */
    public static int tt_unmute = 2131231591;
    public static int tt_up_slide = 2131231592;
    public static int tt_user = 2131231593;
    public static int tt_user_info = 2131231594;
    public static int tt_video_close_drawable = 2131231595;
    public static int tt_white_hand = 2131231596;
    public static int tt_white_lefterbackicon_titlebar = 2131231597;
    public static int tt_white_lefterbackicon_titlebar_press = 2131231598;
    public static int tt_white_righterbackicon_titlebar = 2131231599;
    public static int tt_white_slide_up = 2131231600;
    public static int tt_wriggle_union = 2131231601;
    /**
     * Last and highest entry. As declared, every value in the table is distinct because they
     * strictly increase, but since any field can be reassigned, a reverse lookup from id to name
     * should not assume that uniqueness still holds at run time.
     */
    public static int tt_wriggle_union_white = 2131231602;
}
