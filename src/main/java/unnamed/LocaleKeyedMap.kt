/*
 * A mutable map from locales to string maps whose values are always built by valueFactory, never
 * taken from callers. The backing map is created lazily by LocaleMapInitializer, and localeKeys
 * tracks which locales are present. Reads create missing entries, put and putAll only add locales
 * that are absent, and remove and clear empty the inner maps before dropping them. Keys, values
 * and entries are copies.
 */
package unnamed

import java.util.Locale
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LocaleKeyedMap(
    val localeKeys: LocaleKeySet,
    val valueFactory: LocaleValueFactory,
) : MutableMap<Locale, MutableMap<String, String>>,
    ReadOnlyProperty<Any?, Any?>,
    BackedMap<Locale, MutableMap<String, String>> {

    val lazyMap: Lazy<MutableMap<Locale, MutableMap<String, String>>> = lazy(LocaleMapInitializer.instance)

    val backingMap: MutableMap<Locale, MutableMap<String, String>>
        get() = lazyMap.value

    override fun snapshot(): Map<Locale, MutableMap<String, String>> = backingMap

    /**
     * Size comes from localeKeys, not backingMap, so every method that adds or drops an entry also
     * updates localeKeys.
     */
    override val size: Int
        get() = localeKeys.size

    override fun containsKey(key: Locale): Boolean = snapshot().containsKey(key)

    override fun containsValue(value: MutableMap<String, String>): Boolean = backingMap.containsValue(value)

    /**
     * Looking up an absent locale inserts a factory-built map, so a plain read can grow the map.
     */
    override fun get(key: Locale): MutableMap<String, String>? = getOrCreate(key)

    override fun getOrCreate(key: Locale): MutableMap<String, String>? {
        if (backingMap[key] == null) {
            localeKeys.add(key)
            backingMap[key] = valueFactory.invoke(key)
        }
        return backingMap[key]
    }

    override fun isEmpty(): Boolean = snapshot().isEmpty()

    override val keys: MutableSet<Locale>
        get() = snapshot().toMutableMap().keys

    override fun put(
        key: Locale,
        value: MutableMap<String, String>,
    ): MutableMap<String, String>? {
        // Because getOrCreate runs first, a missing key is created here and old is that new map
        // rather than null.
        val old = getOrCreate(key)
        putLocale(key, value)
        return old
    }

    override fun putAll(from: Map<out Locale, MutableMap<String, String>>) {
        putAllFrom(from)
    }

    override fun remove(key: Locale): MutableMap<String, String>? {
        // Removing an absent locale first creates it, so the returned value is a freshly built
        // map.
        val old = getOrCreate(key)
        removeLocale(key)
        return old
    }

    override val values: MutableCollection<MutableMap<String, String>>
        get() = snapshot().toMutableMap().values

    override fun clear() {
        clearAllEntries()
    }

    // Values always come from valueFactory; the given value is not stored.
    fun insertEntry(key: Locale, value: MutableMap<String, String>) {
        if (backingMap.containsKey(key)) return
        localeKeys.add(key)
        backingMap[key] = valueFactory.invoke(key)
    }

    override fun clearAllEntries() {
        localeKeys.reset()
        // Inner maps are emptied before removal, so callers holding one see it cleared.
        for (map in backingMap.values) {
            map.clear()
        }
        backingMap.clear()
    }

    override fun removeLocale(key: Locale) {
        localeKeys.remove(key)
        backingMap[key]?.clear()
        backingMap.remove(key)
    }

    override fun putLocale(key: Locale, map: MutableMap<String, String>) {
        insertEntry(key, map)
    }

    override fun putAllFrom(from: Map<out Locale, MutableMap<String, String>>) {
        localeKeys.addAll(from.keys)
        for ((key, value) in from) {
            insertEntry(key, value)
        }
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Locale, MutableMap<String, String>>>
        get() = snapshot().toMutableMap().entries

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        // Delegation through this property always throws.
        throw NullPointerException()
    }
}
