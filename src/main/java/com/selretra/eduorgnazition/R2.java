/*
 * Defines int constants that name Android resources, one nested class per resource type: ids,
 * strings, integers, drawables, colors, booleans, theme attributes and arrays. There are no
 * methods and no mutable state. Each field is a static final int set from a literal, so it is a
 * constant variable: it can appear in switch case labels and annotation arguments, and its value
 * is fixed into every class compiled against it. Every value follows the platform layout
 * 0xPPTTEEEE: package byte 0x7F, a type byte that differs per nested class, and an entry index.
 * The support annotation on each field lets lint flag one resource kind passed where another is
 * expected, which the compiler alone, seeing only int, accepts.
 */
package com.selretra.eduorgnazition;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Outer holder whose only members are the nested type classes, so every reference takes two steps,
 * as in R2.id.back or R2.color.white. Each nested class is its own namespace, so one simple name
 * such as background or colorAccent can appear in more than one of them with unrelated values. The
 * class qualifier, not the field name, decides which resource a caller gets.
 */
public final class R2 {
  /**
   * Id constants, written in decimal. Every value here carries type byte 0x09. The first one,
   * 2131296256, minus the package base 0x7F000000 (2130706432) leaves 589824, which is 0x90000, so
   * the full value is 0x7F090000 with entry index 0. Within each run of declarations the values
   * rise by exactly one, so any member's entry index is its value minus 2131296256.
   */
  public static final class id {
    /**
     * C holds entry 0, the lowest id value in this class. The name is used exactly as declared,
     * and nothing here gives it a meaning beyond this int.
     */
    @IdRes
    public static final int C = 2131296256;

    /**
     * Short uppercase names such as CE, EC, SC and SCE come before every lowercase name because
     * the order is by character code, not by dictionary. 'S' is 0x53 and 'a' is 0x61, so SCE at
     * 2131296260 sits just below about_version_code at 2131296261.
     */
    @IdRes
    public static final int CE = 2131296257;

    @IdRes
    public static final int EC = 2131296258;

    @IdRes
    public static final int SC = 2131296259;

    @IdRes
    public static final int SCE = 2131296260;

    /**
     * Entry index 5 (2131296261 − 2131296256). When checking an id by hand, this subtraction is
     * the quickest way to see where a member falls in the sequence and whether its neighbours
     * still differ by one.
     */
    @IdRes
    public static final int about_version_code = 2131296261;

    @IdRes
    public static final int account = 2131296262;

    /**
     * An id constant is only a key. Passing it to findViewById returns the view carrying that id
     * in the searched hierarchy, or null when none does. A mismatched value therefore shows up as
     * a null view at runtime, not as a compile error.
     */
    @IdRes
    public static final int action0 = 2131296263;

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

    /**
     * actionbarLayoutId follows action_mode_close_button rather than preceding the action_ names.
     * Compared character by character, 'b' (0x62) ranks above '_' (0x5F), so every action_ name
     * sorts first, giving 2131296277 and then 2131296278.
     */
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
     * activity_recycler_view_EditText precedes activity_recycler_view_back for the same
     * character-code reason: uppercase 'E' (0x45) sorts below lowercase 'b' (0x62). Its entry
     * index is 33 (2131296289 − 2131296256).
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

    /**
     * Because back is a constant variable, it can label a case in a switch over view ids. Java
     * rejects a switch whose labels are not constants or that repeats a value. No two members of
     * this class share a value, so any set of them can serve as distinct case labels.
     */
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

    /**
     * content_list_RecyclerView (2131296341) opens a group of six content_list_ ids, entries 85
     * through 90. The names with uppercase suffixes come first and the lowercase ones after them.
     */
    @IdRes
    public static final int content_list_RecyclerView = 2131296341;

    /**
     * content_list_RefreshLayout and content_list_refreshLayout (2131296346) differ only in the
     * case of one letter. Java names are case-sensitive, so both exist as separate ids four
     * entries apart. Mixing them up still compiles, and findViewById then searches for a different
     * id and may return null or another view.
     */
    @IdRes
    public static final int content_list_RefreshLayout = 2131296342;

    @IdRes
    public static final int content_list_TextView_AddTestData = 2131296343;

    @IdRes
    public static final int content_list_empty_layout = 2131296344;

    @IdRes
    public static final int content_list_listview = 2131296345;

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

    /**
     * The et_ group runs from et_account (entry 118) to et_user_sex (entry 164), in character-code
     * order. et_account_bank follows et_account at 119 because, when one name is a prefix of
     * another, the shorter name ranks first.
     */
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

    /**
     * Digit suffixes are compared as characters, not as numbers. et_introduce1, et_introduce2 and
     * et_introduce3 follow the bare et_introduce, taking entries 137 to 139.
     */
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

    /**
     * home is entry 193 and homeAsUp is entry 194. A value here is fixed into each class compiled
     * against it, so editing a number in this class leaves earlier-compiled users with the old
     * value until they are rebuilt.
     */
    @IdRes
    public static final int home = 2131296449;

