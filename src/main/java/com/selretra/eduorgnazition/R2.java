package com.selretra.eduorgnazition;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * javac copies the number into each class that reads it, rather than reading this field at run
 * time. If a value here changes, every class that uses it must be recompiled, or it keeps the old
 * number. Being constants is also what lets these names appear in switch case labels and in
 * annotation attributes.
 */
public final class R2 {
  /**
   * Names in this class run in ASCII order, with the entry index rising by one per name. Uppercase
   * sorts before lowercase, so C through SCE come before about_version_code. Inserting a name in
   * the middle therefore shifts the value of every later name by one. The nested class name stays
   * lowercase because callers spell the type as it appears in R2.id.
   */
  public static final class id {
    /**
     * Each value packs three parts as 0xPPTTEEEE: package byte, type byte, then entry index.
     * Worked example: 2131296256 is 0x7F090000, which is package 0x7F, type 0x09 and entry 0.
     * Every field in this class shares type 0x09, and only the low entry part differs.
     */
    @IdRes
    public static final int C = 2131296256;

    /**
     * No two fields within one nested class share a value. If two did, two names would resolve to
     * the same resource, and a switch with both as case labels would fail to compile as a
     * duplicate label.
     */
    @IdRes
    public static final int CE = 2131296257;

    @IdRes
    public static final int EC = 2131296258;

    @IdRes
    public static final int SC = 2131296259;

    @IdRes
    public static final int SCE = 2131296260;

    @IdRes
    public static final int about_version_code = 2131296261;

    @IdRes
    public static final int account = 2131296262;

    @IdRes
    public static final int action0 = 2131296263;

    /**
     * Each value must equal the ID that the resource table of the same build assigns to this name.
     * Otherwise findViewById returns a different view, or null if no view in the hierarchy carries
     * that ID.
     */
    @IdRes
    public static final int action_bar = 2131296264;

    @IdRes
    public static final int action_bar_activity_content = 2131296265;

    @IdRes
    public static final int action_bar_container = 2131296266;

    @IdRes
    public static final int action_bar_root = 2131296267;

    @IdRes
    public static final int action_bar_spinner = 2131296268;

    @IdRes
    public static final int action_bar_subtitle = 2131296269;

    @IdRes
    public static final int action_bar_title = 2131296270;

    @IdRes
    public static final int action_context_bar = 2131296271;

    @IdRes
    public static final int action_divider = 2131296272;

    @IdRes
    public static final int action_menu_divider = 2131296273;

    @IdRes
    public static final int action_menu_presenter = 2131296274;

    @IdRes
    public static final int action_mode_bar = 2131296275;

    @IdRes
    public static final int action_mode_bar_stub = 2131296276;

    @IdRes
    public static final int action_mode_close_button = 2131296277;

    @IdRes
    public static final int actionbarLayoutId = 2131296278;

    @IdRes
    public static final int activity_chooser_view_content = 2131296279;

    @IdRes
    public static final int activity_course_students_add_group = 2131296280;

    @IdRes
    public static final int activity_course_students_group = 2131296281;

    @IdRes
    public static final int activity_course_students_students = 2131296282;

    @IdRes
    public static final int activity_exercise_share_hint = 2131296283;

    @IdRes
    public static final int activity_need_hall_2_group = 2131296284;

    @IdRes
    public static final int activity_online_edu_search_classify_type = 2131296285;

    @IdRes
    public static final int activity_online_edu_search_edu_type = 2131296286;

    @IdRes
    public static final int activity_online_edu_search_group_type = 2131296287;

    @IdRes
    public static final int activity_online_edu_search_payment_type = 2131296288;

    /**
     * The capital E sorts before lowercase letters, which is why this name comes before
     * activity_recycler_view_back and holds the lower value, 2131296289 against 2131296290.
     */
    @IdRes
    public static final int activity_recycler_view_EditText = 2131296289;

    @IdRes
    public static final int activity_recycler_view_back = 2131296290;

    @IdRes
    public static final int activity_recycler_view_menu = 2131296291;

    @IdRes
    public static final int activity_recycler_view_menu_text = 2131296292;

    @IdRes
    public static final int activity_recycler_view_search = 2131296293;

