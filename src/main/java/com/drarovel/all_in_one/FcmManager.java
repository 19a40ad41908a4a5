/*
 * updateTopics unsubscribes every listed area except the selected one and then subscribes to the
 * selected one, so the device ends up on one topic among those areas.
 */
package com.drarovel.all_in_one;

import com.drarovel.all_in_one.multiService.model.ModelAreas;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

/**
 * Push topics of the notification area: the user is subscribed to the topic of the area chosen in the
 * profile ("area_" + its id).
 */
public class FcmManager {

    public static void subscribeToNewTopicNew(String areaId) {
        FirebaseMessaging.getInstance().subscribeToTopic("area_" + areaId);
    }

    public static void updateTopics(ModelAreas.Areas selected, List<ModelAreas.Areas> areas) {
        // Ids are compared as strings. A selected area that is not in the list is still
        // subscribed, and no other topic is removed for it.
        String selectedId = "" + selected.getID();
        for (ModelAreas.Areas area : areas) {
            String areaId = "" + area.getID();
            if (!areaId.equals(selectedId)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("area_" + areaId);
            }
        }
        subscribeToNewTopicNew(selectedId);
    }
}
