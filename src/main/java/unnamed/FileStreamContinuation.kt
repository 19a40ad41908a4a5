/*
 * Holds the suspended state of FileLoader.load between resumptions: saved state, the open
 * FileInputStream, the last result and the label. On resume it stores the result, flags the label
 * and re-enters load with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.FileInputStream

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FileStreamContinuation(
    val owner: FileLoader,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedState: Any? = null
    var stream: FileInputStream? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of the label to flag a resumed call
        this.label = this.label or Int.MIN_VALUE

        return FileLoader.load(this.owner, this)
    }
}
