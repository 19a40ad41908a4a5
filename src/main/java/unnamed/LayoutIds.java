/*
 * Holds one layout identifier, assigned in the static initializer.
 */
package unnamed;

public final class LayoutIds {
    public static final int onesignal_bgimage_notif_layout;

    private LayoutIds() {
    }

    static {
        onesignal_bgimage_notif_layout = 2131624641;
    }
}
