/*
 * Wraps a list and an optional transform as a value whose equality depends on the list contents,
 * the anchor and the exact transform instance, while uid gives each instance its own number.
 */
package unnamed

class ListIdentity(
    @JvmField val items: List<*>,
    @JvmField val transform: Function1<*, *>?
) {
    @JvmField
    var anchor: AnchorValue? = null

    /**
     * Incrementing the shared counter under idLock keeps uids distinct across threads; uid plays
     * no part in equals or hashCode.
     */
    @JvmField
    val uid: Int = synchronized(idLock) { ++idCounter }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListIdentity) return false

        if (items != other.items) return false
        if (anchor != other.anchor) return false
        if (transform !== other.transform) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (anchor?.hashCode() ?: 0)
        result = 31 * result + (transform?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val idLock = MonitorObject(19)

        @JvmField
        var idCounter = 0
    }
}
