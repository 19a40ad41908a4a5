/*
 * Holds int constants named for payment-method icons, brand logos, a lock and camera glyphs. Every
 * field is a static final compile-time constant, so javac copies each value into any class that
 * reads it, and an edited value takes effect there only after recompiling. Fields are sorted by
 * name and their values rise with that order, but not in unit steps.
 */
package unnamed;

/**
 * Abstract and holding only static fields, so the class serves only to group the constants.
 */
public abstract class StripeDrawableIds2 {
    public static final int stripe_ic_affirm_logo = 2131231964;
    public static final int stripe_ic_afterpay_logo = 2131231965;
    /**
     * Values jump here from 2131231965 to 2131231997, so a neighbouring field's value cannot be
     * derived by adding one.
     */
    public static final int stripe_ic_clearpay_logo = 2131231997;
    public static final int stripe_ic_lock = 2131232015;
    /**
     * From here the paymentsheet entries run in unit steps from 2131232060 to 2131232096, one per
     * payment method, with outlined variants for bank, card and crypto.
     */
    public static final int stripe_ic_paymentsheet_pm_affirm = 2131232060;
    public static final int stripe_ic_paymentsheet_pm_afterpay_clearpay = 2131232061;
    public static final int stripe_ic_paymentsheet_pm_alipay = 2131232062;
    public static final int stripe_ic_paymentsheet_pm_alma = 2131232063;
    public static final int stripe_ic_paymentsheet_pm_amazon_pay = 2131232064;
    public static final int stripe_ic_paymentsheet_pm_bancontact = 2131232065;
    public static final int stripe_ic_paymentsheet_pm_bank = 2131232066;
    public static final int stripe_ic_paymentsheet_pm_bank_outlined = 2131232067;
    public static final int stripe_ic_paymentsheet_pm_billie = 2131232068;
    public static final int stripe_ic_paymentsheet_pm_blik = 2131232069;
    public static final int stripe_ic_paymentsheet_pm_boleto = 2131232070;
    public static final int stripe_ic_paymentsheet_pm_card = 2131232071;
    public static final int stripe_ic_paymentsheet_pm_card_outlined = 2131232072;
    public static final int stripe_ic_paymentsheet_pm_cash_app_pay = 2131232073;
    public static final int stripe_ic_paymentsheet_pm_crypto = 2131232074;
    public static final int stripe_ic_paymentsheet_pm_crypto_outlined = 2131232075;
    public static final int stripe_ic_paymentsheet_pm_eps = 2131232076;
    public static final int stripe_ic_paymentsheet_pm_fpx = 2131232077;
    public static final int stripe_ic_paymentsheet_pm_giropay = 2131232078;
    public static final int stripe_ic_paymentsheet_pm_grabpay = 2131232079;
    public static final int stripe_ic_paymentsheet_pm_ideal = 2131232080;
    public static final int stripe_ic_paymentsheet_pm_klarna = 2131232081;
    public static final int stripe_ic_paymentsheet_pm_konbini = 2131232082;
    public static final int stripe_ic_paymentsheet_pm_mobile_pay = 2131232083;
    public static final int stripe_ic_paymentsheet_pm_multibanco = 2131232084;
    public static final int stripe_ic_paymentsheet_pm_oxxo = 2131232085;
    public static final int stripe_ic_paymentsheet_pm_p24 = 2131232086;
    public static final int stripe_ic_paymentsheet_pm_paypal = 2131232087;
    public static final int stripe_ic_paymentsheet_pm_revolut_pay = 2131232088;
    public static final int stripe_ic_paymentsheet_pm_satispay = 2131232089;
    public static final int stripe_ic_paymentsheet_pm_sepa_debit = 2131232090;
    public static final int stripe_ic_paymentsheet_pm_sunbit = 2131232091;
    public static final int stripe_ic_paymentsheet_pm_swish = 2131232092;
    public static final int stripe_ic_paymentsheet_pm_twint = 2131232093;
    public static final int stripe_ic_paymentsheet_pm_upi = 2131232094;
    public static final int stripe_ic_paymentsheet_pm_wechat_pay = 2131232095;
    public static final int stripe_ic_paymentsheet_pm_zip = 2131232096;
    /**
     * The camera pair resumes after a jump of five from the last paymentsheet entry.
     */
    public static final int stripe_ic_photo_camera = 2131232101;
    public static final int stripe_ic_photo_camera_outlined = 2131232102;
}
