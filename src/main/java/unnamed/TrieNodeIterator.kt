/*
 * Walks a trie depth-first with one cursor per level in nodes. Every entry in a node's data slots
 * is yielded before descending into the child nodes that follow them in its buffer. index names
 * the level whose cursor holds the next entry, and hasMore turns false once all levels are
 * exhausted. next returns the current entry and then calls advanceToNext to position the following
 * one.
 */
package unnamed

abstract class TrieNodeIterator(node: TrieNode, nodes: Array<TrieNodeCursor>) : Iterator<Any?> {
    val nodes: Array<TrieNodeCursor> = nodes
    var hasMore: Boolean = true
    var index: Int = 0

    init {
        // Each set bitmap bit accounts for two data slots, so a bitmap with three bits set gives a
        // root data size of 6.
        this.nodes[0].reset(Integer.bitCount(node.bitmap) * 2, 0, node.buffer)
        advanceToNext()
    }

    fun advanceToNext() {
        var i = this.index
        val cursor = nodes[i]
        // The current level still has data, so the position stays where it is.
        if (cursor.index < cursor.dataSize) {
            return
        }
        while (-1 < i) {
            var slot = findFilledSlot(i)
            if (slot == -1) {
                val current = nodes[i]
                if (current.index < current.buffer.size) {
                    current.index = current.index + 1
                    slot = findFilledSlot(i)
                }
            }
            if (slot != -1) {
                this.index = slot
                return
            }
            // This child is exhausted, so the parent steps past it and this level is cleared
            // before climbing.
            if (i > 0) {
                val parent = nodes[i - 1]
                parent.index = parent.index + 1
            }
            nodes[i].reset(0, 0, TrieNode.EMPTY.buffer)
            i--
        }
        this.hasMore = false
    }

    fun findFilledSlot(level: Int): Int {
        val cursor = nodes[level]
        val position = cursor.index
        if (position < cursor.dataSize) {
            return level
        }
        val buffer = cursor.buffer
        if (position < buffer.size) {
            val next = buffer[position] as TrieNode
            // Level 6 writes into nodes[7], so the array needs at least eight cursors.
            if (level == 6) {
                // below the last bitmap level every buffer slot holds an entry
                nodes[level + 1].reset(next.buffer.size, 0, next.buffer)
            } else {
                nodes[level + 1].reset(Integer.bitCount(next.bitmap) * 2, 0, next.buffer)
            }
            return findFilledSlot(level + 1)
        }
        return -1
    }

    final override operator fun hasNext(): Boolean {
        return this.hasMore
    }

    override fun next(): Any? {
        if (!this.hasMore) {
            throw NoSuchElementException()
        }
        val result = nodes[this.index].next()
        advanceToNext()
        return result
    }
}
