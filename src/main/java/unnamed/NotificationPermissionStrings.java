/*
 * Holds two int resource identifiers for notification-permission strings. The private constructor
 * blocks instantiation.
 */
package unnamed;

public final class NotificationPermissionStrings {

    public static final int notification_permission_name_for_title = 2132018214;
    public static final int notification_permission_settings_message = 2132018215;

    private NotificationPermissionStrings() {
    }
}
