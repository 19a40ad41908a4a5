/*
 * Bundles many unrelated one-argument callbacks into one Function1, with the kind fixed at
 * construction choosing the branch. Each call casts obj to the type its branch expects, so an
 * argument of the wrong type raises ClassCastException. A branch then returns a Boolean, a String,
 * a set or Unit. The locals s, cv and z are reset on every call, so nothing carries over from one
 * call to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Application
import com.stripe.android.shoppay.ShopPayActivity
import kotlin.collections.builders.SetBuilder

internal class SwitchFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * The SessionOwner argument is not kept; every instance made this way runs kind 11.
     */
    constructor(qn: SessionOwner) : this(11)

    override fun invoke(obj: Any?): Any? {
        // The empty string is the fallback result for kinds 16 and 26.
        var s = ""
        var cv: cv0? = null
        val z = true
        when (kind) {
            // True only for a null argument; any non-null value, even false, gives false.
            0 -> return if (obj != null) false else z
            1 -> {
                kotlin.collections.c.i0(null, obj)
                throw NullPointerException()
            }
            // Gives "true" or "false"; a null argument fails the cast.
            2 -> return (obj as Boolean).toString()
            3 -> {
                val event = obj as UpdateEvent
                return Unit
            }
            4 -> {
                val js = obj as JS
                val y = ShippingParser.savedState(js)
                val application =
                    js.a(ExtrasKeys.application) as Application
                val i = ShopPayActivity.F
                // Args are required: a missing shop_pay_args entry stops this branch with
                // MissingArgsException before d is checked or any provider is cached.
                val je = y.get("shop_pay_args") as je2?
                    ?: throw MissingArgsException("No args found")
                val d = je.d
                val state = HandlerState()
                val d1 = MultiStrategy(29)
                Providers.cached(ServiceProviderFactory(d1, 2))
                val w = PaymentFieldCheck.instance
                Providers.cached(StateProvider(state, w, 1))
                ArgumentChecks.check(d)
                Providers.cached(SettingsSupplier(d1, 5))
                HandlerLookup.find(d)
                throw IllegalStateException("ShopPayHandlers not found")
            }
            5 -> {
                val semanticsScope =
                    obj as SemanticsScope
                x92.g(semanticsScope, "CircularProgressIndicator")
                return Unit
            }
            6 -> {
                val semanticsScope =
                    obj as SemanticsScope
                return Unit
            }
            7 -> {
                val result = obj as Result<*>
                return Unit
            }
            8 -> {
                val result = obj as Result<*>
                return Unit
            }
            9 -> {
                val result = obj as Result<*>
                return Unit
            }
            10 -> {
                val result = obj as Result<*>
                return Unit
            }
            11 -> {
                val result = obj as Result<*>
                return Unit
            }
            12 -> {
                val result = obj as Result<*>
                return Unit
            }
            13 -> {
                val result = obj as Result<*>
                return Unit
            }
            14 -> {
                val result = obj as Result<*>
                return Unit
            }
            15 -> {
                val candidate = obj as MatchCandidate
                // Any MatchCandidate is accepted, so the result is always true.
                return z
            }
            16 -> {
                val name = obj as String
                val property = System.getProperty(name)
                // Example: an unset property name makes getProperty return null, so the caller
                // gets the empty string instead of null.
                return if (property == null) s else property
            }
            17 -> {
                val autofillType = obj as String
                return Unit
            }
            18 -> {
                val ut = obj as FocusPropertiesScope
                // Turns focus off for the element this scope configures.
                ut.setCanFocus(false)
                return Unit
            }
            19 -> {
                val dv = obj as Validatable
                return Unit
            }
            20 -> {
                val semanticsScope =
                    obj as SemanticsScope
                return Unit
            }
            21 -> {
                val n = obj as SqlStatement
                // Advances the statement by one row and returns whether step reported true.
                return java.lang.Boolean.valueOf(n.step())
            }
            22 -> {
                val name = obj as String
                return ResourceResolver.resolve(
                    ResolverUtils.parse(name)
                )
            }
            23 -> {
                val or = obj as OR0
                or.c = true
                return Unit
            }
            24 -> {
                val statement = obj as SqlStatement
                // Reads every remaining row and takes column 0 as a Long cut down to Int;
                // duplicates collapse, so rows 3, 3, 5 give {3, 5}, and a value of 4294967297
                // keeps only its low 32 bits and becomes 1.
                val builder = SetBuilder<Int>()
                while (statement.step()) {
                    builder.add(statement.getLong(0).toInt())
                }
                return SetUtils.build(builder)
            }
            25 -> {
                val event = obj as StateEvent
                return Unit
            }
            26 -> {
                val formFieldEntry = obj as cv0
                // The entry's a value is used only when b is true and a is non-null; otherwise the
                // empty string is returned.
                if (formFieldEntry.b) {
                    cv = formFieldEntry
                }
                if (cv != null) {
                    val a1 = cv.a
                    if (a1 != null) {
                        s = a1
                    }
                }
                return s
            }
            27 -> {
                val cv1 = obj as cv0
                return java.lang.Boolean.valueOf(cv1.b)
            }
            28 -> {
                val cv1 = obj as cv0
                return java.lang.Boolean.valueOf(cv1.b)
            }
            else -> {
                // Any kind not listed above, negative ones included, behaves like kinds 27 and 28.
                val cv1 = obj as cv0
                return java.lang.Boolean.valueOf(cv1.b)
            }
        }
    }
}
