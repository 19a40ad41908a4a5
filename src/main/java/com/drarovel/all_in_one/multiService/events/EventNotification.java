/*
 * Carries one push notification's parts to EventBus subscribers; only type has a getter, while
 * NotificationDATA and type are also public, writable fields.
 */
package com.drarovel.all_in_one.multiService.events;

/**
 * EventBus event for a push notification: title, message, the raw data JSON and the
 * notification type.
 */
public class EventNotification {
    private String title;
    private String message;
    public String NotificationDATA;
    public String type;

    public EventNotification(String title, String message, String NotificationDATA, String type) {
        this.title = title;
        this.message = message;
        this.NotificationDATA = NotificationDATA;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
