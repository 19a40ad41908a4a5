/*
 * Suspends on outer.request with null, null and 0, returning its Result.
 */
package unnamed

suspend fun resultWrapper(outer: SuspendOwner): Result<Any?> = outer.request(null, null, 0)