    @IdRes
    public static final int activity_recycler_view_search_layout = 2131296294;

    @IdRes
    public static final int activity_recycler_view_title = 2131296295;

    @IdRes
    public static final int activity_recycler_view_title_layout = 2131296296;

    @IdRes
    public static final int add = 2131296297;

    @IdRes
    public static final int age = 2131296298;

    @IdRes
    public static final int alertTitle = 2131296299;

    @IdRes
    public static final int alignBounds = 2131296300;

    @IdRes
    public static final int alignMargins = 2131296301;

    @IdRes
    public static final int all = 2131296302;

    @IdRes
    public static final int always = 2131296303;

    @IdRes
    public static final int auto = 2131296304;

    @IdRes
    public static final int auto_focus = 2131296305;

    @IdRes
    public static final int back = 2131296306;

    @IdRes
    public static final int banner = 2131296307;

    @IdRes
    public static final int bannerTitle = 2131296308;

    @IdRes
    public static final int beginning = 2131296309;

    @IdRes
    public static final int bottom = 2131296310;

    @IdRes
    public static final int bottomMask = 2131296311;

    @IdRes
    public static final int btn_send = 2131296312;

    @IdRes
    public static final int btn_set_mode_keyboard = 2131296313;

    @IdRes
    public static final int btn_set_mode_voice = 2131296314;

    @IdRes
    public static final int btn_todo = 2131296315;

    @IdRes
    public static final int buttonPanel = 2131296316;

    @IdRes
    public static final int camera_mask = 2131296317;

    @IdRes
    public static final int cancel_action = 2131296318;

    @IdRes
    public static final int captureContainter = 2131296319;

    @IdRes
    public static final int captureCropLayout = 2131296320;

    @IdRes
    public static final int capturePreview = 2131296321;

    @IdRes
    public static final int captureScanLine = 2131296322;

    @IdRes
    public static final int catalog_listview = 2131296323;

    @IdRes
    public static final int catalog_window = 2131296324;

    @IdRes
    public static final int center = 2131296325;

    @IdRes
    public static final int center_crop = 2131296326;

    @IdRes
    public static final int center_horizontal = 2131296327;

    @IdRes
    public static final int center_vertical = 2131296328;

    @IdRes
    public static final int checkbox = 2131296329;

    @IdRes
    public static final int child_recycler = 2131296330;

    @IdRes
    public static final int child_recycler_checked = 2131296331;

    @IdRes
    public static final int child_recycler_list = 2131296332;

    @IdRes
    public static final int child_recycler_uncheck = 2131296333;

    @IdRes
    public static final int chronometer = 2131296334;

    @IdRes
    public static final int circle = 2131296335;

    @IdRes
    public static final int cityInfo = 2131296336;

    @IdRes
    public static final int clip_horizontal = 2131296337;

    @IdRes
    public static final int clip_vertical = 2131296338;

    @IdRes
    public static final int collapseActionView = 2131296339;

    @IdRes
    public static final int contentPanel = 2131296340;

    @IdRes
    public static final int content_list_RecyclerView = 2131296341;

    /**
     * This name and content_list_refreshLayout differ only in the case of one letter. Both Java
     * and resource names are case-sensitive, so they are two distinct IDs, 2131296342 here and
     * 2131296346 below. Merging them would point one set of callers at a different view.
     */
    @IdRes
    public static final int content_list_RefreshLayout = 2131296342;

    @IdRes
    public static final int content_list_TextView_AddTestData = 2131296343;

    @IdRes
    public static final int content_list_empty_layout = 2131296344;

    @IdRes
    public static final int content_list_listview = 2131296345;

    /**
     * This is the lowercase-r twin of content_list_RefreshLayout. It sorts after
     * content_list_listview because lowercase letters follow uppercase in ASCII.
     */
    @IdRes
    public static final int content_list_refreshLayout = 2131296346;

    @IdRes
    public static final int conversation = 2131296347;

    @IdRes
    public static final int conversationlist = 2131296348;

    @IdRes
    public static final int course = 2131296349;

    @IdRes
    public static final int custom = 2131296350;

    @IdRes
    public static final int customPanel = 2131296351;

    @IdRes
    public static final int decode = 2131296352;

