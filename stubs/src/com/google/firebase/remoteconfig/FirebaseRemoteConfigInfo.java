// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfigInfo): when the values were last fetched.
package com.google.firebase.remoteconfig;

/**
 * Lacks getLastFetchStatus and getConfigSettings.
 */
public interface FirebaseRemoteConfigInfo {
    /** The time of the last fetch in ms since the epoch, -1 when none has run yet. */
    long getFetchTimeMillis();
}
