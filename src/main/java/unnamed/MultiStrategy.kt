/*
 * Bundles many unrelated single-purpose behaviours behind one class, with shared instances kept as
 * companion constants that differ only by the variant number. The behaviours include
 * percent-encoding and decoding of byte strings, an empty tree node whose insertion creates NU0
 * nodes, gzip stream wrapping, logging to the Android log, one-character HTTP body conversion, a
 * Task continuation, and offset mapping between raw and grouped text. Only m, s and z read
 * variant, so the other methods behave the same for every instance. The companion also holds
 * standalone helpers for choosing a financial connections mode, parsing account ranges and
 * building a calendar item style.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Shared implementation of several small strategies; [variant] selects the behaviour
 * where the implemented operations differ.
 */
class MultiStrategy(@JvmField val variant: Int) :
    Ap1, JG2, xI, MU0, aL1, AP, Ic1, Continuation<Bundle, Bundle>, Vd1, n51, Yd1, TE, ZJ, Ao1 {

    override fun a(visitor: MR) {
    }

    // Percent-encodes every byte outside the printable ASCII range, and '%' itself.
    override fun b(value: Any?): ByteArray {
        // Bytes are tested as signed values, so every byte of a non-ASCII character is negative
        // and gets escaped. Nothing is copied until the first byte that needs escaping.
        var bytes = (value as String).toByteArray(YB.b)
        var i = 0
        while (i < bytes.size) {
            val current = bytes[i]
            if (current >= 32 && current < 126 && current.toInt() != 37) {
                i++
                continue
            }
            // The buffer is sized by Gk2.h and trimmed to the written length at the end, so only
            // the bytes actually written reach the result.
            val encoded = ByteArray(Gk2.h(bytes.size, i, 3, i))
            if (i != 0) {
                System.arraycopy(bytes, 0, encoded, 0, i)
            }
            var written = i
            while (i < bytes.size) {
                val next = bytes[i]
                if (next >= 32 && next < 126 && next.toInt() != 37) {
                    encoded[written] = next
                    written++
                } else {
                    encoded[written] = 37
                    // The high and low four bits each index HEX_DIGITS, and masking with 0xf keeps
                    // the index in 0..15 even for negative bytes. For example, byte 0xC3 (-61)
                    // gives indices 12 and 3, and '%' gives 2 and 5.
                    encoded[written + 1] = HEX_DIGITS[(next.toInt() shr 4) and 0xf]
                    encoded[written + 2] = HEX_DIGITS[next.toInt() and 0xf]
                    written += 3
                }
                i++
            }
            bytes = encoded.copyOf(written)
            // bytes now refers to the longer encoded array, so without the break the outer loop
            // would go on scanning it.
            break
        }
        return bytes
    }

    /**
     * Inserting into the empty node ignores the comparator and yields a single NU0 node holding
     * the key and value, with EMPTY_NODE as both children.
     */
    override fun c(key: Any?, value: Any?, comparator: Comparator<*>?): MU0 {
        return NU0(key, value, EMPTY_NODE, EMPTY_NODE)
    }

    @Throws(IOException::class)
    override fun convert(body: Any?): Any? {
        // string() reads the whole body, and any length other than exactly one character,
        // including an empty body, raises IOException.
        val text = (body as ResponseBody).string()
        if (text.length != 1) {
            throw IOException("Expected body of length 1 for Character conversion but was " + text.length)
        }
        return text[0]
    }

    /**
     * Removal and the other structural operations on the empty node return the node itself.
     */
    override fun d(key: Any?, comparator: Comparator<*>?): MU0 = this

    override fun e(i: Int, first: OU0?, second: OU0?): MU0 = this

    override fun f(): MU0 = this

    override fun g(): Any? = ArrayList<Any?>()

    override fun getKey(): Any? = null

    override fun getValue(): Any? = null

    /**
     * Level.OFF is dropped, and every other level is written under the EventBus tag with the
     * priority from toLogPriority.
     */
    override fun h(level: Level, message: String) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", message)
        }
    }

    override fun i(): String = "gzip"

    override fun isEmpty(): Boolean = true

    override fun j(): Boolean = false

    override fun k(json: JSONObject): yp2? = parseAccountRange(json)

    override fun l(): MU0 = this

    /**
     * Inverse of z for the same variant: it maps a position in the grouped text back to the raw
     * text. Variant 1 removes one position per three, so 5 becomes 4. Variant 21 caps positions up
     * to 5 at 3 (4 becomes 3) and moves later ones back by 3. The default removes one position per
     * group of five past 4, so 10 becomes 8.
     */
    override fun m(i: Int): Int {
        var offset = i
        when (variant) {
            1 -> return if (offset == 0) 0 else offset - offset / 3
            21 -> return if (offset > 5) offset - 3 else minOf(offset, 3)
            else -> {
                if (offset > 4) {
                    if (offset <= 9) {
                        offset--
                    } else if (offset <= 14) {
                        offset -= 2
                    } else if (offset <= 19) {
                        offset -= 3
                    } else {
                        offset -= 4
                    }
                }
                return offset
            }
        }
    }

    override fun n(source: Ps2): Xd1 = dE2(1)

    /**
     * The executor is fetched from the container under the ZN1 key pairing Am with Executor, and
     * the cast throws if the result is not an Executor.
     */
    override fun o(container: d41): Any? {
        val executor = container.s(ZN1(Am::class.java, Executor::class.java))
        return jV2.y(executor as Executor)
    }

    @Throws(IOException::class)
    override fun p(input: CT1): InputStream = GZIPInputStream(input)

    override fun q(): MU0 = this

    // Decodes percent-escapes; malformed escapes are kept as they are.
    override fun r(bs: ByteArray): Any? {
        // The scan only decides whether decoding is needed. A '%' with two more bytes after it, or
        // any byte outside 32..125, sends the input to the decoding loop; otherwise the bytes are
        // returned as ISO-8859-1 text.
        var i = 0
        while (i < bs.size) {
            val current = bs[i]
            if (current >= 32 && current < 126 && (current.toInt() != 37 || i + 2 >= bs.size)) {
                i++
                continue
            }
            // Decoding never lengthens the input, so a buffer of the input size always suffices.
            val buffer = ByteBuffer.allocate(bs.size)
            var position = 0
            while (position < bs.size) {
                if (bs[position].toInt() == 37 && position + 2 < bs.size) {
                    try {
                        // The two bytes after '%' are parsed in radix 16, so "%41" yields the byte
                        // 65 and advances three positions. If they are not hex digits, the '%' is
                        // copied as a plain byte and decoding resumes at the next position.
                        buffer.put(Integer.parseInt(String(bs, position + 1, 2, YB.a), 16).toByte())
                        position += 3
                        continue
                    } catch (e: NumberFormatException) {
                    }
                }
                buffer.put(bs[position])
                position++
            }
            // Only the filled part of the buffer, up to its position, is turned into the string.
            return String(buffer.array(), 0, buffer.position(), YB.b)
        }
        return String(bs, Charsets.ISO_8859_1)
    }

    override fun s(reader: MS0, scale: Float): Any? {
        // Variant 2 reads a colour and every other variant reads a point. When o0() returns 1 at
        // the start, c() is called before the reads and u() after them.
        return when (variant) {
            2 -> {
                val isArray = reader.o0() == 1
                if (isArray) {
                    reader.c()
                }
                var red = reader.a0()
                var green = reader.a0()
                var blue = reader.a0()
                // A fourth value is read only when o0() returns 7; otherwise alpha defaults to
                // 1.0.
                var alpha = if (reader.o0() == 7) reader.a0() else 1.0
                if (isArray) {
                    reader.u()
                }
                // When all three channels are at most 1.0 they are taken as fractions and scaled
                // to 0..255, and alpha is scaled as well if it is at most 1.0. For example, 1.0,
                // 0.5, 0.0 with the default alpha gives argb(255, 255, 127, 0), since toInt
                // truncates 127.5. Otherwise all four values are used as read.
                if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
                    red *= 255.0
                    green *= 255.0
                    blue *= 255.0
                    if (alpha <= 1.0) {
                        alpha *= 255.0
                    }
                }
                Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
            }
            else -> {
                val isArray = reader.o0() == 1
                if (isArray) {
                    reader.c()
                }
                val x = reader.a0().toFloat()
                val y = reader.a0().toFloat()
                // B0() is called for as long as S() returns true, so only the first two values
                // affect the result.
                while (reader.S()) {
                    reader.B0()
                }
                if (isArray) {
                    reader.u()
                }
                // Both coordinates are divided by 100 and multiplied by scale, so 50 and 200 with
                // scale 2 give 1.0 and 4.0.
                F52(x / 100.0f * scale, y / 100.0f * scale)
            }
        }
    }

    override fun size(): Int = 0

    override fun t(): MU0 = this

    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): Bundle? {
        // Only a successful task's result is returned. A failure is logged at debug priority (3)
        // when the Rpc tag allows it, then raised as IOException("SERVICE_NOT_AVAILABLE") with the
        // task's exception as its cause.
        if (task.isSuccessful) {
            return task.result
        }
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + task.exception)
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    @Throws(IOException::class)
    override fun u(output: cc1): OutputStream = GZIPOutputStream(output)

    override fun v(level: Level, message: String, error: Throwable?) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", "$message\n${Log.getStackTraceString(error)}")
        }
    }

    @Throws(IOException::class)
    override fun y(source: b1, i: Int, target: Any?, j: Int): Int {
        // target must be an OutputStream or the cast throws, and the method always returns 0.
        source.S(target as OutputStream, i)
        return 0
    }

    /**
     * Maps a raw offset to its position in the grouped text. Variant 1 adds one position per
     * completed pair, but an even offset stays before the added position, so 3 gives 4 and 4 gives
     * 5. Variant 21 shifts offsets past 2 by 3, so 3 gives 6. The default adds one position for
     * each full group of four from offset 4, so 8 gives 10 and 16 gives 20.
     */
    override fun z(i: Int): Int {
        var offset = i
        when (variant) {
            1 -> {
                val mapped: Int
                if (offset == 0) {
                    mapped = 0
                } else {
                    val withSeparators = offset / 2 + offset
                    mapped = if (offset % 2 == 0) withSeparators - 1 else withSeparators
                }
                return mapped
            }
            21 -> return if (offset > 2) offset + 3 else offset
            else -> {
                if (offset > 3) {
                    if (offset <= 7) {
                        offset++
                    } else if (offset <= 11) {
                        offset += 2
                    } else if (offset <= 15) {
                        offset += 3
                    } else {
                        offset += 4
                    }
                }
                return offset
            }
        }
    }

    companion object {
        @JvmField
        val PAIR_GROUPING = MultiStrategy(1)

        @JvmField
        val COLOR_PARSER = MultiStrategy(2)

        @JvmField
        val VARIANT_3 = MultiStrategy(3)

        @JvmField
        val VARIANT_4 = MultiStrategy(4)

        @JvmField
        val VARIANT_5 = MultiStrategy(5)

        /**
         * Used as both children of each node that c() creates.
         */
        @JvmField
        val EMPTY_NODE = MultiStrategy(7)

        @JvmField
        val VARIANT_8 = MultiStrategy(8)

        @JvmField
        val VARIANT_9 = MultiStrategy(9)

        @JvmField
        val AUXILIARY_1 = lv(1)

        @JvmField
        val VARIANT_10 = MultiStrategy(10)

        @JvmField
        val VARIANT_11 = MultiStrategy(11)

        @JvmField
        val VARIANT_12 = MultiStrategy(12)

        /**
         * b() reads this with indices 0..15, so it must hold exactly 16 entries.
         */
        @JvmField
        val HEX_DIGITS = byteArrayOf(48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70)

        @JvmField
        val AUXILIARY_11 = j32(11)

        @JvmField
        val AUXILIARY_12 = j32(12)

        @JvmField
        val VARIANT_15 = MultiStrategy(15)

        // Full mode when its sheet class is on the classpath; otherwise lite mode unless the flags disable it.
        @JvmStatic
        fun financialConnectionsMode(flags: Jf0?): Bn0? {
            // A true ELEMENTS_PREFER_FC_LITE entry chooses lite before the classpath is checked,
            // unless ELEMENTS_DISABLE_FC_LITE is also true. Null is returned only when the full
            // class is missing and lite is disabled.
            if ((flags != null && flags.f[Hf0.ELEMENTS_PREFER_FC_LITE] == true) &&
                (flags == null || flags.f[Hf0.ELEMENTS_DISABLE_FC_LITE] != true)
            ) {
                return Bn0.Lite
            }
            var fullAvailable = false
            // Any exception from the lookup, such as the class being absent, leaves fullAvailable
            // false.
            try {
                Class.forName("com.stripe.android.financialconnections.FinancialConnectionsSheet")
                fullAvailable = true
            } catch (e: Exception) {
            }
            return if (fullAvailable) {
                Bn0.Full
            } else if (flags == null || flags.f[Hf0.ELEMENTS_DISABLE_FC_LITE] != true) {
                Bn0.Lite
            } else {
                null
            }
        }

        // Maps a java.util.logging level to an android.util.Log priority.
        @JvmStatic
        fun toLogPriority(level: Level): Int {
            // Thresholds follow java.util.logging levels. Below FINE (500) gives 2 (VERBOSE), FINE
            // and CONFIG give 3 (DEBUG), and INFO (800) gives 4 (INFO). WARNING (900) gives 5
            // (WARN), and SEVERE (1000) or higher gives 6 (ERROR).
            val value = level.intValue()
            if (value < 800) {
                if (value < 500) {
                    return 2
                }
                return 3
            }
            if (value < 900) {
                return 4
            }
            if (value < 1000) {
                return 5
            }
            return 6
        }

        @JvmStatic
        fun parseAccountRange(json: JSONObject): m2? {
            // high, low and brand come from V02.w, and pan_length is read only when the key
            // exists. The range is built only when all four are present, while country may be
            // missing.
            val high = V02.w(json, "account_range_high")
            val low = V02.w(json, "account_range_low")
            val panLength: Int? = if (!json.has("pan_length")) null else json.optInt("pan_length")
            val brandName = V02.w(json, "brand")
            val brands = M0(k2.G, 0)
            var brand: k2? = null
            // The first entry of k2.G whose a equals the brand string is taken; if none matches,
            // brand stays null and so does the result.
            while (brands.hasNext()) {
                val candidate = brands.next() as k2
                if (candidate.a == brandName) {
                    brand = candidate
                    break
                }
            }
            if (high != null && low != null && panLength != null && brand != null) {
                return m2(Gq(low, high), panLength, brand, V02.w(json, "country"))
            }
            return null
        }

        // Lazily creates the shared 91-element buffer.
        @JvmStatic
        fun cachedFloats(): FloatArray {
            // Callers share the one array held in Jf.s, so values written by one caller are
            // visible to the next.
            val existing = Jf.s
            if (existing != null) {
                return existing
            }
            val created = FloatArray(91)
            Jf.s = created
            return created
        }

        @JvmStatic
        fun createCalendarItemStyle(context: Context, styleResId: Int): MultiStrategy {
            gH.m("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)
            val attributes = context.obtainStyledAttributes(styleResId, pS1.MaterialCalendarItem)
            // Each inset defaults to 0 when the style does not set it.
            val insetLeft = attributes.getDimensionPixelOffset(pS1.MaterialCalendarItem_android_insetLeft, 0)
            val insetTop = attributes.getDimensionPixelOffset(pS1.MaterialCalendarItem_android_insetTop, 0)
            val insetRight = attributes.getDimensionPixelOffset(pS1.MaterialCalendarItem_android_insetRight, 0)
            val insetBottom = attributes.getDimensionPixelOffset(pS1.MaterialCalendarItem_android_insetBottom, 0)
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            ce1.O(context, attributes, pS1.MaterialCalendarItem_itemFillColor)
            ce1.O(context, attributes, pS1.MaterialCalendarItem_itemTextColor)
            ce1.O(context, attributes, pS1.MaterialCalendarItem_itemStrokeColor)
            attributes.getDimensionPixelSize(pS1.MaterialCalendarItem_itemStrokeWidth, 0)
            mc2.a(
                context,
                attributes.getResourceId(pS1.MaterialCalendarItem_itemShapeAppearance, 0),
                attributes.getResourceId(pS1.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)
            ).b()
            // A TypedArray must not be read after recycle(), so this call has to stay after the
            // last attribute read.
            attributes.recycle()
            val style = MultiStrategy(23)
            gH.n(insets.left)
            gH.n(insets.top)
            gH.n(insets.right)
            gH.n(insets.bottom)
            return style
        }
    }
}