    @IdRes
    public static final int decode_failed = 2131296353;

    @IdRes
    public static final int decode_succeeded = 2131296354;

    @IdRes
    public static final int decor_content_parent = 2131296355;

    @IdRes
    public static final int default_activity_button = 2131296356;

    @IdRes
    public static final int description = 2131296357;

    @IdRes
    public static final int design_bottom_sheet = 2131296358;

    @IdRes
    public static final int design_menu_item_action_area = 2131296359;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131296360;

    @IdRes
    public static final int design_menu_item_text = 2131296361;

    @IdRes
    public static final int design_navigation_view = 2131296362;

    @IdRes
    public static final int dir_name = 2131296363;

    @IdRes
    public static final int disableHome = 2131296364;

    @IdRes
    public static final int edit_query = 2131296365;

    @IdRes
    public static final int edt_account_validCode = 2131296366;

    @IdRes
    public static final int encode_failed = 2131296367;

    @IdRes
    public static final int encode_succeeded = 2131296368;

    @IdRes
    public static final int end = 2131296369;

    @IdRes
    public static final int end_padder = 2131296370;

    @IdRes
    public static final int enter = 2131296371;

    @IdRes
    public static final int enterAlways = 2131296372;

    @IdRes
    public static final int enterAlwaysCollapsed = 2131296373;

    @IdRes
    public static final int et_account = 2131296374;

    @IdRes
    public static final int et_account_bank = 2131296375;

    @IdRes
    public static final int et_active_introduce = 2131296376;

    @IdRes
    public static final int et_active_name = 2131296377;

    @IdRes
    public static final int et_alipay_money = 2131296378;

    @IdRes
    public static final int et_alipay_user = 2131296379;

    @IdRes
    public static final int et_bank_cash = 2131296380;

    @IdRes
    public static final int et_bank_num = 2131296381;

    @IdRes
    public static final int et_bank_user = 2131296382;

    @IdRes
    public static final int et_bonuses = 2131296383;

    @IdRes
    public static final int et_bonuses_max = 2131296384;

    @IdRes
    public static final int et_bonuses_num = 2131296385;

    @IdRes
    public static final int et_check_code = 2131296386;

    @IdRes
    public static final int et_comment = 2131296387;

    @IdRes
    public static final int et_content = 2131296388;

    @IdRes
    public static final int et_edu_name = 2131296389;

    @IdRes
    public static final int et_edu_regist_person = 2131296390;

    @IdRes
    public static final int et_group_intro = 2131296391;

    @IdRes
    public static final int et_introduce = 2131296392;

    @IdRes
    public static final int et_introduce1 = 2131296393;

    @IdRes
    public static final int et_introduce2 = 2131296394;

    @IdRes
    public static final int et_introduce3 = 2131296395;

    @IdRes
    public static final int et_lesson_is_public = 2131296396;

    @IdRes
    public static final int et_lesson_name = 2131296397;

    @IdRes
    public static final int et_lesson_preferential_price = 2131296398;

    @IdRes
    public static final int et_lesson_price = 2131296399;

    @IdRes
    public static final int et_location_details = 2131296400;

    @IdRes
    public static final int et_max_time = 2131296401;

    @IdRes
    public static final int et_message = 2131296402;

    @IdRes
    public static final int et_new_pwd = 2131296403;

    @IdRes
    public static final int et_new_pwd_repeat = 2131296404;

    @IdRes
    public static final int et_old_pwd = 2131296405;

    @IdRes
    public static final int et_paragraph_1 = 2131296406;

    @IdRes
    public static final int et_paragraph_2 = 2131296407;

    @IdRes
    public static final int et_pay_name = 2131296408;

    @IdRes
    public static final int et_phone_num = 2131296409;

    /**
     * et_phone_num and et_phone_number are separate IDs, 2131296409 and 2131296410. A lookup by
     * one name never finds a view declared under the other.
     */
    @IdRes
    public static final int et_phone_number = 2131296410;

    @IdRes
    public static final int et_pwd = 2131296411;

    @IdRes
    public static final int et_reason = 2131296412;

    @IdRes
    public static final int et_result_name = 2131296413;

    @IdRes
    public static final int et_search_content = 2131296414;

