/*
 * Holds one integer id constant, assigned once in the static initializer.
 */
package unnamed;

public abstract class NotificationIds {
    public static final int custom_notification_big;

    static {
        custom_notification_big = 2131624234;
    }
}
