/*
 * Table of int identifiers, one per name, grouped by name prefix with values rising down the list.
 * Most are compile-time constants set inline. A block of the fui_ names is instead assigned in the
 * static initializer, which changes how the compiler treats them but not their values at run time.
 */
package unnamed;

public abstract class LayoutRes {
    /**
     * The abc_ entries run from 2131623936 to 2131623963 in steps of one across 28 fields. Inline
     * constants like these are copied into each class that uses them at compile time, so changing
     * one means recompiling its users.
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
     * Values jump between groups, but each number appears only once in the class, so code
     * comparing two of these ids never sees two names as equal.
     */
    public static final int browser_actions_context_menu_page = 2131624210;

    public static final int browser_actions_context_menu_row = 2131624211;

    public static final int custom_dialog = 2131624229;

    /**
     * The design_ entries are 15 consecutive values from 2131624240 to 2131624254.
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

    public static final int design_text_input_end_icon = 2131624253;

    public static final int design_text_input_start_icon = 2131624254;

    /**
     * Declared without an initializer and set in the static block, so this is not a constant
     * variable: other classes read it at run time instead of having the number compiled in, and it
     * cannot be used as a switch case label.
     */
    public static final int fui_activity_invisible;

    public static final int fui_activity_register_email;

    public static final int fui_activity_register_phone;

    public static final int fui_auth_method_picker_layout;

    public static final int fui_check_email_layout;

    public static final int fui_confirmation_code_layout;

    public static final int fui_dgts_country_row;

    public static final int fui_email_link_cross_device_linking;

    public static final int fui_email_link_sign_in_layout;

    public static final int fui_email_link_trouble_signing_in_layout;

    public static final int fui_forgot_password_layout;

    /**
     * Given inline, so unlike most of its fui_ neighbours this one is a compile-time constant;
     * together with the static block, the fui_ group covers every value from 2131624350 to
     * 2131624375.
     */
    public static final int fui_idp_button_apple = 2131624361;

    public static final int fui_idp_button_facebook;

    public static final int fui_idp_button_github = 2131624363;

    public static final int fui_idp_button_google;

    public static final int fui_idp_button_microsoft = 2131624365;

    public static final int fui_idp_button_twitter = 2131624366;

    public static final int fui_idp_button_yahoo = 2131624367;

    public static final int fui_phone_layout;

    public static final int fui_provider_button_anonymous;

    public static final int fui_provider_button_email;

    public static final int fui_provider_button_phone;

    public static final int fui_register_email_layout;

    public static final int fui_welcome_back_email_link_prompt_layout;

    public static final int fui_welcome_back_idp_prompt_layout;

    public static final int fui_welcome_back_password_prompt_layout;

    public static final int ime_base_split_test_activity = 2131624484;

    public static final int ime_secondary_split_test_activity = 2131624485;

    /**
     * The material_ entries are 14 consecutive values from 2131624558 to 2131624571.
     */
    public static final int material_chip_input_combo = 2131624558;

    public static final int material_clock_display = 2131624559;

    public static final int material_clock_display_divider = 2131624560;

    public static final int material_clock_period_toggle = 2131624561;

    public static final int material_clock_period_toggle_land = 2131624562;

    public static final int material_clockface_textview = 2131624563;

    public static final int material_clockface_view = 2131624564;

    public static final int material_radial_view_group = 2131624565;

    public static final int material_textinput_timepicker = 2131624566;

    public static final int material_time_chip = 2131624567;

    public static final int material_time_input = 2131624568;

    public static final int material_timepicker = 2131624569;

    public static final int material_timepicker_dialog = 2131624570;

    public static final int material_timepicker_textinput_display = 2131624571;

    public static final int mtrl_alert_dialog = 2131624586;

    public static final int mtrl_alert_dialog_actions = 2131624587;

    public static final int mtrl_alert_dialog_title = 2131624588;

    public static final int mtrl_alert_select_dialog_item = 2131624589;

    public static final int mtrl_alert_select_dialog_multichoice = 2131624590;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131624591;