    @IdRes
    public static final int et_share_money = 2131296415;

    @IdRes
    public static final int et_suitable = 2131296416;

    @IdRes
    public static final int et_title = 2131296417;

    @IdRes
    public static final int et_user_age = 2131296418;

    @IdRes
    public static final int et_user_name = 2131296419;

    @IdRes
    public static final int et_user_sex = 2131296420;

    @IdRes
    public static final int evaluate_text = 2131296421;

    @IdRes
    public static final int exerciseRecyclerView = 2131296422;

    @IdRes
    public static final int exitUntilCollapsed = 2131296423;

    @IdRes
    public static final int expand_activities_button = 2131296424;

    @IdRes
    public static final int expanded_menu = 2131296425;

    @IdRes
    public static final int ext_main_bar = 2131296426;

    @IdRes
    public static final int fill = 2131296427;

    @IdRes
    public static final int fill_horizontal = 2131296428;

    @IdRes
    public static final int fill_vertical = 2131296429;

    @IdRes
    public static final int fit_xy = 2131296430;

    @IdRes
    public static final int fixed = 2131296431;

    @IdRes
    public static final int fl_content = 2131296432;

    @IdRes
    public static final int fl_open_msg = 2131296433;

    @IdRes
    public static final int fl_open_notify = 2131296434;

    @IdRes
    public static final int follow = 2131296435;

    @IdRes
    public static final int frame_active_manage = 2131296436;

    @IdRes
    public static final int frame_choose = 2131296437;

    @IdRes
    public static final int frame_content = 2131296438;

    @IdRes
    public static final int frame_detail_lesson = 2131296439;

    @IdRes
    public static final int fullWebView = 2131296440;

    @IdRes
    public static final int func = 2131296441;

    @IdRes
    public static final int gridlist = 2131296442;

    @IdRes
    public static final int gridview = 2131296443;

    @IdRes
    public static final int gv_home_category = 2131296444;

    @IdRes
    public static final int header_online_edu_ad = 2131296445;

    @IdRes
    public static final int header_online_edu_audio = 2131296446;

    @IdRes
    public static final int header_online_edu_doc = 2131296447;

    @IdRes
    public static final int header_online_edu_video = 2131296448;

    @IdRes
    public static final int home = 2131296449;

    @IdRes
    public static final int homeAsUp = 2131296450;

    @IdRes
    public static final int horizontal = 2131296451;

    @IdRes
    public static final int icon = 2131296452;

    @IdRes
    public static final int icon_search = 2131296453;

    @IdRes
    public static final int ifRoom = 2131296454;

    @IdRes
    public static final int image = 2131296455;

    @IdRes
    public static final int imageView4 = 2131296456;

    @IdRes
    public static final int image_layout = 2131296457;

    @IdRes
    public static final int img1 = 2131296458;

    @IdRes
    public static final int img2 = 2131296459;

    @IdRes
    public static final int img3 = 2131296460;

    @IdRes
    public static final int imgRichpushBtnBack = 2131296461;

    @IdRes
    public static final int imgView = 2131296462;

    @IdRes
    public static final int index_total = 2131296463;

    @IdRes
    public static final int indicator = 2131296464;

    @IdRes
    public static final int indicatorInside = 2131296465;

    @IdRes
    public static final int info = 2131296466;

    @IdRes
    public static final int introduction = 2131296467;

    @IdRes
    public static final int item_category_icon = 2131296468;

    @IdRes
    public static final int item_category_name = 2131296469;

    @IdRes
    public static final int item_group_name = 2131296470;

    @IdRes
    public static final int item_group_persons_admin_layout = 2131296471;

    @IdRes
    public static final int item_requirement_avatar = 2131296472;

    @IdRes
    public static final int item_requirement_content = 2131296473;

    @IdRes
    public static final int item_requirement_date = 2131296474;

    @IdRes
    public static final int item_requirement_nickname = 2131296475;

    @IdRes
    public static final int item_requirement_photos = 2131296476;

    @IdRes
    public static final int item_requirement_replies = 2131296477;

    @IdRes
    public static final int item_teacher_account = 2131296478;

    @IdRes
    public static final int item_teacher_age = 2131296479;

