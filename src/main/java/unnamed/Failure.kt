/*
 * Error result holding the cause, display text and FailureType; toString is prefixed "Fail".
 */
package unnamed

data class Failure(
    val cause: Throwable,
    val message: ButtonText,
    val errorType: FailureType
) : ResultState {
    override fun toString(): String = "Fail(cause=$cause, message=$message, errorType=$errorType)"
}
