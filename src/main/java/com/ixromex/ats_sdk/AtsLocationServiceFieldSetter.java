/*
 * Assigns four dependencies straight into fields of an AtsLocationServiceClass instance, one
 * static method per field. Each call replaces the previous value, and nothing here checks for null
 * or tracks which fields have been set.
 */
package com.ixromex.ats_sdk;

import unnamed.AtsNotificationManager;
import unnamed.DatabaseManager;
import unnamed.LocationHolder;
import unnamed.SharedPreferencesManager;
import unnamed.ob1;

// Injected field setters for AtsLocationServiceClass.
public abstract class AtsLocationServiceFieldSetter implements ob1 {
    /**
     * The LocationHolder is stored in the field named atsLocationManager.
     */
    public static void setAtsLocationManager(AtsLocationServiceClass atsLocationServiceClass, LocationHolder atsLocationManager) {
        atsLocationServiceClass.atsLocationManager = atsLocationManager;
    }

    public static void setDatabaseManager(AtsLocationServiceClass atsLocationServiceClass, DatabaseManager databaseManager) {
        atsLocationServiceClass.databaseManager = databaseManager;
    }

    public static void setNotificationManager(AtsLocationServiceClass atsLocationServiceClass, AtsNotificationManager notificationManager) {
        atsLocationServiceClass.notificationManager = notificationManager;
    }

    /**
     * Writes the field spelled sharedPrefrencesManager on the target class.
     */
    public static void setSharedPrefrencesManager(AtsLocationServiceClass atsLocationServiceClass, SharedPreferencesManager sharedPrefrencesManager) {
        atsLocationServiceClass.sharedPrefrencesManager = sharedPrefrencesManager;
    }
}
