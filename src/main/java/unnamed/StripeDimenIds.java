/*
 * Holds a flat table of named int constants for margins, paddings, sizes and elevations of card
 * entry, list, payment option and shipping views. Every field is a static final int with a
 * constant initializer, so Java copies the values into the code that uses them at compile time,
 * and changing one requires rebuilding those users. The class is abstract and has no members other
 * than these constants.
 */
package unnamed;

public abstract class StripeDimenIds {
	/**
	 * The first forty constants take consecutive values from 2131166860 to 2131166899, one apart,
	 * in the same order as their names.
	 */
	public static final int stripe_activity_total_margin = 2131166860;
	public static final int stripe_add_address_vertical_margin = 2131166861;
	public static final int stripe_add_card_element_vertical_margin = 2131166862;
	public static final int stripe_add_card_expiry_middle_margin = 2131166863;
	public static final int stripe_add_card_total_margin = 2131166864;
	public static final int stripe_add_payment_method_vertical_padding = 2131166865;
	public static final int stripe_becs_debit_widget_edit_text_size = 2131166866;
	public static final int stripe_becs_debit_widget_mandate_acceptance_padding_top = 2131166867;
	public static final int stripe_card_brand_spinner_dropdown_drawable_padding = 2131166868;
	public static final int stripe_card_brand_spinner_dropdown_padding = 2131166869;
	public static final int stripe_card_brand_spinner_dropdown_width = 2131166870;
	public static final int stripe_card_brand_spinner_image_height = 2131166871;
	public static final int stripe_card_brand_spinner_image_width = 2131166872;
	public static final int stripe_card_brand_view_height = 2131166873;
	public static final int stripe_card_brand_view_width = 2131166874;
	public static final int stripe_card_cvc_initial_margin = 2131166875;
	public static final int stripe_card_expiry_initial_margin = 2131166876;
	public static final int stripe_card_form_view_card_elevation = 2131166877;
	public static final int stripe_card_form_view_error_text_margin_horizontal = 2131166878;
	public static final int stripe_card_form_view_error_textsize = 2131166879;
	public static final int stripe_card_form_view_text_input_layout_padding_horizontal = 2131166880;
	public static final int stripe_card_form_view_text_input_layout_padding_vertical = 2131166881;
	public static final int stripe_card_form_view_text_margin_horizontal = 2131166882;
	public static final int stripe_card_form_view_text_margin_vertical = 2131166883;
	public static final int stripe_card_form_view_text_minheight = 2131166884;
	public static final int stripe_card_form_view_textsize = 2131166885;
	public static final int stripe_card_icon_multiline_padding = 2131166886;
	public static final int stripe_card_icon_padding = 2131166887;
	public static final int stripe_card_number_text_input_layout_progress_end_margin = 2131166888;
	public static final int stripe_card_number_text_input_layout_progress_top_margin = 2131166889;
	public static final int stripe_card_widget_min_width = 2131166890;
	public static final int stripe_card_widget_progress_size = 2131166891;
	public static final int stripe_ciw_stripe_edit_text_size = 2131166892;
	public static final int stripe_cmw_edit_text_minheight = 2131166893;
	public static final int stripe_list_row_end_padding = 2131166894;
	public static final int stripe_list_row_height = 2131166895;
	public static final int stripe_list_row_start_padding = 2131166896;
	public static final int stripe_list_top_margin = 2131166897;
	public static final int stripe_masked_card_icon_height = 2131166898;
	public static final int stripe_masked_card_icon_width = 2131166899;
	/**
	 * Values jump here from 2131166899 to 2131166925; no constant in this class uses the numbers
	 * in between.
	 */
	public static final int stripe_paymentsheet_paymentoption_card_height = 2131166925;
	public static final int stripe_paymentsheet_paymentoption_card_width = 2131166926;
	/**
	 * A second jump, from 2131166926 to 2131166933, precedes the last five constants, which run
	 * consecutively to 2131166937.
	 */
	public static final int stripe_shipping_check_icon_width = 2131166933;
	public static final int stripe_shipping_widget_horizontal_margin = 2131166934;
	public static final int stripe_shipping_widget_outer_margin = 2131166935;
	public static final int stripe_shipping_widget_vertical_margin = 2131166936;
	public static final int stripe_toolbar_elevation = 2131166937;
}
