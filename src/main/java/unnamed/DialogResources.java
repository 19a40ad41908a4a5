/*
 * Holds three int constants named for dialogs; alert_dialog_dark is not inlined by callers.
 */
package unnamed;

public abstract class DialogResources {
    public static final int alert_dialog_dark;
    public static final int alert_dialog_light = 2132084119;
    public static final int dialog_blue_button = 2132084125;

    static {
        alert_dialog_dark = 2132084118;
    }
}
