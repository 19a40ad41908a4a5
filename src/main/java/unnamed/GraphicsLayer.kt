/*
 * Wraps a LayerBackend, recording drawing content into it and keeping its outline and clip in step
 * with the layer's geometry. drawContent moves the child layers that childTracker gathered earlier
 * into a pruned set, records through recordBlock, then decrements the previous tracked layer and
 * every layer left in the pruned set. setGeometry stores offset, size and corner radius, marks the
 * outline dirty and calls updateOutline, which sends either a path outline or a rounded rectangle
 * to the backend; getShape builds and caches the matching ShapeOutline. decrementRefCount calls
 * releaseResources, which drops the child layers and the display list once the layer is released
 * and its count is zero.
 */
package unnamed

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import kotlin.jvm.internal.Lambda

class GraphicsLayer(
    @JvmField val backend: LayerBackend
) {

    @JvmField var density: Constraints = DensityDefaults.DEFAULT
    @JvmField var layoutDirection: Density = Density.Ltr
    @JvmField var drawBlock: Lambda<*> = Lambdas.emptyDraw

    @JvmField val recordBlock = DrawCallback(this, 23)

    // Packed size; 9205357640488583168L marks it as unspecified so the layer size is used instead
    @JvmField var size: Long = 9205357640488583168L
    @JvmField var topLeft: Long = 0L
    @JvmField var mClipToOutline: Boolean = false
    /**
     * Used as the size whenever size holds the unspecified marker.
     */
    @JvmField var fallbackSize: Long = 0L
    @JvmField val childTracker = LayerTracker()
    @JvmField var shape: ShapeSource? = null
    @JvmField var cachedOutline: ShapeOutline? = null
    @JvmField var lastOffset: Long = 0L
    @JvmField var extraOffset: Long = 9205357640488583168L
    @JvmField var pathCache: PathShape? = null
    @JvmField var outline: Outline? = null
    @JvmField var bounds: RectF? = null
    @JvmField var layerPaint: RenderEffect? = null

    @JvmField var cornerRadius = 0f
    /**
     * Number of holders of this layer; releaseResources runs its cleanup only when this is zero.
     */
    @JvmField var refCount: Int = 0
    /**
     * Set whenever geometry changes; updateOutline does its work only while this is true and
     * clears it afterwards.
     */
    @JvmField var isDirty: Boolean = true
    /**
     * True when the current path outline cannot be used for clipping, which makes updateOutline
     * turn clipping off even if mClipToOutline asks for it.
     */
    @JvmField var clipUnsupported: Boolean = false
    @JvmField var isReleased: Boolean = false

    init {
        // Clipping starts off; updateOutline decides it later from mClipToOutline and the outline.
        backend.setClipToOutline(false)
    }

    fun drawContent() {
        val tracker = childTracker
        // Keeps the currently tracked layer so it can be decremented only after recording
        // finishes.
        tracker.prevLayer = tracker.trackedLayer as GraphicsLayer?
        tracker.trackedLayer = null

        val detected = tracker.mDetectedLayers as ObjectSet?
        if (detected != null && detected.isNotEmpty()) {
            var pruneList = tracker.mPrunedLayers as ObjectSet?
            if (pruneList == null) {
                SetDefaults.defaultValue
                pruneList = ObjectSet()
                tracker.mPrunedLayers = pruneList
            }
            // Layers from the previous pass move to the pruned set before recording, and whatever
            // is still in that set after recording gets released.
            pruneList.addAll(detected)
            detected.clear()
        }

        // The flag is set only for the duration of backend.record.
        tracker.isRecording = true

        // Records the content into the backend's display list
        val d = density
        val ld = layoutDirection
        val cb = recordBlock

        backend.record(d, ld, this, cb)

        tracker.isRecording = false

        val previous = tracker.prevLayer as GraphicsLayer?
        previous?.decrementRefCount()

        val pruned = tracker.mPrunedLayers as ObjectSet?
        if (pruned != null && pruned.isNotEmpty()) {
            // Visit every occupied slot of the set and release its layer
            val elements = pruned.elements
            val metadata = pruned.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Each long holds eight one-byte slot markers; this test skips a group whose
                    // bytes show no occupied slot.
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // For every group before lastIndex, (i - lastIndex).inv() is non-negative,
                        // so count is 8; at i == lastIndex it is -1, giving count 7, and the loop
                        // then stops.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // A marker byte below 128 means that slot holds a layer.
                            if ((slot and 0xffL) < 128L) {
                                (elements[(i shl 3) + j] as GraphicsLayer).decrementRefCount()
                            }
                            slot = slot shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            pruned.clear()
        }
    }

    /**
     * Does nothing until isDirty is set, and clears isDirty on every exit path.
     */
    fun updateOutline() {
        if (isDirty) {
            var appliedOutline: Outline? = null
            // With no clip and no shadow elevation, no outline is needed, so both are cleared.
            if (!mClipToOutline && !(backend.getShadowElevation() > 0.0f)) {
                backend.setClipToOutline(false)
                backend.setOutline(null, 0L)
            } else {
                val s = shape
                if (s != null) {
                    val bb = bounds ?: RectF().also { r -> bounds = r }
                    // Only PathShape can supply an android.graphics.Path; any other shape throws.
                    if (s !is PathShape) {
                        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    }
                    val path: Path = s.path
                    path.computeBounds(bb, false)

                    val sdk = Build.VERSION.SDK_INT
                    val ol: Outline?
                    if (sdk <= 28 && !s.path.isConvex) {
                        outline?.setEmpty()
                        clipUnsupported = true
                        ol = null
                    } else {
                        val o = outline ?: Outline().also { nOl -> outline = nOl }
                        // API 30 and above can take any path through OutlineHelper; older levels
                        // accept only a convex path.
                        if (sdk >= 30) {
                            OutlineHelper.instance.setPath(o, s)
                        } else {
                            o.setConvexPath(path)
                        }
                        clipUnsupported = !o.canClip()
                        ol = o
                    }

                    shape = s

                    if (ol != null) {
                        ol.setAlpha(backend.getAlpha())
                        appliedOutline = ol
                    }
                    backend.setOutline(appliedOutline, SizeUtils.packIntSize(Math.round(bb.width()), Math.round(bb.height())))

                    // When clipping is requested but the outline cannot clip, clipping is turned
                    // off and the recorded display list is thrown away.
                    if (clipUnsupported && mClipToOutline) {
                        backend.setClipToOutline(false)
                        backend.discardDisplayList()
                    } else {
                        backend.setClipToOutline(mClipToOutline)
                    }
                } else {
                    backend.setClipToOutline(mClipToOutline)
                    val ol = outline ?: Outline().also { o -> outline = o }
                    var currentSize = SizeUtils.toSize(fallbackSize)
                    val offset = topLeft
                    val explicitSize = size
                    // The unspecified marker in size means the fallback size is used.
                    if (explicitSize != 9205357640488583168L) {
                        currentSize = explicitSize
                    }

                    // Edges are rounded separately, e.g. topLeft (10.4, 20.6) with size 100x50
                    // gives left 10, top 21, right round(110.4) = 110, bottom round(70.6) = 71.
                    val left = Math.round(OffsetUtils.getX(offset))
                    val top = Math.round(OffsetUtils.getY(offset))
                    val x = OffsetUtils.getX(offset)
                    val right = Math.round(SizeOperations.width(currentSize) + x)
                    val y = OffsetUtils.getY(offset)
                    val bottom = Math.round(SizeOperations.height(currentSize) + y)
                    ol.setRoundRect(left, top, right, bottom, cornerRadius)
                    ol.setAlpha(backend.getAlpha())
                    backend.setOutline(
                        ol,
                        (Math.round(SizeOperations.width(currentSize)).toLong() shl 32) or
                            (Math.round(SizeOperations.height(currentSize)).toLong() and 0xffffffffL)
                    )
                }
            }
        }
        isDirty = false
    }

    fun releaseResources() {
        // Cleanup runs only on a released layer that nothing references; otherwise the call is a
        // no-op.
        if (isReleased && refCount == 0) {
            val tracker = childTracker
            val current = tracker.trackedLayer as GraphicsLayer?
            if (current != null) {
                // Drops this layer's hold on its tracked child before releasing the children in
                // the detected set.
                current.decrementRefCount()
                tracker.trackedLayer = null
            }
            val detected = tracker.mDetectedLayers as ObjectSet?
            if (detected != null) {
                // Visit every occupied slot of the set and release its layer
                val elements = detected.elements
                val metadata = detected.metadata
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as GraphicsLayer).decrementRefCount()
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                detected.clear()
            }
            // The backend's recorded content is freed last, after every child reference has been
            // dropped.
            backend.discardDisplayList()
        }
    }

    fun setAlpha(alpha: Float) {
        // Skips the backend call when the alpha is already equal.
        if (backend.getAlpha() != alpha) {
            backend.setAlpha(alpha)
        }
    }

    fun setGeometry(topLeft: Long, size: Long, cornerRadius: Float) {
        // An unchanged rectangle with no path shape keeps the current outline; any change, or an
        // existing shape, resets state and rebuilds.
        if (OffsetUtils.offsetEquals(this.topLeft, topLeft) && SizeOperations.sizeEquals(this.size, size) &&
            this.cornerRadius == cornerRadius && shape == null
        ) {
            return
        }
        // The cached ShapeOutline and path shape belong to the old geometry, so both are dropped
        // before updateOutline runs.
        cachedOutline = null
        shape = null
        isDirty = true
        clipUnsupported = false
        this.topLeft = topLeft
        this.size = size
        this.cornerRadius = cornerRadius
        updateOutline()
    }

    /**
     * Returns the cached outline first; otherwise a path shape is wrapped, and failing that a
     * rectangle is built from topLeft and size and then cached.
     */
    fun getShape(): ShapeOutline {
        val existing = cachedOutline
        val s = shape

        if (existing != null) return existing
        if (s != null) {
            return PathOutline(s).also {
                cachedOutline = it
            }
        }

        var currentSize = SizeUtils.toSize(fallbackSize)
        val offset = topLeft
        val explicitSize = size
        if (explicitSize != 9205357640488583168L) {
            currentSize = explicitSize
        }

        val left = OffsetUtils.getX(offset)
        val top = OffsetUtils.getY(offset)
        val right = SizeOperations.width(currentSize) + left
        val bottom = SizeOperations.height(currentSize) + top

        // A positive radius gives a rounded rectangle with the same radius at all four corners;
        // zero or a negative radius gives a plain rectangle.
        return if (cornerRadius > 0.0f) {
            val packed = CornerRadiusPacker.pack(cornerRadius, cornerRadius)
            val radius = CornerRadiusPacker.pack(CornerRadiusValues.x(packed), CornerRadiusValues.y(packed))
            RoundRectOutline(
                RoundRectRadii(
                    left,
                    top,
                    right,
                    bottom,
                    radius,
                    radius,
                    radius,
                    radius
                )
            )
        } else {
            RectOutline(RectBounds(left, top, right, bottom))
        }.also {
            cachedOutline = it
        }
    }

    fun decrementRefCount() {
        // Each call lowers the count and retries release, so the release that brings the count to
        // zero also frees resources.
        refCount--
        releaseResources()
    }

    companion object {
        init {
            // Reading these properties makes ConstantsHolder initialize when this companion
            // initializes.
            ConstantsHolder.defaultValue
            ConstantsHolder.defaultValue
        }
    }
}
