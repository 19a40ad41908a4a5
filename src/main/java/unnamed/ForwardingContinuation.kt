/*
 * Holds the state of a suspended OuterRepository.execute call. The nullable fields and flag keep
 * its values between suspensions. invokeSuspend records the resumed result and marks label, then
 * calls execute again with null and false arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ForwardingContinuation(
    val repository: OuterRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var savedRepository: OuterRepository? = null
    var tokenHolder: TokenHolder2? = null
    var channelSource: ChannelSource? = null
    var requestKey: RequestKey? = null
    var pendingValue: PendingValue? = null
    var flag: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the call below as a resumption
        this.label = this.label or Int.MIN_VALUE
        return repository.execute(null, null, null, null, null, false, this)
    }
}
