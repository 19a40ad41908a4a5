/*
 * Holds named int constants with no methods or state, so the class is a pure lookup table, and
 * being abstract it is never constructed. Down the list, names follow case-sensitive character
 * order and values strictly rise, so no two names share a value; numbers skipped between
 * neighbours belong to no name here. Each field is a compile-time constant, so other classes copy
 * the number into their own code and must be recompiled if a value changes.
 */
package unnamed;

public abstract class IdRes {
	/**
	 * OTPButtomSheet comes first and holds the smallest value, 2131427396, because upper-case
	 * letters sort before lower-case ones; the next value, 2131427467, leaves 70 numbers in
	 * between unassigned.
	 */
	public static final int OTPButtomSheet = 2131427396;
	public static final int accessibility_action_clickable_span = 2131427467;
	/**
	 * The thirty-two accessibility_custom_action constants take consecutive values 2131427468 to
	 * 2131427499 in text order, not numeric order: 10 through 19 come right after 1, so
	 * accessibility_custom_action_2 is 2131427480, twelve above _0.
	 */
	public static final int accessibility_custom_action_0 = 2131427468;
	public static final int accessibility_custom_action_1 = 2131427469;
	public static final int accessibility_custom_action_10 = 2131427470;
	public static final int accessibility_custom_action_11 = 2131427471;
	public static final int accessibility_custom_action_12 = 2131427472;
	public static final int accessibility_custom_action_13 = 2131427473;
	public static final int accessibility_custom_action_14 = 2131427474;
	public static final int accessibility_custom_action_15 = 2131427475;
	public static final int accessibility_custom_action_16 = 2131427476;
	public static final int accessibility_custom_action_17 = 2131427477;
	public static final int accessibility_custom_action_18 = 2131427478;
	public static final int accessibility_custom_action_19 = 2131427479;
	public static final int accessibility_custom_action_2 = 2131427480;
	public static final int accessibility_custom_action_20 = 2131427481;
	public static final int accessibility_custom_action_21 = 2131427482;
	public static final int accessibility_custom_action_22 = 2131427483;
	public static final int accessibility_custom_action_23 = 2131427484;
	public static final int accessibility_custom_action_24 = 2131427485;
	public static final int accessibility_custom_action_25 = 2131427486;
	public static final int accessibility_custom_action_26 = 2131427487;
	public static final int accessibility_custom_action_27 = 2131427488;
	public static final int accessibility_custom_action_28 = 2131427489;
	public static final int accessibility_custom_action_29 = 2131427490;
	public static final int accessibility_custom_action_3 = 2131427491;
	public static final int accessibility_custom_action_30 = 2131427492;
	public static final int accessibility_custom_action_31 = 2131427493;
	public static final int accessibility_custom_action_4 = 2131427494;
	public static final int accessibility_custom_action_5 = 2131427495;
	public static final int accessibility_custom_action_6 = 2131427496;
	public static final int accessibility_custom_action_7 = 2131427497;
	public static final int accessibility_custom_action_8 = 2131427498;
	public static final int accessibility_custom_action_9 = 2131427499;
	/**
	 * The action_bar constants run from 2131427511 to 2131427517 without a break, then 2131427518
	 * is skipped before action_container, so stepping through these values by adding one reaches a
	 * number with no name.
	 */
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
	/**
	 * action_text follows action_mode_close_button after a jump from 2131427527 to 2131427531,
	 * leaving three numbers unassigned.
	 */
	public static final int action_text = 2131427531;
	public static final int actions = 2131427532;
	public static final int activity_chooser_view_content = 2131427533;
	public static final int add = 2131427536;
	public static final int alertTitle = 2131427568;
	public static final int async = 2131427616;
	public static final int auto = 2131427620;
	public static final int blocking = 2131427682;
	public static final int bottom = 2131427691;
	public static final int buttonPanel = 2131427795;
	public static final int center = 2131427892;
	public static final int checkbox = 2131427911;
	public static final int checked = 2131427916;
	public static final int chronometer = 2131427926;
	public static final int container = 2131427973;
	public static final int content = 2131427977;
	public static final int contentPanel = 2131427978;
	public static final int coordinator = 2131427983;
	public static final int custom = 2131428007;
	public static final int customPanel = 2131428008;
	public static final int decor_content_parent = 2131428056;
	public static final int default_activity_button = 2131428059;
	/**
	 * design_bottom_sheet through design_navigation_view hold five consecutive values, 2131428086
	 * to 2131428090. design_menu_item_action_area here differs from the constant of the same name
	 * in LayoutRes2 (2131624246), so each use must be qualified by its class.
	 */
	public static final int design_bottom_sheet = 2131428086;
	public static final int design_menu_item_action_area = 2131428087;
	public static final int design_menu_item_action_area_stub = 2131428088;
	public static final int design_menu_item_text = 2131428089;
	public static final int design_navigation_view = 2131428090;
	public static final int dialog_button = 2131428100;
	public static final int edit_query = 2131428189;
	public static final int end = 2131428251;
	public static final int expand_activities_button = 2131428336;
	public static final int expanded_menu = 2131428344;
	public static final int fill = 2131428367;
	public static final int filled = 2131428370;
	public static final int fixed = 2131428385;
	public static final int forever = 2131428392;
	public static final int frame_container = 2131428400;
	public static final int ghost_view = 2131428411;
	public static final int gone = 2131428419;
	public static final int group_divider = 2131428440;
	public static final int home = 2131428467;
	public static final int icon = 2131428488;
	public static final int icon_group = 2131428491;
	public static final int image = 2131428499;
	public static final int info = 2131428556;
	public static final int invisible = 2131428571;
	public static final int italic = 2131428577;
	public static final int item_touch_helper_previous_elevation = 2131428582;
	public static final int labeled = 2131428647;
	public static final int left = 2131428659;
	/**
	 * line1 and line3 hold the adjacent values 2131428677 and 2131428678 and no line2 exists, so
	 * the numbers cannot be worked out from the digits in the names.
	 */
	public static final int line1 = 2131428677;
	public static final int line3 = 2131428678;
	public static final int listMode = 2131428719;
	public static final int list_item = 2131428720;
	public static final int masked = 2131428975;
	public static final int message = 2131429021;
	public static final int mini = 2131429028;
	public static final int mtrl_child_content_container = 2131429061;
	public static final int mtrl_internal_children_alpha_tag = 2131429062;
	public static final int multiply = 2131429074;
	public static final int navigation_header_container = 2131429099;
	public static final int none = 2131429123;
	public static final int normal = 2131429125;
	/**
	 * The three notification_ constants take the consecutive values 2131429135 to 2131429137.
	 */
	public static final int notification_background = 2131429135;
	public static final int notification_main_column = 2131429136;
	public static final int notification_main_column_container = 2131429137;
	public static final int off = 2131429144;
	public static final int on = 2131429149;
	/**
	 * otpButton, otpChargeMessage, otpEv and otpTil occupy 2131429199 to 2131429202, far from
	 * OTPButtomSheet, because case decides where a name sorts.
	 */
	public static final int otpButton = 2131429199;
	public static final int otpChargeMessage = 2131429200;
	public static final int otpEv = 2131429201;
	public static final int otpTil = 2131429202;
	public static final int outline = 2131429212;
	public static final int packed = 2131429223;
	public static final int parallax = 2131429228;
	public static final int parent = 2131429229;
	public static final int parentPanel = 2131429231;
	public static final int parent_matrix = 2131429236;
	public static final int percent = 2131429281;
	public static final int pin = 2131429312;
	public static final int progress_circular = 2131429486;
	public static final int progress_horizontal = 2131429489;
	public static final int radio = 2131429517;
	/**
	 * The rave_ constants form separate runs: rave_billAddressEt to rave_billStateTil at
	 * 2131429569 to 2131429574, the two country constants at 2131429584 and 2131429585, 2131429594
	 * alone, then 2131429605 to 2131429608, and 2131429620 to 2131429623; the numbers between runs
	 * hold no names in this class.
	 */
	public static final int rave_billAddressEt = 2131429569;
	public static final int rave_billAddressTil = 2131429570;
	public static final int rave_billCityEt = 2131429571;
	public static final int rave_billCityTil = 2131429572;
	public static final int rave_billStateEt = 2131429573;
	public static final int rave_billStateTil = 2131429574;
	public static final int rave_countryEt = 2131429584;
	public static final int rave_countryTil = 2131429585;
	public static final int rave_internetBankingBottomSheet = 2131429594;
	public static final int rave_pinButton = 2131429605;
	public static final int rave_pinEv = 2131429606;
	public static final int rave_pinTil = 2131429607;
	public static final int rave_progressContainer = 2131429608;
	public static final int rave_webview = 2131429620;
	public static final int rave_zipButton = 2131429621;
	public static final int rave_zipEt = 2131429622;
	public static final int rave_zipTil = 2131429623;
	public static final int right = 2131429709;
	public static final int right_icon = 2131429713;
	public static final int right_side = 2131429714;
	public static final int save_non_transition_alpha = 2131429793;
	public static final int screen = 2131429801;
	public static final int scrollIndicatorDown = 2131429803;
	public static final int scrollIndicatorUp = 2131429804;
	public static final int scrollView = 2131429805;
	public static final int scrollable = 2131429807;
	/**
	 * The search_ constants span 2131429810 to 2131429823 but skip 2131429815, 2131429817,
	 * 2131429820 and 2131429822, so their count is smaller than their spread.
	 */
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
	public static final int selected = 2131429848;
	public static final int shortcut = 2131429902;
	public static final int snackbar_action = 2131429931;
	public static final int snackbar_text = 2131429932;
	public static final int spacer = 2131429947;
	public static final int split_action_bar = 2131429963;
	/**
	 * spread and spread_inside are adjacent at 2131429964 and 2131429965, and the three src_
	 * constants that follow take 2131429968 to 2131429970.
	 */
	public static final int spread = 2131429964;
	public static final int spread_inside = 2131429965;
	public static final int src_atop = 2131429968;
	public static final int src_in = 2131429969;
	public static final int src_over = 2131429970;
	public static final int start = 2131429977;
	public static final int stretch = 2131429991;
	public static final int submenuarrow = 2131430004;
	public static final int submit_area = 2131430006;
	public static final int tabMode = 2131430030;
	/**
	 * The tag_ constants begin with four consecutive values, 2131430036 to 2131430039, and then
	 * continue at 2131430044, 2131430047, 2131430048 and 2131430049.
	 */
	public static final int tag_accessibility_actions = 2131430036;
	public static final int tag_accessibility_clickable_spans = 2131430037;
	public static final int tag_accessibility_heading = 2131430038;
	public static final int tag_accessibility_pane_title = 2131430039;
	public static final int tag_screen_reader_focusable = 2131430044;
	public static final int tag_transition_group = 2131430047;
	public static final int tag_unhandled_key_event_manager = 2131430048;
	public static final int tag_unhandled_key_listeners = 2131430049;
	public static final int text = 2131430061;
	public static final int text2 = 2131430062;
	public static final int textSpacerNoButtons = 2131430065;
	public static final int textSpacerNoTitle = 2131430066;
	/**
	 * The three textinput_ constants are consecutive, 2131430110 to 2131430112.
	 */
	public static final int textinput_counter = 2131430110;
	public static final int textinput_error = 2131430111;
	public static final int textinput_helper_text = 2131430112;
	public static final int time = 2131430122;
	public static final int title = 2131430131;
	public static final int titleDividerNoCustom = 2131430134;
	public static final int title_template = 2131430136;
	public static final int top = 2131430152;
	public static final int topPanel = 2131430153;
	public static final int touch_outside = 2131430169;
	/**
	 * The transition_ constants take 2131430177, 2131430179, 2131430181, 2131430182 and
	 * 2131430183, with single numbers skipped after the first two.
	 */
	public static final int transition_current_scene = 2131430177;
	public static final int transition_layout_save = 2131430179;
	public static final int transition_position = 2131430181;
	public static final int transition_scene_layoutid_cache = 2131430182;
	public static final int transition_transform = 2131430183;
	/**
	 * unchecked jumps to 2131430530 from 2131430183 for transition_transform, the widest step in
	 * the list at 347. unchecked, uniform, unlabeled and up then take four consecutive values up
	 * to 2131430533.
	 */
	public static final int unchecked = 2131430530;
	public static final int uniform = 2131430531;
	public static final int unlabeled = 2131430532;
	public static final int up = 2131430533;
	public static final int view_offset_helper = 2131430576;
	public static final int visible = 2131430603;
	/**
	 * wrap and wrap_content close the list at 2131430648 and 2131430649; the latter is the largest
	 * value in the class.
	 */
	public static final int wrap = 2131430648;
	public static final int wrap_content = 2131430649;
}
