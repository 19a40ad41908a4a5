/*
 * Holds named int constants whose names describe color variants; nothing here computes or changes
 * at run time. Most fields are compile-time constants, and the two set in the static block below
 * are assigned once when the class initializes.
 */
package unnamed;

/**
 * Declared abstract with only static members, so it is never instantiated and serves only as a
 * namespace for the constants.
 */
public abstract class ColorResources {
    /**
     * The values rise in step with the alphabetical order of the names throughout the class,
     * including the two fields set in the static block (2131099769 and 2131099772 fall between
     * button_material_light and dim_foreground_disabled_material_dark). A new field fits between
     * the values of its alphabetical neighbors.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    /**
     * Each _dark/_light pair differs by exactly one with the dark variant first, as with
     * 2131099656 and 2131099657 here. They are still separate fields, so each variant must be read
     * by its own name.
     */
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    /**
     * The sequence is not contiguous: 2131099676 sits between accent_material_light and this field
     * and no name here holds it. Arithmetic from one field to another therefore cannot find a
     * neighbor.
     */
    public static final int androidx_core_ripple_material_light = 2131099677;
    public static final int androidx_core_secondary_text_default_material_light = 2131099678;
    public static final int background_floating_material_dark = 2131099680;
    public static final int background_floating_material_light = 2131099681;
    public static final int background_material_dark = 2131099682;
    public static final int background_material_light = 2131099683;
    public static final int bright_foreground_disabled_material_dark = 2131099691;
    public static final int bright_foreground_disabled_material_light = 2131099692;
    public static final int bright_foreground_inverse_material_dark = 2131099693;
    public static final int bright_foreground_inverse_material_light = 2131099694;
    public static final int bright_foreground_material_dark = 2131099695;
    public static final int bright_foreground_material_light = 2131099696;
    public static final int button_material_dark = 2131099704;
    public static final int button_material_light = 2131099705;
    /**
     * darker_color and default_color are blank finals set in the static block, so they are not
     * constant expressions. Other classes read them at run time instead of inlining the value, and
     * they cannot appear as switch case labels.
     */
    public static final int darker_color;
    public static final int default_color;
    public static final int dim_foreground_disabled_material_dark = 2131099811;
    public static final int dim_foreground_disabled_material_light = 2131099812;
    public static final int dim_foreground_material_dark = 2131099813;
    public static final int dim_foreground_material_light = 2131099814;
    public static final int error_color_material_dark = 2131099823;
    public static final int error_color_material_light = 2131099824;
    public static final int foreground_material_dark = 2131099833;
    public static final int foreground_material_light = 2131099834;
    public static final int highlighted_text_material_dark = 2131100094;
    public static final int highlighted_text_material_light = 2131100095;
    /**
     * The blue_grey values step by two (2131100576, 2131100578, 2131100580), leaving the odd
     * values between them unused by any name here.
     */
    public static final int material_blue_grey_800 = 2131100576;
    public static final int material_blue_grey_900 = 2131100578;
    public static final int material_blue_grey_950 = 2131100580;
    public static final int material_deep_teal_200 = 2131100583;
    public static final int material_deep_teal_500 = 2131100585;
    /**
     * Values follow the string order of the names, not the shade number. material_grey_50 is
     * 2131100662, after material_grey_300 at 2131100661, because "50" sorts after "300" as text.
     */
    public static final int material_grey_100 = 2131100660;
    public static final int material_grey_300 = 2131100661;
    public static final int material_grey_50 = 2131100662;
    public static final int material_grey_600 = 2131100663;
    public static final int material_grey_800 = 2131100664;
    public static final int material_grey_850 = 2131100665;
    public static final int material_grey_900 = 2131100666;
    public static final int notification_action_color_filter = 2131100847;
    public static final int notification_icon_bg_color = 2131100848;
    public static final int primary_dark_material_dark = 2131100895;
    public static final int primary_dark_material_light = 2131100896;
    public static final int primary_material_dark = 2131100897;
    public static final int primary_material_light = 2131100898;
    public static final int primary_text_default_material_dark = 2131100899;
    public static final int primary_text_default_material_light = 2131100900;
    public static final int primary_text_disabled_material_dark = 2131100901;
    public static final int primary_text_disabled_material_light = 2131100902;
    public static final int ripple_material_dark = 2131101269;
    public static final int ripple_material_light = 2131101270;
    public static final int secondary_text_default_material_dark = 2131101274;
    public static final int secondary_text_default_material_light = 2131101275;
    public static final int secondary_text_disabled_material_dark = 2131101276;
    public static final int secondary_text_disabled_material_light = 2131101277;
    public static final int switch_thumb_disabled_material_dark = 2131101368;
    public static final int switch_thumb_disabled_material_light = 2131101369;
    public static final int switch_thumb_material_dark = 2131101370;
    public static final int switch_thumb_material_light = 2131101371;
    public static final int switch_thumb_normal_material_dark = 2131101372;
    public static final int switch_thumb_normal_material_light = 2131101373;
    public static final int tooltip_background_dark = 2131101382;
    public static final int tooltip_background_light = 2131101383;

    static {
        // Runs once on class initialization. Each blank final must be assigned exactly once, so
        // dropping either assignment fails compilation.
        darker_color = 2131099769;
        default_color = 2131099772;
    }
}
