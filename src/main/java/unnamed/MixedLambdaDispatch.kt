/*
 * Dispatches on a constructor tag to one of many small conversions: option availability, country
 * flag and prefix labels, account lookups from link sessions, list item keys, preference
 * construction and random numbers. Some branches feed others. Tag 13 maps a state flow through a
 * tag 15 instance, and tag 18 builds the complete FieldValueEntry objects that FormFieldMapper
 * passes through. Every branch casts p1 unchecked, so callers must pair each tag with the right
 * argument type.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.prediction.PredictionCacheDao_Impl
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import kotlin.random.Random

class MixedLambdaDispatch(val tag: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (this.tag) {
            0 -> {
                val e = p1 as ItemResult
                // Pending and failed results count as available. A loaded result is unavailable
                // only when its option is locked, and a switch option defers to its enabled flag.
                // Any other ItemResult subtype throws NoWhenBranchMatchedException.
                if (e !is ItemResultPending && e !is ItemResultFailed) {
                    if (e is ItemResultLoaded) {
                        val option = e.option
                        if (option !is LockedOption) {
                            if (option is SwitchOption) {
                                return option.enabled
                            }
                            return true
                        }
                        return false
                    }
                    throw NoWhenBranchMatchedException()
                }
                return true
            }
            1 -> {
                val country = p1 as Country
                val code = country.code.value
                var flag = "\uD83C\uDF10"
                // Only two-character codes get a flag; other lengths keep the fallback symbol. For
                // example, U (85) plus 127397 gives 127482, the regional indicator for U.
                if (code.length == 2) {
                    // shift both letters into the regional indicator symbols to form the flag emoji
                    val first = Character.toChars(Character.codePointAt(code, 0) + 127397)
                    val second = Character.toChars(Character.codePointAt(code, 1) + 127397)
                    flag = String(first + second)
                }
                // The table is keyed by upper-case region, so a lower-case code still finds its
                // entry.
                val entry = CountryCodeTable.entriesByRegion[code.uppercase(Locale.ROOT)]
                val prefix = entry?.prefix
                // With a prefix of +1, the result is the flag followed by two spaces, +1 and two
                // spaces. With no table entry, only the flag remains.
                val s = if (prefix != null) "  $prefix  " else null
                return listOfNotNull(flag, s).joinToString("")
            }
            2 -> {
                val country = p1 as Country
                val code = country.code.value
                var flag = "\uD83C\uDF10"
                if (code.length == 2) {
                    // shift both letters into the regional indicator symbols to form the flag emoji
                    val first = Character.toChars(Character.codePointAt(code, 0) + 127397)
                    val second = Character.toChars(Character.codePointAt(code, 1) + 127397)
                    flag = String(first + second)
                }
                val b = country.name
                val entry = CountryCodeTable.entriesByRegion[code.uppercase(Locale.ROOT)]
                val s = entry?.prefix
                // Nulls are dropped before joining, so a country missing from the table renders as
                // flag and name separated by single spaces.
                return listOfNotNull(flag, b, s).joinToString(" ")
            }
            3 -> {
                return (p1 as CountryCodeTable).prefix()
            }
            4 -> {
                return (p1 as CountryCodeTable).placeholder()
            }
            5 -> {
                (p1 as OR0).a = true
                return Unit
            }
            6 -> {
                return PredictionCacheDao_Impl.queryPredictions(p1 as h32)
            }
            7 -> {
                (p1 as m92).e(v92.m, Unit)
                return Unit
            }
            8 -> {
                x92.g(p1 as m92, "CircularProgressIndicator")
                return Unit
            }
            9 -> {
                x92.g(p1 as m92, "CompletedIcon")
                return Unit
            }
            10 -> {
                p1 as bc
                return ContentTransitions.transform
            }
            11 -> {
                return p1 as Property2
            }
            12 -> {
                return (p1 as LabelSource).toString()
            }
            13 -> {
                val linkComponent = p1 as LinkComponent?
                val session = linkComponent?.session()
                // A null component, a null session or a null state all fall through to a flow of
                // null.
                val state = if (session != null) (session as DefaultLinkSession).holder.state else null
                if (state != null) {
                    // The session is read a second time here, and tag 15 maps each emitted state
                    // to its account.
                    return FlowUtils.mapFlow((linkComponent!!.session() as DefaultLinkSession).holder.state, MixedLambdaDispatch(15))
                }
                return FlowUtils.wrapValue(null)
            }
            14 -> {
                val value = p1 as AccountUpdate?
                if (value != null) {
                    return value.account
                }
                return null
            }
            15 -> {
                return (p1 as AccountState).account
            }
            16 -> {
                p1 as HttpsURLConnection
                return Unit
            }
            17 -> {
                return (p1 as Boolean).toString()
            }
            18 -> {
                // Wraps the string as a complete entry, which FormFieldMapper tags 1 and 2 then
                // pass through as its value.
                return FieldValueEntry(p1 as String, true)
            }
            19 -> {
                return (p1 as Boolean).toString()
            }
            20 -> {
                p1 as ItemTag
                return Unit
            }
            21 -> {
                val value = p1 as ProcessingState?
                if (value != null) {
                    return value.details
                }
                return null
            }
            22 -> {
                // Null counts as inactive, so this returns true only for a present, active state.
                val value = p1 as ProcessingState?
                if (value == null || !value.isActive) {
                    return false
                }
                return true
            }
            23 -> {
                return (p1 as Int)
            }
            24 -> {
                val item = p1 as ListItems
                val taggedItem = item as? TaggedListItem
                var tagId: Any? = null
                if (taggedItem != null) {
                    val tag = taggedItem.tag
                    if (tag != null) {
                        tagId = tag.id
                    }
                }
                // Without a tagged item or a non-null tag, only the key remains. A key of a with
                // tag id 7 gives a-7.
                return listOfNotNull(item.key(), tagId).joinToString("-")
            }
            25 -> {
                (p1 as m92).e(v92.h, Unit)
                return Unit
            }
            26 -> {
                p1 as m92
                return Unit
            }
            27 -> {
                // The cast fails if the application context is not an Application instance.
                val application = (p1 as Context).applicationContext as Application
                return Preferences(application)
            }
            28 -> {
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647 and never overflows Int.
                return Random.Default.nextInt(2147418112) + 65536
            }
            else -> {
                // Every tag above 28, and any negative tag, ends here and needs an Iterable
                // argument.
                return (p1 as Iterable<*>).iterator()
            }
        }
    }
}
