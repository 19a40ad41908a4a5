/*
 * Wraps any Throwable as an ErrorState, taking its message and getting the description from
 * ErrorMapper.
 */
package unnamed

data class UnknownFailure(
    override val cause: Throwable
) : ErrorState() {
    override val message: String? = cause.message

    override fun getDescription(): String {
        FailureDefaults.code
        return ErrorMapper.map(cause).getDescription()
    }

    override fun toString(): String = "Unknown(cause=$cause)"
}
