/*
 * Integer view identifiers held as static fields for lookup by name. Fields with an inline value
 * are compile-time constants that get copied into callers. The others are filled by the static
 * block, read at run time, and cannot serve as switch case labels.
 */
package unnamed;

public abstract class ViewIds2 {
    /**
     * Blank final: the compiler requires the static block to assign it exactly once.
     */
    public static final int account_number_edit_text;
    public static final int account_number_text_input_layout;
    public static final int action_close;
    public static final int action_save;
    /**
     * Inline values like this one are constant expressions and may appear as case labels.
     */
    public static final int add_payment_method_card = 2131427549;
    public static final int bank_list = 2131427658;
    public static final int billing_address_widget = 2131427679;
    public static final int borderless = 2131427690;
    public static final int brand_check;
    public static final int brand_icon;
    public static final int brand_text;
    public static final int bsb_edit_text;
    public static final int bsb_text_input_layout;
    public static final int card_brand_view;
    public static final int card_loading;
    public static final int card_multiline_widget;
    public static final int card_multiline_widget_container;
    public static final int card_number_edit_text;
    public static final int card_number_input_container;
    public static final int card_number_text_input_layout;
    public static final int check_icon;
    public static final int chevron;
    public static final int container;
    public static final int country_autocomplete_aaw;
    public static final int country_layout;
    public static final int country_postal_divider;
    public static final int cvc_edit_text;
    public static final int cvc_text_input_layout;
    public static final int description;
    public static final int details;
    public static final int email_edit_text;
    public static final int email_text_input_layout;
    public static final int errors;
    public static final int et_address_line_one_aaw;
    public static final int et_address_line_two_aaw;
    public static final int et_card_number;
    public static final int et_city_aaw;
    public static final int et_cvc;
    public static final int et_expiry;
    public static final int et_name_aaw;
    public static final int et_phone_number_aaw;
    public static final int et_postal_code;
    public static final int et_postal_code_aaw;
    public static final int et_state_aaw;
    public static final int expiry_date_edit_text;
    public static final int expiry_date_text_input_layout;
    public static final int fragment_container = 2131428394;
    public static final int icon;
    public static final int image = 2131428499;
    public static final int label = 2131428641;
    public static final int mandate_acceptance_text_view;
    public static final int masked_card_item = 2131428976;
    public static final int name;
    public static final int name_edit_text;
    public static final int name_text_input_layout;
    public static final int postal_code;
    public static final int postal_code_container;
    public static final int postal_code_edit_text;
    public static final int postal_code_text_input_layout;
    public static final int price;
    public static final int progress_bar;
    public static final int root = 2131429757;
    public static final int second_row_layout;
    public static final int select_shipping_method_widget = 2131429844;
    public static final int selected_icon;
    public static final int shipping_info_widget = 2131429900;
    public static final int shipping_methods;
    public static final int standard = 2131429975;
    /**
     * The footer and form IDs here and the reader ID in the static block together cover 2131429994
     * to 2131430000 with no gaps.
     */
    public static final int stripe_add_payment_method_footer = 2131429994;
    public static final int stripe_add_payment_method_form = 2131429995;
    public static final int stripe_default_reader_id;
    public static final int stripe_payment_methods_add_card = 2131429997;
    public static final int stripe_payment_methods_add_fpx = 2131429998;
    public static final int stripe_payment_methods_add_netbanking = 2131429999;
    public static final int stripe_payment_methods_footer = 2131430000;
    public static final int textView = 2131430069;
    /**
     * The three text_input_ values, 2131430089, 2131430090 and 2131430093, are not consecutive.
     */
    public static final int text_input_card_number = 2131430089;
    public static final int text_input_cvc = 2131430090;
    public static final int text_input_expiry_date = 2131430093;
    /**
     * The eleven tl_ fields take consecutive values from 2131430138 to 2131430148 in the static
     * block, in the order declared.
     */
    public static final int tl_address_line1_aaw;
    public static final int tl_address_line2_aaw;
    public static final int tl_card_number;
    public static final int tl_city_aaw;
    public static final int tl_cvc;
    public static final int tl_expiry;
    public static final int tl_name_aaw;
    public static final int tl_phone_number_aaw;
    public static final int tl_postal_code;
    public static final int tl_postal_code_aaw;
    public static final int tl_state_aaw;
    public static final int toolbar;
    public static final int view_stub;
    public static final int web_view;
    public static final int web_view_container;

    static {
        // Each blank final above is assigned here once; a missing or repeated assignment is a
        // compile error.
        account_number_edit_text = 2131427502;
        account_number_text_input_layout = 2131427503;
        action_close = 2131427518;
        action_save = 2131427530;
        brand_check = 2131427706;
        brand_icon = 2131427707;
        brand_text = 2131427709;
        bsb_edit_text = 2131427715;
        bsb_text_input_layout = 2131427716;
        card_brand_view = 2131427859;
        card_loading = 2131427865;
        card_multiline_widget = 2131427866;
        card_multiline_widget_container = 2131427867;
        // card_number_edit_text, card_number_input_container and card_number_text_input_layout
        // take three consecutive values.
        card_number_edit_text = 2131427869;
        card_number_input_container = 2131427870;
        card_number_text_input_layout = 2131427871;
        check_icon = 2131427910;
        chevron = 2131427918;
        container = 2131427973;
        country_autocomplete_aaw = 2131427989;
        country_layout = 2131427992;
        country_postal_divider = 2131427996;
        cvc_edit_text = 2131428020;
        cvc_text_input_layout = 2131428021;
        description = 2131428077;
        details = 2131428095;
        email_edit_text = 2131428242;
        email_text_input_layout = 2131428247;
        errors = 2131428263;
        // The et_ values rise in declaration order but with gaps; for example, et_city_aaw at
        // 2131428295 follows et_card_number at 2131428291.
        et_address_line_one_aaw = 2131428285;
        et_address_line_two_aaw = 2131428286;
        et_card_number = 2131428291;
        et_city_aaw = 2131428295;
        et_cvc = 2131428298;
        et_expiry = 2131428304;
        et_name_aaw = 2131428309;
        et_phone_number_aaw = 2131428314;
        et_postal_code = 2131428315;
        et_postal_code_aaw = 2131428316;
        et_state_aaw = 2131428325;
        expiry_date_edit_text = 2131428347;
        expiry_date_text_input_layout = 2131428348;
        icon = 2131428488;
        mandate_acceptance_text_view = 2131428961;
        name = 2131429077;
        name_edit_text = 2131429078;
        name_text_input_layout = 2131429081;
        // postal_code and its container, edit text and input layout occupy 2131429456 to
        // 2131429459.
        postal_code = 2131429456;
        postal_code_container = 2131429457;
        postal_code_edit_text = 2131429458;
        postal_code_text_input_layout = 2131429459;
        price = 2131429468;
        progress_bar = 2131429484;
        second_row_layout = 2131429827;
        selected_icon = 2131429850;
        shipping_methods = 2131429901;
        stripe_default_reader_id = 2131429996;
        tl_address_line1_aaw = 2131430138;
        tl_address_line2_aaw = 2131430139;
        tl_card_number = 2131430140;
        tl_city_aaw = 2131430141;
        tl_cvc = 2131430142;
        tl_expiry = 2131430143;
        tl_name_aaw = 2131430144;
        tl_phone_number_aaw = 2131430145;
        tl_postal_code = 2131430146;
        tl_postal_code_aaw = 2131430147;
        tl_state_aaw = 2131430148;
        toolbar = 2131430150;
        view_stub = 2131430585;
        web_view = 2131430617;
        web_view_container = 2131430618;
    }
}
