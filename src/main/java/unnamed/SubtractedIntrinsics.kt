/*
 * Combines two Encoder2 instances. Each of the four methods asks both with the same arguments,
 * subtracts the second result from the first and clamps at zero. Equality and hashing depend on
 * both operands in order.
 */
package unnamed

/** Values of [base] minus those of [subtracted], never below zero. */
internal class SubtractedIntrinsics(val base: Encoder2, val subtracted: Encoder2) : Encoder2 {
    override fun encodeSize(context: MeasureContext): Int {
        val floor32 = base.encodeSize(context)
        val floor31 = subtracted.encodeSize(context)
        // For example, base 10 and subtracted 4 give 6, while base 3 and subtracted 8 give −5,
        // which is returned as 0.
        val min33 = floor32 - floor31
        return if (min33 < 0) 0 else min33
    }

    /**
     * The same direction is passed to both operands, so they are measured along the same axis.
     */
    override fun encode(context: MeasureContext, direction: MeasureDirection): Int {
        val floor32 = base.encode(context, direction)
        val floor31 = subtracted.encode(context, direction)
        val min33 = floor32 - floor31
        return if (min33 < 0) 0 else min33
    }

    override fun decodeSize(context: MeasureContext): Int {
        val floor32 = base.decodeSize(context)
        val floor31 = subtracted.decodeSize(context)
        val min33 = floor32 - floor31
        return if (min33 < 0) 0 else min33
    }

    override fun decode(context: MeasureContext, direction: MeasureDirection): Int {
        val floor32 = base.decode(context, direction)
        val floor31 = subtracted.decode(context, direction)
        val min33 = floor32 - floor31
        return if (min33 < 0) 0 else min33
    }

    /**
     * The order matters: (a − b) isn't equal to (b − a), because each field is compared with its
     * own counterpart.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is SubtractedIntrinsics) return false

        if (obj.base != base) return false
        if (obj.subtracted != subtracted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = base.hashCode()
        result = 31 * result + subtracted.hashCode()
        return result
    }

    /**
     * Nested instances print nested parentheses, such as ((a - b) - c).
     */
    override fun toString(): String = "($base - $subtracted)"
}
