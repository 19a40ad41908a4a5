/*
 * Exposes four fixed int identifiers, one for each exit text (cancel, confirm, message, title),
 * set once in the static initializer.
 */
package unnamed;

public abstract class StripeFcLiteStrings {
    public static final int stripe_fc_lite_exit_cancel;
    public static final int stripe_fc_lite_exit_confirm;
    public static final int stripe_fc_lite_exit_message;
    public static final int stripe_fc_lite_exit_title;

    static {
        stripe_fc_lite_exit_cancel = 2132018866;
        stripe_fc_lite_exit_confirm = 2132018867;
        stripe_fc_lite_exit_message = 2132018868;
        stripe_fc_lite_exit_title = 2132018869;
    }
}
