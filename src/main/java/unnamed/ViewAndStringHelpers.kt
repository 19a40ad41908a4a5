/*
 * Static helpers with no shared state. String helpers append a value to a builder and store the
 * builder's text in a map, and most of them return a fresh builder from a seed, so callers can
 * chain key-value entries. Lookup helpers turn 1-based codes into names or indexes, using the text
 * "null" or -1 for gaps and exceptions for input out of range. Unit helpers convert packed Long
 * sizes and offsets through a density and pass one special value through untouched. Draw helpers
 * expand a bitmask into default arguments before calling the draw scope or canvas.
 */
package unnamed

import android.graphics.Paint
import android.widget.TextView

import com.drarovel.all_in_one.multiService.utils.AppUtils
import com.drarovel.all_in_one.multiService.utils.SessionManager

object ViewAndStringHelpers {

    /**
     * Appends the token, stores the builder's full text under key and returns a new builder
     * holding only seed, while the passed builder keeps its appended text. For example, with
     * builder "id=" and seed "n=", the map gets "id=<token>" and the caller carries on with "n=".
     * A null key is allowed because the map accepts null keys.
     */
    @JvmStatic
    fun appendTokenAndReset(key: String?, seed: String, builder: StringBuilder, map: HashMap<String?, String>): StringBuilder {
        builder.append(AppUtils.getOnesignalToken())
        map[key] = builder.toString()
        return StringBuilder(seed)
    }

    /**
     * Same append, store and reset pattern with a decimal int: builder "n=" with value 42 stores
     * "n=42" and returns a builder holding seed.
     */
    @JvmStatic
    fun appendIntAndReset(builder: StringBuilder, value: Int, map: HashMap<String?, String>, key: String?, seed: String): StringBuilder {
        builder.append(value)
        map[key] = builder.toString()
        return StringBuilder(seed)
    }

    /**
     * A null value is appended as the text "null" before the builder's text is stored.
     */
    @JvmStatic
    fun appendStringAndReset(builder: StringBuilder, value: String?, map: HashMap<String?, String>, key: String?, seed: String): StringBuilder {
        builder.append(value)
        map[key] = builder.toString()
        return StringBuilder(seed)
    }

    @JvmStatic
    fun putConvertedPair(first: Int, map: HashMap<String?, Any?>, firstKey: String?, second: Int, secondKey: String?) {
        map[firstKey] = IntLabels.labelOf(first)
        map[secondKey] = IntLabels.labelOf(second)
    }

    /**
     * A null second string shows up as the text "null" after first.
     */
    @JvmStatic
    fun setConcatenatedText(view: TextView, first: String, second: String?) {
        view.setText(StringBuilder(first).append(second).toString())
    }

