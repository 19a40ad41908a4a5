/*
 * Holds integer color id constants for payment-sheet, link and toolbar styling. Most have constant
 * initializers and are compile-time constants. Three are assigned in the static initializer
 * instead, which makes them plain static finals: the compiler does not inline them, and they
 * cannot be used as switch case labels.
 */
package unnamed;

public abstract class StripeColors {
    public static final int stripe_control_normal_color_default = 2131101317;
    public static final int stripe_link_window_background = 2131101324;
    /**
     * From this field through stripe_paymentsheet_toolbar_items_color the values run without gaps,
     * once the three values assigned in the static block are counted.
     */
    public static final int stripe_paymentsheet_add_payment_method_form_stroke = 2131101326;
    public static final int stripe_paymentsheet_add_pm_card_selected_stroke = 2131101327;
    public static final int stripe_paymentsheet_add_pm_card_unselected_stroke = 2131101328;
    public static final int stripe_paymentsheet_background = 2131101329;
    public static final int stripe_paymentsheet_card_stroke = 2131101330;
    public static final int stripe_paymentsheet_country_chevron_color = 2131101331;
    public static final int stripe_paymentsheet_elements_background_default = 2131101332;
    public static final int stripe_paymentsheet_elements_background_disabled = 2131101333;
    public static final int stripe_paymentsheet_elements_background_states = 2131101334;
    public static final int stripe_paymentsheet_form = 2131101335;
    public static final int stripe_paymentsheet_form_border = 2131101336;
    public static final int stripe_paymentsheet_form_error = 2131101337;
    public static final int stripe_paymentsheet_googlepay_divider_background = 2131101338;
    public static final int stripe_paymentsheet_googlepay_divider_line = 2131101339;
    public static final int stripe_paymentsheet_googlepay_divider_text = 2131101340;
    public static final int stripe_paymentsheet_googlepay_primary_button_background_color = 2131101341;
    public static final int stripe_paymentsheet_googlepay_primary_button_tint_color = 2131101342;
    public static final int stripe_paymentsheet_header_text = 2131101343;
    public static final int stripe_paymentsheet_link_mark = 2131101344;
    public static final int stripe_paymentsheet_payment_method_label_text = 2131101345;
    public static final int stripe_paymentsheet_payment_method_label_text_disabled = 2131101346;
    public static final int stripe_paymentsheet_payment_option_selected_stroke = 2131101347;
    public static final int stripe_paymentsheet_payment_option_unselected_stroke = 2131101348;
    public static final int stripe_paymentsheet_primary_button_confirming_progress = 2131101349;
    public static final int stripe_paymentsheet_primary_button_default_background = 2131101350;
    public static final int stripe_paymentsheet_save_checkbox_color = 2131101352;
    public static final int stripe_paymentsheet_textinput_color = 2131101355;
    public static final int stripe_paymentsheet_textinputlayout_hint = 2131101356;
    public static final int stripe_paymentsheet_title_text = 2131101357;
    public static final int stripe_paymentsheet_toolbar_items_color = 2131101358;
    /**
     * These last four are out of numeric order: stripe_text_color_secondary is declared last but
     * has the smallest value of the four.
     */
    public static final int stripe_title_text_color = 2131101362;
    public static final int stripe_toolbar_color_default = 2131101363;
    public static final int stripe_toolbar_color_default_dark = 2131101364;
    public static final int stripe_text_color_secondary = 2131101361;


    /**
     * These blank finals must each be assigned exactly once in the static block below, or the
     * class does not compile.
     */
    public static final int stripe_paymentsheet_primary_button_success_background;
    public static final int stripe_paymentsheet_testmode_background;
    public static final int stripe_paymentsheet_testmode_text;
    /**
     * Having an initializer, this field stays a compile-time constant even though it is declared
     * after the blank finals.
     */
    public static final int stripe_accent_color_default = 2131101301;

    static {
        // These three assignments fill the gaps left in the contiguous run above.
        stripe_paymentsheet_primary_button_success_background = 2131101351;
        stripe_paymentsheet_testmode_background = 2131101353;
        stripe_paymentsheet_testmode_text = 2131101354;
    }
}
