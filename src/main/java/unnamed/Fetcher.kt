/*
 * Declares a suspending fetch by key, where the lambda configures the request body.
 */
package unnamed

internal interface Fetcher {
    suspend fun fetch(key: String, builder: RequestBody.() -> Unit): HttpAnswer
}
