/*
 * Abstract Dagger Factory base that exposes an unmodifiable view of a LinkedHashMap, so entries
 * keep their insertion order.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.internal.Factory;

public abstract class UnmodifiableMapHolder implements Factory
{
    public final Map entries;
    
    public UnmodifiableMapHolder(final LinkedHashMap map) {
        this.entries = Collections.unmodifiableMap(map);
    }
}
