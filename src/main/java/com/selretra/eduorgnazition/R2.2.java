package com.selretra.eduorgnazition;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

// A dummy mapping for R.java
public final class R2 {
    /**
     * Every field here is a static final int initialised with a literal, so it is a compile-time
     * constant. That lets it appear where Java requires a constant expression, such as annotation
     * arguments and switch case labels. The numbers are written out by hand rather than read from
     * R, so they do not follow R when resources are added, removed or renamed. Both classes must
     * hold the same value for each name. Otherwise a lookup by this constant resolves to a
     * different resource, or fails with Resources.NotFoundException when no resource has that id.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230720;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131230721;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131230722;
        @DrawableRes
        public static final int abc_btn_check_material = 2131230723;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230724;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230725;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131230726;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131230727;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131230728;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230729;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230730;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230731;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230732;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131230733;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131230734;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131230735;
        @DrawableRes
        public static final int abc_control_background_material = 2131230736;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131230737;
        @DrawableRes
        public static final int abc_edit_text_material = 2131230738;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131230739;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230740;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131230741;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230742;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131230743;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230744;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230745;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131230746;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230747;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230748;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230749;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131230750;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131230751;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131230752;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131230753;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131230754;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131230755;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131230756;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131230757;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131230758;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131230759;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131230760;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131230761;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131230762;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131230763;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131230764;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131230765;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131230766;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131230767;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131230768;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131230769;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131230770;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230771;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131230772;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131230773;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131230774;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131230775;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230776;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230777;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230778;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230779;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131230780;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131230781;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131230782;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131230783;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131230784;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131230785;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131230786;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131230787;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131230788;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131230789;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131230790;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230791;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131230792;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230793;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230794;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230795;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131230796;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131230797;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131230798;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230799;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230800;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131230801;
        @DrawableRes
        public static final int abc_vector_test = 2131230802;
        @DrawableRes
        public static final int anim_voice = 2131230803;
        @DrawableRes
        public static final int bg_edit = 2131230804;
        @DrawableRes
        public static final int bg_edit_line = 2131230805;
        @DrawableRes
        public static final int bg_line_bottom_transparent = 2131230806;
        @DrawableRes
        public static final int bg_tab_white_to_black_stroke = 2131230807;
        @DrawableRes
        public static final int black_background = 2131230808;
        @DrawableRes
        public static final int capture = 2131230809;
        @DrawableRes
        public static final int chat_press_speak_btn = 2131230810;
        @DrawableRes
        public static final int design_fab_background = 2131230811;
        @DrawableRes
        public static final int design_ic_visibility = 2131230812;
        @DrawableRes
        public static final int design_snackbar_background = 2131230813;
        @DrawableRes
        public static final int gray_radius = 2131230814;
        @DrawableRes
        public static final int ic_rating_check = 2131230815;
        @DrawableRes
        public static final int ic_rating_nomal = 2131230816;
        @DrawableRes
        public static final int icon_error = 2131230817;
        @DrawableRes
        public static final int icon_online_edu_audio = 2131230818;
        @DrawableRes
        public static final int icon_online_edu_doc = 2131230819;
        @DrawableRes
        public static final int icon_online_edu_video = 2131230820;
        @DrawableRes
        public static final int icon_player_audio = 2131230821;
        @DrawableRes
        public static final int icon_shelves_lesson_choose = 2131230822;
        @DrawableRes
        public static final int icon_shelves_lesson_nomal = 2131230823;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_back = 2131230824;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider = 2131230825;
        @DrawableRes
        public static final int jpush_richpush_btn_selector = 2131230826;
        @DrawableRes
        public static final int jpush_richpush_progressbar = 2131230827;
        @DrawableRes
        public static final int layout_divider_vertical = 2131230828;
        @DrawableRes
        public static final int navigation_empty_icon = 2131230829;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131230830;
        @DrawableRes
        public static final int ratingstars = 2131230831;
        @DrawableRes
        public static final int rc_ac_audio_file_icon = 2131230832;
        @DrawableRes
        public static final int rc_ac_btn_file_download_open_button = 2131230833;
        @DrawableRes
        public static final int rc_ac_file_preview = 2131230834;
        @DrawableRes
        public static final int rc_ac_other_file_icon = 2131230835;
        @DrawableRes
        public static final int rc_ac_ram_icon = 2131230836;
        @DrawableRes
        public static final int rc_ac_sd_card_icon = 2131230837;
        @DrawableRes
        public static final int rc_ac_text_file_icon = 2131230838;
        @DrawableRes
        public static final int rc_ac_video_file_icon = 2131230839;
        @DrawableRes
        public static final int rc_ad_list_audio_icon = 2131230840;
        @DrawableRes
        public static final int rc_ad_list_file_checked = 2131230841;
        @DrawableRes
        public static final int rc_ad_list_file_icon = 2131230842;
        @DrawableRes
        public static final int rc_ad_list_file_unchecked = 2131230843;
        @DrawableRes
        public static final int rc_ad_list_folder_icon = 2131230844;
        @DrawableRes
        public static final int rc_ad_list_other_icon = 2131230845;
        @DrawableRes
        public static final int rc_ad_list_video_icon = 2131230846;
        @DrawableRes
        public static final int rc_add_people = 2131230847;
        @DrawableRes
        public static final int rc_an_voice_receive = 2131230848;
        @DrawableRes
        public static final int rc_an_voice_sent = 2131230849;
        @DrawableRes
        public static final int rc_audio_toggle = 2131230850;
        @DrawableRes
        public static final int rc_audio_toggle_hover = 2131230851;
        @DrawableRes
        public static final int rc_back_icon = 2131230852;
        @DrawableRes
        public static final int rc_bg_item = 2131230853;
        @DrawableRes
        public static final int rc_bg_mentionlist_item = 2131230854;
        @DrawableRes
        public static final int rc_bg_menu = 2131230855;
        @DrawableRes
        public static final int rc_bg_sidebar = 2131230856;
        @DrawableRes
        public static final int rc_bg_toast = 2131230857;
        @DrawableRes
        public static final int rc_bg_voice_popup = 2131230858;
        @DrawableRes
        public static final int rc_btn_download_cancel = 2131230859;
        @DrawableRes
        public static final int rc_btn_input = 2131230860;
        @DrawableRes
        public static final int rc_btn_open_file_normal = 2131230861;
        @DrawableRes
        public static final int rc_btn_open_file_selected = 2131230862;
        @DrawableRes
        public static final int rc_btn_pub_service_enter_hover = 2131230863;
        @DrawableRes
        public static final int rc_btn_pub_service_enter_normal = 2131230864;
        @DrawableRes
        public static final int rc_btn_pub_service_follow_hover = 2131230865;
        @DrawableRes
        public static final int rc_btn_pub_service_follow_normal = 2131230866;
        @DrawableRes
        public static final int rc_btn_public_service_enter_selector = 2131230867;
        @DrawableRes
        public static final int rc_btn_public_service_unfollow_selector = 2131230868;
        @DrawableRes
        public static final int rc_btn_send = 2131230869;
        @DrawableRes
        public static final int rc_btn_send_hover = 2131230870;
        @DrawableRes
        public static final int rc_btn_send_normal = 2131230871;
        @DrawableRes
        public static final int rc_btn_voice = 2131230872;
        @DrawableRes
        public static final int rc_btn_voice_hover = 2131230873;
        @DrawableRes
        public static final int rc_btn_voice_normal = 2131230874;
        @DrawableRes
        public static final int rc_complete = 2131230875;
        @DrawableRes
        public static final int rc_complete_hover = 2131230876;
        @DrawableRes
        public static final int rc_conversation_list_empty = 2131230877;
        @DrawableRes
        public static final int rc_conversation_list_msg_send_failure = 2131230878;
        @DrawableRes
        public static final int rc_conversation_list_msg_sending = 2131230879;
        @DrawableRes
        public static final int rc_conversation_newmsg = 2131230880;
        @DrawableRes
        public static final int rc_corner_location_style = 2131230881;
        @DrawableRes
        public static final int rc_corner_popup_dialog_style = 2131230882;
        @DrawableRes
        public static final int rc_corner_style = 2131230883;
        @DrawableRes
        public static final int rc_corner_voice_style = 2131230884;
        @DrawableRes
        public static final int rc_cs_admin = 2131230885;
        @DrawableRes
        public static final int rc_cs_admin_hover = 2131230886;
        @DrawableRes
        public static final int rc_cs_admin_selector = 2131230887;
        @DrawableRes
        public static final int rc_cs_back_icon = 2131230888;
        @DrawableRes
        public static final int rc_cs_back_press = 2131230889;
        @DrawableRes
        public static final int rc_cs_back_selector = 2131230890;
        @DrawableRes
        public static final int rc_cs_button_bg = 2131230891;
        @DrawableRes
        public static final int rc_cs_button_bg_hover = 2131230892;
        @DrawableRes
        public static final int rc_cs_close = 2131230893;
        @DrawableRes
        public static final int rc_cs_comment_bg = 2131230894;
        @DrawableRes
        public static final int rc_cs_corner_single_check_style = 2131230895;
        @DrawableRes
        public static final int rc_cs_delete = 2131230896;
        @DrawableRes
        public static final int rc_cs_evaluate_plugin = 2131230897;
        @DrawableRes
        public static final int rc_cs_evaluate_plugin_hover = 2131230898;
        @DrawableRes
        public static final int rc_cs_evaluate_selector = 2131230899;
        @DrawableRes
        public static final int rc_cs_follow = 2131230900;
        @DrawableRes
        public static final int rc_cs_follow_hover = 2131230901;
        @DrawableRes
        public static final int rc_cs_group_cancel_normal = 2131230902;
        @DrawableRes
        public static final int rc_cs_group_cancel_pressed = 2131230903;
        @DrawableRes
        public static final int rc_cs_group_check = 2131230904;
        @DrawableRes
        public static final int rc_cs_group_checkbox_selector = 2131230905;
        @DrawableRes
        public static final int rc_cs_group_dialog_cancel_selector = 2131230906;
        @DrawableRes
        public static final int rc_cs_group_dialog_ok_selector = 2131230907;
        @DrawableRes
        public static final int rc_cs_group_list_divide_line = 2131230908;
        @DrawableRes
        public static final int rc_cs_group_ok_disabled = 2131230909;
        @DrawableRes
        public static final int rc_cs_group_ok_normal = 2131230910;
        @DrawableRes
        public static final int rc_cs_group_ok_pressed = 2131230911;
        @DrawableRes
        public static final int rc_cs_group_ok_text_selector = 2131230912;
        @DrawableRes
        public static final int rc_cs_group_uncheck = 2131230913;
        @DrawableRes
        public static final int rc_cs_leave_message_bg = 2131230914;
        @DrawableRes
        public static final int rc_cs_leave_message_bg_hover = 2131230915;
        @DrawableRes
        public static final int rc_cs_leave_message_btn = 2131230916;
        @DrawableRes
        public static final int rc_cs_list_divider_style = 2131230917;
        @DrawableRes
        public static final int rc_cs_ratingbar = 2131230918;
        @DrawableRes
        public static final int rc_cs_resolved = 2131230919;
        @DrawableRes
        public static final int rc_cs_resolved_hover = 2131230920;
        @DrawableRes
        public static final int rc_cs_star = 2131230921;
        @DrawableRes
        public static final int rc_cs_star_hover = 2131230922;
        @DrawableRes
        public static final int rc_cs_submit_comment = 2131230923;
        @DrawableRes
        public static final int rc_cs_unresolved = 2131230924;
        @DrawableRes
        public static final int rc_cs_unresolved_hover = 2131230925;
        @DrawableRes
        public static final int rc_default_discussion_portrait = 2131230926;
        @DrawableRes
        public static final int rc_default_group_portrait = 2131230927;
        @DrawableRes
        public static final int rc_default_portrait = 2131230928;
        @DrawableRes
        public static final int rc_ed_pub_service_search_hover = 2131230929;
        @DrawableRes
        public static final int rc_ed_pub_service_search_normal = 2131230930;
        @DrawableRes
        public static final int rc_ed_public_service_search_selector = 2131230931;
        @DrawableRes
        public static final int rc_edit_text_background = 2131230932;
        @DrawableRes
        public static final int rc_edit_text_background_hover = 2131230933;
        @DrawableRes
        public static final int rc_edit_text_background_selector = 2131230934;
        /**
         * This is the last drawable: 2131230935 = 0x7F0800D7, entry 215. The class therefore
         * covers entries 0 through 215, which is 216 constants with no gaps and no repeats. javac
         * accepts two fields with the same value, so a duplicate would compile and silently make
         * both names refer to one resource. The exception is using both as case labels in the same
         * switch, where duplicate labels are a compile error.
         */
        @DrawableRes
        public static final int rc_emoji_grid_item_selector = 2131230935;
    }


    /**
     * View ids use type byte 0x09, so every value here starts with 0x7F09. The type byte differs
     * from the drawables' 0x08, so an id and a drawable never share a number even when their entry
     * numbers match.
     */
    public static final class id {

        /**
         * 2131297174 = 0x7F090396, entry 918. This block runs in steps of one through wx at
         * 2131297200 (entry 944), which is the highest id shown.
         */
        @IdRes
        public static final int up = 2131297174;
        @IdRes
        public static final int useLogo = 2131297175;
        @IdRes
        public static final int vertical = 2131297176;
        @IdRes
        public static final int videoView = 2131297177;
        @IdRes
        public static final int videoView_prompt = 2131297178;
        @IdRes
        public static final int video_img = 2131297179;
        @IdRes
        public static final int video_search = 2131297180;
        @IdRes
        public static final int view = 2131297181;
        /**
         * viewPager, view_pager, viewpager and viewpager_inner are four separate ids with four
         * different values. Java names are case-sensitive, and each name matches only the view
         * declared with exactly that spelling. Using the wrong one makes findViewById return null
         * or return a different view.
         */
        @IdRes
        public static final int viewPager = 2131297182;
        @IdRes
        public static final int view_divider = 2131297183;
        @IdRes
        public static final int view_edit = 2131297184;
        @IdRes
        public static final int view_edit_text_content = 2131297185;
        @IdRes
        public static final int view_listview_footer_ProgressBar = 2131297186;
        @IdRes
        public static final int view_listview_footer_TextView = 2131297187;
        @IdRes
        public static final int view_listview_footer_layout = 2131297188;
        @IdRes
        public static final int view_offset_helper = 2131297189;
        @IdRes
        public static final int view_pager = 2131297190;
        @IdRes
        public static final int viewfinder_view = 2131297191;
        @IdRes
        public static final int viewpager = 2131297192;
        @IdRes
        public static final int viewpager_inner = 2131297193;
        @IdRes
        public static final int volume_animation = 2131297194;
        /**
         * webView and webview are distinct ids, 2131297195 and 2131297196, and they differ only in
         * letter case. Choosing the wrong one finds a different view, or null if that view is
         * absent from the current layout.
         */
        @IdRes
        public static final int webView = 2131297195;
        @IdRes
        public static final int webview = 2131297196;
        @IdRes
        public static final int whole_layout = 2131297197;
        @IdRes
        public static final int withText = 2131297198;
        @IdRes
        public static final int wrap_content = 2131297199;
        @IdRes
        public static final int wvPopwin = 2131297200;
        @IdRes
        public static final int wx = 2131297201;

        /**
         * This block sits below the one above in value although it is declared after it. tv_up =
         * 2131297155 = 0x7F090383, entry 899, and the block runs through unfollow at entry 917.
         * Entry 918 is up, so the two blocks together cover 899 through 944 without a gap. Java
         * gives declaration order no meaning for constants, so moving or sorting these fields
         * changes nothing. Changing a value does matter.
         */
        @IdRes
        public static final int tv_up = 2131297155;
        @IdRes
        public static final int tv_user_name = 2131297156;
        @IdRes
        public static final int tv_user_phone = 2131297157;
        @IdRes
        public static final int tv_user_sex = 2131297158;
        @IdRes
        public static final int tv_user_sign = 2131297159;
        @IdRes
        public static final int tv_video_name = 2131297160;
        @IdRes
        public static final int tv_video_number = 2131297161;
        @IdRes
        public static final int tv_video_org = 2131297162;
        @IdRes
        public static final int tv_video_price = 2131297163;
        @IdRes
        public static final int tv_vip = 2131297164;
        @IdRes
        public static final int tv_vip_desc = 2131297165;
        @IdRes
        public static final int tv_vip_number = 2131297166;
        @IdRes
        public static final int tv_vip_price = 2131297167;
        @IdRes
        public static final int tv_watched = 2131297168;
        @IdRes
        public static final int tv_weixin = 2131297169;
        @IdRes
        public static final int tv_yes = 2131297170;
        @IdRes
        public static final int type_image = 2131297171;
        @IdRes
        public static final int type_text = 2131297172;
        /**
         * Entry 917 is the last one before up at 918. Any value placed between the blocks would
         * duplicate an existing id.
         */
        @IdRes
        public static final int unfollow = 2131297173;
    }
}
