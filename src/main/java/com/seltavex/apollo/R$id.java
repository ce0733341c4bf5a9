/*
 * Declares a flat table of named int constants and nothing else: every member is a static final
 * int set from a literal, plus an empty constructor, so there is no shared mutable state and no
 * call order to respect. Other classes refer to these names instead of writing the numbers.
 * Because each field is a constant variable, Java copies its value into every referring class at
 * compile time, so changing a number here does not reach already-compiled callers until they are
 * recompiled. Fields are not listed in numeric order, so a field's position says nothing about its
 * value.
 */
package com.seltavex.apollo;

/**
 * Despite the dollar sign in its name, this is a top-level class in its own file, reached as
 * R$id.name. It is final, so no subclass can add or hide members.
 */
public final class R$id {
    /**
     * Values do not follow name order. action_bar_container, declared two lines below, holds
     * 2131492951, one less than action_bar's 2131492952, so code must not derive one id from
     * another by arithmetic or by position in this list.
     */
    public static final int action_bar = 2131492952;
    /**
     * action_bar_activity_content, action_bar_spinner, action_menu_divider and
     * action_menu_presenter hold 2131492864 through 2131492867 in one run, while the other action_
     * names are spread elsewhere in the range.
     */
    public static final int action_bar_activity_content = 2131492864;
    public static final int action_bar_container = 2131492951;
    public static final int action_bar_root = 2131492947;
    public static final int action_bar_spinner = 2131492865;
    public static final int action_bar_subtitle = 2131492924;
    public static final int action_bar_title = 2131492923;
    public static final int action_context_bar = 2131492953;
    public static final int action_menu_divider = 2131492866;
    public static final int action_menu_presenter = 2131492867;
    public static final int action_mode_bar = 2131492949;
    public static final int action_mode_bar_stub = 2131492948;
    public static final int action_mode_close_button = 2131492925;
    /**
     * action_settings (2131493379) shares a numeric run with create (2131493380), upload
     * (2131493381) and save (2131493382), though they are declared far apart. When searching for a
     * logged number, match the value, not a guess from the name.
     */
    public static final int action_settings = 2131493379;
    public static final int actionbarLayout = 2131493323;
    public static final int activity_chooser_view_content = 2131492926;
    public static final int add_people = 2131493371;
    public static final int address = 2131493013;
    public static final int address_desc = 2131493012;
    public static final int agree = 2131493251;
    public static final int alertTitle = 2131492936;
    public static final int all_member = 2131493393;
    public static final int ad_image = 2131493344;
    public static final int all_tribe_container = 2131493305;
    /**
     * always, collapseActionView, ifRoom, never and withText hold the consecutive values
     * 2131492901 to 2131492905. Being plain ints, nothing in the type system stops one of these
     * from being passed where a different kind of int is expected.
     */
    public static final int always = 2131492901;
    public static final int atDescTextView = 2131493335;
    public static final int atLayout = 2131493330;
    public static final int atTextView = 2131493334;
    public static final int backImageView = 2131493338;
    public static final int beginning = 2131492898;
    public static final int bevel = 2131492885;
    /**
     * bind_ ids and their tv_ partners alternate in value: bind_telephone 2131493167, tv_telephone
     * 2131493168, bind_sina 2131493169, tv_sina 2131493170, bind_wx 2131493171, tv_wx 2131493172,
     * bind_qq 2131493173, tv_qq 2131493174.
     */
    public static final int bind_qq = 2131493173;
    public static final int bind_sina = 2131493169;
    public static final int btn_add_follow = 2131493210;
    public static final int bind_telephone = 2131493167;
    public static final int bind_wx = 2131493171;
    public static final int both = 2131492906;
    public static final int bottom = 2131492916;
    public static final int btn_add_item = 2131493116;
    public static final int btn_add_photo = 2131493149;
    public static final int btn_check_code = 2131493156;
    public static final int btn_check_update = 2131492969;
    public static final int btn_edit = 2131493206;
    /**
     * btn_rotate_left, btn_cancel, btn_ok and btn_rotate_right hold 2131493218 to 2131493221 in
     * that order. view_crop_image (2131493216) and ll_bottom (2131493217) come just before them.
     */
    public static final int btn_cancel = 2131493219;
    public static final int btn_choose_position = 2131493150;
    public static final int btn_edit_logo = 2131493133;
    public static final int btn_finish = 2131493060;
    public static final int btn_join_tribe = 2131493308;
    /**
     * As a constant variable, btn_login (2131493109) may be used directly as a case label in a
     * switch over an int, and that number is fixed into the switch when the caller compiles.
     */
    public static final int btn_login = 2131493109;
    public static final int btn_next = 2131493058;
    public static final int btn_ok = 2131493220;
    public static final int btn_rotate_left = 2131493218;
    public static final int btn_rotate_right = 2131493221;
    public static final int btn_serve_item = 2131492970;
    public static final int btn_start = 2131493110;
    /**
     * fill, stroke, butt, round, square, bevel and miter occupy 2131492880 to 2131492886. Like
     * every field here they are ordinary int constants; the value of butt is 2131492882, not a
     * small index.
     */
    public static final int butt = 2131492882;
    public static final int buttonLayout = 2131493244;
    public static final int buttonPanel = 2131492942;
    /**
     * cb_wx and cb_zfb are not neighbours in value. iv_zfb, zfb, zfb1 and cb_zfb run 2131493020 to
     * 2131493023, then view4 takes 2131493024, then iv_wx, wx, wx1 and cb_wx run 2131493025 to
     * 2131493028.
     */
    public static final int cb_wx = 2131493028;
    public static final int cb_zfb = 2131493023;
    public static final int character_dialog = 2131492997;
    public static final int chat = 2131493389;
    public static final int checkbox = 2131492944;
    public static final int checkbox_open = 2131493039;
    public static final int checkbox_ring = 2131493154;
    public static final int checkbox_shake = 2131493153;
    public static final int checkbox_secret = 2131493041;
    public static final int checkedImageView = 2131493343;
    /**
     * Java field names are case-sensitive, so checkBox1 (2131493235) and checkbox (2131492944) are
     * separate constants. Getting the case wrong causes a compile error rather than a silent wrong
     * value.
     */
    public static final int checkBox1 = 2131493235;
    public static final int city = 2131493213;
    public static final int city_picker = 2131493366;
    public static final int closeImageView = 2131493327;
    public static final int collapseActionView = 2131492902;
    public static final int complete = 2131493383;
    /**
     * The suffix is sorted as text, giving the order container1, container10, container2. In
     * value, each container precedes its own iv and tv ids: container1 2131493062, iv1 2131493063,
     * tv1 2131493064, then container2 2131493065 with iv2_1, tv2_1, iv2_2 and tv2_2 at 2131493066
     * to 2131493069.
     */
    public static final int container1 = 2131493062;
    public static final int container10 = 2131493101;
    public static final int container2 = 2131493065;
    public static final int container3 = 2131493070;
    public static final int container4 = 2131493075;
    public static final int container5 = 2131493082;
    public static final int container6 = 2131493085;
    public static final int container7 = 2131493088;
    public static final int container8 = 2131493091;
    public static final int container9 = 2131493096;
    public static final int contentPanel = 2131492937;
    public static final int contentView = 2131493241;
    public static final int create = 2131493380;
    public static final int custom = 2131492941;
    public static final int customPanel = 2131492940;
    /**
     * datepicker (2131493214) and timepicker (2131493215) are adjacent and sit directly before
     * view_crop_image.
     */
    public static final int datepicker = 2131493214;
    public static final int default_activity_button = 2131492929;
    public static final int decor_content_parent = 2131492950;
    public static final int delete = 2131493375;
    public static final int detail = 2131493229;
    public static final int detail_desc = 2131493228;
    public static final int dialog = 2131492911;
    public static final int disableHome = 2131492890;
    public static final int divider = 2131493328;
    public static final int dropdown = 2131492912;
    public static final int edit = 2131493374;
    public static final int edit_button = 2131493262;
    public static final int edit_query = 2131492954;
    public static final int et_content = 2131492985;
    public static final int edit_tribe = 2131493396;
    public static final int et_check_code = 2131492992;
    public static final int et_comment = 2131492973;
    public static final int et_contact_way = 2131493178;
    public static final int et_input_name = 2131493037;
    public static final int et_introduce = 2131493043;
    public static final int et_key_word = 2131493001;
    public static final int et_end_address = 2131493139;
    public static final int et_end_date = 2131493137;
    public static final int et_invite = 2131493146;
    /**
     * et_old_password, et_new_password and et_new_password1 run 2131493054 to 2131493056. The
     * trailing 1 is only part of a name, not an index that code can compute with.
     */
    public static final int et_new_password = 2131493055;
    public static final int et_new_password1 = 2131493056;
    public static final int et_nick_name = 2131493047;
    public static final int et_old_password = 2131493054;
    public static final int et_phone_num = 2131492986;
    public static final int et_start_address = 2131493138;
    /**
     * et_start_date, et_end_date, et_start_address and et_end_address are consecutive at
     * 2131493136 to 2131493139. They are followed by ll_type, et_type and et_price at 2131493140
     * to 2131493142, with et_price declared far below among the r names.
     */
    public static final int et_start_date = 2131493136;
    public static final int et_suggestion = 2131493177;
    public static final int et_telephone = 2131493237;
    public static final int et_title = 2131493134;
    public static final int et_type = 2131493141;
    public static final int exit_tribe = 2131493395;
    public static final int empty_view = 2131493245;
    public static final int end = 2131492899;
    public static final int end_date = 2131493144;
    public static final int end_time = 2131493145;
    public static final int exit = 2131493388;
    public static final int expand_activities_button = 2131492927;
    public static final int expanded_menu = 2131492943;
    public static final int fab = 2131493195;
    public static final int fgelv_tag_changed_visibility = 2131492868;
    public static final int filecount_textview = 2131493232;
    public static final int filename_textview = 2131493231;
    public static final int filephoto_imgview = 2131493230;
    public static final int fill = 2131492880;
    public static final int finish = 2131493377;
    public static final int follow = 2131493271;
    public static final int follow_button = 2131493263;
    public static final int forget_password = 2131493119;
    public static final int fullscreen = 2131492909;
    public static final int global_search = 2131493005;
    public static final int gridView = 2131493340;
    public static final int gridView1 = 2131493320;
    /**
     * grid_view_new_tribe (2131493300) is lower than grid_view_my_tribe (2131493304), although it
     * is declared after it. ll_my_tribe, tv_all_my_tribe and tv_null_info take the values between
     * them.
     */
    public static final int grid_view_my_tribe = 2131493304;
    public static final int grid_view_new_tribe = 2131493300;
    public static final int hScrollView = 2131493332;
    public static final int head = 2131493045;
    /**
     * home (2131492869) and homeAsUp (2131492891) are unrelated numbers despite the shared prefix.
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo run 2131492890 to
     * 2131492896.
     */
    public static final int home = 2131492869;
    public static final int homeAsUp = 2131492891;
    public static final int hot_topic = 2131493294;
    public static final int invite = 2131493392;
    public static final int linear_layout = 2131493179;
    public static final int ib_expand = 2131493306;
    public static final int ib_send = 2131492974;
    public static final int icon = 2131492931;
    public static final int id_stickynavlayout_innerscrollview = 2131492870;
    public static final int ifRoom = 2131492903;
    public static final int image = 2131492928;
    public static final int iv_head = 2131493189;
    public static final int iv_tribe_logo = 2131493036;
    public static final int imageRemoveBtn = 2131493337;
    public static final int imageView = 2131493336;
    public static final int imageView1 = 2131493234;
    public static final int imagesLinearLayout = 2131493333;
    public static final int ic_address = 2131493318;
    public static final int ic_time = 2131493319;
    public static final int image_view = 2131493175;
    public static final int indicator = 2131493289;
    public static final int item1 = 2131493114;
    /**
     * iv4_1, iv4_2 and iv4_3 step by two (2131493076, 2131493078, 2131493080) because tv4_1, tv4_2
     * and tv4_3 take the odd values between them. The same pattern holds for the other two-part iv
     * and tv pairs.
     */
    public static final int iv1 = 2131493063;
    public static final int iv10_1 = 2131493102;
    public static final int iv10_2 = 2131493104;
    public static final int iv2_1 = 2131493066;
    public static final int iv2_2 = 2131493068;
    public static final int iv3_1 = 2131493071;
    public static final int iv3_2 = 2131493073;
    public static final int iv4_1 = 2131493076;
    public static final int iv4_2 = 2131493078;
    public static final int iv4_3 = 2131493080;
    public static final int iv5 = 2131493083;
    public static final int iv6 = 2131493086;
    public static final int iv7 = 2131493089;
    public static final int iv8_1 = 2131493092;
    public static final int iv8_2 = 2131493094;
    public static final int iv9_1 = 2131493097;
    public static final int iv9_2 = 2131493099;
    public static final int iv_add_pic = 2131493151;
    public static final int iv_clear = 2131493369;
    public static final int iv_address = 2131493209;
    public static final int iv_comment = 2131492978;
    public static final int iv_cover = 2131493267;
    public static final int iv_launcher = 2131493176;
    public static final int iv_like = 2131493181;
    public static final int iv_location = 2131493201;
    public static final int iv_logo = 2131493132;
    public static final int iv_manage = 2131493257;
    public static final int iv_time_icon = 2131493273;
    public static final int iv_user_head = 2131493204;
    public static final int iv_location_icon = 2131493279;
    public static final int iv_search = 2131493002;
    public static final int iv_share = 2131493187;
    public static final int iv_zfb = 2131493020;
    public static final int iv_wx = 2131493025;
    public static final int join_member_container = 2131493287;
    public static final int join_people = 2131493373;
    public static final int layout_item_container = 2131493115;
    public static final int layout_join_info = 2131493018;
    public static final int layout_menu = 2131493107;
    public static final int layout_text = 2131493106;
    /**
     * left and right are 2131492878 and 2131492879, but start and end are not a matching pair: end
     * is 2131492899, while start is 2131493112.
     */
    public static final int left = 2131492878;
    public static final int like = 2131493394;
    /**
     * listMode, normal and tabMode are 2131492887 to 2131492889, just before disableHome.
     */
    public static final int listMode = 2131492887;
    public static final int listView1 = 2131493233;
    public static final int list_friends = 2131493003;
    public static final int list_item = 2131492930;
    public static final int list_view = 2131492971;
    public static final int list_view_nearby = 2131492982;
    public static final int ll_about = 2131493053;
    public static final int ll_about_zjyou = 2131493164;
    public static final int ll_act_info = 2131493006;
    public static final int ll_address = 2131493051;
    public static final int ll_bottom = 2131493217;
    public static final int ll_choose_tribe = 2131493130;
    public static final int ll_clear_cache = 2131493162;
    public static final int ll_create_user = 2131493249;
    public static final int ll_detail_container = 2131493307;
    public static final int ll_edit_head = 2131493044;
    /**
     * The ll_ rows from ll_edit_personal_data (2131493159) through ll_exit (2131493166) form one
     * unbroken run, with bind_telephone following at 2131493167.
     */
    public static final int ll_edit_personal_data = 2131493159;
    public static final int ll_end = 2131493143;
    public static final int ll_exit = 2131493166;
    public static final int ll_from = 2131493247;
    public static final int ll_info = 2131493048;
    public static final int ll_join_info = 2131493014;
    public static final int ll_post_topic = 2131493192;
    public static final int ll_my_tribe = 2131493301;
    public static final int ll_nick_name = 2131493046;
    public static final int ll_open = 2131493038;
    public static final int ll_option = 2131493250;
    public static final int ll_pay_way = 2131493019;
    public static final int ll_post_activity = 2131493193;
    public static final int ll_comment = 2131493183;
    public static final int ll_operate_container = 2131493186;
    public static final int ll_reply = 2131493317;
    public static final int ll_report_suggestion = 2131493165;
    public static final int ll_secret = 2131493040;
    public static final int ll_send_comment = 2131492972;
    public static final int ll_setting_push = 2131493161;
    public static final int ll_setting_share = 2131493160;
    public static final int ll_sex = 2131493049;
    public static final int ll_share = 2131493184;
    public static final int ll_sina = 2131493297;
    public static final int ll_join_member = 2131493285;
    /**
     * ll_like, iv_like and tv_like_num are 2131493180 to 2131493182. ll_comment, ll_share,
     * tv_share_num, ll_operate_container and iv_share continue from 2131493183 to 2131493187.
     */
    public static final int ll_like = 2131493180;
    public static final int ll_start = 2131493135;
    public static final int ll_telephone = 2131493296;
    public static final int ll_tribe = 2131493299;
    public static final int ll_tribe_logo = 2131493035;
    public static final int ll_tribe_name = 2131493270;
    public static final int ll_type = 2131493140;
    public static final int ll_update_password = 2131493163;
    public static final int ll_user_container = 2131493314;
    public static final int ll_wx = 2131493298;
    public static final int loading = 2131492998;
    public static final int location_container = 2131493200;
    public static final int location_name = 2131492995;
    public static final int login = 2131493118;
    public static final int logo = 2131492967;
    public static final int logoImageView = 2131493341;
    public static final int lv_city = 2131492996;
    public static final int lv_comment = 2131492975;
    public static final int lv_join_member = 2131493117;
    public static final int lv_tribe_list = 2131493147;
    public static final int lv_tribe_member = 2131493198;
    public static final int mainRelLayout = 2131493324;
    public static final int map = 2131493203;
    public static final int margin = 2131492910;
    public static final int material_background = 2131493240;
    public static final int message = 2131493243;
    public static final int message_content_view = 2131493242;
    public static final int message_icon = 2131493364;
    public static final int message_num = 2131493365;
    public static final int middle = 2131492900;
    public static final int mini = 2131492897;
    public static final int miter = 2131492886;
    public static final int more = 2131493372;
    public static final int multiply = 2131492918;
    public static final int name = 2131493016;
    public static final int nameTextView = 2131493342;
    public static final int never = 2131492904;
    public static final int new_tribe_container = 2131493265;
    public static final int next = 2131493376;
    public static final int nick_name = 2131493155;
    public static final int none = 2131492892;
    public static final int normal = 2131492888;
    public static final int okImageView = 2131493339;
    public static final int online_user_list_item_textview = 2131493322;
    /**
     * parentPanel, topPanel, title_template, alertTitle, contentPanel, scrollView,
     * textSpacerNoButtons, customPanel, custom and buttonPanel run 2131492933 to 2131492942 in
     * that order. Note that scrollView (2131492938) and scroll_view (2131493061) are distinct.
     */
    public static final int parentPanel = 2131492933;
    public static final int password = 2131492991;
    public static final int post = 2131493390;
    public static final int private_message = 2131493397;
    public static final int progressBar = 2131493367;
    public static final int progress_circular = 2131492871;
    public static final int progress_horizontal = 2131492872;
    public static final int progress_frame = 2131493346;
    public static final int status_msg = 2131493347;
    /**
     * The umeng_ ids fill 2131493348 to 2131493363 without a gap but are declared out of that
     * order, for example umeng_common_notification (2131493352) before
     * umeng_common_rich_notification_continue (2131493350). progress_frame and status_msg take
     * 2131493346 and 2131493347 just below them.
     */
    public static final int umeng_common_icon_view = 2131493348;
    public static final int umeng_common_notification_controller = 2131493349;
    public static final int umeng_common_notification = 2131493352;
    public static final int umeng_common_rich_notification_continue = 2131493350;
    public static final int umeng_common_rich_notification_cancel = 2131493351;
    public static final int umeng_common_progress_bar = 2131493355;
    public static final int umeng_common_progress_text = 2131493354;
    public static final int umeng_common_title = 2131493353;
    public static final int umeng_update_frame = 2131493356;
    public static final int umeng_update_wifi_indicator = 2131493357;
    public static final int umeng_update_id_close = 2131493358;
    public static final int umeng_update_content = 2131493359;
    public static final int umeng_update_id_check = 2131493360;
    public static final int umeng_update_id_ok = 2131493361;
    public static final int umeng_update_id_cancel = 2131493362;
    public static final int umeng_update_id_ignore = 2131493363;
    public static final int promoter_frame = 2131493345;
    public static final int province = 2131493212;
    /**
     * both, pullDownFromTop and pullUpFromBottom are 2131492906 to 2131492908.
     */
    public static final int pullDownFromTop = 2131492907;
    public static final int pullUpFromBottom = 2131492908;
    /**
     * qq_login, sina_login, wx_login and register run 2131493120 to 2131493123, directly after
     * login (2131493118) and forget_password (2131493119).
     */
    public static final int qq_login = 2131493120;
    public static final int radio = 2131492946;
    public static final int radio_group = 2131493127;
    public static final int rb_apply = 2131493197;
    public static final int rb_private_message = 2131493128;
    public static final int rb_notice = 2131493129;
    /**
     * rb_care (2131493222) and rb_fans (2131493223) are adjacent, but rb_created is 2131493225,
     * since rl_search_container takes 2131493224 between them.
     */
    public static final int rb_care = 2131493222;
    public static final int rb_created = 2131493225;
    public static final int rb_fans = 2131493223;
    public static final int rb_joined = 2131493196;
    public static final int recommend_tribe_container = 2131493290;
    public static final int recommend_tribe_content_container = 2131493291;
    public static final int recommend_user_container = 2131493292;
    public static final int recommend_user_content_container = 2131493293;
    public static final int refresh = 2131493386;
    public static final int refuse = 2131493252;
    public static final int register = 2131493123;
    public static final int relative_layout = 2131493312;
    public static final int release = 2131493391;
    public static final int resend = 2131493313;
    public static final int right = 2131492879;
    public static final int rl_author_container = 2131493269;
    public static final int rl_button_bar = 2131493148;
    public static final int rl_head_container = 2131493188;
    /**
     * rl_time_container (2131493272) and rl_location_container (2131493278) each come one value
     * before their icon, iv_time_icon (2131493273) and iv_location_icon (2131493279).
     */
    public static final int rl_location_container = 2131493278;
    public static final int rl_search_container = 2131493224;
    public static final int rl_time_container = 2131493272;
    public static final int round = 2131492883;
    public static final int et_price = 2131493142;
    public static final int save = 2131493382;
    public static final int screen = 2131492919;
    public static final int scrollView = 2131492938;
    public static final int scroll_view = 2131493061;
    public static final int search = 2131493384;
    public static final int search_badge = 2131492956;
    public static final int search_bar = 2131492955;
    public static final int search_button = 2131492957;
    public static final int search_close_btn = 2131492962;
    public static final int search_edit_frame = 2131492958;
    public static final int search_go_btn = 2131492964;
    public static final int search_mag_icon = 2131492959;
    public static final int search_plate = 2131492960;
    public static final int search_src_text = 2131492961;
    /**
     * search_layout (2131493000) is outside the run 2131492955 to 2131492965 that holds the other
     * search_ names and also submit_area (2131492963). Matching ids by name prefix or by numeric
     * range would therefore misclassify some fields.
     */
    public static final int search_layout = 2131493000;
    public static final int search_voice_btn = 2131492965;
    public static final int section = 2131493254;
    public static final int select_dialog_listview = 2131492966;
    public static final int send = 2131493152;
    public static final int setting = 2131493387;
    public static final int share = 2131493370;
    public static final int shortcut = 2131492945;
    public static final int showCustom = 2131492893;
    public static final int showHome = 2131492894;
    public static final int showTitle = 2131492895;
    public static final int side_bar = 2131492999;
    public static final int sina_login = 2131493121;
    public static final int spinner = 2131493266;
    public static final int split_action_bar = 2131492873;
    public static final int square = 2131492884;
    /**
     * multiply, screen, src_atop, src_in and src_over are 2131492918 to 2131492922.
     */
    public static final int src_atop = 2131492920;
    public static final int src_in = 2131492921;
    public static final int src_over = 2131492922;
    public static final int start = 2131493112;
    public static final int start_amap_app = 2131493321;
    public static final int stroke = 2131492881;
    public static final int submit_area = 2131492963;
    public static final int sure = 2131493378;
    public static final int swipe_refresh_layout = 2131493207;
    public static final int tab = 2131492874;
    public static final int tabMode = 2131492889;
    public static final int telephone = 2131493017;
    public static final int textCounterTextView = 2131493331;
    public static final int textEditText = 2131493329;
    public static final int textSpacerNoButtons = 2131492939;
    public static final int text_view = 2131492987;
    public static final int text_view1 = 2131492989;
    /**
     * Several _desc ids sit one below their partner: time_desc 2131493009 and time 2131493010,
     * address_desc 2131493012 and address 2131493013, with view1 and view2 between the pairs.
     * title_desc (2131493007) does not follow this pattern, since title is 2131492932.
     */
    public static final int time = 2131493010;
    public static final int time_desc = 2131493009;
    public static final int time_line = 2131493208;
    public static final int timepicker = 2131493215;
    public static final int title = 2131492932;
    public static final int titleEditText = 2131493326;
    public static final int titleLayout = 2131493325;
    public static final int title_desc = 2131493007;
    public static final int title_template = 2131492935;
    public static final int toolbar = 2131493125;
    public static final int top = 2131492917;
    public static final int topPanel = 2131492934;
    public static final int topic = 2131493295;
    public static final int transition_container = 2131493124;
    public static final int triangle = 2131492914;
    public static final int tv = 2131493108;
    public static final int tv1 = 2131493064;
    public static final int tv10_1 = 2131493103;
    public static final int tv10_2 = 2131493105;
    public static final int tv2_1 = 2131493067;
    public static final int tv2_2 = 2131493069;
    public static final int tv3_1 = 2131493072;
    public static final int tv3_2 = 2131493074;
    public static final int tv4_1 = 2131493077;
    public static final int tv4_2 = 2131493079;
    public static final int tv4_3 = 2131493081;
    public static final int tv5 = 2131493084;
    public static final int tv6 = 2131493087;
    public static final int tv7 = 2131493090;
    public static final int tv8_1 = 2131493093;
    public static final int tv8_2 = 2131493095;
    public static final int tv9_1 = 2131493098;
    public static final int tv9_2 = 2131493100;
    public static final int tv_all_comment = 2131493288;
    public static final int tv_address = 2131493052;
    public static final int tv_address_detail = 2131493202;
    public static final int tv_act_name = 2131493246;
    public static final int tv_act_tag = 2131493309;
    public static final int tv_all_member = 2131493286;
    public static final int tv_all_my_tribe = 2131493302;
    public static final int tv_cancel = 2131492983;
    public static final int tv_care_num = 2131493258;
    public static final int tv_chief_logo = 2131493260;
    public static final int tv_city = 2131493126;
    public static final int tv_comment_num = 2131492979;
    public static final int tv_content = 2131493191;
    public static final int tv_date = 2131493311;
    public static final int tv_description = 2131493211;
    public static final int tv_distance = 2131493261;
    public static final int tv_edit = 2131493015;
    public static final int tv_end_address = 2131493283;
    public static final int tv_end_address_desc = 2131493282;
    public static final int tv_end_time = 2131493277;
    public static final int tv_end_time_desc = 2131493276;
    public static final int tv_from = 2131493248;
    public static final int tv_info = 2131493199;
    public static final int tv_join = 2131492980;
    public static final int tv_like_num = 2131493182;
    public static final int tv_login = 2131493158;
    public static final int tv_member_count = 2131493226;
    public static final int tv_member_num = 2131493031;
    public static final int tv_member_num_desc = 2131493030;
    public static final int tv_member_num_desc1 = 2131493032;
    public static final int tv_name = 2131493190;
    public static final int tv_null_info = 2131493303;
    public static final int tv_num = 2131493042;
    public static final int tv_phone_num = 2131492988;
    public static final int tv_post_comment = 2131493256;
    public static final int tv_price = 2131492977;
    public static final int tv_price_desc = 2131492976;
    public static final int tv_price_desc1 = 2131493033;
    public static final int tv_private = 2131493194;
    public static final int tv_qq = 2131493174;
    public static final int tv_seconds = 2131493059;
    public static final int tv_send = 2131492984;
    public static final int tv_send_again = 2131492994;
    public static final int tv_sex = 2131493050;
    public static final int tv_share_num = 2131493185;
    public static final int tv_sign = 2131493315;
    public static final int tv_sina = 2131493170;
    public static final int tv_start_address = 2131493281;
    public static final int tv_start_address_desc = 2131493280;
    public static final int tv_start_time = 2131493275;
    public static final int tv_start_time_desc = 2131493274;
    public static final int tv_status = 2131493253;
    public static final int tv_submit = 2131493034;
    public static final int tv_tag = 2131493368;
    public static final int tv_telephone = 2131493168;
    public static final int tv_terms = 2131493157;
    public static final int tv_time = 2131492993;
    public static final int tv_title = 2131493268;
    public static final int tv_to = 2131493310;
    public static final int tv_topic_num = 2131493259;
    public static final int tv_tribe_name = 2131493131;
    public static final int tv_user_name = 2131493205;
    public static final int tv_vision = 2131492968;
    public static final int tv_wx = 2131493172;
    public static final int tv_year = 2131493316;
    /**
     * edit_button, follow_button and unFollow_button are 2131493262 to 2131493264. The capital F
     * in unFollow_button is part of the field name and must be matched exactly.
     */
    public static final int unFollow_button = 2131493264;
    public static final int underline = 2131492915;
    public static final int up = 2131492875;
    public static final int upload = 2131493381;
    public static final int useLogo = 2131492896;
    public static final int user_center = 2131493385;
    public static final int user_info_container = 2131492876;
    public static final int user_name = 2131493057;
    /**
     * et_name, et_telephone, et_id and et_number_count form the run 2131493236 to 2131493239, with
     * et_telephone declared far above the other three.
     */
    public static final int et_name = 2131493236;
    public static final int et_id = 2131493238;
    public static final int et_number_count = 2131493239;
    /**
     * The numbered view fields are not ordered by suffix: view3 is 2131493227, while view4 is
     * 2131493024.
     */
    public static final int view = 2131492990;
    public static final int view1 = 2131493008;
    public static final int view2 = 2131493011;
    public static final int view3 = 2131493227;
    public static final int view4 = 2131493024;
    public static final int view5 = 2131493029;
    public static final int view_crop_image = 2131493216;
    public static final int view_divider = 2131493255;
    public static final int view_empty = 2131493004;
    public static final int view_group = 2131493113;
    /**
     * view_pager (2131492877) and viewpager (2131493111) differ only by an underscore, yet they
     * are different constants. Using one in place of the other gives a different number.
     */
    public static final int view_pager = 2131492877;
    public static final int viewpager = 2131493111;
    public static final int webView = 2131492981;
    public static final int withText = 2131492905;
    public static final int wrap_content = 2131492913;
    public static final int wv_content = 2131493284;
    public static final int wx = 2131493026;
    public static final int wx1 = 2131493027;
    public static final int wx_login = 2131493122;
    public static final int zfb = 2131493021;
    public static final int zfb1 = 2131493022;

    /**
     * There is no instance state, so creating an instance gains nothing; every field is reached
     * through the class name, as in R$id.btn_login.
     */
    public R$id() {
    }
}
