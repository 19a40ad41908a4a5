/*
 * A full-screen presentation mode that carries its starting FullScreenState; equality and hash
 * delegate to that state, so two modes with equal initial destinations are interchangeable.
 */
package unnamed

class FullScreenDestination(val initialDestination: FullScreenState) : PresentationMode {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FullScreenDestination) {
            return false
        }
        return initialDestination == other.initialDestination
    }

    override fun hashCode(): Int = initialDestination.hashCode()

    override fun toString(): String =
        "FullScreen(initialDestination=" + initialDestination + ")"
}