    @IdRes
    public static final int item_teacher_name = 2131296480;

    @IdRes
    public static final int item_teacher_phone = 2131296481;

    @IdRes
    public static final int item_teacher_pwd = 2131296482;

    @IdRes
    public static final int item_teacher_repeat = 2131296483;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131296484;

    @IdRes
    public static final int item_user_easy_avatar = 2131296485;

    @IdRes
    public static final int item_user_easy_name = 2131296486;

    @IdRes
    public static final int item_user_search_avatar = 2131296487;

    @IdRes
    public static final int item_user_search_name = 2131296488;

    @IdRes
    public static final int item_user_search_username = 2131296489;

    @IdRes
    public static final int iv_active_pic = 2131296490;

    @IdRes
    public static final int iv_add_lesson = 2131296491;

    @IdRes
    public static final int iv_add_teacher = 2131296492;

    @IdRes
    public static final int iv_alipay = 2131296493;

    @IdRes
    public static final int iv_back = 2131296494;

    @IdRes
    public static final int iv_bank = 2131296495;

    @IdRes
    public static final int iv_bg_back = 2131296496;

    @IdRes
    public static final int iv_bg_back_layout = 2131296497;

    @IdRes
    public static final int iv_bg_share = 2131296498;

    @IdRes
    public static final int iv_card_back = 2131296499;

    @IdRes
    public static final int iv_card_face = 2131296500;

    @IdRes
    public static final int iv_close = 2131296501;

    @IdRes
    public static final int iv_comment = 2131296502;

    @IdRes
    public static final int iv_company_icon = 2131296503;

    @IdRes
    public static final int iv_complete = 2131296504;

    @IdRes
    public static final int iv_credential = 2131296505;

    /**
     * This is the last view ID in this class, 2131296506, which is entry 0xFA, that is 250, after
     * 2131296256 at entry 0. That spacing matches one entry per name with no gaps.
     */
    @IdRes
    public static final int iv_dealing = 2131296506;
  }
  /**
   * String IDs use type byte 0x0E. For example, 2131624213 is 0x7F0E0115, which is type 0x0E and
   * entry 0x115, that is 277. The entry indexes below rise by one per name in ASCII order, just as
   * in the id class. An int here identifies a string resource and is not text itself. The text
   * must be fetched through Resources or Context, where an unknown ID throws
   * Resources.NotFoundException.
   */
  public static final class string {
    @StringRes
    public static final int rc_save_picture_at = 2131624213;

    @StringRes
    public static final int rc_search = 2131624214;

    /**
     * Names ending in _format mark string resources meant to take format arguments. The constant
     * only selects the resource, and any arguments are supplied when the string is fetched.
     */
    @StringRes
    public static final int rc_send_format = 2131624215;

    @StringRes
    public static final int rc_setting_clear_msg_fail = 2131624216;

    @StringRes
    public static final int rc_setting_clear_msg_name = 2131624217;

    @StringRes
    public static final int rc_setting_clear_msg_prompt = 2131624218;

    @StringRes
    public static final int rc_setting_clear_msg_success = 2131624219;

    @StringRes
    public static final int rc_setting_conversation_notify = 2131624220;

    @StringRes
    public static final int rc_setting_conversation_notify_fail = 2131624221;

    @StringRes
    public static final int rc_setting_get_conversation_notify_fail = 2131624222;

    @StringRes
    public static final int rc_setting_name = 2131624223;

    @StringRes
    public static final int rc_setting_set_top = 2131624224;

    @StringRes
    public static final int rc_setting_set_top_fail = 2131624225;

    @StringRes
    public static final int rc_src_file_not_found = 2131624226;

    @StringRes
    public static final int rc_sunsay_format = 2131624227;

    @StringRes
    public static final int rc_thuresday_format = 2131624228;

    @StringRes
    public static final int rc_tuesday_format = 2131624229;

    @StringRes
    public static final int rc_user_recalled_message = 2131624230;

    @StringRes
    public static final int rc_voice_cancel = 2131624231;

    @StringRes
    public static final int rc_voice_dialog_cancel_send = 2131624232;

    @StringRes
    public static final int rc_voice_dialog_swipe = 2131624233;

    @StringRes
    public static final int rc_voice_dialog_time_short = 2131624234;

