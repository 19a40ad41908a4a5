/*
 * Int view identifiers for a challenge screen's zones, entry, resend and submit controls,
 * whitelist choices, expandable why and expand sections, and a web view.
 */
package unnamed;

/**
 * These are static final int constants, so code compiled against them copies the values in. A
 * changed value here reaches only code recompiled against it.
 */
public abstract class ResourceIds2 {
    public static final int brand_logo = 2131427708;
    public static final int ca_brand_zone = 2131427813;
    public static final int ca_challenge_zone = 2131427814;
    public static final int ca_information_zone = 2131427815;
    /**
     * The czv_ ids run consecutively from entry view to whitelisting label, in name order.
     */
    public static final int czv_entry_view = 2131428023;
    public static final int czv_header = 2131428024;
    public static final int czv_info = 2131428025;
    public static final int czv_info_label = 2131428026;
    public static final int czv_resend_button = 2131428027;
    public static final int czv_submit_button = 2131428028;
    public static final int czv_whitelist_no_button = 2131428029;
    public static final int czv_whitelist_radio_group = 2131428030;
    public static final int czv_whitelist_yes_button = 2131428031;
    public static final int czv_whitelisting_label = 2131428032;
    public static final int expand_arrow = 2131428337;
    public static final int expand_container = 2131428338;
    public static final int expand_label = 2131428339;
    public static final int expand_text = 2131428341;
    public static final int fragment_container = 2131428394;
    public static final int issuer_image = 2131428576;
    public static final int label = 2131428641;
    public static final int payment_system_image = 2131429273;
    public static final int progress_bar = 2131429484;
    public static final int select_group = 2131429842;
    public static final int stripe_3ds2_default_challenge_zone_select_view_id = 2131429993;
    public static final int text_entry = 2131430087;
    public static final int web_view = 2131430617;
    public static final int why_arrow = 2131430635;
    public static final int why_container = 2131430636;
    public static final int why_label = 2131430637;
    public static final int why_text = 2131430638;
}
