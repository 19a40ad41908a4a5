/*
 * Holds the suspended state of owner.merge: the two sources, the state holder and the label. On
 * resume it stores the result, sets the sign bit of label, and calls merge again with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation2(
  @JvmField val owner: SourceMerger,
  completion: ContinuationImpl?
) : ContinuationImpl(completion) {
  @JvmField var firstSource: FlowSource? = null
  @JvmField var secondSource: FlowSource? = null
  @JvmField var stateHolder: StateHolder? = null
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    this.label = label or Integer.MIN_VALUE
    return owner.merge(null, this)
  }
}
