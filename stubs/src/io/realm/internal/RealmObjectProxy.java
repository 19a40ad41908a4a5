// Stand-in for io.realm:realm-android-library (io.realm.internal.RealmObjectProxy): implemented by the
// generated proxy of a model class. The in-memory stand-in uses no proxies.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
