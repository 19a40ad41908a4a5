/*
 * Wraps an ItemSource so each iteration starts a fresh ArrayItemIterator over it.
 */
package unnamed

class ArrayIterable(val map: ItemSource) : Iterable<Any> {

    override fun iterator(): Iterator<Any> {
        return ArrayItemIterator(map)
    }

}
