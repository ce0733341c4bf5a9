/*
 * Maps color resource names to the int IDs that the Android Resources API takes to load a color or
 * color list at run time; the class holds only these keys, not the colors. Every field is a public
 * static final int, so Java inlines its value into any class that reads it at compile time, and
 * those classes must be rebuilt whenever a value here changes. All 125 IDs share the high half
 * 0x7f0b, and their low halves cover 0x0000 to 0x007c with no gaps or repeats.
 */
package com.seltavex.apollo;

/**
 * Final, with no instance state, so it works purely as a namespace and fields are read as
 * R$color.name; each value must match the entry in the resource table the app is packaged with, or
 * a lookup returns another color or throws Resources.NotFoundException.
 */
public final class R$color {
    /**
     * IDs do not follow name order: this field opens a block of sixteen, 0x7f0b006d to 0x7f0b007c,
     * spread through the list. The other 109 fields count up from 0x7f0b0000 in name order, and
     * 109 is 0x6d, which is why this block starts there.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0b006d;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0b006e;
    /**
     * Lowest ID, index 0x0000, and the first of the name-ordered run; it sorts after the two
     * abc_background_cache names above yet gets a smaller ID, because those two belong to the late
     * block.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0b0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0b006f;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0b0070;
    public static final int abc_primary_text_material_dark = 0x7f0b0071;
    public static final int abc_primary_text_material_light = 0x7f0b0072;
    /**
     * This entry takes 0x73 in the late block, while its _normal, _pressed and _selected
     * neighbours take 0x01 to 0x03. Names that share a prefix need not have neighbouring IDs, so
     * never derive one ID from another by adding an offset.
     */
    public static final int abc_search_url_text = 0x7f0b0073;
    public static final int abc_search_url_text_normal = 0x7f0b0001;
    public static final int abc_search_url_text_pressed = 0x7f0b0002;
    public static final int abc_search_url_text_selected = 0x7f0b0003;
    public static final int abc_secondary_text_material_dark = 0x7f0b0074;
    public static final int abc_secondary_text_material_light = 0x7f0b0075;
    /**
     * Back in the name-ordered run: accent_color is 0x04, directly after
     * abc_search_url_text_selected at 0x03, because the late-block names between them are skipped.
     */
    public static final int accent_color = 0x7f0b0004;
    public static final int accent_material_dark = 0x7f0b0005;
    public static final int accent_material_light = 0x7f0b0006;
    public static final int background_floating_material_dark = 0x7f0b0007;
    public static final int background_floating_material_light = 0x7f0b0008;
    public static final int background_material_dark = 0x7f0b0009;
    public static final int background_material_light = 0x7f0b000a;
    public static final int black = 0x7f0b000b;
    public static final int blue = 0x7f0b000c;
    public static final int bright_foreground_disabled_material_dark = 0x7f0b000d;
    public static final int bright_foreground_disabled_material_light = 0x7f0b000e;
    public static final int bright_foreground_inverse_material_dark = 0x7f0b000f;
    public static final int bright_foreground_inverse_material_light = 0x7f0b0010;
    public static final int bright_foreground_material_dark = 0x7f0b0011;
    public static final int bright_foreground_material_light = 0x7f0b0012;
    public static final int button_material_dark = 0x7f0b0013;
    public static final int button_material_light = 0x7f0b0014;
    public static final int card_background = 0x7f0b0015;
    public static final int card_shadow = 0x7f0b0016;
    public static final int cpb_blue = 0x7f0b0017;
    public static final int cpb_blue_dark = 0x7f0b0018;
    /**
     * This field and cpb_error_state_selector take 0x76 and 0x77, with cpb_idle_state_selector at
     * 0x78. The plain cpb colors around them keep the run's 0x17 to 0x1e.
     */
    public static final int cpb_complete_state_selector = 0x7f0b0076;
    public static final int cpb_error_state_selector = 0x7f0b0077;
    public static final int cpb_green = 0x7f0b0019;
    public static final int cpb_green_dark = 0x7f0b001a;
    public static final int cpb_grey = 0x7f0b001b;
    public static final int cpb_idle_state_selector = 0x7f0b0078;
    public static final int cpb_red = 0x7f0b001c;
    public static final int cpb_red_dark = 0x7f0b001d;
    public static final int cpb_white = 0x7f0b001e;
    public static final int crop_background = 0x7f0b001f;
    public static final int dark_blue = 0x7f0b0020;
    public static final int default_circle_indicator_fill_color = 0x7f0b0021;
    public static final int default_circle_indicator_page_color = 0x7f0b0022;
    public static final int default_circle_indicator_stroke_color = 0x7f0b0023;
    public static final int default_line_indicator_selected_color = 0x7f0b0024;
    public static final int default_line_indicator_unselected_color = 0x7f0b0025;
    public static final int default_title_indicator_footer_color = 0x7f0b0026;
    public static final int default_title_indicator_selected_color = 0x7f0b0027;
    public static final int default_title_indicator_text_color = 0x7f0b0028;
    public static final int default_underline_indicator_selected_color = 0x7f0b0029;
    public static final int dim_foreground_disabled_material_dark = 0x7f0b002a;
    public static final int dim_foreground_disabled_material_light = 0x7f0b002b;
    public static final int dim_foreground_material_dark = 0x7f0b002c;
    public static final int dim_foreground_material_light = 0x7f0b002d;
    public static final int gray = 0x7f0b002e;
    public static final int gray_black = 0x7f0b002f;
    public static final int gray_light = 0x7f0b0030;
    public static final int gray_white = 0x7f0b0031;
    public static final int green = 0x7f0b0032;
    public static final int highlighted_text_material_dark = 0x7f0b0033;
    public static final int highlighted_text_material_light = 0x7f0b0034;
    public static final int hint_foreground_material_dark = 0x7f0b0035;
    public static final int hint_foreground_material_light = 0x7f0b0036;
    public static final int light_blue = 0x7f0b0037;
    public static final int link_text_material_dark = 0x7f0b0038;
    public static final int link_text_material_light = 0x7f0b0039;
    public static final int list_divider = 0x7f0b003a;
    public static final int lite_blue = 0x7f0b003b;
    public static final int main_anti_color = 0x7f0b003c;
    public static final int main_background = 0x7f0b003d;
    public static final int main_color = 0x7f0b003e;
    public static final int main_dark_color = 0x7f0b003f;
    public static final int mask_background = 0x7f0b0040;
    public static final int material_blue_500 = 0x7f0b0041;
    public static final int material_blue_600 = 0x7f0b0042;
    public static final int material_blue_grey_800 = 0x7f0b0043;
    public static final int material_blue_grey_900 = 0x7f0b0044;
    public static final int material_blue_grey_950 = 0x7f0b0045;
    public static final int material_deep_teal_200 = 0x7f0b0046;
    public static final int material_deep_teal_500 = 0x7f0b0047;
    public static final int not_focus_color = 0x7f0b0048;
    public static final int orange = 0x7f0b0049;
    public static final int pink = 0x7f0b004a;
    public static final int primary_dark_material_dark = 0x7f0b004b;
    public static final int primary_dark_material_light = 0x7f0b004c;
    public static final int primary_material_dark = 0x7f0b004d;
    public static final int primary_material_light = 0x7f0b004e;
    public static final int primary_text_default_material_dark = 0x7f0b004f;
    public static final int primary_text_default_material_light = 0x7f0b0050;
    public static final int primary_text_disabled_material_dark = 0x7f0b0051;
    public static final int primary_text_disabled_material_light = 0x7f0b0052;
    public static final int red = 0x7f0b0053;
    public static final int ripple_material_dark = 0x7f0b0054;
    public static final int ripple_material_light = 0x7f0b0055;
    public static final int secondary_background = 0x7f0b0056;
    public static final int secondary_text_default_material_dark = 0x7f0b0057;
    public static final int secondary_text_default_material_light = 0x7f0b0058;
    public static final int secondary_text_disabled_material_dark = 0x7f0b0059;
    public static final int secondary_text_disabled_material_light = 0x7f0b005a;
    public static final int switch_thumb_disabled_material_dark = 0x7f0b005b;
    public static final int switch_thumb_disabled_material_light = 0x7f0b005c;
    /**
     * The two switch_thumb_material entries sit in the late block at 0x79 and 0x7a, while the
     * _disabled and _normal ones beside them are at 0x5b to 0x5e.
     */
    public static final int switch_thumb_material_dark = 0x7f0b0079;
    public static final int switch_thumb_material_light = 0x7f0b007a;
    public static final int switch_thumb_normal_material_dark = 0x7f0b005d;
    public static final int switch_thumb_normal_material_light = 0x7f0b005e;
    public static final int tb_munion_item_force = 0x7f0b005f;
    public static final int transparent = 0x7f0b0060;
    public static final int vpi__background_holo_dark = 0x7f0b0061;
    public static final int vpi__background_holo_light = 0x7f0b0062;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0b0063;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0b0064;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0b0065;
    public static final int vpi__bright_foreground_holo_light = 0x7f0b0066;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0b0067;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0b0068;
    /**
     * vpi__dark_theme and vpi__light_theme hold the two highest IDs, 0x7b and 0x7c. 0x7c is 124,
     * one less than the 125 fields, which confirms that the range is dense.
     */
    public static final int vpi__dark_theme = 0x7f0b007b;
    public static final int vpi__light_theme = 0x7f0b007c;
    public static final int white = 0x7f0b0069;
    public static final int window_background = 0x7f0b006a;
    public static final int window_bg = 0x7f0b006b;
    /**
     * Ends the name-ordered run at 0x6c, which is 108, the 109th index counted from zero; the late
     * block begins one past it.
     */
    public static final int yellow = 0x7f0b006c;
}
