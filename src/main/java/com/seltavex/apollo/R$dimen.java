/*
 * Maps dimension resource names to the int IDs that the Android Resources API takes to read a
 * size. getDimension returns a float, getDimensionPixelSize rounds and turns any nonzero value
 * below one pixel into 1, and getDimensionPixelOffset truncates; for 2.6px the last two give 3 and
 * 2. Each field is a compile-time constant, so readers inline its value and must be recompiled
 * when it changes. All 153 IDs share the high half 0x7f07 and cover low halves 0x0000 to 0x0098
 * with no gaps.
 */
package com.seltavex.apollo;

/**
 * Final, with only static constants, so it serves as a namespace for R$dimen.name. Each value has
 * to agree with the packaged resource table, or a lookup reads the wrong dimension or throws
 * Resources.NotFoundException.
 */
public final class R$dimen {
    /**
     * Not in name order: 0x0c falls in a low block of 17 IDs, 0x0000 to 0x0010, handed to
     * scattered entries. The other 136 fields run from 0x11 upward in name order, and 17 plus 136
     * gives the 153 fields.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f07000c;
    /**
     * Low-block entries here take 0x01, 0x02 and 0x03, while
     * abc_action_bar_icon_vertical_padding_material between them sorts into the main run at 0x11.
     */
    public static final int abc_action_bar_default_height_material = 0x7f070001;
    public static final int abc_action_bar_default_padding_material = 0x7f070002;
    /**
     * First ID of the name-ordered run, 0x11. Every field from here on that is not in the low
     * block follows name order.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070011;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f07000d;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070012;
    public static final int abc_action_bar_progress_bar_size = 0x7f070003;
    public static final int abc_action_bar_stacked_max_height = 0x7f070013;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070014;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070015;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070016;
    public static final int abc_action_button_min_height_material = 0x7f070017;
    public static final int abc_action_button_min_width_material = 0x7f070018;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070019;
    /**
     * Holds 0x0000, the lowest dimen ID, even though several abc_action names sort before it.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f070000;
    public static final int abc_button_inset_horizontal_material = 0x7f07001a;
    public static final int abc_button_inset_vertical_material = 0x7f07001b;
    public static final int abc_button_padding_horizontal_material = 0x7f07001c;
    public static final int abc_button_padding_vertical_material = 0x7f07001d;
    /**
     * Two entries in a row from the low block: abc_config_prefDialogWidth is 0x06 and the next two
     * fields continue the run at 0x1e and 0x1f.
     */
    public static final int abc_config_prefDialogWidth = 0x7f070006;
    public static final int abc_control_corner_material = 0x7f07001e;
    public static final int abc_control_inset_material = 0x7f07001f;
    public static final int abc_control_padding_material = 0x7f070020;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f070021;
    public static final int abc_dialog_min_width_major = 0x7f070022;
    public static final int abc_dialog_min_width_minor = 0x7f070023;
    public static final int abc_dialog_padding_material = 0x7f070024;
    public static final int abc_dialog_padding_top_material = 0x7f070025;
    public static final int abc_disabled_alpha_material_dark = 0x7f070026;
    public static final int abc_disabled_alpha_material_light = 0x7f070027;
    public static final int abc_dropdownitem_icon_width = 0x7f070028;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070029;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002a;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002b;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002c;
    public static final int abc_edit_text_inset_top_material = 0x7f07002d;
    public static final int abc_floating_window_z = 0x7f07002e;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07002f;
    public static final int abc_panel_menu_list_width = 0x7f070030;
    public static final int abc_search_view_preferred_width = 0x7f070031;
    public static final int abc_search_view_text_min_width = 0x7f070007;
    /**
     * abc_switch_padding is 0x0f in the low block, between abc_search_view_text_min_width at 0x07
     * and the abc_text_size run starting at 0x32.
     */
    public static final int abc_switch_padding = 0x7f07000f;
    public static final int abc_text_size_body_1_material = 0x7f070032;
    public static final int abc_text_size_body_2_material = 0x7f070033;
    public static final int abc_text_size_button_material = 0x7f070034;
    public static final int abc_text_size_caption_material = 0x7f070035;
    public static final int abc_text_size_display_1_material = 0x7f070036;
    public static final int abc_text_size_display_2_material = 0x7f070037;
    public static final int abc_text_size_display_3_material = 0x7f070038;
    public static final int abc_text_size_display_4_material = 0x7f070039;
    public static final int abc_text_size_headline_material = 0x7f07003a;
    public static final int abc_text_size_large_material = 0x7f07003b;
    public static final int abc_text_size_medium_material = 0x7f07003c;
    public static final int abc_text_size_menu_material = 0x7f07003d;
    public static final int abc_text_size_small_material = 0x7f07003e;
    public static final int abc_text_size_subhead_material = 0x7f07003f;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070004;
    public static final int abc_text_size_title_material = 0x7f070040;
    public static final int abc_text_size_title_material_toolbar = 0x7f070005;
    /**
     * Last of the low block at 0x10. Its partner activity_vertical_margin on the next line is 0x41
     * in the main run, so paired names cannot be assumed to have adjacent IDs.
     */
    public static final int activity_horizontal_margin = 0x7f070010;
    public static final int activity_vertical_margin = 0x7f070041;
    public static final int big_img_list_bg_h = 0x7f070042;
    public static final int big_img_list_bg_w = 0x7f070043;
    public static final int big_img_list_h = 0x7f070044;
    public static final int big_img_list_w = 0x7f070045;
    public static final int button_radius = 0x7f070046;
    public static final int button_width = 0x7f070047;
    public static final int cpb_stroke_width = 0x7f070048;
    public static final int default_circle_indicator_radius = 0x7f070049;
    public static final int default_circle_indicator_stroke_width = 0x7f07004a;
    public static final int default_line_indicator_gap_width = 0x7f07004b;
    public static final int default_line_indicator_line_width = 0x7f07004c;
    public static final int default_line_indicator_stroke_width = 0x7f07004d;
    public static final int default_title_indicator_clip_padding = 0x7f07004e;
    public static final int default_title_indicator_footer_indicator_height = 0x7f07004f;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f070050;
    public static final int default_title_indicator_footer_line_height = 0x7f070051;
    public static final int default_title_indicator_footer_padding = 0x7f070052;
    public static final int default_title_indicator_text_size = 0x7f070053;
    public static final int default_title_indicator_title_padding = 0x7f070054;
    public static final int default_title_indicator_top_padding = 0x7f070055;
    /**
     * The four dialog_fixed entries fill 0x08 to 0x0b of the low block, while the disabled_alpha
     * fields just below resume the run at 0x56.
     */
    public static final int dialog_fixed_height_major = 0x7f070008;
    public static final int dialog_fixed_height_minor = 0x7f070009;
    public static final int dialog_fixed_width_major = 0x7f07000a;
    public static final int dialog_fixed_width_minor = 0x7f07000b;
    public static final int disabled_alpha_material_dark = 0x7f070056;
    public static final int disabled_alpha_material_light = 0x7f070057;
    /**
     * Sorted by characters, dividerHeight falls between disabled_alpha and double_line_listview
     * because "div" sorts after "dis" and before "do".
     */
    public static final int dividerHeight = 0x7f070058;
    public static final int double_line_listview = 0x7f070059;
    public static final int edit_text_height = 0x7f07005a;
    public static final int fab_elevation_lollipop = 0x7f07005b;
    public static final int fab_scroll_threshold = 0x7f07005c;
    public static final int fab_shadow_size = 0x7f07005d;
    public static final int fab_size_mini = 0x7f07005e;
    public static final int fab_size_normal = 0x7f07005f;
    public static final int icon_button_height = 0x7f070060;
    public static final int icon_button_width = 0x7f070061;
    public static final int inforcenter_margin10 = 0x7f070062;
    public static final int inforcenter_margin15 = 0x7f070063;
    public static final int inforcenter_margin20 = 0x7f070064;
    public static final int inforcenter_margin25 = 0x7f070065;
    /**
     * The inforcenter_textsize entries, 0x66 to 0x6c, are separate IDs from the textsize entries
     * at 0x8e to 0x94. Changing one resource leaves the field with the similar name alone.
     */
    public static final int inforcenter_textsize10 = 0x7f070066;
    public static final int inforcenter_textsize12 = 0x7f070067;
    public static final int inforcenter_textsize14 = 0x7f070068;
    public static final int inforcenter_textsize16 = 0x7f070069;
    public static final int inforcenter_textsize18 = 0x7f07006a;
    public static final int inforcenter_textsize20 = 0x7f07006b;
    public static final int inforcenter_textsize22 = 0x7f07006c;
    public static final int input_text = 0x7f07006d;
    public static final int key_line = 0x7f07006e;
    public static final int list_tittle_size = 0x7f07006f;
    public static final int listview_item_title = 0x7f070070;
    public static final int main_text = 0x7f070071;
    /**
     * The margin entries are ordered as text, not as numbers: margin1 is 0x72, margin10 0x73,
     * margin100 0x74, then margin15 0x75, because '0' comes before '5'.
     */
    public static final int margin1 = 0x7f070072;
    public static final int margin10 = 0x7f070073;
    public static final int margin100 = 0x7f070074;
    public static final int margin15 = 0x7f070075;
    public static final int margin150 = 0x7f070076;
    public static final int margin18 = 0x7f070077;
    public static final int margin20 = 0x7f070078;
    public static final int margin25 = 0x7f070079;
    /**
     * margin3 comes after margin25 (0x79) at 0x7a because '3' sorts after '2'; margin8 at 0x81
     * likewise ends the group after margin70.
     */
    public static final int margin3 = 0x7f07007a;
    public static final int margin30 = 0x7f07007b;
    public static final int margin35 = 0x7f07007c;
    public static final int margin5 = 0x7f07007d;
    public static final int margin50 = 0x7f07007e;
    public static final int margin60 = 0x7f07007f;
    public static final int margin70 = 0x7f070080;
    public static final int margin8 = 0x7f070081;
    public static final int postlist_top_margin = 0x7f070082;
    public static final int round_progress_bar_gridload_size = 0x7f070083;
    public static final int round_progress_bar_size = 0x7f070084;
    public static final int secondary_text = 0x7f070085;
    public static final int single_line_listview = 0x7f070086;
    public static final int single_line_no_icon_listview = 0x7f070087;
    public static final int slidingmenu_offset = 0x7f070088;
    public static final int small_img_lis_h = 0x7f070089;
    public static final int small_img_list_bg_h = 0x7f07008a;
    public static final int small_img_list_bg_w = 0x7f07008b;
    public static final int small_img_list_w = 0x7f07008c;
    public static final int text_button_height = 0x7f07008d;
    public static final int textsize10 = 0x7f07008e;
    public static final int textsize12 = 0x7f07008f;
    public static final int textsize14 = 0x7f070090;
    public static final int textsize16 = 0x7f070091;
    public static final int textsize18 = 0x7f070092;
    public static final int textsize20 = 0x7f070093;
    public static final int textsize22 = 0x7f070094;
    public static final int textview_linespacing = 0x7f070095;
    public static final int tiny_text = 0x7f070096;
    public static final int title = 0x7f070097;
    /**
     * Highest dimen ID, 0x98, which is 152, the last index of 153 fields counted from zero.
     */
    public static final int tittle_size = 0x7f070098;
}
