// Stand-in for com.google.firebase:firebase-config (ConfigUpdateListenerRegistration): removes a listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
