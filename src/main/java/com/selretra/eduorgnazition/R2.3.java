package com.selretra.eduorgnazition;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. It can
 * appear in switch cases and annotation arguments, and javac copies the number itself into every
 * class that reads it. Changing a value here does not reach callers that are already compiled
 * until they are rebuilt too.
 */
public final class R2 {

	/**
	 * All IDs in this class carry type byte 0x06. Entry indices run from 0x0000 to 0x00ca with no
	 * gaps or repeats, and they follow the ASCII order of the names. For example, bg_login =
	 * 0x7f06001d splits into package 0x7f, type 0x06 and entry 0x001d = 29, so it is the 30th
	 * color. A new color whose name sorts earlier shifts every later index by one, so a number
	 * copied out of here and stored elsewhere goes stale.
	 */
	public static final class color {
		/**
		 * The annotation only tells lint that the int is a color resource ID, so passing a bool or
		 * attr ID where a color ID is expected gets flagged. It does not change the value.
		 */
		@ColorRes
		public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
		@ColorRes
		public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
		@ColorRes
		public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
		@ColorRes
		public static final int abc_color_highlight_material = 0x7f060003;
		@ColorRes
		public static final int abc_input_method_navigation_guard = 0x7f060004;
		@ColorRes
		public static final int abc_primary_text_disable_only_material_dark = 0x7f060005;
		@ColorRes
		public static final int abc_primary_text_disable_only_material_light = 0x7f060006;
		@ColorRes
		public static final int abc_primary_text_material_dark = 0x7f060007;
		@ColorRes
		public static final int abc_primary_text_material_light = 0x7f060008;
		@ColorRes
		public static final int abc_search_url_text = 0x7f060009;
		@ColorRes
		public static final int abc_search_url_text_normal = 0x7f06000a;
		@ColorRes
		public static final int abc_search_url_text_pressed = 0x7f06000b;
		@ColorRes
		public static final int abc_search_url_text_selected = 0x7f06000c;
		@ColorRes
		public static final int abc_secondary_text_material_dark = 0x7f06000d;
		@ColorRes
		public static final int abc_secondary_text_material_light = 0x7f06000e;
		@ColorRes
		public static final int abc_tint_btn_checkable = 0x7f06000f;
		@ColorRes
		public static final int abc_tint_default = 0x7f060010;
		@ColorRes
		public static final int abc_tint_edittext = 0x7f060011;
		@ColorRes
		public static final int abc_tint_seek_thumb = 0x7f060012;
		@ColorRes
		public static final int abc_tint_spinner = 0x7f060013;
		@ColorRes
		public static final int abc_tint_switch_thumb = 0x7f060014;
		@ColorRes
		public static final int abc_tint_switch_track = 0x7f060015;
		@ColorRes
		public static final int accent_material_dark = 0x7f060016;
		@ColorRes
		public static final int accent_material_light = 0x7f060017;
		/**
		 * color.background and attr.background share a name but not an ID (0x7f060018 against
		 * 0x7f040033). The enclosing class is what picks the resource type, so a bare name has to
		 * be qualified.
		 */
		@ColorRes
		public static final int background = 0x7f060018;
		@ColorRes
		public static final int background_floating_material_dark = 0x7f060019;
		@ColorRes
		public static final int background_floating_material_light = 0x7f06001a;
		@ColorRes
		public static final int background_material_dark = 0x7f06001b;
		@ColorRes
		public static final int background_material_light = 0x7f06001c;
		@ColorRes
		public static final int bg_login = 0x7f06001d;
		@ColorRes
		public static final int bg_main = 0x7f06001e;
		@ColorRes
		public static final int bg_statu = 0x7f06001f;
		@ColorRes
		public static final int bg_statu_score = 0x7f060020;
		@ColorRes
		public static final int bg_title = 0x7f060021;
		@ColorRes
		public static final int black = 0x7f060022;
		@ColorRes
		public static final int black10 = 0x7f060023;
		@ColorRes
		public static final int black20 = 0x7f060024;
		@ColorRes
		public static final int black33 = 0x7f060025;
		/**
		 * Names compare character by character, not as numbers. That is why black5 (0x26) sits
		 * between black33 (0x25) and black50 (0x27).
		 */
		@ColorRes
		public static final int black5 = 0x7f060026;
		@ColorRes
		public static final int black50 = 0x7f060027;
		@ColorRes
		public static final int black60 = 0x7f060028;
		@ColorRes
		public static final int black7 = 0x7f060029;
		@ColorRes
		public static final int black70 = 0x7f06002a;
		@ColorRes
		public static final int black80 = 0x7f06002b;
		/**
		 * black_1f follows black80 because '_' (0x5F) sorts after every digit. The same rule puts
		 * white_10 last, after white80.
		 */
		@ColorRes
		public static final int black_1f = 0x7f06002c;
		@ColorRes
		public static final int black_33 = 0x7f06002d;
		@ColorRes
		public static final int black_55 = 0x7f06002e;
		@ColorRes
		public static final int black_6 = 0x7f06002f;
		@ColorRes
		public static final int black_88 = 0x7f060030;
		@ColorRes
		public static final int black_dd = 0x7f060031;
		@ColorRes
		public static final int bottom_color = 0x7f060032;
		@ColorRes
		public static final int bright_foreground_disabled_material_dark = 0x7f060033;
		@ColorRes
		public static final int bright_foreground_disabled_material_light = 0x7f060034;
		@ColorRes
		public static final int bright_foreground_inverse_material_dark = 0x7f060035;
		@ColorRes
		public static final int bright_foreground_inverse_material_light = 0x7f060036;
		@ColorRes
		public static final int bright_foreground_material_dark = 0x7f060037;
		@ColorRes
		public static final int bright_foreground_material_light = 0x7f060038;
		@ColorRes
		public static final int button_material_dark = 0x7f060039;
		@ColorRes
		public static final int button_material_light = 0x7f06003a;
		/**
		 * colorAccent, colorOnlineEdu, colorPrimary and colorPrimaryDark come before color_divider
		 * because upper-case letters sort below '_'.
		 */
		@ColorRes
		public static final int colorAccent = 0x7f06003b;
		@ColorRes
		public static final int colorOnlineEdu = 0x7f06003c;
		@ColorRes
		public static final int colorPrimary = 0x7f06003d;
		@ColorRes
		public static final int colorPrimaryDark = 0x7f06003e;
		@ColorRes
		public static final int color_divider = 0x7f06003f;
		@ColorRes
		public static final int color_score = 0x7f060040;
		@ColorRes
		public static final int design_error = 0x7f060041;
		@ColorRes
		public static final int design_fab_shadow_end_color = 0x7f060042;
		@ColorRes
		public static final int design_fab_shadow_mid_color = 0x7f060043;
		@ColorRes
		public static final int design_fab_shadow_start_color = 0x7f060044;
		@ColorRes
		public static final int design_fab_stroke_end_inner_color = 0x7f060045;
		@ColorRes
		public static final int design_fab_stroke_end_outer_color = 0x7f060046;
		@ColorRes
		public static final int design_fab_stroke_top_inner_color = 0x7f060047;
		@ColorRes
		public static final int design_fab_stroke_top_outer_color = 0x7f060048;
		@ColorRes
		public static final int design_snackbar_background_color = 0x7f060049;
		@ColorRes
		public static final int design_textinput_error_color_dark = 0x7f06004a;
		@ColorRes
		public static final int design_textinput_error_color_light = 0x7f06004b;
		@ColorRes
		public static final int design_tint_password_toggle = 0x7f06004c;
		@ColorRes
		public static final int dim_foreground_disabled_material_dark = 0x7f06004d;
		@ColorRes
		public static final int dim_foreground_disabled_material_light = 0x7f06004e;
		@ColorRes
		public static final int dim_foreground_material_dark = 0x7f06004f;
		@ColorRes
		public static final int dim_foreground_material_light = 0x7f060050;
		@ColorRes
		public static final int font = 0x7f060051;
		@ColorRes
		public static final int font_gray = 0x7f060052;
		@ColorRes
		public static final int foreground_material_dark = 0x7f060053;
		@ColorRes
		public static final int foreground_material_light = 0x7f060054;
		@ColorRes
		public static final int gray01 = 0x7f060055;
		@ColorRes
		public static final int gray05 = 0x7f060056;
		@ColorRes
		public static final int gray10 = 0x7f060057;
		@ColorRes
		public static final int gray15 = 0x7f060058;
		@ColorRes
		public static final int gray20 = 0x7f060059;
		@ColorRes
		public static final int gray40 = 0x7f06005a;
		@ColorRes
		public static final int gray50 = 0x7f06005b;
		@ColorRes
		public static final int gray60 = 0x7f06005c;
		@ColorRes
		public static final int highlighted_text_material_dark = 0x7f06005d;
		@ColorRes
		public static final int highlighted_text_material_light = 0x7f06005e;
		@ColorRes
		public static final int hint_foreground_material_dark = 0x7f06005f;
		@ColorRes
		public static final int hint_foreground_material_light = 0x7f060060;
		@ColorRes
		public static final int home_categroy = 0x7f060061;
		@ColorRes
		public static final int line = 0x7f060062;
		@ColorRes
		public static final int material_blue_grey_800 = 0x7f060063;
		@ColorRes
		public static final int material_blue_grey_900 = 0x7f060064;
		@ColorRes
		public static final int material_blue_grey_950 = 0x7f060065;
		@ColorRes
		public static final int material_deep_teal_200 = 0x7f060066;
		@ColorRes
		public static final int material_deep_teal_500 = 0x7f060067;
		@ColorRes
		public static final int material_grey_100 = 0x7f060068;
		@ColorRes
		public static final int material_grey_300 = 0x7f060069;
		@ColorRes
		public static final int material_grey_50 = 0x7f06006a;
		@ColorRes
		public static final int material_grey_600 = 0x7f06006b;
		@ColorRes
		public static final int material_grey_800 = 0x7f06006c;
		@ColorRes
		public static final int material_grey_850 = 0x7f06006d;
		@ColorRes
		public static final int material_grey_900 = 0x7f06006e;
		@ColorRes
		public static final int orange = 0x7f06006f;
		@ColorRes
		public static final int orange_ff5000 = 0x7f060070;
		@ColorRes
		public static final int orange_ff9c29 = 0x7f060071;
		@ColorRes
		public static final int possible_result_points = 0x7f060072;
		@ColorRes
		public static final int primary_dark_material_dark = 0x7f060073;
		@ColorRes
		public static final int primary_dark_material_light = 0x7f060074;
		@ColorRes
		public static final int primary_material_dark = 0x7f060075;
		@ColorRes
		public static final int primary_material_light = 0x7f060076;
		@ColorRes
		public static final int primary_text_default_material_dark = 0x7f060077;
		@ColorRes
		public static final int primary_text_default_material_light = 0x7f060078;
		@ColorRes
		public static final int primary_text_disabled_material_dark = 0x7f060079;
		@ColorRes
		public static final int primary_text_disabled_material_light = 0x7f06007a;
		@ColorRes
		public static final int rc_ad_file_list_no_select_file_text_state = 0x7f06007b;
		@ColorRes
		public static final int rc_ad_file_list_select_file_text_state = 0x7f06007c;
		@ColorRes
		public static final int rc_conversation_list_divider_color = 0x7f06007d;
		@ColorRes
		public static final int rc_conversation_top_bg = 0x7f06007e;
		@ColorRes
		public static final int rc_divider_color = 0x7f06007f;
		@ColorRes
		public static final int rc_divider_line = 0x7f060080;
		@ColorRes
		public static final int rc_draft_color = 0x7f060081;
		@ColorRes
		public static final int rc_emoji_grid_item_bg = 0x7f060082;
		@ColorRes
		public static final int rc_extension_normal = 0x7f060083;
		@ColorRes
		public static final int rc_input_bg = 0x7f060084;
		@ColorRes
		public static final int rc_input_gap_color = 0x7f060085;
		@ColorRes
		public static final int rc_location_text = 0x7f060086;
		@ColorRes
		public static final int rc_main_theme = 0x7f060087;
		@ColorRes
		public static final int rc_mentioned_color = 0x7f060088;
		@ColorRes
		public static final int rc_message_user_name = 0x7f060089;
		@ColorRes
		public static final int rc_normal_bg = 0x7f06008a;
		@ColorRes
		public static final int rc_notice_normal = 0x7f06008b;
		@ColorRes
		public static final int rc_notice_text = 0x7f06008c;
		@ColorRes
		public static final int rc_notice_warning = 0x7f06008d;
		@ColorRes
		public static final int rc_notification_bg = 0x7f06008e;
		@ColorRes
		public static final int rc_picprev_toolbar_transparent = 0x7f06008f;
		@ColorRes
		public static final int rc_picsel_catalog_shadow = 0x7f060090;
		@ColorRes
		public static final int rc_picsel_grid_mask = 0x7f060091;
		@ColorRes
		public static final int rc_picsel_grid_mask_pressed = 0x7f060092;
		@ColorRes
		public static final int rc_picsel_toolbar = 0x7f060093;
		@ColorRes
		public static final int rc_picsel_toolbar_send_disable = 0x7f060094;
		@ColorRes
		public static final int rc_picsel_toolbar_send_normal = 0x7f060095;
		@ColorRes
		public static final int rc_picsel_toolbar_send_pressed = 0x7f060096;
		@ColorRes
		public static final int rc_picsel_toolbar_send_text_disable = 0x7f060097;
		@ColorRes
		public static final int rc_picsel_toolbar_send_text_normal = 0x7f060098;
		@ColorRes
		public static final int rc_picsel_toolbar_transparent = 0x7f060099;
		@ColorRes
		public static final int rc_plugins_bg = 0x7f06009a;
		@ColorRes
		public static final int rc_popup_dialog_list_divider_color = 0x7f06009b;
		@ColorRes
		public static final int rc_popup_dialog_prompt_cancel_color = 0x7f06009c;
		@ColorRes
		public static final int rc_popup_dialog_prompt_clear_color = 0x7f06009d;
		@ColorRes
		public static final int rc_popup_dialog_prompt_ok_color = 0x7f06009e;
		@ColorRes
		public static final int rc_popup_dialog_text_color = 0x7f06009f;
		@ColorRes
		public static final int rc_read_receipt_status = 0x7f0600a0;
		@ColorRes
		public static final int rc_text_color_primary = 0x7f0600a1;
		@ColorRes
		public static final int rc_text_color_primary_inverse = 0x7f0600a2;
		@ColorRes
		public static final int rc_text_color_secondary = 0x7f0600a3;
		@ColorRes
		public static final int rc_text_color_tertiary = 0x7f0600a4;
		@ColorRes
		public static final int rc_text_voice = 0x7f0600a5;
		@ColorRes
		public static final int rc_voice_cancel = 0x7f0600a6;
		@ColorRes
		public static final int rc_voice_color = 0x7f0600a7;
		@ColorRes
		public static final int rc_voice_color_left = 0x7f0600a8;
		@ColorRes
		public static final int rc_voice_color_right = 0x7f0600a9;
		@ColorRes
		public static final int rc_web_progress_bar = 0x7f0600aa;
		@ColorRes
		public static final int red_88 = 0x7f0600ab;
		@ColorRes
		public static final int red_aa = 0x7f0600ac;
		@ColorRes
		public static final int result_view = 0x7f0600ad;
		@ColorRes
		public static final int ripple_material_dark = 0x7f0600ae;
		@ColorRes
		public static final int ripple_material_light = 0x7f0600af;
		@ColorRes
		public static final int secondary_text_default_material_dark = 0x7f0600b0;
		@ColorRes
		public static final int secondary_text_default_material_light = 0x7f0600b1;
		@ColorRes
		public static final int secondary_text_disabled_material_dark = 0x7f0600b2;
		@ColorRes
		public static final int secondary_text_disabled_material_light = 0x7f0600b3;
		@ColorRes
		public static final int selector_bottom = 0x7f0600b4;
		@ColorRes
		public static final int selector_discuss = 0x7f0600b5;
		@ColorRes
		public static final int shouye_button_fontColor = 0x7f0600b6;
		@ColorRes
		public static final int shouye_button_fontColor_un = 0x7f0600b7;
		@ColorRes
		public static final int switch_thumb_disabled_material_dark = 0x7f0600b8;
		@ColorRes
		public static final int switch_thumb_disabled_material_light = 0x7f0600b9;
		@ColorRes
		public static final int switch_thumb_material_dark = 0x7f0600ba;
		@ColorRes
		public static final int switch_thumb_material_light = 0x7f0600bb;
		@ColorRes
		public static final int switch_thumb_normal_material_dark = 0x7f0600bc;
		@ColorRes
		public static final int switch_thumb_normal_material_light = 0x7f0600bd;
		@ColorRes
		public static final int transparent = 0x7f0600be;
		@ColorRes
		public static final int viewfinder_mask = 0x7f0600bf;
		@ColorRes
		public static final int white = 0x7f0600c0;
		@ColorRes
		public static final int white10 = 0x7f0600c1;
		@ColorRes
		public static final int white20 = 0x7f0600c2;
		@ColorRes
		public static final int white25 = 0x7f0600c3;
		@ColorRes
		public static final int white33 = 0x7f0600c4;
		@ColorRes
		public static final int white40 = 0x7f0600c5;
		@ColorRes
		public static final int white50 = 0x7f0600c6;
		@ColorRes
		public static final int white60 = 0x7f0600c7;
		@ColorRes
		public static final int white70 = 0x7f0600c8;
		@ColorRes
		public static final int white80 = 0x7f0600c9;
		@ColorRes
		public static final int white_10 = 0x7f0600ca;
	}
	/**
	 * All IDs in this class carry type byte 0x05, with entries 0x0000 to 0x000d, giving 14 IDs. A
	 * field holds only the ID of a bool resource, never the true or false itself. The value is
	 * resolved at run time, so it can differ between device configurations.
	 */
	public static final class bool {
		@BoolRes
		public static final int abc_action_bar_embed_tabs = 0x7f050000;
		@BoolRes
		public static final int abc_allow_stacked_button_bar = 0x7f050001;
		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 0x7f050002;
		@BoolRes
		public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050003;
		@BoolRes
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050004;
		/**
		 * The rc_ entries follow the abc_ ones purely by name order. Their indices say nothing
		 * about which library or screen reads them.
		 */
		@BoolRes
		public static final int rc_enable_mentioned_message = 0x7f050005;
		@BoolRes
		public static final int rc_enable_message_recall = 0x7f050006;
		@BoolRes
		public static final int rc_enable_sync_read_status = 0x7f050007;
		@BoolRes
		public static final int rc_extension_history = 0x7f050008;
		@BoolRes
		public static final int rc_is_show_warning_notification = 0x7f050009;
		@BoolRes
		public static final int rc_play_audio_continuous = 0x7f05000a;
		@BoolRes
		public static final int rc_read_receipt = 0x7f05000b;
		@BoolRes
		public static final int rc_stop_custom_service_when_quit = 0x7f05000c;
		@BoolRes
		public static final int rc_typing_status = 0x7f05000d;
	}
	/**
	 * All IDs in this class carry type byte 0x04. An attr ID names an attribute, not a value, and
	 * it is resolved against the current theme or style at run time.
	 */
	public static final class attr {
		/**
		 * The six RC entries take indices 0x0000 to 0x0005, ahead of every lower-case name,
		 * because capitals (0x41 to 0x5A) sort before lower-case letters in ASCII.
		 */
		@AttrRes
		public static final int RCCornerRadius = 0x7f040000;
		@AttrRes
		public static final int RCDefDrawable = 0x7f040001;
		@AttrRes
		public static final int RCMask = 0x7f040002;
		@AttrRes
		public static final int RCMinShortSideSize = 0x7f040003;
		@AttrRes
		public static final int RCShape = 0x7f040004;
		@AttrRes
		public static final int RCStyle = 0x7f040005;
		@AttrRes
		public static final int actionBarDivider = 0x7f040006;
		@AttrRes
		public static final int actionBarItemBackground = 0x7f040007;
		@AttrRes
		public static final int actionBarPopupTheme = 0x7f040008;
		@AttrRes
		public static final int actionBarSize = 0x7f040009;
		@AttrRes
		public static final int actionBarSplitStyle = 0x7f04000a;
		@AttrRes
		public static final int actionBarStyle = 0x7f04000b;
		@AttrRes
		public static final int actionBarTabBarStyle = 0x7f04000c;
		@AttrRes
		public static final int actionBarTabStyle = 0x7f04000d;
		@AttrRes
		public static final int actionBarTabTextStyle = 0x7f04000e;
		@AttrRes
		public static final int actionBarTheme = 0x7f04000f;
		@AttrRes
		public static final int actionBarWidgetTheme = 0x7f040010;
		@AttrRes
		public static final int actionButtonStyle = 0x7f040011;
		@AttrRes
		public static final int actionDropDownStyle = 0x7f040012;
		@AttrRes
		public static final int actionLayout = 0x7f040013;
		@AttrRes
		public static final int actionMenuTextAppearance = 0x7f040014;
		@AttrRes
		public static final int actionMenuTextColor = 0x7f040015;
		@AttrRes
		public static final int actionModeBackground = 0x7f040016;
		@AttrRes
		public static final int actionModeCloseButtonStyle = 0x7f040017;
		@AttrRes
		public static final int actionModeCloseDrawable = 0x7f040018;
		@AttrRes
		public static final int actionModeCopyDrawable = 0x7f040019;
		@AttrRes
		public static final int actionModeCutDrawable = 0x7f04001a;
		@AttrRes
		public static final int actionModeFindDrawable = 0x7f04001b;
		@AttrRes
		public static final int actionModePasteDrawable = 0x7f04001c;
		@AttrRes
		public static final int actionModePopupWindowStyle = 0x7f04001d;
		@AttrRes
		public static final int actionModeSelectAllDrawable = 0x7f04001e;
		@AttrRes
		public static final int actionModeShareDrawable = 0x7f04001f;
		@AttrRes
		public static final int actionModeSplitBackground = 0x7f040020;
		@AttrRes
		public static final int actionModeStyle = 0x7f040021;
		@AttrRes
		public static final int actionModeWebSearchDrawable = 0x7f040022;
		@AttrRes
		public static final int actionOverflowButtonStyle = 0x7f040023;
		@AttrRes
		public static final int actionOverflowMenuStyle = 0x7f040024;
		@AttrRes
		public static final int actionProviderClass = 0x7f040025;
		@AttrRes
		public static final int actionViewClass = 0x7f040026;
		@AttrRes
		public static final int activityChooserViewStyle = 0x7f040027;
		@AttrRes
		public static final int alertDialogButtonGroupStyle = 0x7f040028;
		@AttrRes
		public static final int alertDialogCenterButtons = 0x7f040029;
		@AttrRes
		public static final int alertDialogStyle = 0x7f04002a;
		@AttrRes
		public static final int alertDialogTheme = 0x7f04002b;
		@AttrRes
		public static final int alignmentMode = 0x7f04002c;
		@AttrRes
		public static final int allowStacking = 0x7f04002d;
		@AttrRes
		public static final int alpha = 0x7f04002e;
		@AttrRes
		public static final int arrowHeadLength = 0x7f04002f;
		@AttrRes
		public static final int arrowShaftLength = 0x7f040030;
		@AttrRes
		public static final int autoCompleteTextViewStyle = 0x7f040031;
		/**
		 * auto_select_effect follows autoCompleteTextViewStyle because 'C' sorts below '_'. Names
		 * that mix camel case and underscores therefore do not group by their visible prefix.
		 */
		@AttrRes
		public static final int auto_select_effect = 0x7f040032;
		@AttrRes
		public static final int background = 0x7f040033;
		@AttrRes
		public static final int backgroundSplit = 0x7f040034;
		@AttrRes
		public static final int backgroundStacked = 0x7f040035;
		@AttrRes
		public static final int backgroundTint = 0x7f040036;
		@AttrRes
		public static final int backgroundTintMode = 0x7f040037;
		@AttrRes
		public static final int barLength = 0x7f040038;
		@AttrRes
		public static final int behavior_autoHide = 0x7f040039;
		@AttrRes
		public static final int behavior_hideable = 0x7f04003a;
		@AttrRes
		public static final int behavior_overlapTop = 0x7f04003b;
		@AttrRes
		public static final int behavior_peekHeight = 0x7f04003c;
		@AttrRes
		public static final int behavior_skipCollapsed = 0x7f04003d;
		/**
		 * The next three entries show the ordering rule: borderWidth, then border_color, then
		 * borderlessButtonStyle. 'W' (0x57) sorts below '_' (0x5F), which sorts below 'l' (0x6C).
		 */
		@AttrRes
		public static final int borderWidth = 0x7f04003e;
		@AttrRes
		public static final int border_color = 0x7f04003f;
		@AttrRes
		public static final int border_width = 0x7f040040;
		@AttrRes
		public static final int borderlessButtonStyle = 0x7f040041;
		@AttrRes
		public static final int bottomSheetDialogTheme = 0x7f040042;
		@AttrRes
		public static final int bottomSheetStyle = 0x7f040043;
		@AttrRes
		public static final int buttonBarButtonStyle = 0x7f040044;
		@AttrRes
		public static final int buttonBarNegativeButtonStyle = 0x7f040045;
		@AttrRes
		public static final int buttonBarNeutralButtonStyle = 0x7f040046;
		@AttrRes
		public static final int buttonBarPositiveButtonStyle = 0x7f040047;
	}
}
