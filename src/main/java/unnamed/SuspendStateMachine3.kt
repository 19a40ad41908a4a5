/*
 * Keeps the resume state of a suspending StateOwner.process call. Its fields hold values across a
 * suspension, and invokeSuspend stores the result, sets the sign bit of label, then calls process
 * again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that re-enters StateOwner.process after a suspension.
class SuspendStateMachine3(@JvmField val owner: StateOwner, impl: ContinuationImpl?) : ContinuationImpl(impl) {
  @JvmField var step: StateOwner? = null
  @JvmField var current: StepState? = null
  @JvmField var next: StateOwner? = null
  var result: Result<Any?> = Result.success(null)
  @JvmField var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    this.label = this.label or Int.MIN_VALUE
    return owner.process(null, this)
  }
}
