/*
 * Slide computes the horizontal start offset for sliding a view across its scene root, mirrored
 * for right-to-left layouts, and leaves the vertical position alone. Its companion gathers static
 * helpers that share no state: index checks with formatted messages, a lenient %s formatter, view
 * edge and margin lookups in either layout direction, typed-array readers that check the XML
 * parser before the array, parcel deserialization, request queue startup and a remembered value
 * that survives state saving.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import java.util.Arrays
import java.util.logging.Level
import java.util.logging.Logger
import org.xmlpull.v1.XmlPullParser

class Slide(slideEdge: Int) : TranslationProvider {

    /**
     * Values 0, 1 and 2 have their own branches; any other value is handled like 1 with the
     * directions swapped.
     */
    val sourceAxis = slideEdge
    override fun verticalOffset(sceneRoot: ViewGroup, view: View): Float {
        return view.translationY
    }

    /**
     * Shifts the current translationX by one full scene-root width; e.g. with a 1080-pixel root
     * and translationX 0, axis 0 gives -1080 (off the left side) and axis 2 gives 1080 (off the
     * right side).
     */
    override fun horizontalOffset(sceneRoot: ViewGroup, view: View): Float {
        return when (sourceAxis) {
            0 -> view.translationX - sceneRoot.width
            1 -> {
                // Axis 1 follows layout direction: off the right side in RTL, off the left side
                // otherwise.
                if (sceneRoot.layoutDirection == View.LAYOUT_DIRECTION_RTL) { // RTL
                    view.translationX + sceneRoot.width
                } else {
                    view.translationX - sceneRoot.width
                }
            }
            2 -> view.translationX + sceneRoot.width
            else -> {
                // Every other value is the reverse of axis 1: off the left side in RTL, off the
                // right side otherwise.
                if (sceneRoot.layoutDirection == View.LAYOUT_DIRECTION_RTL) { // RTL
                    view.translationX - sceneRoot.width
                } else {
                    view.translationX + sceneRoot.width
                }
            }
        }
    }

    companion object {
        /**
         * Ensures that `index` specifies a valid *element* in an array, list or string of size
         * `size`. An element index may range from zero, inclusive,
         * to `size`, exclusive.
         *
         * @throws IndexOutOfBoundsException if `index` is negative or is not less than
         * `size`
         * @throws IllegalArgumentException if `size` is negative
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Fast path for a valid index, so the message is built only on failure; e.g. index 2
            // with size 3 returns here.
            if (index >= 0 && index < size) {
                return
            }
            // A negative index is reported before size is checked, so index -1 with size -5 throws
            // IndexOutOfBoundsException while index 3 with size -5 throws
            // IllegalArgumentException.
            val desc =
                if (index < 0) {
                    Formatter2.format("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    throw IllegalArgumentException(OptionalInt2.concat(size, "negative size: "))
                } else { // index >= size
                    Formatter2.format("%s (%s) must be less than size (%s)", "index", index, size)
                }
            throw IndexOutOfBoundsException(desc)
        }

        /**
         * Returns whether the key of `event` has the given key code.
         */
        @JvmStatic
        fun hasKeyCode(keyCode: Int, event: KeyEvent): Boolean {
            // The key code is read from the upper 32 bits of the packed value returned by
            // KeyEvents.keyOf.
            return (KeyEvents.keyOf(event) shr 32).toInt() == keyCode
        }

        /**
         * Ensures that `start` and `end` specify valid *positions* in an array, list
         * or string of size `size`, and are in order. A position index may range from zero to
         * `size`, inclusive.
         *
         * @throws IndexOutOfBoundsException if either index is negative or is greater than `size`,
         * or if `end` is less than `start`
         * @throws IllegalArgumentException if `size` is negative
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // A start above size always trips this test too, because end is then either below
            // start or above size.
            if (start < 0 || end < start || end > size) {
                // Start is blamed first, then end, then order: start 0, end 6, size 5 reports the
                // end index; start 3, end 1, size 5 reports the ordering.
                val desc =
                    if (start < 0 || start > size) {
                        badPositionIndex(start, size, "start index")
                    } else if (end < 0 || end > size) {
                        badPositionIndex(end, size, "end index")
                    } else { // end < start
                        Formatter2.format(
                            "end index (%s) must not be less than start index (%s)", end, start)
                    }
                throw IndexOutOfBoundsException(desc)
            }
        }

        /**
         * Builds the message for one out-of-range position; with a non-negative index and a
         * negative size it throws IllegalArgumentException instead of returning.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            return if (index < 0) {
                Formatter2.format("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException(OptionalInt2.concat(size, "negative size: "))
            } else { // index > size
                Formatter2.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        /**
         * Rebuilds a parcelable from marshalled bytes; the cast requires the creator to produce a
         * ParcelModel, otherwise it throws ClassCastException.
         */
        @JvmStatic
        fun deserializeFromBytes(bytes: ByteArray, creator: Parcelable.Creator<*>): ParcelModel {
            Checks.notNull(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // Rewinds so the creator reads from the first byte of the copied data.
            parcel.setDataPosition(0)
            val result = creator.createFromParcel(parcel) as ParcelModel
            parcel.recycle()
            return result
        }

        @JvmStatic
        fun notSaveableMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        /**
         * Returns the end edge of `view`, moved inwards by its end padding when `inset` is set.
         */
        @JvmStatic
        fun getViewEnd(view: View?, inset: Boolean): Int {
            if (view == null) {
                return 0
            }
            // In RTL the end edge is the left side, so the end padding is added rather than
            // subtracted; e.g. left 20 with paddingEnd 16 gives 36, while in LTR right 500 gives
            // 484.
            if (isLayoutRtl(view)) {
                if (inset) {
                    val left = view.left
                    // Triggers ViewCompatState class initialization
                    ViewCompatState.viewMap
                    return view.paddingEnd + left
                }
                return view.left
            }
            if (inset) {
                val right = view.right
                ViewCompatState.viewMap
                return right - view.paddingEnd
            }
            return view.right
        }

        @JvmStatic
        fun getMarginEnd(view: View?): Int {
            if (view == null) {
                return 0
            }
            // The layout params must be MarginLayoutParams; any other type, or none at all, makes
            // the cast throw.
            return (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        }

        @JvmStatic
        fun getMarginStart(view: View?): Int {
            if (view == null) {
                return 0
            }
            return (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        }

        /**
         * Reads the "tint" attribute at index 1 as a color state list.
         */
        @JvmStatic
        fun getTintColorStateList(array: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? {
            // The attribute is read only when the XML declares it in the Android namespace;
            // otherwise the result is null without touching the array.
            if (hasAttribute(parser, "tint")) {
                val value = TypedValue()
                array.getValue(1, value)
                val type = value.type
                // Type 2 is TypedValue.TYPE_ATTRIBUTE, a theme reference the array could not
                // resolve, and it is treated as an error rather than as a missing value.
                if (type == 2) {
                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $value")
                }
                // Plain color values
                if (type >= 28 && type <= 31) {
                    return ColorStateList.valueOf(value.data)
                }
                // Anything else is taken as a reference to a color state list XML resource.
                val resources = array.resources
                val resourceId = array.getResourceId(1, 0)
                ColorStateListInflater.typedValueCache
                // Any failure, including a missing resource when getResourceId falls back to 0, is
                // logged and turned into null.
                return try {
                    ColorStateListInflater.inflate(resources, resources.getXml(resourceId), theme)
                } catch (e: Exception) {
                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                    null
                }
            }
            return null
        }

        @JvmStatic
        fun getNamedComplexColor(
            array: TypedArray,
            parser: XmlPullParser,
            theme: Resources.Theme?,
            attrName: String,
            index: Int
        ): ComplexColorValue {
            // Resolution order is a declared plain color, then an inflated complex color resource;
            // an absent attribute, a failed inflation or a null inflation result all fall through
            // to the fallback with color 0.
            if (hasAttribute(parser, attrName)) {
                val value = TypedValue()
                array.getValue(index, value)
                val type = value.type
                // Plain color values
                if (type >= 28 && type <= 31) {
                    val data = value.data
                    return ComplexColorValue(null, data, 3, null)
                }
                val resources = array.resources
                val resourceId = array.getResourceId(index, 0)
                val complexColor: ComplexColorValue? = try {
                    ComplexColorValue.inflate(resourceId, theme, resources)
                } catch (e: Exception) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                    null
                }
                if (complexColor != null) {
                    return complexColor
                }
            }
            return ComplexColorValue(null, 0, 3, null)
        }

        @JvmStatic
        fun getNamedInt(array: TypedArray, parser: XmlPullParser, attrName: String, index: Int, defaultValue: Int): Int {
            // The parser decides whether the attribute is present, so an array value is ignored
            // when the XML does not name the attribute.
            if (!hasAttribute(parser, attrName)) {
                return defaultValue
            }
            return array.getInt(index, defaultValue)
        }

        @JvmStatic
        fun getNamedString(array: TypedArray, parser: XmlPullParser, attrName: String, index: Int): String? {
            // Returns null for an undeclared attribute even if the array holds a string at that
            // index.
            if (!hasAttribute(parser, attrName)) {
                return null
            }
            return array.getString(index)
        }

        /**
         * Returns the start edge of `view`, moved inwards by its start padding when `inset` is set.
         */
        @JvmStatic
        fun getViewStart(view: View?, inset: Boolean): Int {
            if (view == null) {
                return 0
            }
            // Mirror of getViewEnd: in RTL the start edge is the right side and the start padding
            // is subtracted, e.g. right 500 with paddingStart 16 gives 484; in LTR left 20 gives
            // 36.
            if (isLayoutRtl(view)) {
                if (inset) {
                    val right = view.right
                    ViewCompatState.viewMap
                    return right - view.paddingStart
                }
                return view.right
            }
            if (inset) {
                val left = view.left
                ViewCompatState.viewMap
                return view.paddingStart + left
            }
            return view.left
        }

        @JvmStatic
        fun getViewWidth(view: View?): Int {
            if (view == null) {
                return 0
            }
            return view.width
        }

        @JvmStatic
        fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean {
            // Only attributes in the standard Android resource namespace count; a same-named
            // attribute in another namespace gives false.
            return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null
        }

        @JvmStatic
        fun clearState(owner: StateOwner) {
            StateOwners.of(owner).clear()
        }

        @JvmStatic
        fun isLayoutRtl(view: View): Boolean {
            ViewCompatState.viewMap
            // 1 is View.LAYOUT_DIRECTION_RTL; every other direction value counts as left-to-right.
            return view.layoutDirection == 1
        }

        /**
         * Replaces each "%s" in `template` with the next argument; arguments left over are
         * appended in square brackets. Arguments whose toString() throws are replaced by a
         * description of the failure.
         */
        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            val templateText = template.toString()
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // Class name plus identity hash avoids calling the failing toString()
                        // again.
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        StringBuilders.concat("<", objectToString, " threw ").append(e.javaClass.name).append(">").toString()
                    }
                }
            }
            // The capacity guess is 16 characters per argument plus the template length; the
            // builder grows if that is exceeded.
            val builder = StringBuilder(values.size * 16 + templateText.length)
            var templateStart = 0
            var argIndex = 0
            // Fills placeholders left to right until arguments or placeholders run out; e.g. "a %s
            // b %s" with 1, 2, 3 gives "a 1 b 2 [3]", and "%s %s" with only 1 gives "1 %s".
            while (argIndex < values.size) {
                val placeholderStart = templateText.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(templateText, templateStart, placeholderStart)
                builder.append(values[argIndex])
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(templateText, templateStart, templateText.length)
            // Unused arguments are appended after the template, so no value is dropped.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Creates a request queue backed by a disk cache and starts its dispatchers.
         */
        @JvmStatic
        fun newRequestQueue(context: Context): RequestQueue {
            // Builds the queue over a disk cache supplied from the application context and a basic
            // network stack, then starts its worker threads.
            val network = BasicNetwork(IndexedFactory(11))
            val applicationContext = context.applicationContext
            val cacheDirSupplier = CacheDirSupplier(applicationContext)
            val queue = RequestQueue(DiskCache(cacheDirSupplier), network)
            // Any dispatchers already present are flagged to quit and interrupted before
            // replacements are created.
            val oldCacheDispatcher = queue.cacheDispatcher
            if (oldCacheDispatcher != null) {
                oldCacheDispatcher.quit = true
                oldCacheDispatcher.interrupt()
            }
            for (dispatcher in queue.networkDispatchers) {
                if (dispatcher != null) {
                    dispatcher.quit = true
                    dispatcher.interrupt()
                }
            }
            // One cache dispatcher, plus one network dispatcher per slot of networkDispatchers,
            // all sharing the queue's network queue, cache and delivery.
            val cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
            queue.cacheDispatcher = cacheDispatcher
            cacheDispatcher.start()
            for (index in queue.networkDispatchers.indices) {
                val dispatcher = NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery)
                queue.networkDispatchers[index] = dispatcher
                dispatcher.start()
            }
            return queue
        }

        @JvmStatic
        fun obtainAttributes(
            resources: Resources,
            theme: Resources.Theme?,
            set: AttributeSet?,
            attrs: IntArray
        ): TypedArray {
            // Without a theme, attributes resolve against plain resources; with one, theme
            // attributes apply, with no default style attribute or style resource (both 0).
            if (theme == null) {
                return resources.obtainAttributes(set, attrs)
            }
            return theme.obtainStyledAttributes(set, attrs, 0, 0)
        }

        /**
         * Remembers a value that survives state saving; `defaultMask` bit 2 selects the default saver.
         */
        @JvmStatic
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: StateSaver?,
            init: () -> Any?,
            composer: ComposeContext,
            changed: Int,
            defaultMask: Int
        ): Any? {
            // When bit 2 of defaultMask is set, the automatic saver replaces the passed one; the
            // cast below requires the chosen saver to be non-null.
            val actualSaver = if ((defaultMask and 2) != 0) StateSavers.auto else saver
            // The composition position in base 36 keys the saved value in the registry; e.g. a
            // hash of 100 gives "2s".
            val finalKey = composer.compoundKeyHash.toString(36)
            val typedSaver = actualSaver as StateSaver
            val registry = composer.consume(StateRegistryLocals.registry) as StateRegistry?
            var remembered = composer.rememberedValue()
            val empty = ComposeEmpty.EMPTY
            // On the first composition at this position, restores from the registry under the key
            // if it holds a value, otherwise calls init, then remembers a new holder.
            if (remembered === empty) {
                val savedValue = registry?.consumeRestored(finalKey)
                val restored = if (savedValue != null) typedSaver.restore(savedValue) else null
                val initialValue = restored ?: init.invoke()
                val newHolder = SaveableHolder(typedSaver, registry, finalKey, initialValue, inputs)
                composer.updateRememberedValue(newHolder)
                remembered = newHolder
            }
            val holder = remembered as SaveableHolder
            var value: Any? = null
            // The stored value is reused only while inputs are element-wise equal to those it was
            // created with; different inputs or a null stored value make init run again.
            if (Arrays.equals(inputs, holder.inputs)) {
                value = holder.value
            }
            if (value == null) {
                value = init.invoke()
            }
            // Non-short-circuit or, so every check runs on each call whatever the earlier results.
            val anyChanged = composer.changedInstance(holder) or composer.changedInstance(typedSaver) or
                composer.changedInstance(registry) or composer.changed(finalKey) or
                composer.changedInstance(value) or composer.changedInstance(inputs)
            // A second remembered slot holds the update handed to Effects.sideEffect; it is
            // rebuilt when any of its inputs changed or when the slot is still empty.
            var update = composer.rememberedValue()
            if (anyChanged || update === empty) {
                val newUpdate = SaveableHolderUpdate(holder, typedSaver, registry, finalKey, value, inputs)
                composer.updateRememberedValue(newUpdate)
                update = newUpdate
            }
            Effects.sideEffect(update as Function0<*>, composer)
            return value
        }
    }
}
