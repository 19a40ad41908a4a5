/*
 * Iterates over an IndexedMap's keys (kind 0) or values (kind 1), or over an IndexedSet's array
 * (kind 2). It walks indices from zero up to size, which is taken at construction. After removing
 * the element last returned by next, remove steps both position and size back by one, so the
 * element that shifted into that index is returned next.
 */
package unnamed

class CollectionIterator(var size: Int) : MutableIterator<Any?> {
    var position = 0
    var kind = 0
    var source: Any? = null
    var canRemove = false

    constructor(set: IndexedSet) : this(set.size) {
        kind = 2
        source = set
    }

    constructor(map: IndexedMap, kind: Int) : this(map.size) {
        this.kind = kind
        source = map
    }

    override fun hasNext(): Boolean = position < size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val idx = position
        val v = when (kind) {
            0 -> (source as IndexedMap).keyAt(idx)
            1 -> (source as IndexedMap).valueAt(idx)
            else -> (source as IndexedSet).array[idx]
        }
        position = idx + 1
        canRemove = true
        return v
    }

    override fun remove() {
        // Only one removal is allowed per next call, because canRemove is cleared after each
        // removal.
        if (!canRemove) {
            throw IllegalStateException("Call next() before removing an element.")
        }
        val idx = position - 1
        position = idx
        when (kind) {
            0, 1 -> (source as IndexedMap).removeAt(idx)
            else -> (source as IndexedSet).removeAt(idx)
        }
        size--
        canRemove = false
    }
}
