/*
 * Passes a fixed remote-config fetch failure message, its input and FirebaseSessions to
 * MiscUtils.logError.
 */
package unnamed

class FetchFailureLogger : suspend (String) -> Unit {
    override suspend fun invoke(input: String) {
        MiscUtils.logError(
            "Error failed to fetch the remote configs: ",
            input,
            "FirebaseSessions");
    }
}
