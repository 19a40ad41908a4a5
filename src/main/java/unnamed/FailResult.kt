/*
 * Load failure holding a cause, a message and a failure type, compared by value over all three.
 */
package unnamed

class FailResult(
    val cause: Throwable,
    val message: ButtonText,
    val errorType: FailureType,
) : LoadResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailResult) return false
        // Throwable does not override equals, so unless the cause's class does, two failures match
        // only when they share the same cause instance.
        if (cause != other.cause) return false
        if (message != other.message) return false
        if (errorType != other.errorType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cause.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + errorType.hashCode()
        return result
    }

    override fun toString() = "Fail(cause=$cause, message=$message, errorType=$errorType)"
}
