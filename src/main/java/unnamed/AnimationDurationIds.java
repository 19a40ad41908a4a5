/*
 * Holds int constants named for animation durations, motion paths, shape corner families, counts,
 * switch viewport sizes and view visibility states. Every field is static final with a literal
 * initializer, so each is a compile-time constant that javac copies into any class that reads it;
 * a changed value reaches those classes only after they are recompiled. Fields are in alphabetical
 * order and their values rise with that order. The class declares no methods and serves only to
 * group the fields.
 */
package unnamed;

/**
 * Abstract and holding only static fields, so it is never instantiated directly and callers read
 * the constants through the class name.
 */
public abstract class AnimationDurationIds {
    public static final int abc_config_activityDefaultDur = 2131492864;
    public static final int abc_config_activityShortDur = 2131492865;
    public static final int app_bar_elevation_anim_duration = 2131492866;
    public static final int bottom_sheet_slide_duration = 2131492867;
    public static final int cancel_button_image_alpha = 2131492868;
    public static final int config_tooltipAnimTime = 2131492869;
    public static final int design_snackbar_text_max_lines = 2131492870;
    public static final int design_tab_indicator_anim_duration_ms = 2131492871;
    /**
     * The sequence skips two values here, from 2131492871 to 2131492874, so the numbers are not
     * dense and one constant cannot be derived from another by a fixed offset.
     */
    public static final int hide_password_duration = 2131492874;
    /**
     * Despite the class name, this entry and the max-lines, max-character, selection-lines and
     * year-selector-span entries are named for counts, not durations.
     */
    public static final int m3_badge_max_number = 2131492875;
    public static final int m3_btn_anim_delay_ms = 2131492876;
    public static final int m3_btn_anim_duration_ms = 2131492877;
    public static final int m3_card_anim_delay_ms = 2131492878;
    public static final int m3_card_anim_duration_ms = 2131492879;
    public static final int m3_chip_anim_duration = 2131492880;
    /**
     * The extra-long, long, medium and short motion durations each come in four numbered steps,
     * and each step's value is one more than the one before.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 2131492881;
    public static final int m3_sys_motion_duration_extra_long2 = 2131492882;
    public static final int m3_sys_motion_duration_extra_long3 = 2131492883;
    public static final int m3_sys_motion_duration_extra_long4 = 2131492884;
    public static final int m3_sys_motion_duration_long1 = 2131492885;
    public static final int m3_sys_motion_duration_long2 = 2131492886;
    public static final int m3_sys_motion_duration_long3 = 2131492887;
    public static final int m3_sys_motion_duration_long4 = 2131492888;
    public static final int m3_sys_motion_duration_medium1 = 2131492889;
    public static final int m3_sys_motion_duration_medium2 = 2131492890;
    public static final int m3_sys_motion_duration_medium3 = 2131492891;
    public static final int m3_sys_motion_duration_medium4 = 2131492892;
    public static final int m3_sys_motion_duration_short1 = 2131492893;
    public static final int m3_sys_motion_duration_short2 = 2131492894;
    public static final int m3_sys_motion_duration_short3 = 2131492895;
    public static final int m3_sys_motion_duration_short4 = 2131492896;
    public static final int m3_sys_motion_path = 2131492897;
    /**
     * Six corner-family sizes, sorted alphabetically by name rather than by size, so extra_large
     * and extra_small sit apart from large and small.
     */
    public static final int m3_sys_shape_corner_extra_large_corner_family = 2131492898;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 2131492899;
    public static final int m3_sys_shape_corner_full_corner_family = 2131492900;
    public static final int m3_sys_shape_corner_large_corner_family = 2131492901;
    public static final int m3_sys_shape_corner_medium_corner_family = 2131492902;
    public static final int m3_sys_shape_corner_small_corner_family = 2131492903;
    /**
     * The older material motion set has two steps per length instead of the four used by the m3
     * set above.
     */
    public static final int material_motion_duration_long_1 = 2131492904;
    public static final int material_motion_duration_long_2 = 2131492905;
    public static final int material_motion_duration_medium_1 = 2131492906;
    public static final int material_motion_duration_medium_2 = 2131492907;
    public static final int material_motion_duration_short_1 = 2131492908;
    public static final int material_motion_duration_short_2 = 2131492909;
    public static final int material_motion_path = 2131492910;
    public static final int mtrl_badge_max_character_count = 2131492911;
    public static final int mtrl_btn_anim_delay_ms = 2131492912;
    public static final int mtrl_btn_anim_duration_ms = 2131492913;
    public static final int mtrl_calendar_header_orientation = 2131492914;
    public static final int mtrl_calendar_selection_text_lines = 2131492915;
    public static final int mtrl_calendar_year_selector_span = 2131492916;
    public static final int mtrl_card_anim_delay_ms = 2131492917;
    public static final int mtrl_card_anim_duration_ms = 2131492918;
    public static final int mtrl_chip_anim_duration = 2131492919;
    public static final int mtrl_switch_thumb_motion_duration = 2131492920;
    public static final int mtrl_switch_thumb_post_morphing_duration = 2131492921;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 2131492922;
    public static final int mtrl_switch_thumb_pressed_duration = 2131492923;
    /**
     * The switch viewport entries are named for sizes and coordinates rather than times.
     */
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131492924;
    public static final int mtrl_switch_thumb_viewport_size = 2131492925;
    public static final int mtrl_switch_track_viewport_height = 2131492926;
    public static final int mtrl_switch_track_viewport_width = 2131492927;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131492928;
    public static final int mtrl_view_gone = 2131492929;
    public static final int mtrl_view_invisible = 2131492930;
    public static final int mtrl_view_visible = 2131492931;
    /**
     * Values jump again here: 2131492932 is skipped after mtrl_view_visible, and two more are
     * skipped before the final entry.
     */
    public static final int show_password_duration = 2131492933;
    public static final int status_bar_notification_info_maxnum = 2131492936;
}