    @IdRes
    public static final int homeAsUp = 2131296450;

    @IdRes
    public static final int horizontal = 2131296451;

    /**
     * Shares its simple name with the attribute constant icon, but holds 0x7F0900C4 (entry 196)
     * against 0x7F04009B there. The differing type byte (0x09 versus 0x04) keeps the two from ever
     * being equal, and the R2.id or R2.attr qualifier decides which one code receives.
     */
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

    /**
     * img1, img2 and img3 (entries 202 to 204) come before imgRichpushBtnBack (205) and imgView
     * (206). Digits (0x31 to 0x33) rank below the uppercase letters 'R' (0x52) and 'V' (0x56).
     */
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
     * Entry 250 (2131296506 − 2131296256), hex 0x7F0900FA, the highest value in the first run of
     * declarations. The next declaration, up, jumps to 2131297174.
     */
    @IdRes
    public static final int iv_dealing = 2131296506;

        /**
         * up holds 2131297174, entry 918 (0x396), so declaration order and numeric order part ways
         * here. Java accepts fields in any order, and nothing in the class relies on the values
         * following the source order.
         */
        @IdRes
        public static final int up = 2131297174;
        @IdRes
        public static final int useLogo = 2131297175;
        /**
         * vertical is entry 920, while horizontal is entry 195. Their values share only the 0x7F09
         * prefix, so code must not derive one from the other by arithmetic.
         */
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
         * Three spellings sit near each other as distinct ids: viewPager is entry 926 (2131297182
         * − 2131296256), view_pager is 934 and viewpager is 936. Their spacing follows character
         * codes, with 'P' (0x50) below '_' (0x5F) below 'p' (0x70). Each matches only a view
         * carrying that exact id.
         */
        @IdRes
        public static final int viewPager = 2131297182;
        @IdRes
        public static final int view_divider = 2131297183;
        @IdRes
        public static final int view_edit = 2131297184;
        @IdRes
        public static final int view_edit_text_content = 2131297185;
        /**
         * Uppercase suffixes again come first: view_listview_footer_ProgressBar (930) and
         * view_listview_footer_TextView (931) precede view_listview_footer_layout (932).
         */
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
         * webView (2131297195, entry 939) and webview (2131297196, entry 940) are separate ids one
         * apart. Because the names differ only in case, case-insensitive completion in an editor
         * can insert either one, and the compiler cannot tell which was meant.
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
        /**
         * wx, at 2131297201 (entry 945, hex 0x7F0903B1), holds the largest id value in the class.
         * The two-letter name is used as it stands.
         */
        @IdRes
        public static final int wx = 2131297201;

        /**
         * Declared after wx yet numerically lower: tv_up is 2131297155, entry 899 (0x383). Read in
         * value order, the members from tv_up onward run 899 to 917 and hand over to up at 918, so
         * the two blocks form one contiguous range, 899 to 945, despite their source order.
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
         * unfollow, entry 917, sits one below up (918) because 'n' (0x6E) ranks below 'p' (0x70)
         * at the second character.
         */
        @IdRes
        public static final int unfollow = 2131297173;
  }

  /**
   * String resource ids, type byte 0x0E, in decimal. Worked from the first member: 2131624213 −
   * 2130706432 = 917781, and removing 0xE0000 (917504) leaves 277. So rc_save_picture_at is
   * 0x7F0E0115 with entry index 277, and each later member adds one, ending at 331.
   */
  public static final class string {
    /**
     * Context.getString with this id returns the text for the current configuration. An id absent
     * from the packaged resources makes it throw Resources.NotFoundException; it does not return
     * null or an empty string.
     */
    @StringRes
    public static final int rc_save_picture_at = 2131624213;

    @StringRes
    public static final int rc_search = 2131624214;

    /**
     * The value identifies the resource, not its text. Changing the text in the resource files
     * needs no change here, but the id and the name must stay in step with the resources the app
     * is built with.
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

    /**
     * rc_sunsay_format, rc_thuresday_format, rc_tuesday_format and rc_wednesday_format land at
     * entries 291, 292, 293 and 304. Their placement follows the characters of each name and
     * nothing else.
     */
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

    /**
     * rc_yes (306) falls between rc_year_format (305) and rc_yesterday_format (307). 'yea' ranks
     * below 'yes', and rc_yes is a prefix of rc_yesterday_format, so the shorter name comes first.
     */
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

    /**
     * scan_text (entry 310) follows the last rc_ name because 's' ranks above 'r'.
     * search_menu_title, status_bar_notification_info_overflow, system_notify_msg and the title_
     * group then follow in character order.
     */
    @StringRes
    public static final int scan_text = 2131624246;

    @StringRes
    public static final int search_menu_title = 2131624247;

    @StringRes
    public static final int status_bar_notification_info_overflow = 2131624248;

    @StringRes
    public static final int system_notify_msg = 2131624249;

