/*
 * Suspend callback that ignores its argument and calls dispatch on the owner with the stored
 * index.
 */
package unnamed

class DispatchSuspendLambda
(
  private val owner: PagerState,
  private val index: Int
)
  : suspend (ValueTransform) -> Unit
{
  override suspend fun invoke(
    userScrollEnabled: ValueTransform
  )
  {
    owner.dispatch(index)
  }
}
