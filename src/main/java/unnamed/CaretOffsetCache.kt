/*
 * Caches one horizontal caret position, or adds up float progress, depending on which constructor
 * set target. computeOffset packs the offset and a direction-and-boundary variant into one int
 * key, returns cachedOffset when that key matches cachedKey, and otherwise asks the TextLayout for
 * the position. addProgress instead suspends on a FloatProgressLambda and adds its numeric result
 * to cachedOffset. Each instance must only use the method that matches its constructor.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class CaretOffsetCache {
    @JvmField var cachedOffset: Float = 0f
    @JvmField var cachedKey: Int
    @JvmField val target: Any?

    constructor(cachedKey: Int, target: FloatProgressLambda) {
        this.cachedKey = cachedKey
        this.target = target
    }

    constructor(textLayout: TextLayout) {
        this.target = textLayout
        // Starts with no cached key; for any non-negative offset the key is at least 0, so -1
        // cannot match.
        cachedKey = -1
    }

    fun computeOffset(offset: Int, usePrimary: Boolean, updateCache: Boolean, isDownstream: Boolean): Float {
        val textLayout = target as TextLayout
        var variant = 1
        val atLineBoundary: Boolean
        if (usePrimary) {
            val line = LayoutUtils.getLineForOffset(textLayout.layout, offset, usePrimary)
            val lineStart = textLayout.layout.getLineStart(line)
            val lineEnd = textLayout.getLineEnd(line)
            atLineBoundary = offset == lineStart || offset == lineEnd
        } else {
            atLineBoundary = false
        }
        // Variant 1 is downstream inside a line, 0 is downstream at a line start or end, 2 is
        // upstream at a boundary and 3 is upstream inside a line; the boundary check only runs
        // when usePrimary is set.
        if (isDownstream) {
            if (atLineBoundary) {
                variant = 0
            }
        } else {
            variant = if (atLineBoundary) 2 else 3
        }
        // Variant is always 0..3, so each offset gets four distinct keys, e.g. offset 5 upstream
        // at a boundary gives 5*4+2 = 22.
        val key = offset * 4 + variant
        if (cachedKey == key) return cachedOffset

        val primaryOffset = if (isDownstream) {
            textLayout.primaryHorizontal(offset, usePrimary)
        } else {
            textLayout.secondaryHorizontal(offset, usePrimary)
        }

        // With updateCache false the value is computed but the previous entry stays cached.
        if (updateCache) {
            cachedKey = key
            cachedOffset = primaryOffset
        }

        return primaryOffset
    }

    suspend fun addProgress(progress: Float) {
        val function = target as FloatProgressLambda
        // Invokes the suspending function object with this coroutine's continuation
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            function.invoke(progress, continuation)
        }
        // The suspended call's result must be a Number; it accumulates into the same field that
        // computeOffset uses as its cache.
        cachedOffset += (result as Number).toFloat()
    }
}
