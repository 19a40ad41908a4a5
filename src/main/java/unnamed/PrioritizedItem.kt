package unnamed

import android.os.Bundle

class PrioritizedItem(val key: ItemKey,
                      val extras: Bundle?,
                      val pinned: Boolean,
                      val priority: Int,
                      val important: Boolean) : Comparable<PrioritizedItem> {

    /**
     * Returns a positive value when this item ranks higher, so an ascending sort puts the
     * highest-ranked item last. The checks run in a fixed order, and the first one that differs
     * decides the result. Two items equal on every check compare as 0.
     */
    override fun compareTo(some: PrioritizedItem): Int {
        val isSomeImportant: Boolean = some.important
        val some_pinned: Boolean = some.pinned
        val some_extras: Bundle? = some.extras
        // Priority 0) a pinned item ranks above an unpinned one
        if (pinned && !some_pinned) return 1
        if (!pinned && some_pinned) return -1

        // Priority 1) a higher priority ranks above a lower one
        val priorities = priority - some.priority
        if (priorities > 0) return 1
        if (priorities < 0) return -1

        // Priority 2) an item with extras ranks above one without; more extras rank above fewer
        val sharedShortcutId = extras
        val some_sharedShortcutId = some_extras
        if (sharedShortcutId != null && some_sharedShortcutId == null) return 1
        if (sharedShortcutId == null && some_sharedShortcutId != null) return -1
        if (sharedShortcutId != null) { // sharedShortcutId and some_sharedShortcutId != null
            // Extras with more entries rank higher. For example, 3 entries against 1 gives 2, so
            // this returns 1.
            val extras = sharedShortcutId.size() - some_sharedShortcutId!!.size()
            if (extras > 0) return 1
            if (extras < 0) return -1
        }

        // Priority 3) sort according to important flag
        if (important && !isSomeImportant) return 1
        return if (!important && isSomeImportant) -1 else 0
    }
}