    @StringRes
    public static final int rc_voice_failure = 2131624235;

    @StringRes
    public static final int rc_voice_rec = 2131624236;

    @StringRes
    public static final int rc_voice_short = 2131624237;

    @StringRes
    public static final int rc_voip_cpu_error = 2131624238;

    @StringRes
    public static final int rc_waiting = 2131624239;

    @StringRes
    public static final int rc_wednesday_format = 2131624240;

    @StringRes
    public static final int rc_year_format = 2131624241;

    @StringRes
    public static final int rc_yes = 2131624242;

    @StringRes
    public static final int rc_yesterday_format = 2131624243;

    @StringRes
    public static final int rc_you_are_sharing_location = 2131624244;

    @StringRes
    public static final int rc_you_recalled_a_message = 2131624245;

    @StringRes
    public static final int scan_text = 2131624246;

    @StringRes
    public static final int search_menu_title = 2131624247;

    @StringRes
    public static final int status_bar_notification_info_overflow = 2131624248;

    @StringRes
    public static final int system_notify_msg = 2131624249;

    @StringRes
    public static final int title_active_namege = 2131624250;

    @StringRes
    public static final int title_discuss = 2131624251;

    @StringRes
    public static final int title_home = 2131624252;

    @StringRes
    public static final int title_home_notify = 2131624253;

    @StringRes
    public static final int title_lesson = 2131624254;

    @StringRes
    public static final int title_message_send = 2131624255;

    @StringRes
    public static final int title_my_order = 2131624256;

    @StringRes
    public static final int title_myschool_share = 2131624257;

    @StringRes
    public static final int title_need_hall = 2131624258;

    @StringRes
    public static final int title_post_demand = 2131624259;

    @StringRes
    public static final int title_report_watch = 2131624260;

    @StringRes
    public static final int title_shop = 2131624261;

    @StringRes
    public static final int title_student_ask = 2131624262;

    @StringRes
    public static final int title_teach_results = 2131624263;

    @StringRes
    public static final int title_teacher_detail = 2131624264;

    @StringRes
    public static final int title_teacher_namage = 2131624265;

    @StringRes
    public static final int title_video_lesson = 2131624266;

    @StringRes
    public static final int up_load_error = 2131624267;
  }
  /**
   * Integer resource IDs use type byte 0x0A. For example, 2131361792 is 0x7F0A0000, which is entry
   * 0, and the entries rise by one through 2131361806, which is entry 14. These constants are IDs
   * of integer resources, not the integer values themselves.
   */
  public static final class integer {
    /**
     * Passing this number directly as a duration would use the ID, 2131361792, rather than the
     * configured value. The value has to be read with Resources.getInteger.
     */
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 2131361792;

    @IntegerRes
    public static final int abc_config_activityShortDur = 2131361793;

    @IntegerRes
    public static final int app_bar_elevation_anim_duration = 2131361794;

    @IntegerRes
    public static final int bottom_sheet_slide_duration = 2131361795;

    @IntegerRes
    public static final int cancel_button_image_alpha = 2131361796;

    @IntegerRes
    public static final int design_snackbar_text_max_lines = 2131361797;

    /**
     * This is an ID like every other field in the class. The bit rate it names is only available
     * after Resources.getInteger resolves it.
     */
    @IntegerRes
    public static final int rc_audio_encoding_bit_rate = 2131361798;

    @IntegerRes
    public static final int rc_chatroom_first_pull_message_count = 2131361799;

    @IntegerRes
    public static final int rc_custom_service_evaluation_interval = 2131361800;

    @IntegerRes
    public static final int rc_extension_emoji_count_per_page = 2131361801;

    @IntegerRes
    public static final int rc_extension_plugin_count_per_page = 2131361802;

    /**
     * This is the ID of the quality setting, not a quality number. Using 2131361803 as a quality
     * or size without resolving it through Resources.getInteger would give a meaningless result.
     */
    @IntegerRes
    public static final int rc_image_quality = 2131361803;

    @IntegerRes
    public static final int rc_image_size = 2131361804;

    @IntegerRes
    public static final int rc_message_recall_interval = 2131361805;

    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 2131361806;
  }
}
