package unnamed;

/**
 * View id constants. Each value must equal the id of the same name in the app's compiled
 * resources, or a lookup such as findViewById with it finds no view and returns null. Values rise
 * in the same order as the names.
 */
public abstract class ResourceIds {
    public static final int action_bar = 2131427511;
    public static final int action_bar_activity_content = 2131427512;
    public static final int action_bar_container = 2131427513;
    public static final int action_bar_root = 2131427514;
    public static final int action_bar_spinner = 2131427515;
    public static final int action_bar_subtitle = 2131427516;
    public static final int action_bar_title = 2131427517;
    public static final int action_container = 2131427519;
    public static final int action_context_bar = 2131427520;
    public static final int action_divider = 2131427521;
    public static final int action_image = 2131427522;
    public static final int action_menu_divider = 2131427523;
    public static final int action_menu_presenter = 2131427524;
    public static final int action_mode_bar = 2131427525;
    public static final int action_mode_bar_stub = 2131427526;
    public static final int action_mode_close_button = 2131427527;
    public static final int action_text = 2131427531;
    public static final int actions = 2131427532;
    public static final int activity_chooser_view_content = 2131427533;
    public static final int add = 2131427536;
    public static final int alertTitle = 2131427568;
    public static final int async = 2131427616;
    public static final int blocking = 2131427682;
    public static final int bottom = 2131427691;
    public static final int buttonPanel = 2131427795;
    public static final int checkbox = 2131427911;
    public static final int chronometer = 2131427926;
    public static final int content = 2131427977;
    public static final int contentPanel = 2131427978;
    public static final int custom = 2131428007;
    public static final int customPanel = 2131428008;
    public static final int decor_content_parent = 2131428056;
    public static final int default_activity_button = 2131428059;
    public static final int edit_query = 2131428189;
    public static final int end = 2131428251;
    public static final int expand_activities_button = 2131428336;
    public static final int expanded_menu = 2131428344;
    public static final int forever = 2131428392;
    public static final int group_divider = 2131428440;
    public static final int home = 2131428467;
    public static final int icon = 2131428488;
    public static final int icon_group = 2131428491;
    public static final int image = 2131428499;
    public static final int info = 2131428556;
    public static final int italic = 2131428577;
    public static final int item_touch_helper_previous_elevation = 2131428582;
    /**
     * Declared blank and set in the static block, so unlike the inline constants this is not a
     * compile-time constant. Callers read the field at run time instead of inlining the value, and
     * it cannot be a switch case label.
     */
    public static final int iv_icon;
    public static final int left = 2131428659;
    public static final int line1 = 2131428677;
    public static final int line3 = 2131428678;
    public static final int listMode = 2131428719;
    public static final int list_item = 2131428720;
    public static final int message = 2131429021;
    public static final int multiply = 2131429074;
    public static final int none = 2131429123;
    public static final int normal = 2131429125;
    public static final int notification_background = 2131429135;
    public static final int notification_main_column = 2131429136;
    public static final int notification_main_column_container = 2131429137;
    public static final int parentPanel = 2131429231;
    public static final int progress_circular = 2131429486;
    public static final int progress_horizontal = 2131429489;
    public static final int radio = 2131429517;
    public static final int right = 2131429709;
    public static final int right_icon = 2131429713;
    public static final int right_side = 2131429714;
    public static final int screen = 2131429801;
    public static final int scrollIndicatorDown = 2131429803;
    public static final int scrollIndicatorUp = 2131429804;
    public static final int scrollView = 2131429805;
    public static final int search_badge = 2131429810;
    public static final int search_bar = 2131429811;
    public static final int search_button = 2131429812;
    public static final int search_close_btn = 2131429813;
    public static final int search_edit_frame = 2131429814;
    public static final int search_go_btn = 2131429816;
    public static final int search_mag_icon = 2131429818;
    public static final int search_plate = 2131429819;
    public static final int search_src_text = 2131429821;
    public static final int search_voice_btn = 2131429823;
    public static final int select_dialog_listview = 2131429841;
    public static final int shortcut = 2131429902;
    public static final int spacer = 2131429947;
    public static final int split_action_bar = 2131429963;
    public static final int src_atop = 2131429968;
    public static final int src_in = 2131429969;
    public static final int src_over = 2131429970;
    public static final int start = 2131429977;
    public static final int submenuarrow = 2131430004;
    public static final int submit_area = 2131430006;
    public static final int tabMode = 2131430030;
    public static final int tag_transition_group = 2131430047;
    public static final int tag_unhandled_key_event_manager = 2131430048;
    public static final int tag_unhandled_key_listeners = 2131430049;
    public static final int text = 2131430061;
    public static final int text2 = 2131430062;
    public static final int textSpacerNoButtons = 2131430065;
    public static final int textSpacerNoTitle = 2131430066;
    public static final int time = 2131430122;
    public static final int title = 2131430131;
    public static final int titleDividerNoCustom = 2131430134;
    public static final int title_template = 2131430136;
    public static final int top = 2131430152;
    public static final int topPanel = 2131430153;
    /**
     * Like iv_icon, this is assigned in the static block, so it is not a compile-time constant
     * either.
     */
    public static final int tv_left;
    public static final int tv_right;
    public static final int uniform = 2131430531;
    public static final int up = 2131430533;
    public static final int wrap_content = 2131430649;

    static {
        // Each blank final must be assigned exactly once here. Dropping an assignment is a compile
        // error.
        iv_icon = 2131428615;
        tv_left = 2131430359;
        tv_right = 2131430410;
    }
}
