/*
 * Holds a package name, a notification id and a Notification. toString joins the package name and
 * id with nothing between them, so package app with id 7 prints as app7, and it always shows
 * tag:null.
 */
package unnamed;

import android.app.Notification;

public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public NotifyTask(final String packageName, final int id, final Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }

    @Override
    public final String toString() {
        return "NotifyTask[packageName:" + this.packageName + "" + this.id + ", tag:null" + "]";
    }
}
