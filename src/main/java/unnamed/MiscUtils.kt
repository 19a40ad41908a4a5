/*
 * Standalone helpers for chaining modifiers, building strings, reading bundle and config values,
 * and mapping integer codes to names; they share no state.
 */
package unnamed

import android.os.Bundle
import android.util.Log

import com.drarovel.all_in_one.multiService.utils.SessionManager
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory

import kotlin.jvm.internal.Intrinsics

fun chainModifiers(outer: Modifier, inner: Modifier): Modifier {
    // The identity check drops an empty inner modifier, so no CombinedModifier wrapper is created
    // for it.
    return if (inner === EmptyModifier) {
        outer
    } else {
        CombinedModifier(outer, inner)
    }
}

fun castFailure(iterator: Iterator<Any>): ClassCastException {
    // This call consumes one element and discards its class, and it throws NoSuchElementException
    // if the iterator is empty.
    iterator.next().javaClass
    return ClassCastException()
}

fun bundleValue(bundle: Bundle?, bundleName: String, key: String?, keyName: String, lookupKey: String?): Any? {
    // The parameter names passed in appear in the null-check messages. The lookup uses lookupKey
    // rather than key, and its result may be null.
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    Intrinsics.checkNotNullParameter(key, keyName)
    return bundle!!.get(lookupKey)
}

fun appendToString(value: Any?, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun concatThree(value: Any?, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

/**
 * The caller's builder is mutated, so the returned string also includes whatever it already held.
 */
fun appendClassName(value: Any, builder: StringBuilder, suffix: String): String {
    builder.append(value.javaClass.name)
    builder.append(suffix)
    return builder.toString()
}

fun concatFive(part1: String, part2: String, part3: String, part4: String, part5: String): String {
    return StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString()
}

fun appendLongAndString(builder: StringBuilder, n: Long, s: String): String {
    builder.append(n)
    builder.append(s)
    return builder.toString()
}

fun appendThreeStrings(builder: StringBuilder, first: String, second: String, third: String): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

/**
 * Any existing value for key is replaced, and the returned builder is new and unrelated to the
 * map.
 */
fun putAndCreateBuilder(map: HashMap<String, String>, key: String, value: String, prefix: String): StringBuilder {
    map.put(key, value)
    return StringBuilder(prefix)
}

fun serviceTypes(category: ModelViewServcesAndCarsCategory): List<*>? {
    return category.data.response_data.service_types
}

/**
 * Always throws, whatever value is passed.
 */
fun throwCastFailure(value: CastSubject?) {
    throw ClassCastException()
}

fun appendClassNameOf(c: Class<*>, builder: StringBuilder, s: String) {
    builder.append(c.name)
    builder.append(s)
}

fun logError(prefix: String, message: String, tag: String) {
    Log.e(tag, StringBuilder(prefix).append(message).toString())
}

fun appendIntAndPut(builder: StringBuilder, n: Int, map: HashMap<String, String>, key: String) {
    builder.append(n)
    // The stored value is the builder's entire content, including anything appended before n.
    map.put(key, builder.toString())
}

fun isOtpFromFirebase(manager: SessionManager): Boolean {
    return manager.appConfig.data.general_config.isOtp_from_firebase
}

/**
 * Codes 1 to 6 map to names; any other code, including 0, returns the text "null" rather than a
 * null reference.
 */
fun networkCapabilityName(i: Int): String {
    return when (i) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }
}

/**
 * Any code other than 1 or 2 returns the text "null".
 */
fun versionName(i: Int): String {
    return when (i) {
        1 -> "V1"
        2 -> "V2"
        else -> "null"
    }
}

fun transportName(i: Int): String {
    return when (i) {
        1 -> "TLS"
        2 -> "PLAINTEXT"
        else -> "null"
    }
}

/**
 * The same fallback applies: unknown codes return the text "null".
 */
fun directionName(i: Int): String {
    return when (i) {
        1 -> "INBOUND"
        2 -> "OUTBOUND"
        else -> "null"
    }
}
