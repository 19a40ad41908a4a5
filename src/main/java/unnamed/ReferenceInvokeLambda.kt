/*
 * Ignores its argument and invokes block with whatever the shared Ref holds at call time.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ReferenceInvokeLambda(
    val block: suspend (Any?) -> Any?,
    val result: Ref.ObjectRef<Any?>,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = block.invoke(result.element)
}
