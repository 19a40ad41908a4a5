package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [action] when invoked from a coroutine.
 */
class ContinuationRunner(private val action: ContinuationTarget) {

  /**
   * Suspends until the action has run; the scope itself is not used.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    // The scope is never read, so any scope may be passed.
    action.execute()
  }

}
