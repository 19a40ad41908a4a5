/*
 * Integer string resource identifiers held as static fields so that code can refer to them by
 * name. The abc_ run is consecutive, and the imagepicker entries form one unbroken run split
 * between inline values and the static block.
 */
package unnamed;

public abstract class StringResourceIds {
    /**
     * The abc_ entries take consecutive values from 2132017280 to 2132017306 with no gaps.
     */
    public static final int abc_action_bar_home_description = 2132017280;
    public static final int abc_action_bar_up_description = 2132017281;
    public static final int abc_action_menu_overflow_description = 2132017282;
    public static final int abc_action_mode_done = 2132017283;
    public static final int abc_activity_chooser_view_see_all = 2132017284;
    public static final int abc_activitychooserview_choose_application = 2132017285;
    public static final int abc_capital_off = 2132017286;
    public static final int abc_capital_on = 2132017287;
    public static final int abc_menu_alt_shortcut_label = 2132017288;
    public static final int abc_menu_ctrl_shortcut_label = 2132017289;
    public static final int abc_menu_delete_shortcut_label = 2132017290;
    public static final int abc_menu_enter_shortcut_label = 2132017291;
    public static final int abc_menu_function_shortcut_label = 2132017292;
    public static final int abc_menu_meta_shortcut_label = 2132017293;
    public static final int abc_menu_shift_shortcut_label = 2132017294;
    public static final int abc_menu_space_shortcut_label = 2132017295;
    public static final int abc_menu_sym_shortcut_label = 2132017296;
    public static final int abc_prepend_shortcut_label = 2132017297;
    public static final int abc_search_hint = 2132017298;
    public static final int abc_searchview_description_clear = 2132017299;
    public static final int abc_searchview_description_query = 2132017300;
    public static final int abc_searchview_description_search = 2132017301;
    public static final int abc_searchview_description_submit = 2132017302;
    public static final int abc_searchview_description_voice = 2132017303;
    public static final int abc_shareactionprovider_share_with = 2132017304;
    public static final int abc_shareactionprovider_share_with_application = 2132017305;
    public static final int abc_toolbar_collapse_description = 2132017306;
    /**
     * The values from here on are spaced apart, not consecutive.
     */
    public static final int appbar_scrolling_view_behavior = 2132017376;
    public static final int bottom_sheet_behavior = 2132017440;
    public static final int character_counter_content_description = 2132017496;
    public static final int character_counter_pattern = 2132017498;
    public static final int fab_transformation_scrim_behavior = 2132017716;
    public static final int fab_transformation_sheet_behavior = 2132017717;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017898;
    /**
     * Fields declared without a value get it in the static block. Unlike the inline ones, they are
     * not compile-time constants, so callers read them at run time and they cannot serve as switch
     * case labels.
     */
    public static final int imagepicker_action_done;
    public static final int imagepicker_action_ok;
    public static final int imagepicker_error_create_image_file;
    public static final int imagepicker_error_images_not_exist;
    public static final int imagepicker_error_no_camera;
    public static final int imagepicker_error_unknown;
    public static final int imagepicker_msg_limit_images;
    public static final int imagepicker_msg_no_camera_permission;
    /**
     * Sits inside the imagepicker run; its neighbours 2132017923 and 2132017925 are assigned in
     * the static block.
     */
    public static final int imagepicker_msg_no_images = 2132017924;
    public static final int imagepicker_msg_no_write_external_storage_camera_permission;
    public static final int imagepicker_msg_no_write_external_storage_permission;
    /**
     * These three inline values, 2132017927 to 2132017929, fill the gap between the static-block
     * assignments on either side.
     */
    public static final int imagepicker_photo_count_multiple = 2132017927;
    public static final int imagepicker_photo_count_single = 2132017928;
    public static final int imagepicker_text_gif = 2132017929;
    public static final int imagepicker_title_folder;
    public static final int imagepicker_title_image;
    public static final int mtrl_chip_close_icon_content_description = 2132018108;
    public static final int password_toggle_content_description = 2132018267;
    public static final int path_password_eye = 2132018270;
    public static final int path_password_eye_mask_strike_through = 2132018271;
    public static final int path_password_eye_mask_visible = 2132018272;
    public static final int path_password_strike_through = 2132018273;
    public static final int search_menu_title = 2132018603;
    public static final int status_bar_notification_info_overflow = 2132018692;

    static {
        // The compiler requires each blank final here to be assigned exactly once. Together with
        // the inline ones, they cover 2132017916 to 2132017931 with no gaps.
        imagepicker_action_done = 2132017916;
        imagepicker_action_ok = 2132017917;
        imagepicker_error_create_image_file = 2132017918;
        imagepicker_error_images_not_exist = 2132017919;
        imagepicker_error_no_camera = 2132017920;
        imagepicker_error_unknown = 2132017921;
        imagepicker_msg_limit_images = 2132017922;
        imagepicker_msg_no_camera_permission = 2132017923;
        imagepicker_msg_no_write_external_storage_camera_permission = 2132017925;
        imagepicker_msg_no_write_external_storage_permission = 2132017926;
        imagepicker_title_folder = 2132017930;
        imagepicker_title_image = 2132017931;
    }
}
