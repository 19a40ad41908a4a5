/*
 * Holds twelve int label constants: ten are set in the static block and two are given a value in
 * their declarations.
 */
package unnamed;

public abstract class StripeAddressLabelIds {
    public static final int stripe_address_label_address_line1;
    public static final int stripe_address_label_city;
    /**
     * This field and stripe_address_label_name get their values in the declaration, which makes
     * them compile-time constants that other classes copy into their own code. Changing either
     * value means those classes must be rebuilt.
     */
    public static final int stripe_address_label_country = 2132018737;
    public static final int stripe_address_label_country_or_region;
    public static final int stripe_address_label_county;
    public static final int stripe_address_label_full_name;
    public static final int stripe_address_label_name = 2132018751;
    public static final int stripe_address_label_phone_number;
    public static final int stripe_address_label_postal_code;
    public static final int stripe_address_label_province;
    public static final int stripe_address_label_state;
    public static final int stripe_address_label_zip_code;

    static {
        stripe_address_label_address_line1 = 2132018725;
        stripe_address_label_city = 2132018735;
        stripe_address_label_country_or_region = 2132018738;
        stripe_address_label_county = 2132018739;
        stripe_address_label_full_name = 2132018743;
        stripe_address_label_phone_number = 2132018754;
        stripe_address_label_postal_code = 2132018757;
        stripe_address_label_province = 2132018761;
        stripe_address_label_state = 2132018765;
        stripe_address_label_zip_code = 2132018769;
    }
}
