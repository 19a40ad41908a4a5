/*
 * Keeps two maps from class to adapter and seeds the value map with the String, Boolean and Date
 * adapters. Every put into one map removes the class from the other, so each class stays in at
 * most one map.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements AdapterConfig {
    public static final FallbackAdapter DEFAULT_FALLBACK = new FallbackAdapter(0);

    public static final PrimitiveAdapter STRING_ADAPTER = new PrimitiveAdapter(0);
    public static final PrimitiveAdapter BOOLEAN_ADAPTER = new PrimitiveAdapter(1);
    public static final DateAdapter DATE_ADAPTER = new DateAdapter();

    public final HashMap objectAdapters = new HashMap();
    public final HashMap valueAdapters = new HashMap();
    public final FallbackAdapter fallbackAdapter = DEFAULT_FALLBACK;
    public boolean enabled = false;

    public TypeAdapterRegistry() {
        valueAdapters.put(String.class, STRING_ADAPTER);
        objectAdapters.remove(String.class);

        valueAdapters.put(Boolean.class, BOOLEAN_ADAPTER);
        objectAdapters.remove(Boolean.class);

        valueAdapters.put(Date.class, DATE_ADAPTER);
        objectAdapters.remove(Date.class);
    }

    /**
     * For example, registering an object adapter for String drops the built-in string value
     * adapter. The method returns this so calls can be chained.
     */
    public final AdapterConfig register(Class cls, ObjectAdapter adapter) {
        objectAdapters.put(cls, adapter);
        valueAdapters.remove(cls);
        return this;
    }
}
