/*
 * Holds int constants that the program passes wherever a string resource id is needed, one
 * constant per string under its resource-style name.
 */
package unnamed;

public abstract class AppStringIds {
    /**
     * The abc_ values form one unbroken run, 2132017280 through 2132017306, rising by one in
     * declaration order.
     */
    public static final int abc_action_bar_home_description = 2132017280;
    public static final int abc_action_bar_up_description = 2132017281;
    public static final int abc_action_menu_overflow_description = 2132017282;
    public static final int abc_action_mode_done = 2132017283;

    public static final int abc_activity_chooser_view_see_all = 2132017284;

    public static final int abc_activitychooserview_choose_application = 2132017285;

    public static final int abc_capital_off = 2132017286;

    public static final int abc_capital_on = 2132017287;

    /**
     * The nine menu shortcut labels (alt, ctrl, delete, enter, function, meta, shift, space, sym)
     * take consecutive values 2132017288 to 2132017296, and abc_prepend_shortcut_label follows at
     * 2132017297.
     */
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
     * After the abc_ run the values jump: jsonViewer_icon_minus and jsonViewer_icon_plus are
     * adjacent at 2132017965 and 2132017966, while search_menu_title and
     * status_bar_notification_info_overflow stand alone further on, so no id can be found by
     * adding an offset to another.
     */
    public static final int jsonViewer_icon_minus = 2132017965;

    public static final int jsonViewer_icon_plus = 2132017966;

    public static final int search_menu_title = 2132018603;

    public static final int status_bar_notification_info_overflow = 2132018692;
}
