/*
 * Routes each emitted value through one of sixteen numbered branches chosen by caseId, casting
 * target and payload to what that branch needs, so mismatched objects throw ClassCastException at
 * the first emission. Branches forward or transform values downstream, update state holders or UI
 * nodes, or, for 6, 9 and 10, set an activity result and finish. The secondary constructors fix
 * caseId 3 and 2.
 */
package unnamed

import android.content.Intent
import androidx.compose.material.ripple.RippleHostView
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import java.io.Closeable

/**
 * Flow collector whose behaviour is selected by [caseId]; [target] and [payload]
 * hold the objects each case works on.
 */
class SwitchingFlowCollector(
    val caseId: Int,
    val target: Any?,
    val payload: Any?,
) : hr0<Any?> {

    /**
     * Case 3: the action runs on each value, and the value is passed to collector only after the
     * action returns.
     */
    constructor(collector: hr0<Any?>, action: suspend (Any?) -> Unit) : this(3, collector, action)

    /**
     * Case 2: predicate lands in payload and collector in target, the reverse of the argument
     * order.
     */
    constructor(predicate: kZ, collector: hr0<Any?>) : this(2, collector, predicate)

    /**
     * Calls b() on the fo2 target, attaches result under the contract extra with result code
     * 73563, then finishes, so the result is set before the activity closes.
     */
    suspend fun finishLinkActivity(result: aZ0) {
        (target as fo2).b()
        val activity = payload as LinkActivity
        val bundle = bz0.l(Pair("com.stripe.android.link.LinkActivityContract.extra_result", result))
        activity.setResult(73563, Intent().putExtras(bundle))
        activity.finish()
    }

    /**
     * The result code comes from result.a; after b() on the fo2 payload, every Closeable in the
     * current list of activity.g().F.f is closed before finish.
     */
    suspend fun finishPaymentOptions(result: Lz1) {
        val activity = target as PaymentOptionsActivity
        activity.setResult(result.a, Intent().putExtras(bz0.l(Pair("extra_activity_result", result))))
        (payload as fo2).b()
        for (item in activity.g().F.f.value as Iterable<*>) {
            if (item is Closeable) {
                item.close()
            }
        }
        activity.finish()
    }

    suspend fun finishPaymentSheet(result: EC1) {
        val activity = target as PaymentSheetActivity
        activity.j(result)
        (payload as fo2).b()
        for (item in activity.g().F.f.value as Iterable<*>) {
            if (item is Closeable) {
                item.close()
            }
        }
        activity.finish()
    }

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val collector = target as hr0<Any?>
                val status = value as MY0
                // Any status other than LoggedOut counts as logged in.
                val loggedIn = status.b != LY0.LoggedOut
                val result = (payload as R40).f(status.a, loggedIn)
                collector.emit(result)
            }
            1 -> {
                // Only the type of value is checked; every emission triggers L.a with the current
                // mz1's f and true.
                value as Boolean
                (target as ip).L.a(((payload as j60).u.b.invoke() as mz1).f, true)
            }
            2 -> {
                // Forward values while the predicate holds, then abort the flow.
                val predicate = payload as kZ
                if (predicate.invoke(value) as Boolean) {
                    (target as hr0<Any?>).emit(value)
                } else {
                    // A failing value is not forwarded, and no later value reaches target.
                    throw N(this)
                }
            }
            3 -> {
                val collector = target as hr0<Any?>
                (payload as suspend (Any?) -> Unit).invoke(value)
                collector.emit(value)
            }
            4 -> {
                val interaction = value as xO0
                val list = target as ArrayList<Any?>
                // ot0 adds the interaction and pt0 removes its a, so payload stays true while any
                // remain: add A, add B, remove A gives true; remove B gives false.
                if (interaction is ot0) {
                    list.add(interaction)
                } else if (interaction is pt0) {
                    list.remove(interaction.a)
                }
                (payload as Eg1).value = !list.isEmpty()
            }
            5 -> {
                val task = value as Task<*>?
                if (task != null) {
                    (target as x3).a(task, null)
                    val activity = payload as GooglePayLauncherActivity
                    val viewModel = activity.i()
                    viewModel.k.d(true, "has_launched")
                    viewModel.H.o(null)
                }
            }
            6 -> finishLinkActivity(value as aZ0)
            7 -> {
                val confirmed = value as Boolean?
                val activity = target as ManageActivity
                // A null result is treated as not confirmed.
                ManageActivity.i(activity, confirmed == true)
                activity.finish()
                (payload as Eg1).value = true
            }
            8 -> {
                // Emits the configured names that match any received name, ignoring case.
                val collector = target as hr0<Any?>
                val received = value as Set<String>
                // Every configured name that matches any received name is kept once: with payload
                // [A, B] and received {x, y}, if A matches both, the result is {A}; when nothing
                // matches, nothing is emitted.
                val matches = buildSet {
                    for (name in payload as Array<String>) {
                        for (other in received) {
                            if (sm2.z(name, other, true)) {
                                add(name)
                            }
                        }
                    }
                }.takeIf { it.isNotEmpty() }
                if (matches != null) {
                    collector.emit(matches)
                }
            }
            9 -> finishPaymentOptions(value as Lz1)
            10 -> finishPaymentSheet(value as EC1)
            11 -> {
                val interaction = value as xO0
                val node = target as Ea
                if (interaction is qK1) {
                    var container = node.k
                    // The container is built from node.i on first need and cached in node.k for
                    // later interactions.
                    if (container == null) {
                        container = u12.a(node.i)
                        node.k = container
                    }
                    val view = container.a(node)
                    view.b(interaction, node.c, node.F, node.G, (node.e.value as mG).a, (node.f.value as a12).d, node.H)
                    // Stored so that rK1 and pK1 can later call d() on it.
                    node.v.value = view
                } else if (interaction is rK1) {
                    (node.v.value as RippleHostView?)?.d()
                } else if (interaction is pK1) {
                    (node.v.value as RippleHostView?)?.d()
                } else {
                    node.b.i(interaction, payload as wQ)
                }
            }
            12 -> {
                val interaction = value as xO0
                val node = target as p12
                if (interaction is sK1) {
                    // sK1 is applied at once when node.Q is set and is otherwise handed to
                    // node.R.b.
                    if (node.Q) {
                        node.w0(interaction)
                    } else {
                        node.R.b(interaction)
                    }
                } else {
                    val scope = payload as wQ
                    var stateLayer = node.N
                    // Created lazily from M and J; zT0.v0(node) runs before it is cached in
                    // node.N.
                    if (stateLayer == null) {
                        stateLayer = Uo0(node.M, node.J)
                        zT0.v0(node)
                        node.N = stateLayer
                    }
                    stateLayer.i(interaction, scope)
                }
            }
            13 -> {
                val packed = (value as xp1).a
                val animatable = target as Ab
                // Launches d92 in payload's scope only when MR.K holds for both the current and
                // new packed values and their xp1.e differ; otherwise e sets the value directly.
                if (MR.K((animatable.d() as xp1).a) && MR.K(packed) &&
                    xp1.e((animatable.d() as xp1).a) != xp1.e(packed)
                ) {
                    wk0.M(payload as wQ, null, null, d92(animatable, packed, null), 3)
                } else {
                    animatable.e(xp1(packed))
                }
            }
            14 -> {
                val collector = target as hr0<Any?>
                val field = value as Dv2
                // When the Ne2 flag c is false every field reports valid; otherwise validity comes
                // from field.isValid().
                val valid = if ((((payload as cf2).G.a as Lk2).value as Ne2).c) field.isValid() else true
                collector.emit(valid)
            }
            15 -> {
                val collector = target as hr0<Any?>
                val mapped = (payload as (Any?) -> Any?).invoke(value)
                collector.emit(mapped)
            }
            else -> {
                // Any caseId outside 0 to 15 lands here.
                val event = value as BN
                (target as Dq1).a(payload as DO2, event)
            }
        }
    }
}
