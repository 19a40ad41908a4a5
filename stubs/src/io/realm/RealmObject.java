// Stand-in for io.realm:realm-android-library (RealmObject): base class of the app's Realm models.
package io.realm;

/**
 * Empty here, unlike Realm's class, which has methods such as isValid and deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
