/*
 * Sign-up outcome that carries the final Throwable and passes Int.MAX_VALUE to its base class.
 */
package unnamed

class FinalExceptionHolder(
    val finalException: Throwable
) : SignUpOutcome(Int.MAX_VALUE)
