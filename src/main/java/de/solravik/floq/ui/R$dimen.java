/*
 * Holds int identifiers for dimension resources as named constants, so Android code can refer to a
 * size, padding, inset or text size by field name instead of a raw number. Nothing here runs; the
 * class only stores values. Every field shares the high half 0x7f0b, and the low half runs from
 * 0x0000 to 0x0047 with each number used exactly once across the 72 fields.
 */
package de.solravik.floq.ui;

/**
 * Every field is static final and set to a constant, so Java copies each value into the classes
 * that read it when they are compiled. Changing a number here leaves the old value in any class
 * that is not recompiled.
 */
public final class R$dimen {
    /**
     * Fields are ordered by name, not by value: this first field holds 0x0025, while the lowest
     * value, 0x0000, belongs to disabled_alpha_material_light near the end.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0b0025;
    public static final int abc_action_bar_default_height_material = 0x7f0b0023;
    public static final int abc_action_bar_default_padding_material = 0x7f0b0024;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0b0028;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f0b0026;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0b0027;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0b002c;
    public static final int abc_action_bar_progress_bar_size = 0x7f0b0005;
    public static final int abc_action_bar_stacked_max_height = 0x7f0b0004;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0b0003;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0b002a;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0b0029;
    public static final int abc_action_button_min_height_material = 0x7f0b002f;
    public static final int abc_action_button_min_width_material = 0x7f0b002e;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0b002d;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0b001d;
    public static final int abc_button_inset_horizontal_material = 0x7f0b0011;
    public static final int abc_button_inset_vertical_material = 0x7f0b0010;
    public static final int abc_button_padding_horizontal_material = 0x7f0b0013;
    public static final int abc_button_padding_vertical_material = 0x7f0b0012;
    public static final int abc_config_prefDialogWidth = 0x7f0b0002;
    public static final int abc_control_corner_material = 0x7f0b0016;
    public static final int abc_control_inset_material = 0x7f0b0014;
    public static final int abc_control_padding_material = 0x7f0b0015;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0b001e;
    public static final int abc_dialog_min_width_major = 0x7f0b001f;
    public static final int abc_dialog_min_width_minor = 0x7f0b0020;
    public static final int abc_dialog_padding_material = 0x7f0b001b;
    public static final int abc_dialog_padding_top_material = 0x7f0b001c;
    /**
     * These abc_ alpha ids, 0x0041 and 0x0040, are separate entries from the unprefixed
     * disabled_alpha_material_dark and disabled_alpha_material_light further down, which hold
     * 0x0001 and 0x0000. The two pairs must not be swapped for each other.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0b0041;
    public static final int abc_disabled_alpha_material_light = 0x7f0b0040;
    public static final int abc_dropdownitem_icon_width = 0x7f0b000b;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0b0009;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0b000a;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0b0019;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0b0017;
    public static final int abc_edit_text_inset_top_material = 0x7f0b0018;
    public static final int abc_floating_window_z = 0x7f0b003f;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0b002b;
    public static final int abc_panel_menu_list_width = 0x7f0b0006;
    public static final int abc_search_view_preferred_width = 0x7f0b0008;
    public static final int abc_search_view_text_min_width = 0x7f0b0007;
    public static final int abc_switch_padding = 0x7f0b001a;
    /**
     * Text size ids do not follow size order either; display_4 holds 0x0030 while display_1 holds
     * 0x0033. Code must name the field and never do arithmetic on neighbouring ids.
     */
    public static final int abc_text_size_body_1_material = 0x7f0b0039;
    public static final int abc_text_size_body_2_material = 0x7f0b0038;
    public static final int abc_text_size_button_material = 0x7f0b003b;
    public static final int abc_text_size_caption_material = 0x7f0b003a;
    public static final int abc_text_size_display_1_material = 0x7f0b0033;
    public static final int abc_text_size_display_2_material = 0x7f0b0032;
    public static final int abc_text_size_display_3_material = 0x7f0b0031;
    public static final int abc_text_size_display_4_material = 0x7f0b0030;
    public static final int abc_text_size_headline_material = 0x7f0b0034;
    public static final int abc_text_size_large_material = 0x7f0b003c;
    public static final int abc_text_size_medium_material = 0x7f0b003d;
    public static final int abc_text_size_menu_material = 0x7f0b0037;
    public static final int abc_text_size_small_material = 0x7f0b003e;
    public static final int abc_text_size_subhead_material = 0x7f0b0036;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0b0022;
    public static final int abc_text_size_title_material = 0x7f0b0035;
    public static final int abc_text_size_title_material_toolbar = 0x7f0b0021;
    /**
     * The four dialog_fixed ids, a major and a minor variant each for width and height, form an
     * unbroken run from 0x000c to 0x000f.
     */
    public static final int dialog_fixed_height_major = 0x7f0b000e;
    public static final int dialog_fixed_height_minor = 0x7f0b000f;
    public static final int dialog_fixed_width_major = 0x7f0b000c;
    public static final int dialog_fixed_width_minor = 0x7f0b000d;
    public static final int disabled_alpha_material_dark = 0x7f0b0001;
    public static final int disabled_alpha_material_light = 0x7f0b0000;
    /**
     * The six ldrawer ids take the top values 0x0042 to 0x0047. Because 0x0000 to 0x0047 is
     * already fully used, any new dimen id needs a number outside that range to stay unique.
     */
    public static final int ldrawer_barSize = 0x7f0b0043;
    public static final int ldrawer_drawableSize = 0x7f0b0042;
    public static final int ldrawer_gapBetweenBars = 0x7f0b0046;
    public static final int ldrawer_middleBarArrowSize = 0x7f0b0047;
    public static final int ldrawer_thickness = 0x7f0b0045;
    public static final int ldrawer_topBottomBarArrowSize = 0x7f0b0044;
}
