/*
 * Holds named int constants with no methods or state; being abstract, the class is never
 * constructed. Names follow character order and values strictly rise down the list, so no two
 * names share a value. Every value lies above every IdRes value, so a number from one class never
 * equals one from the other. As compile-time constants, the values are copied into the classes
 * that use them.
 */
package unnamed;

public abstract class LayoutRes2 {
    /**
     * The 28 abc_ constants fill 2131623936 to 2131623963 with no gaps, in the order of their
     * names.
     */
    public static final int abc_action_bar_title_item = 2131623936;
    public static final int abc_action_bar_up_container = 2131623937;
    public static final int abc_action_menu_item_layout = 2131623938;
    public static final int abc_action_menu_layout = 2131623939;
    public static final int abc_action_mode_bar = 2131623940;
    public static final int abc_action_mode_close_item_material = 2131623941;
    public static final int abc_activity_chooser_view = 2131623942;
    public static final int abc_activity_chooser_view_list_item = 2131623943;
    public static final int abc_alert_dialog_button_bar_material = 2131623944;
    public static final int abc_alert_dialog_material = 2131623945;
    public static final int abc_alert_dialog_title_material = 2131623946;
    public static final int abc_cascading_menu_item_layout = 2131623947;
    public static final int abc_dialog_title_material = 2131623948;
    public static final int abc_expanded_menu_layout = 2131623949;
    public static final int abc_list_menu_item_checkbox = 2131623950;
    public static final int abc_list_menu_item_icon = 2131623951;
    public static final int abc_list_menu_item_layout = 2131623952;
    public static final int abc_list_menu_item_radio = 2131623953;
    public static final int abc_popup_menu_header_item_layout = 2131623954;
    public static final int abc_popup_menu_item_layout = 2131623955;
    public static final int abc_screen_content_include = 2131623956;
    public static final int abc_screen_simple = 2131623957;
    public static final int abc_screen_simple_overlay_action_mode = 2131623958;
    public static final int abc_screen_toolbar = 2131623959;
    public static final int abc_search_dropdown_item_icons_2line = 2131623960;
    public static final int abc_search_view = 2131623961;
    public static final int abc_select_dialog_material = 2131623962;
    public static final int abc_tooltip = 2131623963;
    /**
     * custom_dialog jumps to 2131624229, 266 above abc_tooltip; the numbers in between hold no
     * names here.
     */
    public static final int custom_dialog = 2131624229;
    /**
     * The thirteen design_ constants take consecutive values 2131624240 to 2131624252.
     * design_menu_item_action_area has the same name as a constant in IdRes but a different value,
     * so each use must be qualified by its class.
     */
    public static final int design_bottom_navigation_item = 2131624240;
    public static final int design_bottom_sheet_dialog = 2131624241;
    public static final int design_layout_snackbar = 2131624242;
    public static final int design_layout_snackbar_include = 2131624243;
    public static final int design_layout_tab_icon = 2131624244;
    public static final int design_layout_tab_text = 2131624245;
    public static final int design_menu_item_action_area = 2131624246;
    public static final int design_navigation_item = 2131624247;
    public static final int design_navigation_item_header = 2131624248;
    public static final int design_navigation_item_separator = 2131624249;
    public static final int design_navigation_item_subheader = 2131624250;
    public static final int design_navigation_menu = 2131624251;
    public static final int design_navigation_menu_item = 2131624252;
    /**
     * The two mtrl_ constants are adjacent, 2131624603 and 2131624604.
     */
    public static final int mtrl_layout_snackbar = 2131624603;
    public static final int mtrl_layout_snackbar_include = 2131624604;
    /**
     * The notification_ constants come in adjacent pairs: 2131624626 and 2131624627, 2131624634
     * and 2131624635, and 2131624639 and 2131624640.
     */
    public static final int notification_action = 2131624626;
    public static final int notification_action_tombstone = 2131624627;
    public static final int notification_template_custom_big = 2131624634;
    public static final int notification_template_icon_group = 2131624635;
    public static final int notification_template_part_chronometer = 2131624639;
    public static final int notification_template_part_time = 2131624640;
    /**
     * The rave_sdk_ values are spread out, at 2131624684, 2131624688, 2131624693, 2131624700,
     * 2131624701, 2131624708, 2131624710 and 2131624715, so neighbours in the list are not always
     * one apart.
     */
    public static final int rave_sdk_activity_futher_verification = 2131624684;
    public static final int rave_sdk_avsvbv_layout = 2131624688;
    public static final int rave_sdk_fragment_avsvbv = 2131624693;
    public static final int rave_sdk_fragment_ot = 2131624700;
    public static final int rave_sdk_fragment_pin = 2131624701;
    public static final int rave_sdk_fragment_web = 2131624708;
    public static final int rave_sdk_otp_layout = 2131624710;
    public static final int rave_sdk_pin_layout = 2131624715;
    /**
     * The three select_dialog_ constants are consecutive, 2131624748 to 2131624750, and
     * support_simple_spinner_dropdown_item closes the list with the largest value.
     */
    public static final int select_dialog_item_material = 2131624748;
    public static final int select_dialog_multichoice_material = 2131624749;
    public static final int select_dialog_singlechoice_material = 2131624750;
    public static final int support_simple_spinner_dropdown_item = 2131624810;
}
