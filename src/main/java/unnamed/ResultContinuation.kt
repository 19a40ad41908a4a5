/*
 * A continuation object for a suspending session sync. When resumed, it stores the incoming
 * result, flags its label and calls `synchronizeSession` again with itself, so that call can read
 * `result` and `resultLabel`. A suspension marker is returned unchanged, and any other value is
 * wrapped in a success result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for [SessionRepository.synchronizeSession].
 */
public class ResultContinuation public constructor(
    public val repository: SessionRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /**
     * Holds the value delivered on the last resume, for the next `synchronizeSession` call to
     * read.
     */
    public var result: Any? = null

    /**
     * Tracks the suspension point; the high bit is set on every resume.
     */
    public var resultLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The high bit marks a resumed call
        val newLabel = this.resultLabel or Int.MIN_VALUE
        this.result = result.value
        this.resultLabel = newLabel

        val kotlin = repository.synchronizeSession(null, null, this)
        // A suspension marker must pass through untouched so the caller also suspends.
        return if (kotlin == CoroutineSingletons.COROUTINE_SUSPENDED) {
            kotlin
        } else {
            Result.success(kotlin)
        }
    }
}
