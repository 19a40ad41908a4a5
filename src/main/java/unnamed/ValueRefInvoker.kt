/*
 * Passes the ref's element as read at invoke time to the callback, then returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ValueRefInvoker(
    val callback: (Any?) -> Any?,
    val valueRef: Ref.ObjectRef<Any?>,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        callback.invoke(valueRef.element)
        return Unit
    }
}
