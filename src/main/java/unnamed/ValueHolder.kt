/*
 * Wraps any value with equality and hashing based on that value, plus a ClosedFailure sentinel
 * that nullIfEmpty turns into null.
 */
package unnamed

public class ValueHolder(public val value: Any?) {

    public companion object {

        @JvmField
        public val EMPTY: ClosedFailure = ClosedFailure()

        @JvmStatic
        public fun <T> nullIfEmpty(value: T): T? {
            return if (value is ClosedFailure) null else value
        }
    }

    public override fun equals(other: Any?): Boolean =
        other is ValueHolder && value == other.value

    public override fun hashCode(): Int =
        value?.hashCode() ?: 0

    public override fun toString(): String {
        // A WrappedFailure prints as itself; anything else, including null, prints as Value(...).
        return if (value is WrappedFailure) value.toString() else "Value($value)"
    }
}
