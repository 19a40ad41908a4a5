/*
 * Pairs a function reference with a callback target; a non-reference function fails the cast.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionBinding(function: Function1<*, *>, val callback: BindingTarget) {
    val function: FunctionReferenceImpl = function as FunctionReferenceImpl
}
