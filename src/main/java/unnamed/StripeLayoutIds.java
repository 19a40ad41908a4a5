/*
 * Gathers named int constants that code reads statically; because they are compile-time constants,
 * Java inlines them into any class that reads them.
 */
package unnamed;

/**
 * Values rise in declaration order but are not contiguous, and since they are inlined, changing
 * one requires recompiling every class that reads it.
 */
public abstract class StripeLayoutIds {
	public static final int stripe_3ds2_transaction_layout = 2131624762;
	public static final int stripe_activity = 2131624763;
	/**
	 * The sequence skips two values here, 2131624764 and 2131624765, which no field in this class
	 * holds.
	 */
	public static final int stripe_add_payment_method_activity = 2131624766;
	public static final int stripe_add_payment_method_card_view = 2131624767;
	public static final int stripe_add_payment_method_row = 2131624768;
	public static final int stripe_address_widget = 2131624769;
	public static final int stripe_bank_item = 2131624770;
	public static final int stripe_bank_list_payment_method = 2131624771;
	public static final int stripe_becs_debit_widget = 2131624772;
	public static final int stripe_card_brand_choice_list_view = 2131624774;
	public static final int stripe_card_brand_spinner_dropdown = 2131624775;
	public static final int stripe_card_brand_spinner_main = 2131624776;
	public static final int stripe_card_brand_view = 2131624777;
	public static final int stripe_card_form_view = 2131624778;
	public static final int stripe_card_input_widget = 2131624779;
	public static final int stripe_card_multiline_widget = 2131624780;
	public static final int stripe_card_widget_progress_view = 2131624781;
	/**
	 * Another gap follows: the values 2131624782 through 2131624789 have no field here.
	 */
	public static final int stripe_country_dropdown_item = 2131624790;
	public static final int stripe_country_text_view = 2131624791;
	public static final int stripe_google_pay_row = 2131624794;
	public static final int stripe_horizontal_divider = 2131624796;
	public static final int stripe_masked_card_row = 2131624798;
	public static final int stripe_masked_card_view = 2131624799;
	public static final int stripe_payment_auth_web_view_activity = 2131624800;
	public static final int stripe_select_card_brand_view = 2131624803;
	public static final int stripe_shipping_info_page = 2131624804;
	public static final int stripe_shipping_method_page = 2131624805;
	public static final int stripe_shipping_method_view = 2131624806;
	public static final int stripe_shipping_method_widget = 2131624807;
	public static final int stripe_vertical_divider = 2131624808;
}
