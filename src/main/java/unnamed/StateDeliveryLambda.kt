/*
 * Suspend lambda that reports field values to the owner's listener once the owner's address state
 * is ReadyState, marking the owner initialized first. With restoreState set, the values come from
 * parsing the address of args.lastAddress, and nothing is sent if either of those is null.
 * Otherwise the owner's fieldValues are sent, or an empty map. In any other state it does nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class StateDeliveryLambda(
    val owner: AddressViewModel,
    val restoreState: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateDeliveryLambda(owner, restoreState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh copy through create and runs it at once with a Unit result.
        return (create(p1, p2 as Continuation<*>) as StateDeliveryLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result passed in is rethrown before any state is touched.
        result.getOrThrow()
        if (owner.addressState.value is ReadyState) {
            owner.initialized = true
            if (restoreState) {
                val lastAddress = owner.args.lastAddress
                if (lastAddress != null) {
                    val address = lastAddress.address
                    if (address != null) {
                        val values = ShippingParser.parse(address, null)
                        owner.listener?.invoke(ResultMap(values))
                    }
                }
            } else {
                owner.listener?.invoke(ResultMap(owner.fieldValues ?: emptyMap()))
            }
        }
        return Unit
    }
}