    public static final int mtrl_calendar_day = 2131624593;

    public static final int mtrl_calendar_day_of_week = 2131624594;

    public static final int mtrl_calendar_days_of_week = 2131624595;

    public static final int mtrl_calendar_horizontal = 2131624596;

    public static final int mtrl_calendar_month = 2131624597;

    public static final int mtrl_calendar_month_labeled = 2131624598;

    public static final int mtrl_calendar_month_navigation = 2131624599;

    public static final int mtrl_calendar_months = 2131624600;

    public static final int mtrl_calendar_vertical = 2131624601;

    public static final int mtrl_calendar_year = 2131624602;

    public static final int mtrl_layout_snackbar = 2131624603;

    public static final int mtrl_layout_snackbar_include = 2131624604;

    public static final int mtrl_navigation_rail_item = 2131624605;

    public static final int mtrl_picker_actions = 2131624606;

    public static final int mtrl_picker_dialog = 2131624607;

    public static final int mtrl_picker_fullscreen = 2131624608;

    public static final int mtrl_picker_header_dialog = 2131624609;

    public static final int mtrl_picker_header_fullscreen = 2131624610;

    public static final int mtrl_picker_header_selection_text = 2131624611;

    public static final int mtrl_picker_header_title_text = 2131624612;

    public static final int mtrl_picker_header_toggle = 2131624613;

    public static final int mtrl_picker_text_input_date = 2131624614;

    public static final int mtrl_picker_text_input_date_range = 2131624615;

    /**
     * The notification_ entries are 15 consecutive values from 2131624626 to 2131624640.
     */
    public static final int notification_action = 2131624626;

    public static final int notification_action_tombstone = 2131624627;

    public static final int notification_media_action = 2131624628;

    public static final int notification_media_cancel_action = 2131624629;

    public static final int notification_template_big_media = 2131624630;

    public static final int notification_template_big_media_custom = 2131624631;

    public static final int notification_template_big_media_narrow = 2131624632;

    public static final int notification_template_big_media_narrow_custom = 2131624633;

    public static final int notification_template_custom_big = 2131624634;

    public static final int notification_template_icon_group = 2131624635;

    public static final int notification_template_lines_media = 2131624636;

    public static final int notification_template_media = 2131624637;

    public static final int notification_template_media_custom = 2131624638;

    public static final int notification_template_part_chronometer = 2131624639;

    public static final int notification_template_part_time = 2131624640;

    /**
     * The select_dialog_ entries are the three consecutive values 2131624748 to 2131624750.
     */
    public static final int select_dialog_item_material = 2131624748;

    public static final int select_dialog_multichoice_material = 2131624749;

    public static final int select_dialog_singlechoice_material = 2131624750;

    public static final int support_simple_spinner_dropdown_item = 2131624810;

    static {
        // Each blank final field must be assigned exactly once in this block or compilation fails;
        // the block runs once when the class is initialized, before any of these fields can be
        // read from another class.
        fui_activity_invisible = 2131624350;
        fui_activity_register_email = 2131624351;
        fui_activity_register_phone = 2131624352;
        fui_auth_method_picker_layout = 2131624353;
        fui_check_email_layout = 2131624354;
        fui_confirmation_code_layout = 2131624355;
        fui_dgts_country_row = 2131624356;
        fui_email_link_cross_device_linking = 2131624357;
        fui_email_link_sign_in_layout = 2131624358;
        fui_email_link_trouble_signing_in_layout = 2131624359;
        fui_forgot_password_layout = 2131624360;
        fui_idp_button_facebook = 2131624362;
        fui_idp_button_google = 2131624364;
        fui_phone_layout = 2131624368;
        fui_provider_button_anonymous = 2131624369;
        fui_provider_button_email = 2131624370;
        fui_provider_button_phone = 2131624371;
        fui_register_email_layout = 2131624372;
        fui_welcome_back_email_link_prompt_layout = 2131624373;
        fui_welcome_back_idp_prompt_layout = 2131624374;
        fui_welcome_back_password_prompt_layout = 2131624375;
    }
}
