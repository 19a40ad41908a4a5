// Stand-in for io.realm:realm-android-library (RealmModel): marks classes stored in a Realm.
package io.realm;

public interface RealmModel {
}
