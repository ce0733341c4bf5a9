/*
 * Holds a flat table of 351 named int constants, one public static final field per line, whose
 * values run from 0x7f060000 to 0x7f06015e with each number in that span used by exactly one
 * field. The class has no methods and no mutable state, so other code just reads a field by name
 * to get a fixed number, and there is no call order to respect. Each initializer is a constant
 * expression, so javac copies the number into every class that references the field; a caller
 * compiled against older values keeps those old numbers until it is recompiled too. Fields are
 * listed in ASCII order of their names, while their values form several separate contiguous runs,
 * so a field's place in the listing does not predict its number.
 */
package com.seltavex.apollo;

/**
 * The dollar sign is an ordinary identifier character here, but it is also the binary name javac
 * gives a nested class string inside a class R in this package, so the two could not be compiled
 * side by side. Being final, the class cannot be subclassed; with no declared constructor it keeps
 * the default public one, though an instance carries nothing, since every field is static. Because
 * the values are distinct, any set of these fields can serve together as switch case labels; a
 * duplicated value would stop such a switch from compiling.
 */
public final class R$string {
    /**
     * The fourteen UM-prefixed fields head the listing because uppercase letters sort before
     * lowercase ones in ASCII. Their values climb by one from 0x7f06005f here to 0x7f06006b at
     * UMUpdateTitle, with UMUpdateCheck the only one outside that run.
     */
    public static final int UMAppUpdate = 0x7f06005f;
    public static final int UMBreak_Network = 0x7f060060;
    public static final int UMDialog_InstallAPK = 0x7f060061;
    public static final int UMGprsCondition = 0x7f060062;
    public static final int UMIgnore = 0x7f060063;
    public static final int UMNewVersion = 0x7f060064;
    public static final int UMNotNow = 0x7f060065;
    public static final int UMTargetSize = 0x7f060066;
    public static final int UMToast_IsUpdating = 0x7f060067;
    /**
     * UMUpdateCheck sits between 0x7f060067 and 0x7f060068 in the listing, yet its own value
     * 0x7f06007b falls between umeng_common_start_patch_notification (0x7f06007a) and
     * abc_action_bar_home_description_format (0x7f06007c). Code must not assume neighbouring names
     * carry neighbouring numbers.
     */
    public static final int UMUpdateCheck = 0x7f06007b;
    public static final int UMUpdateContent = 0x7f060068;
    public static final int UMUpdateNow = 0x7f060069;
    public static final int UMUpdateSize = 0x7f06006a;
    public static final int UMUpdateTitle = 0x7f06006b;
    /**
     * This field holds the lowest value in the table, 0x7f060000. The thirteen abc fields with
     * values 0x7f060000 through 0x7f06000c form one run in name order; the four ending in format,
     * hint or collapse belong elsewhere.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    /**
     * The four values 0x7f06007c to 0x7f06007f go to this field,
     * abc_action_bar_home_subtitle_description_format, abc_search_hint and
     * abc_toolbar_collapse_description, filling the gap between UMUpdateCheck (0x7f06007b) and
     * act_content (0x7f060080).
     */
    public static final int abc_action_bar_home_description_format = 0x7f06007c;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f06007d;
    public static final int abc_action_bar_up_description = 0x7f060001;
    public static final int abc_action_menu_overflow_description = 0x7f060002;
    public static final int abc_action_mode_done = 0x7f060003;
    public static final int abc_activity_chooser_view_see_all = 0x7f060004;
    public static final int abc_activitychooserview_choose_application = 0x7f060005;
    public static final int abc_search_hint = 0x7f06007e;
    public static final int abc_searchview_description_clear = 0x7f060006;
    public static final int abc_searchview_description_query = 0x7f060007;
    public static final int abc_searchview_description_search = 0x7f060008;
    public static final int abc_searchview_description_submit = 0x7f060009;
    public static final int abc_searchview_description_voice = 0x7f06000a;
    public static final int abc_shareactionprovider_share_with = 0x7f06000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f06000c;
    public static final int abc_toolbar_collapse_description = 0x7f06007f;
    /**
     * abolish takes 0x7f06006c, the one value between UMUpdateTitle (0x7f06006b) and
     * umeng_common_action_cancel (0x7f06006d).
     */
    public static final int abolish = 0x7f06006c;
    /**
     * act_content opens the longest run, 0x7f060080 up to weixin_login at 0x7f06015e, which
     * follows name order while skipping fields that belong to the lower runs. For example
     * action_settings is 0x7f060081 and agreement 0x7f060082, but abolish, listed just above, is
     * 0x7f06006c.
     */
    public static final int act_content = 0x7f060080;
    public static final int action_settings = 0x7f060081;
    public static final int agreement = 0x7f060082;
    public static final int agreement_desc = 0x7f060083;
    public static final int app_name = 0x7f060084;
    public static final int apply_join_send = 0x7f060085;
    public static final int apply_join_tribe = 0x7f060086;
    public static final int article_content = 0x7f060087;
    public static final int ask_sure = 0x7f060088;
    public static final int auth_cancel = 0x7f060089;
    public static final int auth_complete = 0x7f06008a;
    public static final int auth_error = 0x7f06008b;
    public static final int baidutieba = 0x7f06008c;
    public static final int baidutieba_client_inavailable = 0x7f06008d;
    public static final int black_room = 0x7f06008e;
    public static final int black_room_intro = 0x7f06008f;
    /**
     * bluetooth starts a second run, 0x7f06000d through youdao at 0x7f06005e, that is interleaved
     * with the high run in the listing: cancel right below is 0x7f06000e, yet care after it jumps
     * to 0x7f060090.
     */
    public static final int bluetooth = 0x7f06000d;
    public static final int cancel = 0x7f06000e;
    public static final int care = 0x7f060090;
    public static final int check_code = 0x7f060091;
    public static final int choice_classify = 0x7f060092;
    public static final int choice_station = 0x7f060093;
    public static final int classify = 0x7f060094;
    public static final int click_input = 0x7f060095;
    public static final int complete = 0x7f060096;
    public static final int create_tribe = 0x7f060097;
    public static final int define_FloatingActionButton = 0x7f060098;
    public static final int define_circularprogressbutton = 0x7f060099;
    public static final int douban = 0x7f06000f;
    public static final int dropbox = 0x7f060010;
    public static final int email = 0x7f060011;
    /**
     * The nine error_ fields are contiguous from 0x7f06009a to 0x7f0600a2 in name order, so
     * error_pwd (0x7f06009e) precedes error_pwd_expr (0x7f06009f) and the two length fields take
     * 0x7f0600a0 and 0x7f0600a1.
     */
    public static final int error_agreement = 0x7f06009a;
    public static final int error_key = 0x7f06009b;
    public static final int error_network = 0x7f06009c;
    public static final int error_other = 0x7f06009d;
    public static final int error_pwd = 0x7f06009e;
    public static final int error_pwd_expr = 0x7f06009f;
    public static final int error_pwd_length1 = 0x7f0600a0;
    public static final int error_pwd_length2 = 0x7f0600a1;
    public static final int error_pwd_match = 0x7f0600a2;
    public static final int evernote = 0x7f060012;
    public static final int experience = 0x7f0600a3;
    public static final int facebook = 0x7f060013;
    public static final int facebookmessenger = 0x7f060014;
    public static final int fans = 0x7f0600a4;
    public static final int find = 0x7f0600a5;
    public static final int find_pwd = 0x7f0600a6;
    public static final int find_tribe = 0x7f0600a7;
    public static final int finish = 0x7f060015;
    public static final int flickr = 0x7f060016;
    public static final int foursquare = 0x7f060017;
    public static final int google_plus_client_inavailable = 0x7f060018;
    public static final int googleplus = 0x7f060019;
    /**
     * Each grade_n field is followed by its grade_n_intro partner one value higher, so for n from
     * 1 to 5 the pairs are grade_n = 0x7f0600a8 + 2 × (n − 1) and grade_n_intro = that plus one; n
     * = 3 gives 0x7f0600ac and 0x7f0600ad.
     */
    public static final int grade_1 = 0x7f0600a8;
    public static final int grade_1_intro = 0x7f0600a9;
    public static final int grade_2 = 0x7f0600aa;
    public static final int grade_2_intro = 0x7f0600ab;
    public static final int grade_3 = 0x7f0600ac;
    public static final int grade_3_intro = 0x7f0600ad;
    public static final int grade_4 = 0x7f0600ae;
    public static final int grade_4_intro = 0x7f0600af;
    public static final int grade_5 = 0x7f0600b0;
    public static final int grade_5_intro = 0x7f0600b1;
    public static final int group_nick = 0x7f0600b2;
    public static final int hello_world = 0x7f0600b3;
    public static final int hint_suggestion = 0x7f0600b4;
    public static final int image_button_content_description = 0x7f0600b5;
    public static final int inputPhoneNumber = 0x7f0600b6;
    public static final int input_nick = 0x7f0600b7;
    public static final int input_tribe_intro = 0x7f0600b8;
    public static final int instagram = 0x7f06001a;
    public static final int instagram_client_inavailable = 0x7f06001b;
    public static final int instapager_email_or_password_incorrect = 0x7f06001c;
    public static final int instapager_login_html = 0x7f0600b9;
    public static final int instapaper = 0x7f06001d;
    public static final int instapaper_email = 0x7f06001e;
    public static final int instapaper_login = 0x7f06001f;
    public static final int instapaper_logining = 0x7f060020;
    public static final int instapaper_pwd = 0x7f060021;
    public static final int into_home = 0x7f0600ba;
    /**
     * Name order compares characters, not numbers, so item_content_10 through item_content_13
     * (0x7f0600bc to 0x7f0600bf) come before item_content_2 (0x7f0600c0). The value for item
     * number n therefore cannot be computed as 0x7f0600bb plus n − 1; item_content_2 is
     * 0x7f0600c0, not 0x7f0600bc.
     */
    public static final int item_content_1 = 0x7f0600bb;
    public static final int item_content_10 = 0x7f0600bc;
    public static final int item_content_11 = 0x7f0600bd;
    public static final int item_content_12 = 0x7f0600be;
    public static final int item_content_13 = 0x7f0600bf;
    public static final int item_content_2 = 0x7f0600c0;
    public static final int item_content_3 = 0x7f0600c1;
    public static final int item_content_4 = 0x7f0600c2;
    public static final int item_content_5 = 0x7f0600c3;
    public static final int item_content_6 = 0x7f0600c4;
    public static final int item_content_7 = 0x7f0600c5;
    public static final int item_content_8 = 0x7f0600c6;
    public static final int item_content_9 = 0x7f0600c7;
    /**
     * item_title_n uses the same character ordering as item_content_n and its thirteen fields
     * start right after them, so every title equals its content value plus 13; for n = 9,
     * 0x7f0600c7 + 13 = 0x7f0600d4.
     */
    public static final int item_title_1 = 0x7f0600c8;
    public static final int item_title_10 = 0x7f0600c9;
    public static final int item_title_11 = 0x7f0600ca;
    public static final int item_title_12 = 0x7f0600cb;
    public static final int item_title_13 = 0x7f0600cc;
    public static final int item_title_2 = 0x7f0600cd;
    public static final int item_title_3 = 0x7f0600ce;
    public static final int item_title_4 = 0x7f0600cf;
    public static final int item_title_5 = 0x7f0600d0;
    public static final int item_title_6 = 0x7f0600d1;
    public static final int item_title_7 = 0x7f0600d2;
    public static final int item_title_8 = 0x7f0600d3;
    public static final int item_title_9 = 0x7f0600d4;
    public static final int join_tribe = 0x7f0600d5;
    public static final int kaixin = 0x7f060022;
    public static final int kakaostory = 0x7f060023;
    public static final int kakaostory_client_inavailable = 0x7f060024;
    public static final int kakaotalk = 0x7f060025;
    public static final int kakaotalk_client_inavailable = 0x7f060026;
    public static final int laiwang = 0x7f060027;
    public static final int laiwang_client_inavailable = 0x7f060028;
    public static final int laiwangmoments = 0x7f060029;
    /**
     * The two library blocks each hold nine fields with the same suffixes in the same order. The
     * FloatingActionButton block (0x7f0600d6 to 0x7f0600de) comes first because uppercase F sorts
     * before lowercase c, so each circularprogressbutton field equals its FloatingActionButton
     * counterpart plus 9, for example licenseId 0x7f0600dd and 0x7f0600e6.
     */
    public static final int library_FloatingActionButton_author = 0x7f0600d6;
    public static final int library_FloatingActionButton_authorWebsite = 0x7f0600d7;
    public static final int library_FloatingActionButton_isOpenSource = 0x7f0600d8;
    public static final int library_FloatingActionButton_libraryDescription = 0x7f0600d9;
    public static final int library_FloatingActionButton_libraryName = 0x7f0600da;
    public static final int library_FloatingActionButton_libraryVersion = 0x7f0600db;
    public static final int library_FloatingActionButton_libraryWebsite = 0x7f0600dc;
    public static final int library_FloatingActionButton_licenseId = 0x7f0600dd;
    public static final int library_FloatingActionButton_repositoryLink = 0x7f0600de;
    public static final int library_circularprogressbutton_author = 0x7f0600df;
    public static final int library_circularprogressbutton_authorWebsite = 0x7f0600e0;
    public static final int library_circularprogressbutton_isOpenSource = 0x7f0600e1;
    public static final int library_circularprogressbutton_libraryDescription = 0x7f0600e2;
    public static final int library_circularprogressbutton_libraryName = 0x7f0600e3;
    public static final int library_circularprogressbutton_libraryVersion = 0x7f0600e4;
    public static final int library_circularprogressbutton_libraryWebsite = 0x7f0600e5;
    public static final int library_circularprogressbutton_licenseId = 0x7f0600e6;
    public static final int library_circularprogressbutton_repositoryLink = 0x7f0600e7;
    public static final int line = 0x7f06002a;
    public static final int line_client_inavailable = 0x7f06002b;
    public static final int linkedin = 0x7f06002c;
    public static final int list_friends = 0x7f06002d;
    public static final int local_album = 0x7f0600e8;
    public static final int login = 0x7f0600e9;
    public static final int logining = 0x7f0600ea;
    public static final int look_all = 0x7f0600eb;
    public static final int manage = 0x7f0600ec;
    public static final int member = 0x7f0600ed;
    public static final int menu_choice_imgs = 0x7f0600ee;
    public static final int menu_find = 0x7f0600ef;
    public static final int menu_item_apply_join = 0x7f0600f0;
    public static final int menu_item_edit = 0x7f0600f1;
    public static final int menu_item_finish = 0x7f0600f2;
    public static final int menu_item_invite = 0x7f0600f3;
    public static final int menu_item_manage = 0x7f0600f4;
    public static final int menu_item_next = 0x7f0600f5;
    public static final int menu_item_post = 0x7f0600f6;
    public static final int menu_item_save = 0x7f0600f7;
    public static final int menu_item_submit = 0x7f0600f8;
    public static final int menu_setting = 0x7f0600f9;
    public static final int menu_user_center = 0x7f0600fa;
    public static final int message = 0x7f0600fb;
    public static final int mingdao = 0x7f06002e;
    public static final int mingdao_share_content = 0x7f06002f;
    public static final int multi_share = 0x7f060030;
    public static final int neteasemicroblog = 0x7f060031;
    public static final int network_exception = 0x7f0600fc;
    public static final int no_result = 0x7f0600fd;
    public static final int null_user_name = 0x7f0600fe;
    public static final int number_topic = 0x7f0600ff;
    public static final int number_tribe = 0x7f060100;
    public static final int number_user = 0x7f060101;
    public static final int okBtn = 0x7f060102;
    public static final int open = 0x7f060103;
    public static final int pinterest = 0x7f060032;
    public static final int pinterest_client_inavailable = 0x7f060033;
    public static final int pocket = 0x7f060034;
    public static final int post_message = 0x7f060104;
    public static final int proving = 0x7f060105;
    public static final int pull_to_refresh = 0x7f060035;
    public static final int qq = 0x7f060036;
    public static final int qq_client_inavailable = 0x7f060037;
    public static final int qq_login = 0x7f060106;
    public static final int qzone = 0x7f060038;
    public static final int read_desc = 0x7f060107;
    public static final int refreshing = 0x7f060039;
    public static final int register = 0x7f060108;
    public static final int release = 0x7f060109;
    public static final int release_to_refresh = 0x7f06003a;
    public static final int renren = 0x7f06003b;
    public static final int secret = 0x7f06010a;
    public static final int select_a_friend = 0x7f06003c;
    public static final int select_one_plat_at_least = 0x7f06003d;
    public static final int send = 0x7f06010b;
    public static final int set_nick = 0x7f06010c;
    public static final int set_side_chief = 0x7f06010d;
    public static final int set_tribe_nick_intro = 0x7f06010e;
    public static final int shake2share = 0x7f06003e;
    public static final int share = 0x7f06003f;
    public static final int share_canceled = 0x7f060040;
    public static final int share_completed = 0x7f060041;
    public static final int share_failed = 0x7f060042;
    public static final int share_to = 0x7f060043;
    public static final int share_to_baidutieba = 0x7f06010f;
    public static final int share_to_mingdao = 0x7f060044;
    public static final int share_to_qq = 0x7f060045;
    public static final int share_to_qzone = 0x7f060046;
    public static final int share_to_qzone_default = 0x7f060047;
    public static final int share_tribe = 0x7f060110;
    public static final int sharing = 0x7f060048;
    public static final int shortmessage = 0x7f060049;
    public static final int sign = 0x7f060111;
    public static final int sign_success = 0x7f060112;
    public static final int sina_login = 0x7f060113;
    public static final int sinaweibo = 0x7f06004a;
    public static final int sohumicroblog = 0x7f06004b;
    public static final int sohusuishenkan = 0x7f06004c;
    public static final int take_photo = 0x7f060114;
    /**
     * tb_munion_tip_download_prefix at 0x7f060115 sits between take_photo (0x7f060114) and title
     * (0x7f060116), keeping the high run unbroken.
     */
    public static final int tb_munion_tip_download_prefix = 0x7f060115;
    public static final int tencentweibo = 0x7f06004d;
    public static final int title = 0x7f060116;
    /**
     * The 61 title_activity_ fields fill 0x7f060117 through 0x7f060153; title itself takes
     * 0x7f060116 just before them because a name that is a prefix of another sorts first.
     */
    public static final int title_activity_about_zjy = 0x7f060117;
    public static final int title_activity_act_info = 0x7f060118;
    public static final int title_activity_activities_detail = 0x7f060119;
    public static final int title_activity_activities_join_member = 0x7f06011a;
    public static final int title_activity_add_friends = 0x7f06011b;
    public static final int title_activity_agreement = 0x7f06011c;
    /**
     * The numbered pair follows character order as well: bind_telephone1 is 0x7f06011d and
     * bind_telephone2 is 0x7f06011e.
     */
    public static final int title_activity_bind_telephone1 = 0x7f06011d;
    public static final int title_activity_bind_telephone2 = 0x7f06011e;
    public static final int title_activity_black_room = 0x7f06011f;
    public static final int title_activity_chat = 0x7f060120;
    public static final int title_activity_choice_city = 0x7f060121;
    public static final int title_activity_choice_contact = 0x7f060122;
    public static final int title_activity_comment = 0x7f060123;
    public static final int title_activity_confirm_order = 0x7f060124;
    public static final int title_activity_create_tribe = 0x7f060125;
    public static final int title_activity_edit_activities = 0x7f060126;
    public static final int title_activity_edit_personal_data = 0x7f060127;
    public static final int title_activity_edit_pwd = 0x7f060128;
    public static final int title_activity_edit_tribe = 0x7f060129;
    public static final int title_activity_find_pwd = 0x7f06012a;
    public static final int title_activity_find_tribe = 0x7f06012b;
    public static final int title_activity_global_search_contact = 0x7f06012c;
    public static final int title_activity_img_file_list = 0x7f06012d;
    public static final int title_activity_imgs = 0x7f06012e;
    public static final int title_activity_invite_activities_member = 0x7f06012f;
    public static final int title_activity_invite_member = 0x7f060130;
    public static final int title_activity_join_activities = 0x7f060131;
    public static final int title_activity_join_tribe = 0x7f060132;
    public static final int title_activity_login = 0x7f060133;
    public static final int title_activity_look_location = 0x7f060134;
    public static final int title_activity_main_search = 0x7f060135;
    public static final int title_activity_manage_tribe = 0x7f060136;
    public static final int title_activity_message = 0x7f060137;
    public static final int title_activity_my_fans = 0x7f060138;
    public static final int title_activity_my_follow = 0x7f060139;
    public static final int title_activity_notice_detail = 0x7f06013a;
    public static final int title_activity_post_activities = 0x7f06013b;
    public static final int title_activity_post_message = 0x7f06013c;
    public static final int title_activity_post_topic = 0x7f06013d;
    public static final int title_activity_private_message_detail = 0x7f06013e;
    public static final int title_activity_push_setting = 0x7f06013f;
    public static final int title_activity_register = 0x7f060140;
    public static final int title_activity_search_tribe = 0x7f060141;
    public static final int title_activity_serve_item = 0x7f060142;
    public static final int title_activity_set_tribe_nick = 0x7f060143;
    public static final int title_activity_setting = 0x7f060144;
    public static final int title_activity_share_setting = 0x7f060145;
    public static final int title_activity_single_photo = 0x7f060146;
    public static final int title_activity_suggestion = 0x7f060147;
    public static final int title_activity_topic = 0x7f060148;
    public static final int title_activity_topic_detail = 0x7f060149;
    public static final int title_activity_topic_pic = 0x7f06014a;
    public static final int title_activity_tribe_classify = 0x7f06014b;
    public static final int title_activity_tribe_detail = 0x7f06014c;
    public static final int title_activity_tribe_member = 0x7f06014d;
    public static final int title_activity_tribe_nick = 0x7f06014e;
    public static final int title_activity_tribe_notice = 0x7f06014f;
    public static final int title_activity_tribe_posts_list = 0x7f060150;
    public static final int title_activity_tribe_station = 0x7f060151;
    public static final int title_activity_user_center = 0x7f060152;
    public static final int title_activity_user_info = 0x7f060153;
    public static final int to_black_room = 0x7f060154;
    public static final int tribe_chief = 0x7f060155;
    public static final int tribe_content = 0x7f060156;
    public static final int tribe_intro = 0x7f060157;
    public static final int tumblr = 0x7f06004e;
    public static final int twitter = 0x7f06004f;
    /**
     * Fourteen umeng_common_ fields form the run 0x7f06006d to 0x7f06007a, sitting between abolish
     * and UMUpdateCheck; umeng_common_icon is the only one of the fifteen outside it.
     */
    public static final int umeng_common_action_cancel = 0x7f06006d;
    public static final int umeng_common_action_continue = 0x7f06006e;
    public static final int umeng_common_action_info_exist = 0x7f06006f;
    public static final int umeng_common_action_pause = 0x7f060070;
    public static final int umeng_common_download_failed = 0x7f060071;
    public static final int umeng_common_download_finish = 0x7f060072;
    public static final int umeng_common_download_notification_prefix = 0x7f060073;
    /**
     * Unlike its umeng_common_ neighbours, umeng_common_icon lies in the high run at 0x7f060158,
     * right after tribe_intro (0x7f060157) and before userName (0x7f060159).
     */
    public static final int umeng_common_icon = 0x7f060158;
    public static final int umeng_common_info_interrupt = 0x7f060074;
    public static final int umeng_common_network_break_alert = 0x7f060075;
    public static final int umeng_common_patch_finish = 0x7f060076;
    public static final int umeng_common_pause_notification_prefix = 0x7f060077;
    public static final int umeng_common_silent_download_finish = 0x7f060078;
    public static final int umeng_common_start_download_notification = 0x7f060079;
    public static final int umeng_common_start_patch_notification = 0x7f06007a;
    public static final int use_login_button = 0x7f060050;
    /**
     * userName (0x7f060159) and userPwd (0x7f06015a) precede user_newpwd (0x7f06015b) because N
     * (0x4E) and P (0x50) sort before underscore (0x5F); userid_found (0x7f06015d) follows
     * user_newpwd2 (0x7f06015c) because i (0x69) sorts after it.
     */
    public static final int userName = 0x7f060159;
    public static final int userPwd = 0x7f06015a;
    public static final int user_newpwd = 0x7f06015b;
    public static final int user_newpwd2 = 0x7f06015c;
    public static final int userid_found = 0x7f06015d;
    public static final int vkontakte = 0x7f060051;
    public static final int website = 0x7f060052;
    public static final int wechat = 0x7f060053;
    public static final int wechat_client_inavailable = 0x7f060054;
    public static final int wechatfavorite = 0x7f060055;
    public static final int wechatmoments = 0x7f060056;
    public static final int weibo_oauth_regiseter = 0x7f060057;
    public static final int weibo_upload_content = 0x7f060058;
    /**
     * weixin_login holds the highest value, 0x7f06015e; with 0x7f060000 as the lowest, the span
     * covers 0x15e + 1 = 351 numbers, equal to the field count, so no number in the range is
     * skipped or shared.
     */
    public static final int weixin_login = 0x7f06015e;
    public static final int whatsapp = 0x7f060059;
    public static final int whatsapp_client_inavailable = 0x7f06005a;
    public static final int yixin = 0x7f06005b;
    public static final int yixin_client_inavailable = 0x7f06005c;
    public static final int yixinmoments = 0x7f06005d;
    /**
     * youdao closes the low run at 0x7f06005e; the next value, 0x7f06005f, belongs to UMAppUpdate
     * at the top of the listing.
     */
    public static final int youdao = 0x7f06005e;
}
