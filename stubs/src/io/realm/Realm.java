// Stand-in for io.realm:realm-android-library, whose native library cannot load on this JVM: an in-memory
// Realm with the members the app calls. Each configuration (file name) holds its objects for the life of
// the process; objects created in a transaction become visible when it is committed.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, List<RealmModel>> files = new HashMap<>();

    private final List<RealmModel> objects;
    private List<RealmModel> transaction;

    private Realm(List<RealmModel> objects) {
        this.objects = objects;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        // init() sets no default configuration here, so this throws until setDefaultConfiguration
        // is called. In Realm, init already sets a default configuration.
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        List<RealmModel> objects = files.get(configuration.getRealmFileName());
        if (objects == null) {
            objects = new ArrayList<>();
            files.put(configuration.getRealmFileName(), objects);
        }
        return new Realm(objects);
    }

    public void beginTransaction() {
        if (transaction != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        transaction = new ArrayList<>();
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (objects) {
            objects.addAll(transaction);
        }
        transaction = null;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            transaction.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
        }
    }

    /**
     * Objects created in a still-open transaction are not found by this query here. In Realm, a
     * write transaction sees its own new objects.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        List<E> all = new ArrayList<>();
        synchronized (objects) {
            for (RealmModel object : objects) {
                if (clazz.isInstance(object)) {
                    all.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(all);
    }

    private void checkInTransaction() {
        if (transaction == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
