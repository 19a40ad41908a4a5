/*
 * Holds one log tag, built once through androidx.work's Logger.tagWithPrefix.
 */
package unnamed

public object Tags {
    /**
     * JvmField lets Java callers read TAG as a plain static field.
     */
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
