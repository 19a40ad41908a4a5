/*
 * Collects int drawable ids under their resource names, all prefixed stripe_, for code that needs
 * an icon, card mark or logo by constant. Values rise in declaration order but with gaps, so
 * neighbouring names are not always one apart and no id may be derived from another.
 */
package unnamed;

public abstract class StripeDrawableIds {
    /**
     * stripe_bacs_direct_debit_mark and stripe_google_pay_mark differ by four (2131231958 and
     * 2131231962), and stripe_ic_chevron_right jumps further to 2131231995.
     */
    public static final int stripe_bacs_direct_debit_mark = 2131231958;

    public static final int stripe_google_pay_mark = 2131231962;
    public static final int stripe_ic_chevron_right = 2131231995;

    public static final int stripe_ic_delete_symbol = 2131232000;

    public static final int stripe_ic_edit_outlined_symbol = 2131232007;

    public static final int stripe_ic_edit_symbol = 2131232008;

    /**
     * The add icon has _dark and _light variants on consecutive ids 2131232019 and 2131232020.
     * From there the paymentsheet ids rise by one through stripe_ic_paymentsheet_ctil_chevron_up
     * at 2131232053.
     */
    public static final int stripe_ic_paymentsheet_add_dark = 2131232019;

    public static final int stripe_ic_paymentsheet_add_light = 2131232020;
    public static final int stripe_ic_paymentsheet_back = 2131232021;
    public static final int stripe_ic_paymentsheet_bank = 2131232022;
    /**
     * Each card entry (amex, cartes_bancaires, dinersclub, discover, jcb, mastercard, unionpay,
     * unknown, visa) has a day, night and ref id in that order, three consecutive values apiece;
     * amex starts at 2131232023 and visa ends at 2131232049, 27 ids in all.
     */
    public static final int stripe_ic_paymentsheet_card_amex_day = 2131232023;
    public static final int stripe_ic_paymentsheet_card_amex_night = 2131232024;
    public static final int stripe_ic_paymentsheet_card_amex_ref = 2131232025;
    public static final int stripe_ic_paymentsheet_card_cartes_bancaires_day = 2131232026;
    public static final int stripe_ic_paymentsheet_card_cartes_bancaires_night = 2131232027;
    public static final int stripe_ic_paymentsheet_card_cartes_bancaires_ref = 2131232028;
    public static final int stripe_ic_paymentsheet_card_dinersclub_day = 2131232029;
    public static final int stripe_ic_paymentsheet_card_dinersclub_night = 2131232030;
    public static final int stripe_ic_paymentsheet_card_dinersclub_ref = 2131232031;
    public static final int stripe_ic_paymentsheet_card_discover_day = 2131232032;
    public static final int stripe_ic_paymentsheet_card_discover_night = 2131232033;
    public static final int stripe_ic_paymentsheet_card_discover_ref = 2131232034;
    public static final int stripe_ic_paymentsheet_card_jcb_day = 2131232035;
    public static final int stripe_ic_paymentsheet_card_jcb_night = 2131232036;
    public static final int stripe_ic_paymentsheet_card_jcb_ref = 2131232037;
    public static final int stripe_ic_paymentsheet_card_mastercard_day = 2131232038;
    public static final int stripe_ic_paymentsheet_card_mastercard_night = 2131232039;
    public static final int stripe_ic_paymentsheet_card_mastercard_ref = 2131232040;
    public static final int stripe_ic_paymentsheet_card_unionpay_day = 2131232041;
    public static final int stripe_ic_paymentsheet_card_unionpay_night = 2131232042;
    public static final int stripe_ic_paymentsheet_card_unionpay_ref = 2131232043;
    public static final int stripe_ic_paymentsheet_card_unknown_day = 2131232044;
    public static final int stripe_ic_paymentsheet_card_unknown_night = 2131232045;
    public static final int stripe_ic_paymentsheet_card_unknown_ref = 2131232046;
    public static final int stripe_ic_paymentsheet_card_visa_day = 2131232047;
    public static final int stripe_ic_paymentsheet_card_visa_night = 2131232048;
    public static final int stripe_ic_paymentsheet_card_visa_ref = 2131232049;
    public static final int stripe_ic_paymentsheet_close = 2131232050;
    public static final int stripe_ic_paymentsheet_ctil_chevron = 2131232051;
    public static final int stripe_ic_paymentsheet_ctil_chevron_down = 2131232052;
    public static final int stripe_ic_paymentsheet_ctil_chevron_up = 2131232053;

    /**
     * The googlepay button icons and the link icons continue the run without a break from
     * 2131232054 to 2131232059; link_day, link_night and link_ref keep the same day, night, ref
     * order as the card marks.
     */
    public static final int stripe_ic_paymentsheet_googlepay_primary_button_checkmark = 2131232054;
    public static final int stripe_ic_paymentsheet_googlepay_primary_button_lock = 2131232055;
    public static final int stripe_ic_paymentsheet_link_arrow = 2131232056;
    public static final int stripe_ic_paymentsheet_link_day = 2131232057;
    public static final int stripe_ic_paymentsheet_link_night = 2131232058;
    public static final int stripe_ic_paymentsheet_link_ref = 2131232059;

    /**
     * The polling failure icon jumps to 2131232097, and the three sepa variants follow at
     * 2131232098 to 2131232100, again as day, night, ref.
     */
    public static final int stripe_ic_paymentsheet_polling_failure = 2131232097;
    public static final int stripe_ic_paymentsheet_sepa_day = 2131232098;
    public static final int stripe_ic_paymentsheet_sepa_night = 2131232099;
    public static final int stripe_ic_paymentsheet_sepa_ref = 2131232100;

    /**
     * The remaining stripe_ic_ symbols are spaced unevenly: 2131232103, 2131232104, then
     * 2131232106.
     */
    public static final int stripe_ic_remove_symbol = 2131232103;

    public static final int stripe_ic_sail_warning_circle = 2131232104;

    public static final int stripe_ic_selected_symbol = 2131232106;

    /**
     * The stripe_link_ drawables rise by one from 2131232116 to 2131232122, then skip one value to
     * 2131232124 for the two knockout logos.
     */
    public static final int stripe_link_back = 2131232116;
    public static final int stripe_link_bank = 2131232117;
    public static final int stripe_link_bank_outlined = 2131232118;
    public static final int stripe_link_chevron = 2131232119;
    public static final int stripe_link_close = 2131232120;
    public static final int stripe_link_complete = 2131232121;
    public static final int stripe_link_logo = 2131232122;
    public static final int stripe_link_logo_knockout_black = 2131232124;
    public static final int stripe_link_logo_knockout_white = 2131232125;
    /**
     * stripe_paymentsheet_testmode_background and stripe_shop_pay_logo_white close the file at
     * 2131232126 and 2131232127.
     */
    public static final int stripe_paymentsheet_testmode_background = 2131232126;
    public static final int stripe_shop_pay_logo_white = 2131232127;
}
