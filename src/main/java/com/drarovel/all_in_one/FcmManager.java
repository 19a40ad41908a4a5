package com.drarovel.all_in_one;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Firebase topics of the user's notification area: the area id is the topic name.
 */
public class FcmManager {
    public static void subscribeToNewTopicNew(String areaId) {
        FirebaseMessaging.getInstance().subscribeToTopic(areaId);
    }
}
