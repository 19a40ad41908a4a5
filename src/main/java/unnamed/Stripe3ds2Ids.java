/*
 * Declares 13 int resource ids whose values are exactly the consecutive numbers 2132018697 to
 * 2132018709, though declaration order differs from value order: the six brand ids hold the lowest
 * values and are declared after the two bzv ids.
 */
package unnamed;

public abstract class Stripe3ds2Ids {

    public static final int stripe_3ds2_bzv_issuer_image_description=2132018703;

    public static final int stripe_3ds2_bzv_payment_system_image_description=2132018704;

    public static final int stripe_3ds2_brand_amex=2132018697;

    public static final int stripe_3ds2_brand_cartesbancaires=2132018698;

    public static final int stripe_3ds2_brand_discover=2132018699;

    public static final int stripe_3ds2_brand_mastercard=2132018700;

    public static final int stripe_3ds2_brand_unionpay=2132018701;

    public static final int stripe_3ds2_brand_visa=2132018702;

    public static final int stripe_3ds2_hzv_cancel_label=2132018707;

    public static final int stripe_3ds2_hzv_header_label=2132018708;

    /**
     * The czv pair takes 2132018705 and 2132018706, below the hzv pair declared above it.
     */
    public static final int stripe_3ds2_czv_whitelist_no_label=2132018705;

    public static final int stripe_3ds2_czv_whitelist_yes_label=2132018706;

    public static final int stripe_3ds2_processing=2132018709;
}