    /**
     * The title_ group takes entries 314 to 330. A misspelled reference to any of these names
     * fails at compile time, unlike a resource name looked up as a string at runtime.
     */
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

    /**
     * Last string, entry 331 (0x14B), full value 0x7F0E014B. It follows title_video_lesson because
     * 'u' (0x75) ranks above 't' (0x74).
     */
    @StringRes
    public static final int up_load_error = 2131624267;
  }

  /**
   * Integer resource ids with type byte 0x0A. 2131361792 − 2130706432 = 655360 = 0xA0000, so the
   * first member is 0x7F0A0000. The fifteen members take entries 0 to 14 without a break, and
   * Resources.getInteger turns any of them into the int stored in the resource.
   */
  public static final class integer {
    /**
     * The constant is the key, not the number the resource holds. Code that needs the value must
     * call getInteger with it: using 2131361792 itself as a millisecond duration would mean
     * roughly 24.7 days.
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

    @IntegerRes
    public static final int rc_image_quality = 2131361803;

    @IntegerRes
    public static final int rc_image_size = 2131361804;

    @IntegerRes
    public static final int rc_message_recall_interval = 2131361805;

    /**
     * Entry 14, value 2131361806 (0x7F0A000E), the last integer id.
     */
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 2131361806;
  }

    /**
     * Drawable ids, type byte 0x08, in decimal. 2131230720 − 2130706432 = 524288 = 0x80000, giving
     * 0x7F080000 for the first member. The 216 members fill entries 0 to 215 in steps of one, and
     * any of them can be passed to ContextCompat.getDrawable or to ImageView.setImageResource.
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
        /**
         * The digit suffixes 000 and 015 are part of the names only. The ids themselves are just
         * consecutive entries 4 and 5, and nothing in this class attaches meaning to those digits.
         */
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
        /**
         * Entry 82 (0x7F080052), the last name starting with abc_. anim_voice at 83 begins the
         * remaining names, which keep the same character-code order.
         */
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
        /**
         * icon_online_edu_audio is entry 98 in the drawable class, while the id
         * header_online_edu_audio is 0x7F0900BE. Overlapping words across classes imply no
         * relation between the values.
         */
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
        /**
         * ratingstars (111) precedes every rc_ drawable because 'a' (0x61) ranks below 'c' (0x63)
         * at the second character. rc_ac_audio_file_icon then starts the rc_ names at 112.
         */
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
        /**
         * rc_btn_send, rc_btn_send_hover and rc_btn_send_normal are three separate drawables at
         * entries 149 to 151. Their ids carry no link to one another beyond adjacent values, so
         * picking between them is up to the calling code.
         */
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
         * Last drawable, entry 215 (2131230935 − 2131230720), hex 0x7F0800D7.
         */
        @DrawableRes
        public static final int rc_emoji_grid_item_selector = 2131230935;
    }

	/**
	 * Color ids with type byte 0x06, written in hex, unlike the decimal sections above; both forms
	 * are plain int literals, with no difference at runtime. The 203 members fill 0x00 to 0xca
	 * contiguously. ContextCompat.getColor resolves an id to the ARGB value stored in the
	 * resource, and ContextCompat.getColorStateList reads color resources that hold state lists.
	 */
	public static final class color {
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
		 * Shares its name with attr background (0x7f040033). The type bytes 0x06 and 0x04 keep the
		 * two ints apart: R2.color.background names a colour resource, while R2.attr.background
		 * names a theme attribute, so they cannot be swapped in API calls.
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
		/**
		 * black5 (0x26) comes after black33 (0x25) and before black50 (0x27). Digits are compared
		 * one at a time, so '5' against '3' settles the order before length matters; the numbers
		 * in these names play no part in the ids beyond ordering.
		 */
		@ColorRes
		public static final int black = 0x7f060022;
		@ColorRes
		public static final int black10 = 0x7f060023;
		@ColorRes
		public static final int black20 = 0x7f060024;
		@ColorRes
		public static final int black33 = 0x7f060025;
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
		 * black_1f (0x2c) follows black80 (0x2b) because '_' (0x5F) ranks above every digit.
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
		 * R2.color.colorAccent identifies one fixed colour resource. R2.attr.colorAccent
		 * (0x7f040058) is a key that a theme maps to a value, read with Theme.resolveAttribute or
		 * obtainStyledAttributes, so the two ids are not interchangeable.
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
		/**
		 * The hex-like tail is part of the identifier only. The resource id is 0x7f060070, and
		 * code must still call getColor to obtain the colour it names.
		 */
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
		/**
		 * white10 (0xc1) and white_10 (0xca, the last colour) are distinct ids nine entries apart,
		 * separated in name only by an underscore.
		 */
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
	 * Boolean resource ids, type byte 0x05, fourteen members at entries 0x00 to 0x0d.
	 * Resources.getBoolean returns the stored true or false. The id itself is a large positive int
	 * and is not the flag.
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
		 * The entries from 0x05 to 0x0d all start with rc_ and follow the five abc_ entries (0x00
		 * to 0x04), since 'a' ranks below 'r'.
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
	 * Theme attribute ids, type byte 0x04, 365 members from 0x7f040000 to 0x7f04016c. An attribute
	 * id names a slot, not a value: Theme.resolveAttribute or Context.obtainStyledAttributes map
	 * it to whatever the current theme or style supplies, so the same id can yield different
	 * values under different themes.
	 */
	public static final class attr {
		/**
		 * The six names starting with RC take entries 0 to 5, ahead of actionBarDivider at 6,
		 * because uppercase 'R' (0x52) ranks below lowercase 'a' (0x61).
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
		 * auto_select_effect (0x32) follows autoCompleteTextViewStyle (0x31) because 'C' (0x43)
		 * ranks below '_' (0x5F), so camelCase and underscore names interleave by character code.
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
		 * Worked ordering: borderWidth (0x3e), border_color (0x3f), border_width (0x40) and
		 * borderlessButtonStyle (0x41) share the prefix "border". The next character decides their
		 * order: 'W' (0x57), then '_' (0x5F), then 'l' (0x6C).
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
    @AttrRes
    public static final int buttonBarStyle = 0x7f040048;
    @AttrRes
    public static final int buttonGravity = 0x7f040049;
    @AttrRes
    public static final int buttonPanelSideLayout = 0x7f04004a;
    @AttrRes
    public static final int buttonStyle = 0x7f04004b;
    @AttrRes
    public static final int buttonStyleSmall = 0x7f04004c;
    @AttrRes
    public static final int buttonTint = 0x7f04004d;
    @AttrRes
    public static final int buttonTintMode = 0x7f04004e;
    @AttrRes
    public static final int checkboxStyle = 0x7f04004f;
    @AttrRes
    public static final int checkedTextViewStyle = 0x7f040050;
    @AttrRes
    public static final int closeIcon = 0x7f040051;
    @AttrRes
    public static final int closeItemLayout = 0x7f040052;
    @AttrRes
    public static final int collapseContentDescription = 0x7f040053;
    @AttrRes
    public static final int collapseIcon = 0x7f040054;
    @AttrRes
    public static final int collapsedTitleGravity = 0x7f040055;
    @AttrRes
    public static final int collapsedTitleTextAppearance = 0x7f040056;
    /**
     * A field named color inside attr does not clash with the nested class color. R2.attr.color is
     * this int, 0x7f040057, while R2.color is the class, and Java resolves each by its place in
     * the qualified name.
     */
    @AttrRes
    public static final int color = 0x7f040057;
    @AttrRes
    public static final int colorAccent = 0x7f040058;
    @AttrRes
    public static final int colorBackgroundFloating = 0x7f040059;
    @AttrRes
    public static final int colorButtonNormal = 0x7f04005a;
    @AttrRes
    public static final int colorControlActivated = 0x7f04005b;
    @AttrRes
    public static final int colorControlHighlight = 0x7f04005c;
    @AttrRes
    public static final int colorControlNormal = 0x7f04005d;
    @AttrRes
    public static final int colorPrimary = 0x7f04005e;
    @AttrRes
    public static final int colorPrimaryDark = 0x7f04005f;
    @AttrRes
    public static final int colorSwitchThumbNormal = 0x7f040060;
    @AttrRes
    public static final int columnCount = 0x7f040061;
    @AttrRes
    public static final int columnOrderPreserved = 0x7f040062;
    @AttrRes
    public static final int commitIcon = 0x7f040063;
    @AttrRes
    public static final int contentInsetEnd = 0x7f040064;
    @AttrRes
    public static final int contentInsetEndWithActions = 0x7f040065;
    @AttrRes
    public static final int contentInsetLeft = 0x7f040066;
    @AttrRes
    public static final int contentInsetRight = 0x7f040067;
    @AttrRes
    public static final int contentInsetStart = 0x7f040068;
    @AttrRes
    public static final int contentInsetStartWithNavigation = 0x7f040069;
    @AttrRes
    public static final int contentScrim = 0x7f04006a;
    @AttrRes
    public static final int controlBackground = 0x7f04006b;
    @AttrRes
    public static final int counterEnabled = 0x7f04006c;
    @AttrRes
    public static final int counterMaxLength = 0x7f04006d;
    @AttrRes
    public static final int counterOverflowTextAppearance = 0x7f04006e;
    @AttrRes
    public static final int counterTextAppearance = 0x7f04006f;
    @AttrRes
    public static final int customNavigationLayout = 0x7f040070;
    @AttrRes
    public static final int defaultQueryHint = 0x7f040071;
    /**
     * defaultQueryHint (0x71) precedes default_image (0x72) because 'Q' (0x51) ranks below '_'
     * (0x5F); delay_time follows at 0x73.
     */
    @AttrRes
    public static final int default_image = 0x7f040072;
    @AttrRes
    public static final int delay_time = 0x7f040073;
    @AttrRes
    public static final int dialogPreferredPadding = 0x7f040074;
    @AttrRes
    public static final int dialogTheme = 0x7f040075;
    @AttrRes
    public static final int displayOptions = 0x7f040076;
    @AttrRes
    public static final int divider = 0x7f040077;
    @AttrRes
    public static final int dividerHorizontal = 0x7f040078;
    @AttrRes
    public static final int dividerPadding = 0x7f040079;
    @AttrRes
    public static final int dividerVertical = 0x7f04007a;
    @AttrRes
    public static final int drawableSize = 0x7f04007b;
    @AttrRes
    public static final int drawerArrowStyle = 0x7f04007c;
    @AttrRes
    public static final int dropDownListViewStyle = 0x7f04007d;
    @AttrRes
    public static final int dropdownListPreferredItemHeight = 0x7f04007e;
    @AttrRes
    public static final int editTextBackground = 0x7f04007f;
    @AttrRes
    public static final int editTextColor = 0x7f040080;
    @AttrRes
    public static final int editTextStyle = 0x7f040081;
    @AttrRes
    public static final int elevation = 0x7f040082;
    @AttrRes
    public static final int errorEnabled = 0x7f040083;
    @AttrRes
    public static final int errorTextAppearance = 0x7f040084;
    @AttrRes
    public static final int expandActivityOverflowButtonDrawable = 0x7f040085;
    @AttrRes
    public static final int expanded = 0x7f040086;
    @AttrRes
    public static final int expandedTitleGravity = 0x7f040087;
    @AttrRes
    public static final int expandedTitleMargin = 0x7f040088;
    @AttrRes
    public static final int expandedTitleMarginBottom = 0x7f040089;
    @AttrRes
    public static final int expandedTitleMarginEnd = 0x7f04008a;
    @AttrRes
    public static final int expandedTitleMarginStart = 0x7f04008b;
    @AttrRes
    public static final int expandedTitleMarginTop = 0x7f04008c;
    @AttrRes
    public static final int expandedTitleTextAppearance = 0x7f04008d;
    @AttrRes
    public static final int fabSize = 0x7f04008e;
    @AttrRes
    public static final int foregroundInsidePadding = 0x7f04008f;
    @AttrRes
    public static final int gapBetweenBars = 0x7f040090;
    @AttrRes
    public static final int goIcon = 0x7f040091;
    @AttrRes
    public static final int gravity = 0x7f040092;
    @AttrRes
    public static final int headerLayout = 0x7f040093;
    @AttrRes
    public static final int height = 0x7f040094;
    @AttrRes
    public static final int hideOnContentScroll = 0x7f040095;
    @AttrRes
    public static final int hintAnimationEnabled = 0x7f040096;
    @AttrRes
    public static final int hintEnabled = 0x7f040097;
    @AttrRes
    public static final int hintTextAppearance = 0x7f040098;
    @AttrRes
    public static final int homeAsUpIndicator = 0x7f040099;
    @AttrRes
    public static final int homeLayout = 0x7f04009a;
    @AttrRes
    public static final int icon = 0x7f04009b;
    @AttrRes
    public static final int iconifiedByDefault = 0x7f04009c;
    @AttrRes
    public static final int imageButtonStyle = 0x7f04009d;
    @AttrRes
    public static final int image_scale_type = 0x7f04009e;
    @AttrRes
    public static final int indeterminateProgressStyle = 0x7f04009f;
    @AttrRes
    public static final int indicator_drawable_selected = 0x7f0400a0;
    @AttrRes
    public static final int indicator_drawable_unselected = 0x7f0400a1;
    @AttrRes
    public static final int indicator_height = 0x7f0400a2;
    @AttrRes
    public static final int indicator_margin = 0x7f0400a3;
    @AttrRes
    public static final int indicator_width = 0x7f0400a4;
    @AttrRes
    public static final int initialActivityCount = 0x7f0400a5;
    @AttrRes
    public static final int insetForeground = 0x7f0400a6;
    @AttrRes
    public static final int isLightTheme = 0x7f0400a7;
    /**
     * is_auto_play (0xa8) follows isLightTheme (0xa7) because 'L' (0x4C) ranks below '_' (0x5F).
     */
    @AttrRes
    public static final int is_auto_play = 0x7f0400a8;
    @AttrRes
    public static final int itemBackground = 0x7f0400a9;
    @AttrRes
    public static final int itemIconTint = 0x7f0400aa;
    @AttrRes
    public static final int itemPadding = 0x7f0400ab;
    @AttrRes
    public static final int itemTextAppearance = 0x7f0400ac;
    @AttrRes
    public static final int itemTextColor = 0x7f0400ad;
    @AttrRes
    public static final int keylines = 0x7f0400ae;
    /**
     * layout (0xaf), layoutManager (0xb0) and layout_anchor (0xb1) show both ordering rules at
     * once. The bare name comes first as a prefix of the others, and 'M' (0x4D) ranks below '_'.
     */
    @AttrRes
    public static final int layout = 0x7f0400af;
    @AttrRes
    public static final int layoutManager = 0x7f0400b0;
    @AttrRes
    public static final int layout_anchor = 0x7f0400b1;
    @AttrRes
    public static final int layout_anchorGravity = 0x7f0400b2;
    @AttrRes
    public static final int layout_behavior = 0x7f0400b3;
    @AttrRes
    public static final int layout_collapseMode = 0x7f0400b4;
    @AttrRes
    public static final int layout_collapseParallaxMultiplier = 0x7f0400b5;
    @AttrRes
    public static final int layout_column = 0x7f0400b6;
    @AttrRes
    public static final int layout_columnSpan = 0x7f0400b7;
    @AttrRes
    public static final int layout_columnWeight = 0x7f0400b8;
    @AttrRes
    public static final int layout_dodgeInsetEdges = 0x7f0400b9;
    @AttrRes
    public static final int layout_gravity = 0x7f0400ba;
    @AttrRes
    public static final int layout_insetEdge = 0x7f0400bb;
    @AttrRes
    public static final int layout_keyline = 0x7f0400bc;
    @AttrRes
    public static final int layout_row = 0x7f0400bd;
    @AttrRes
    public static final int layout_rowSpan = 0x7f0400be;
    @AttrRes
    public static final int layout_rowWeight = 0x7f0400bf;
    @AttrRes
    public static final int layout_scrollFlags = 0x7f0400c0;
    @AttrRes
    public static final int layout_scrollInterpolator = 0x7f0400c1;
    @AttrRes
    public static final int listChoiceBackgroundIndicator = 0x7f0400c2;
    @AttrRes
    public static final int listDividerAlertDialog = 0x7f0400c3;
    @AttrRes
    public static final int listItemLayout = 0x7f0400c4;
    @AttrRes
    public static final int listLayout = 0x7f0400c5;
    @AttrRes
    public static final int listMenuViewStyle = 0x7f0400c6;
    @AttrRes
    public static final int listPopupWindowStyle = 0x7f0400c7;
    @AttrRes
    public static final int listPreferredItemHeight = 0x7f0400c8;
    @AttrRes
    public static final int listPreferredItemHeightLarge = 0x7f0400c9;
    @AttrRes
    public static final int listPreferredItemHeightSmall = 0x7f0400ca;
    @AttrRes
    public static final int listPreferredItemPaddingLeft = 0x7f0400cb;
    @AttrRes
    public static final int listPreferredItemPaddingRight = 0x7f0400cc;
    @AttrRes
    public static final int logo = 0x7f0400cd;
    @AttrRes
    public static final int logoDescription = 0x7f0400ce;
    @AttrRes
    public static final int maxActionInlineWidth = 0x7f0400cf;
    @AttrRes
    public static final int maxButtonHeight = 0x7f0400d0;
    @AttrRes
    public static final int max_select = 0x7f0400d1;
    @AttrRes
    public static final int measureWithLargestChild = 0x7f0400d2;
    @AttrRes
    public static final int menu = 0x7f0400d3;
    @AttrRes
    public static final int multiChoiceItemLayout = 0x7f0400d4;
    @AttrRes
    public static final int navigationContentDescription = 0x7f0400d5;
    @AttrRes
    public static final int navigationIcon = 0x7f0400d6;
    @AttrRes
    public static final int navigationMode = 0x7f0400d7;
    @AttrRes
    public static final int orientation = 0x7f0400d8;
    @AttrRes
    public static final int overlapAnchor = 0x7f0400d9;
    @AttrRes
    public static final int paddingEnd = 0x7f0400da;
    @AttrRes
    public static final int paddingStart = 0x7f0400db;
    @AttrRes
    public static final int panelBackground = 0x7f0400dc;
    @AttrRes
    public static final int panelMenuListTheme = 0x7f0400dd;
    @AttrRes
    public static final int panelMenuListWidth = 0x7f0400de;
    @AttrRes
    public static final int passwordToggleContentDescription = 0x7f0400df;
    @AttrRes
    public static final int passwordToggleDrawable = 0x7f0400e0;
    @AttrRes
    public static final int passwordToggleEnabled = 0x7f0400e1;
    @AttrRes
    public static final int passwordToggleTint = 0x7f0400e2;
    @AttrRes
    public static final int passwordToggleTintMode = 0x7f0400e3;
    @AttrRes
    public static final int popupMenuStyle = 0x7f0400e4;
    @AttrRes
    public static final int popupTheme = 0x7f0400e5;
    @AttrRes
    public static final int popupWindowStyle = 0x7f0400e6;
    @AttrRes
    public static final int preserveIconSpacing = 0x7f0400e7;
    @AttrRes
    public static final int pressedTranslationZ = 0x7f0400e8;
    @AttrRes
    public static final int progressBarPadding = 0x7f0400e9;
    @AttrRes
    public static final int progressBarStyle = 0x7f0400ea;
    @AttrRes
    public static final int queryBackground = 0x7f0400eb;
    @AttrRes
    public static final int queryHint = 0x7f0400ec;
    @AttrRes
    public static final int radioButtonStyle = 0x7f0400ed;
    @AttrRes
    public static final int ratingBarStyle = 0x7f0400ee;
    @AttrRes
    public static final int ratingBarStyleIndicator = 0x7f0400ef;
    @AttrRes
    public static final int ratingBarStyleSmall = 0x7f0400f0;
    @AttrRes
    public static final int reverseLayout = 0x7f0400f1;
    @AttrRes
    public static final int rippleColor = 0x7f0400f2;
    @AttrRes
    public static final int rollviewpager_hint_alpha = 0x7f0400f3;
    @AttrRes
    public static final int rollviewpager_hint_color = 0x7f0400f4;
    @AttrRes
    public static final int rollviewpager_hint_gravity = 0x7f0400f5;
    @AttrRes
    public static final int rollviewpager_hint_mode = 0x7f0400f6;
    @AttrRes
    public static final int rollviewpager_hint_paddingBottom = 0x7f0400f7;
    @AttrRes
    public static final int rollviewpager_hint_paddingLeft = 0x7f0400f8;
    @AttrRes
    public static final int rollviewpager_hint_paddingRight = 0x7f0400f9;
    @AttrRes
    public static final int rollviewpager_hint_paddingTop = 0x7f0400fa;
    @AttrRes
    public static final int rollviewpager_play_delay = 0x7f0400fb;
    @AttrRes
    public static final int rowCount = 0x7f0400fc;
    @AttrRes
    public static final int rowOrderPreserved = 0x7f0400fd;
    @AttrRes
    public static final int scrimAnimationDuration = 0x7f0400fe;
    @AttrRes
    public static final int scrimVisibleHeightTrigger = 0x7f0400ff;
    @AttrRes
    public static final int searchHintIcon = 0x7f040100;
    @AttrRes
    public static final int searchIcon = 0x7f040101;
    @AttrRes
    public static final int searchViewStyle = 0x7f040102;
    @AttrRes
    public static final int seekBarStyle = 0x7f040103;
    @AttrRes
    public static final int selectableItemBackground = 0x7f040104;
    @AttrRes
    public static final int selectableItemBackgroundBorderless = 0x7f040105;
    @AttrRes
    public static final int showAsAction = 0x7f040106;
    @AttrRes
    public static final int showDividers = 0x7f040107;
    @AttrRes
    public static final int showText = 0x7f040108;
    @AttrRes
    public static final int singleChoiceItemLayout = 0x7f040109;
    @AttrRes
    public static final int spanCount = 0x7f04010a;
    @AttrRes
    public static final int spinBars = 0x7f04010b;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 0x7f04010c;
    @AttrRes
    public static final int spinnerStyle = 0x7f04010d;
    @AttrRes
    public static final int splitTrack = 0x7f04010e;
    @AttrRes
    public static final int srcCompat = 0x7f04010f;
    @AttrRes
    public static final int sriv_border_color = 0x7f040110;
    @AttrRes
    public static final int sriv_border_width = 0x7f040111;
    @AttrRes
    public static final int sriv_left_bottom_corner_radius = 0x7f040112;
    @AttrRes
    public static final int sriv_left_top_corner_radius = 0x7f040113;
    @AttrRes
    public static final int sriv_oval = 0x7f040114;
    @AttrRes
    public static final int sriv_right_bottom_corner_radius = 0x7f040115;
    @AttrRes
    public static final int sriv_right_top_corner_radius = 0x7f040116;
    @AttrRes
    public static final int stackFromEnd = 0x7f040117;
    @AttrRes
    public static final int state_above_anchor = 0x7f040118;
    @AttrRes
    public static final int state_collapsed = 0x7f040119;
    @AttrRes
    public static final int state_collapsible = 0x7f04011a;
    @AttrRes
    public static final int statusBarBackground = 0x7f04011b;
    @AttrRes
    public static final int statusBarScrim = 0x7f04011c;
    @AttrRes
    public static final int subMenuArrow = 0x7f04011d;
    @AttrRes
    public static final int submitBackground = 0x7f04011e;
    @AttrRes
    public static final int subtitle = 0x7f04011f;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f040120;
    @AttrRes
    public static final int subtitleTextColor = 0x7f040121;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f040122;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f040123;
    @AttrRes
    public static final int switchMinWidth = 0x7f040124;
    @AttrRes
    public static final int switchPadding = 0x7f040125;
    @AttrRes
    public static final int switchStyle = 0x7f040126;
    @AttrRes
    public static final int switchTextAppearance = 0x7f040127;
    @AttrRes
    public static final int tabBackground = 0x7f040128;
    @AttrRes
    public static final int tabContentStart = 0x7f040129;
    @AttrRes
    public static final int tabGravity = 0x7f04012a;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f04012b;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f04012c;
    @AttrRes
    public static final int tabMaxWidth = 0x7f04012d;
    @AttrRes
    public static final int tabMinWidth = 0x7f04012e;
    @AttrRes
    public static final int tabMode = 0x7f04012f;
    @AttrRes
    public static final int tabPadding = 0x7f040130;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f040131;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f040132;
    @AttrRes
    public static final int tabPaddingStart = 0x7f040133;
    @AttrRes
    public static final int tabPaddingTop = 0x7f040134;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f040135;
    @AttrRes
    public static final int tabTextAppearance = 0x7f040136;
    @AttrRes
    public static final int tabTextColor = 0x7f040137;
    @AttrRes
    public static final int textAllCaps = 0x7f040138;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f040139;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f04013a;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f04013b;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 0x7f04013c;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f04013d;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f04013e;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f04013f;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f040140;
    @AttrRes
    public static final int textColorError = 0x7f040141;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f040142;
    @AttrRes
    public static final int theme = 0x7f040143;
    @AttrRes
    public static final int thickness = 0x7f040144;
    @AttrRes
    public static final int thumbTextPadding = 0x7f040145;
    @AttrRes
    public static final int thumbTint = 0x7f040146;
    @AttrRes
    public static final int thumbTintMode = 0x7f040147;
    @AttrRes
    public static final int tickMark = 0x7f040148;
    @AttrRes
    public static final int tickMarkTint = 0x7f040149;
    @AttrRes
    public static final int tickMarkTintMode = 0x7f04014a;
    @AttrRes
    public static final int title = 0x7f04014b;
    @AttrRes
    public static final int titleEnabled = 0x7f04014c;
    @AttrRes
    public static final int titleMargin = 0x7f04014d;
    @AttrRes
    public static final int titleMarginBottom = 0x7f04014e;
    @AttrRes
    public static final int titleMarginEnd = 0x7f04014f;
    @AttrRes
    public static final int titleMarginStart = 0x7f040150;
    @AttrRes
    public static final int titleMarginTop = 0x7f040151;
    @AttrRes
    public static final int titleMargins = 0x7f040152;
    @AttrRes
    public static final int titleTextAppearance = 0x7f040153;
    @AttrRes
    public static final int titleTextColor = 0x7f040154;
    @AttrRes
    public static final int titleTextStyle = 0x7f040155;
    /**
     * title_background (0x156) comes after titleTextStyle (0x155), and title_height,
     * title_textcolor and title_textsize follow it, since 'T' (0x54) ranks below '_' (0x5F).
     */
    @AttrRes
    public static final int title_background = 0x7f040156;
    @AttrRes
    public static final int title_height = 0x7f040157;
    @AttrRes
    public static final int title_textcolor = 0x7f040158;
    @AttrRes
    public static final int title_textsize = 0x7f040159;
    @AttrRes
    public static final int toolbarId = 0x7f04015a;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f04015b;
    @AttrRes
    public static final int toolbarStyle = 0x7f04015c;
    @AttrRes
    public static final int track = 0x7f04015d;
    @AttrRes
    public static final int trackTint = 0x7f04015e;
    @AttrRes
    public static final int trackTintMode = 0x7f04015f;
    @AttrRes
    public static final int useCompatPadding = 0x7f040160;
    @AttrRes
    public static final int useDefaultMargins = 0x7f040161;
    @AttrRes
    public static final int voiceIcon = 0x7f040162;
    @AttrRes
    public static final int windowActionBar = 0x7f040163;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f040164;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f040165;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f040166;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f040167;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f040168;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f040169;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f04016a;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f04016b;
    /**
     * Last attribute, 0x7f04016c, entry 364, so the class holds 365 contiguous entries counting
     * from zero.
     */
    @AttrRes
    public static final int windowNoTitle = 0x7f04016c;
	}

  /**
   * Array resource ids, type byte 0x03, nine members at entries 0 to 8. Depending on how each
   * array is declared, Resources.getStringArray, getIntArray or obtainTypedArray reads it. A
   * TypedArray from obtainTypedArray must be recycled once read.
   */
  public static final class array {
    @ArrayRes
    public static final int rc_audio_file_suffix = 0x7f030000;
    /**
     * rc_emoji_code (0x7f030001) and rc_emoji_res (0x7f030002) are adjacent only through name
     * order; the ids say nothing about the lengths or contents of the arrays.
     */
    @ArrayRes
    public static final int rc_emoji_code = 0x7f030001;
    @ArrayRes
    public static final int rc_emoji_res = 0x7f030002;
    @ArrayRes
    public static final int rc_excel_file_suffix = 0x7f030003;
    @ArrayRes
    public static final int rc_file_file_suffix = 0x7f030004;
    @ArrayRes
    public static final int rc_image_file_suffix = 0x7f030005;
    @ArrayRes
    public static final int rc_other_file_suffix = 0x7f030006;
    @ArrayRes
    public static final int rc_video_file_suffix = 0x7f030007;
    /**
     * Last array, 0x7f030008. It follows rc_video_file_suffix because 'w' ranks above 'v'.
     */
    @ArrayRes
    public static final int rc_word_file_suffix = 0x7f030008;
  }
}