    /**
     * Unlike the helpers above, the builder is not reset, so repeated calls on one builder store
     * ever longer cumulative text.
     */
    @JvmStatic
    fun appendAndPut(value: String?, key: String?, builder: StringBuilder, map: HashMap<String?, String>) {
        builder.append(value)
        map[key] = builder.toString()
    }

    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
        builder.append(s1).append(s2).append(s3).append(s4)
    }

    @JvmStatic
    fun isTextEqual(view: TextView, expected: String?): Boolean {
        return view.text.toString() == expected
    }

    /**
     * Maps 1 to 6 to stage names; any other value returns the four-letter text "null", not a null
     * reference, so callers cannot tell a gap apart by nullness.
     */
    @JvmStatic
    fun stageName(stage: Int): String {
        return when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

    @JvmStatic
    fun http2ErrorName(code: Int): String {
        return when (code) {
            1 -> "NO_ERROR"
            2 -> "PROTOCOL_ERROR"
            3 -> "INVALID_STREAM"
            4 -> "UNSUPPORTED_VERSION"
            5 -> "STREAM_IN_USE"
            6 -> "STREAM_ALREADY_CLOSED"
            7 -> "INTERNAL_ERROR"
            8 -> "FLOW_CONTROL_ERROR"
            9 -> "STREAM_CLOSED"
            10 -> "FRAME_TOO_LARGE"
            11 -> "REFUSED_STREAM"
            12 -> "CANCEL"
            13 -> "COMPRESSION_ERROR"
            14 -> "CONNECT_ERROR"
            15 -> "ENHANCE_YOUR_CALM"
            16 -> "INADEQUATE_SECURITY"
            17 -> "HTTP_1_1_REQUIRED"
            18 -> "INVALID_CREDENTIALS"
            else -> "null"
        }
    }

    @JvmStatic
    fun childEventName(type: Int): String {
        return when (type) {
            1 -> "CHILD_REMOVED"
            2 -> "CHILD_ADDED"
            3 -> "CHILD_MOVED"
            4 -> "CHILD_CHANGED"
            5 -> "VALUE"
            else -> "null"
        }
    }

    @JvmStatic
    fun authErrorCodeValue(name: String?): Int {
        if (name == null) throw NullPointerException("Name is null")
        var i = 1
        if ("ERROR_INVALID_CUSTOM_TOKEN" != name) {
            i++
            if ("ERROR_CUSTOM_TOKEN_MISMATCH" != name) {
                i++
                if ("ERROR_INVALID_CREDENTIAL" != name) {
                    i++
                    if ("ERROR_INVALID_EMAIL" != name) {
                        i++
                        if ("ERROR_WRONG_PASSWORD" != name) {
                            i++
                            if ("ERROR_USER_MISMATCH" != name) {
                                i++
                                if ("ERROR_REQUIRES_RECENT_LOGIN" != name) {
                                    i++
                                    if ("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL" != name) {
                                        i++
                                        if ("ERROR_EMAIL_ALREADY_IN_USE" != name) {
                                            i++
                                            if ("ERROR_CREDENTIAL_ALREADY_IN_USE" != name) {
                                                i++
                                                if ("ERROR_USER_DISABLED" != name) {
                                                    i++
                                                    if ("ERROR_USER_TOKEN_EXPIRED" != name) {
                                                        i++
                                                        if ("ERROR_USER_NOT_FOUND" != name) {
                                                            i++
                                                            if ("ERROR_INVALID_USER_TOKEN" != name) {
                                                                i++
                                                                if ("ERROR_OPERATION_NOT_ALLOWED" != name) {
                                                                    i++
                                                                    if ("ERROR_TOO_MANY_REQUESTS" != name) {
                                                                        i++
                                                                        if ("ERROR_WEAK_PASSWORD" != name) {
                                                                            i++
                                                                            if ("ERROR_EXPIRED_ACTION_CODE" != name) {
                                                                                i++
                                                                                if ("ERROR_INVALID_ACTION_CODE" != name) {
                                                                                    i++
                                                                                    if ("ERROR_INVALID_MESSAGE_PAYLOAD" != name) {
                                                                                        i++
                                                                                        if ("ERROR_INVALID_RECIPIENT_EMAIL" != name) {
                                                                                            i++
                                                                                            if ("ERROR_INVALID_SENDER" != name) {
                                                                                                i++
                                                                                                if ("ERROR_MISSING_EMAIL" != name) {
                                                                                                    i++
                                                                                                    if ("ERROR_MISSING_PASSWORD" != name) {
                                                                                                        i++
                                                                                                        if ("ERROR_MISSING_PHONE_NUMBER" != name) {
                                                                                                            i++
                                                                                                            if ("ERROR_INVALID_PHONE_NUMBER" != name) {
                                                                                                                i++
                                                                                                                if ("ERROR_MISSING_VERIFICATION_CODE" != name) {
                                                                                                                    i++
                                                                                                                    if ("ERROR_INVALID_VERIFICATION_CODE" != name) {
                                                                                                                        i++
                                                                                                                        if ("ERROR_MISSING_VERIFICATION_ID" != name) {
                                                                                                                            i++
                                                                                                                            if ("ERROR_INVALID_VERIFICATION_ID" != name) {
                                                                                                                                i++
                                                                                                                                if ("ERROR_RETRY_PHONE_AUTH" != name) {
                                                                                                                                    i++
                                                                                                                                    if ("ERROR_SESSION_EXPIRED" != name) {
                                                                                                                                        i++
                                                                                                                                        if ("ERROR_QUOTA_EXCEEDED" != name) {
                                                                                                                                            i++
                                                                                                                                            if ("ERROR_APP_NOT_AUTHORIZED" != name) {
                                                                                                                                                i++
                                                                                                                                                if ("ERROR_API_NOT_AVAILABLE" != name) {
                                                                                                                                                    i++
                                                                                                                                                    if ("ERROR_WEB_CONTEXT_CANCELED" != name) {
                                                                                                                                                        // At this point i is 37; only ERROR_UNKNOWN returns
                                                                                                                                                        // it, and any other name throws
                                                                                                                                                        // IllegalArgumentException.
                                                                                                                                                        i++
                                                                                                                                                        if ("ERROR_UNKNOWN" != name) throw IllegalArgumentException("No enum constant com.firebase.ui.auth.util.FirebaseAuthError.$name")
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return i
    }

    @JvmStatic
    fun encodeNullableValue(encoder: Encoder, serializer: KSerializer2, value: Any?) {
        if (serializer.getDescriptor().isNullable()) {
            encoder.encodeSerializableValue(serializer, value)
        } else if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeSerializableValue(serializer, value)
        }
    }

    @JvmStatic
    fun toPxRounded(density: PixelDensity, dp: Float): Int {
        val px = density.toPx(dp)
        return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
    }

    @JvmStatic
    fun toOffsetPx(size: Long, density: PixelDensity): Long {
        return if (size != 9205357640488583168L) {
            DpSizes.pack(density.toDp(SizeBits.width(size)), density.toDp(SizeBits.height(size)))
        } else {
            9205357640488583168L
        }
    }

    @JvmStatic
    fun spToPx(sp: Long, density: PixelDensity): Float {
        if (TextUnitTypes.isSame(TextUnits.typeOf(sp), 0x100000000L)) {
            return density.toPx(density.spToDp(sp))
        }
        throw IllegalStateException("Only Sp can convert to Px")
    }

    @JvmStatic
    fun toSizePx(dpSize: Long, density: PixelDensity): Long {
        return if (dpSize != 9205357640488583168L) {
            Sizes.pack(density.toPx(DpSizeBits.width(dpSize)), density.toPx(DpSizeBits.height(dpSize)))
        } else {
            9205357640488583168L
        }
    }

    @JvmStatic
    fun subtractOffsets(size: Long, offset: Long): Long {
        return Sizes.pack(SizeBits.width(size) - OffsetBits.x(offset), SizeBits.height(size) - OffsetBits.y(offset))
    }

    @JvmStatic
    fun clearFocus(spec: ThemeSpec) {
        (spec as androidx.compose.ui.focus.b).a(false)
    }

    // Each set bit in mask makes the matching argument fall back to its default.
    @JvmStatic
    fun drawLineWithDefaults(scope: DrawScope, color: Long, radius: Float, center: Long, style: PaintStyle?, mask: Int) {
        // Draws a circle: bit 4 centres it on the scope's centre instead of center, and bit 0x10
        // uses FillStyle.INSTANCE instead of style; color and radius are always used as given.
        scope.drawCircle(
            color,
            radius,
            if ((mask and 4) != 0) scope.getCenter() else center,
            if ((mask and 0x10) != 0) FillStyle.INSTANCE else style
        )
    }

    @JvmStatic
    fun drawImageWithDefaults(
        scope: DrawScope,
        image: ImageData,
        srcSize: Long,
        dstSize: Long,
        alpha: Float,
        filter: ColorTint?,
        filterQuality: Int,
        mask: Int
    ) {
        // The first offset is always 0L; bit 0x10 makes the destination size equal srcSize, bit
        // 0x20 forces alpha 1.0, and bit 0x200 forces filter quality 1, while filter is always
        // passed as given.
        scope.drawImage(
            image,
            0L,
            srcSize,
            if ((mask and 0x10) != 0) srcSize else dstSize,
            if ((mask and 0x20) != 0) 1.0f else alpha,
            filter,
            if ((mask and 0x200) != 0) 1 else filterQuality
        )
    }

    @JvmStatic
    fun drawStrokedPath(scope: LayoutDrawScope, brush: StrokeBrush, start: Long, end: Long, strokeWidth: Float, alpha: Float, mask: Int) {
        var brushAlpha = alpha
        if ((mask and 0x40) != 0) {
            brushAlpha = 1.0f
        }
        val canvasScope = scope.canvasScope
        val canvas = canvasScope.drawParams.canvas
        // The first call creates the paint with style 1 and stores it, and later calls reuse it.
        val paint = canvasScope.paint ?: run {
            val newPaint = PaintFactory.create()
            newPaint.setStyle(1)
            canvasScope.paint = newPaint
            newPaint
        }
        // The brush sets up the paint from the alpha and the current drawing size before the fixed
        // settings below are applied.
        brush.applyTo(brushAlpha, canvasScope.drawContext.getSize(), paint)

        val nativePaint = paint.nativePaint as Paint
        // Each setter runs only when the paint's current value differs, which leaves the filter
        // cleared, blend mode 3, the given stroke width, miter 4, cap 0, join 0 and bitmap
        // filtering on.
        if (paint.currentFilter != null) {
            paint.setColorFilter(null)
        }
        if (paint.currentBlendMode != 3) {
            paint.setBlendMode(3)
        }
        if (nativePaint.getStrokeWidth() != strokeWidth) {
            (paint.nativePaint as Paint).setStrokeWidth(strokeWidth)
        }
        if (nativePaint.getStrokeMiter() != 4f) {
            (paint.nativePaint as Paint).setStrokeMiter(4f)
        }
        if (paint.getStrokeCap() != 0) {
            paint.setStrokeCap(0)
        }
        if (paint.getStrokeJoin() != 0) {
            paint.setStrokeJoin(0)
        }
        if (!nativePaint.isFilterBitmap()) {
            (paint.nativePaint as Paint).setFilterBitmap(true)
        }
        canvas.drawLine(start, end, paint)
    }

    @JvmStatic
    fun drawPathWithDefaults(scope: DrawScope, path: ShapeSource, outline: ShapeOutline, alpha: Float, style: PathStyle?, mask: Int) {
        // Bit 4 forces alpha 1.0, bit 8 forces FillStyle.INSTANCE, and bit 0x20 passes 3 as the
        // last argument instead of 0; no caller value exists for that last argument.
        scope.drawPath(
            path,
            outline,
            if ((mask and 4) != 0) 1.0f else alpha,
            if ((mask and 8) != 0) FillStyle.INSTANCE else style,
            if ((mask and 0x20) != 0) 3 else 0
        )
    }

    @JvmStatic
    fun drawRectWithDefaults(scope: DrawScope, color: Long, size: Long, alpha: Float, mask: Int) {
        val rectSize = if ((mask and 4) != 0) subtractOffsets(scope.getSize(), 0L) else size
        val blendMode = if ((mask and 0x40) != 0) 3 else 0
        scope.drawRect(color, 0L, rectSize, if ((mask and 8) != 0) 1.0f else alpha, FillStyle.INSTANCE, blendMode)
    }

    @JvmStatic
    fun drawRoundRectInLayer(
        scope: LayoutDrawScope,
        outline: ShapeOutline,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: PaintStyle?,
        mask: Int
    ) {
        var offset = topLeft
        var rectSize = size
        if ((mask and 2) != 0) {
            offset = 0L
        }
        // Runs after the offset reset, so the remaining area is measured from the offset actually
        // drawn at.
        if ((mask and 4) != 0) {
            rectSize = subtractOffsets(scope.getSize(), offset)
        }
        val drawStyle = if ((mask and 0x20) != 0) FillStyle.INSTANCE else style
        val canvasScope = scope.canvasScope
        val canvas = canvasScope.drawParams.canvas
        val left = OffsetBits.x(offset)
        val top = OffsetBits.y(offset)
        // Right and bottom edges are the offset plus the size, because the canvas call takes edges
        // rather than a size.
        val right = SizeBits.width(rectSize) + OffsetBits.x(offset)
        val bottom = SizeBits.height(rectSize) + OffsetBits.y(offset)
        val radiusX = CornerRadii.x(cornerRadius)
        val radiusY = CornerRadii.y(cornerRadius)
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, canvasScope.configurePaint(outline, drawStyle, 1.0f, null, 3, 1))
    }

    @JvmStatic
    fun drawArcWithDefaults(scope: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: PaintStyle?, mask: Int) {
        scope.drawRoundRect(color, if ((mask and 2) != 0) 0L else topLeft, size, cornerRadius, style)
    }

    @JvmStatic
    fun mapStatusIndex(value: Int): Int {
        return when (value) {
            1 -> 0
            2, 3, 4, 5, 6 -> 1
            7 -> 2
            8 -> 3
            9 -> 5
            10 -> 6
            11 -> 7
            12 -> 8
            13 -> 9
            14 -> 10
            15 -> 11
            16 -> 12
            17 -> 13
            18 -> -1
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun mapTypeIndex(value: Int): Int {
        return when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun mapKindIndex(value: Int): Int {
        return when (value) {
            1 -> 0
            2 -> 1
            3, 4, 5, 6 -> -1
            7 -> 2
            in 8..11 -> -1
            in 12..15 -> -1
            in 16..18 -> -1
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun mapCodeFlag(value: Int): Int {
        return when (value) {
            1 -> -1
            2 -> 1
            3 -> 2
            4 -> 4
            5 -> 8
            6 -> 9
            7 -> 6
            8 -> 7
            9 -> -1
            10 -> 11
            11 -> 3
            12 -> 5
            in 13..17 -> -1
            18 -> 10
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun lerpScaled(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

    @JvmStatic
    fun hashFloatBits(seed: Int, value: Float, mult: Int): Int {
        return (seed + value.toBits()) * mult
    }

    @JvmStatic
    fun createBackStackTransaction(source: androidx.fragment.app.x, manager: androidx.fragment.app.x): androidx.fragment.app.a {
        return androidx.fragment.app.a(manager)
    }

    @JvmStatic
    fun getCountryAt(manager: SessionManager, index: Int): Any {
        val data = manager.getAppConfig().getData()
        val countries = data.getCountries()
        return countries.get(index)
    }

    @JvmStatic
    fun trimSuffixRange(endTrim: Int, start: Int, text: String): String {
        return text.substring(start, text.length - endTrim)
    }

    @JvmStatic
    fun concatWithObject(path: Path2?, prefix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(path)
        return sb.toString()
    }

    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String?): String {
        builder.append(type.getName())
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun newBuilderWith(text: String?): StringBuilder {
        return StringBuilder().append(text)
    }
}
