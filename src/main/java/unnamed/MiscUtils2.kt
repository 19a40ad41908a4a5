/*
 * Groups unrelated static helpers in a companion object: Compose functions that lay out filtered
 * form fields in a weighted row and show an update screen, builders for scroll and shadow
 * modifiers, a token payload parser with recursive JSON-to-collection converters, bounded
 * system-property readers and a resource-text callback. The Compose functions share one
 * restart-group protocol. Each one folds the caller's changed mask with the composer's own checks,
 * skips when every parameter reads unchanged, and ends by handing its arguments to the recompose
 * scope. parseTokenPayload relies on toMap and toList, which call each other for nested JSON, and
 * getIntProperty narrows its bounds before delegating to getLongProperty.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.io.UnsupportedEncodingException
import java.util.Collections

import kotlin.reflect.KFunction

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class MiscUtils2 : HelperContract {
    companion object {
        @JvmField
        var sharedTask: SharedTask? = null

        /**
         * Shows the fields of group whose key is not in excludedKeys in one full-width row, each
         * with an equal weight and a divider between neighbours. When every field is excluded, no
         * row node is emitted, only the restart group.
         */
        @JvmStatic
        fun WeightedItemRow(enabled: Boolean, group: ItemGroup, excludedKeys: Set<Any?>, apiPath: ApiPath, modifier: Modifier2, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-704852762)
            // Collect which parameters changed so the group can be skipped when nothing did.
            var flags: Int = changed
            // Each parameter owns a three-bit slot in the mask. When the caller left a slot at
            // zero, the composer is asked, and the slot gets its "changed" bit (4, 32, 256, 2048,
            // 16384) or its "same" bit (2, 16, 128, 1024, 8192).
            if ((changed and 6) == 0) {
                flags = changed or (if (composer.changedBoolean(enabled)) 4 else 2)
            }
            if ((changed and 0x30) == 0) {
                flags = flags or (if (composer.changedInstance(group)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                flags = flags or (if (composer.changedInstance(excludedKeys)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // With bit 0x1000 clear, apiPath is compared by equality; with it set, it is
                // compared by identity.
                val pathChanged: Boolean = if ((changed and 0x1000) == 0) composer.changed(apiPath) else composer.changedInstance(apiPath)
                var pathBits: Int = 1024
                if (pathChanged) {
                    pathBits = 2048
                }
                flags = flags or pathBits
            }
            val dirty = if ((changed and 0x6000) == 0) {
                flags or (if (composer.changed(modifier)) 16384 else 8192)
            } else {
                flags
            }
            // With all five parameters unchanged, the masked value is 2+16+128+1024+8192 = 9362
            // and the group is skipped. A single "changed" bit, such as 4 for enabled, falls
            // outside the 0x2493 mask and leaves 9360, so the body runs; the low bit 1 is also in
            // the mask and forces the body when set.
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val allItems = group.items
                // Filtering once up front means the weight and the last-divider check both use the
                // filtered count.
                val arrayList = ArrayList<Any?>()
                for (item in allItems) {
                    val field = item as FormField
                    if (!excludedKeys.contains(field.key())) {
                        arrayList.add(item)
                    }
                }
                composer.startReplaceGroup(1628105702)
                // The state holder is created on first composition only and reused afterwards. The
                // same holder goes into every item's callback, and its value is read when building
                // each divider's modifier.
                var remembered = composer.rememberedValue()
                val empty = ComposerEmpties.empty
                if (remembered === empty) {
                    remembered = ObserverRegistry.createState(WeightState(0), ExecutionHandler.defaultPolicy)
                    composer.updateRememberedValue(remembered)
                }
                val heightState = remembered as StateHolder
                composer.endGroup(false)
                if (!arrayList.isEmpty()) {
                    val modifierRoot = ModifierCompanion.instance
                    val rowModifier = androidx.compose.foundation.layout.c.p(androidx.compose.foundation.layout.c.c(modifierRoot, 1.0f), null, 3)
                    val measurePolicy = RowHelper.rowMeasurePolicy(Arrangements.start, AlignmentCenter.top, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = CameraUpdateFactory.materialize(composer, rowModifier)
                    val nodeFactory = ComposeLayoutNodes.nodeConstructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    TextFieldMeasurePolicy.applyUpdate(composer, measurePolicy, ComposeLayoutNodes.setMeasurePolicy)
                    TextFieldMeasurePolicy.applyUpdate(composer, localMap, ComposeLayoutNodes.setLocalMap)
                    val keyHashSetter = ComposeLayoutNodes.setCompositeKeyHash
                    // The key hash is written on insert and otherwise only when the stored value
                    // differs.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        TextSetter.applyKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    TextFieldMeasurePolicy.applyUpdate(composer, materialized, ComposeLayoutNodes.setModifier)
                    composer.startReplaceGroup(985626410)
                    var index = 0
                    for (item in arrayList) {
                        val nextIndex = index + 1
                        if (index >= 0) {
                            val field = item as FormField
                            // Each remaining field takes an equal share: 3 fields get 1/3 each.
                            val size = 1.0f / arrayList.size
                            if (!(size > 0.0)) {
                                throw IllegalArgumentException("invalid weight $size; must be greater than zero".toString())
                            }
                            val weight = if (size > Float.MAX_VALUE) Float.MAX_VALUE else size
                            val weighted = modifier.then(LayoutWeightElement(weight, true))
                            composer.startReplaceGroup(-1578024274)
                            // Each iteration has its own replace group, so each item keeps its own
                            // remembered callback across recompositions.
                            var callback = composer.rememberedValue()
                            if (callback === empty) {
                                callback = ItemCallback(heightState, 5)
                                composer.updateRememberedValue(callback)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onPlaced = callback as Function1<Any?, Unit>
                            composer.endGroup(false)
                            val itemModifier = androidx.compose.ui.layout.a.e(weighted, onPlaced)
                            // Shifting by three moves the excludedKeys slot (0x380) to 0x1C00 and
                            // the apiPath slot (0x1C00) to 0xE000, matching their places as fourth
                            // and fifth arguments of fieldItem. The enabled bits (14) stay where
                            // they are, and the slots for field and the new modifier are left zero
                            // so fieldItem checks those itself.
                            val shifted = dirty shl 3
                            TextFieldMeasurePolicy.fieldItem(enabled, field, itemModifier, excludedKeys, apiPath, composer, ((dirty and 14) or (shifted and 7168)) or (shifted and 57344), 0)
                            composer.startReplaceGroup(985645430)
                            // A divider goes between items, not after the last one.
                            if (index != ChannelLogger.lastIndex(arrayList)) {
                                PlaceholderMarkup.divider(androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.c.d(modifierRoot, (heightState.value as WeightState).value), ThemeDefaults.dimensions(composer).small), ThemeDefaults.colors(composer).outline, 0.0f, 0.0f, composer, 0, 12)
                            }
                            composer.endGroup(false)
                            index = nextIndex
                        } else {
                            ChannelLogger.throwIndexOverflow()
                        }
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
            }
            // endRestartGroup returns a scope only when the group can be restarted; its update
            // block receives the original arguments and the caller's unmodified changed mask.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RecomposeCallback(enabled, group, excludedKeys, apiPath, modifier, changed, 4)
            }
        }

        /**
         * Shows a blank placeholder while the banner has no interactor; otherwise it shows the
         * update screen driven by the collected UI state.
         */
        @JvmStatic
        fun UpdateBanner(bannerData: UpdateBannerData, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(1351879179)
            // Only the bannerData slot is checked here. The composer adds 2 when the instance is
            // unchanged, and the group skips when the combined low two bits read exactly 2.
            if ((((if (composer.changedInstance(bannerData)) 4 else 2) or changed) and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val uiState = TaskAwaiter.collectAsState(bannerData.uiState, composer, 0)
                val interactor = bannerData.interactor
                // Each branch opens a replace group with its own key, so switching branches
                // replaces the content instead of reusing the other branch's slots.
                if (interactor == null) {
                    composer.startReplaceGroup(893580052)
                    NavHostContent.blank(null, null, composer, 0, 3)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(893581338)
                    val updateUiState = uiState.value as UpdateUiState
                    composer.startReplaceGroup(893584923)
                    val instanceChanged = composer.changedInstance(bannerData)
                    var remembered = composer.rememberedValue()
                    // The method reference is rebuilt whenever bannerData is a different instance,
                    // so the click always reaches the current object's onUpdateClicked.
                    if (instanceChanged || remembered === ComposerEmpties.empty) {
                        val reference = MethodRefLambda(0, bannerData, UpdateBannerData::class.java, "onUpdateClicked", "onUpdateClicked()V", 0, 15)
                        composer.updateRememberedValue(reference)
                        remembered = reference
                    }
                    val function = remembered as KFunction<*>
                    composer.endGroup(false)
                    @Suppress("UNCHECKED_CAST")
                    UpdateScreen(interactor, updateUiState, function as () -> Unit, composer, 0)
                    composer.endGroup(false)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = CaseDispatcher(changed, 26, bannerData)
            }
        }

        @JvmStatic
        fun UpdateScreen(interactor: UpdateInteractor, state: UpdateUiState, onUpdateClicked: () -> Unit, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-140166277)
            // Mask 147 covers the low bit and the three "same" bits. With all three parameters
            // unchanged the result is 2+16+128 = 146; any change, or a set low bit, makes the body
            // run.
            if ((((if (composer.changed(interactor)) 4 else 2) or changed or (if (composer.changed(state)) 32 else 16) or (if (composer.changedInstance(onUpdateClicked)) 256 else 128)) and 147) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The handler is read from the composition local and captured, together with
                // state, the callback and the interactor, in the content lambda passed to render.
                val handler = composer.consume(CompositionLocalKeys.localHandler) as PlatformHandler
                MapsRendererLoader.render(null, ComposableLambdas.composableLambda(634694897, UpdateContent(state, handler, onUpdateClicked, interactor, 2), composer), composer, 48)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ScreenRecomposeCallback(changed, 19, interactor, state, onUpdateClicked)
            }
        }

        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val iType = Character.getType(codePoint)
            // The seven values are the punctuation general categories of Character (connector,
            // dash, start, end, initial quote, final quote, other); letters, digits, symbols and
            // spaces give false.
            return iType == 23 || iType == 20 || iType == 22 || iType == 30 || iType == 29 || iType == 24 || iType == 21
        }

        /**
         * Reads the second dot-separated section of token, decodes it from Base64, parses it as a
         * JSON object and converts it with toMap. Every caught failure is logged and yields the
         * empty map from Collections, never null.
         */
        @JvmStatic
        fun parseTokenPayload(token: String): Map<*, *> {
            ArgChecks.checkNotEmpty(token)
            val sections = token.split(".").toTypedArray()
            var map: Map<*, *> = Collections.emptyMap<Any?, Any?>()
            // For "a.b.c", sections has three entries and "b" is decoded; a token with no dot
            // leaves a single section and returns the empty map.
            if (sections.size < 2) {
                Log.e("FirebaseAppCheck", "Invalid token (too few subsections):\n$token", null)
            } else {
                try {
                    val payload = String(Base64.decode(sections[1], 11), charset("UTF-8"))
                    // An empty decoded payload also returns the empty map, without any attempt to
                    // parse it.
                    if (!TextUtils.isEmpty(payload)) {
                        try {
                            val jsonObject = JSONObject(payload)
                            if (jsonObject != JSONObject.NULL) {
                                map = toMap(jsonObject)
                            }
                        } catch (e: Exception) {
                            val message = "Failed to parse JSONObject into Map:\n$e"
                            if (Log.isLoggable("FirebaseAppCheck", 3)) {
                                Log.d("FirebaseAppCheck", message, null)
                            }
                        }
                    }
                } catch (e: UnsupportedEncodingException) {
                    Log.e("FirebaseAppCheck", "Unable to decode token (charset unknown):\n$e", null)
                }
            }
            return map
        }

        @JvmStatic
        fun scrollableContainer(modifier: Modifier2, state: ScrollingState, orientation: ScrollAxis, enabled: Boolean, scrollConfig: ScrollConfig, flingConfig: FlingConfig, composer: UiComposer): Modifier2 {
            val effect: EdgeEffectSource
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val overscrollConfig = composer.consume(FocusLocals.local) as FocusManagerState?
            if (overscrollConfig != null) {
                composer.startReplaceGroup(1586021609)
                val inputsChanged = composer.changed(context) or composer.changed(overscrollConfig)
                var remembered = composer.rememberedValue()
                if (inputsChanged || remembered === ComposerEmpties.empty) {
                    remembered = ScrollerFactory(context, overscrollConfig)
                    composer.updateRememberedValue(remembered)
                }
                effect = remembered as ScrollerFactory
                composer.endGroup(false)
            } else {
                // The empty group keeps the slot layout the same shape in both branches.
                composer.startReplaceGroup(1586120933)
                composer.endGroup(false)
                effect = AlignmentCenter.defaultOverscroll
            }
            val vertical = ScrollAxis.Vertical
            // Clipping along the scroll axis is applied before the effect's own modifier.
            val clipped = modifier.then(if (orientation == vertical) ScrollModifiers.verticalClip else ScrollModifiers.horizontalClip).then(effect.effectModifier())
            // Horizontal scrolling in right-to-left layouts keeps the natural direction.
            val reverseDirection = !(composer.consume(CompositionLocalKeys.localLayoutDirection) as TextLayoutDirection == TextLayoutDirection.Rtl && orientation != vertical)
            // reverseDirection is false only for horizontal scrolling in Rtl; vertical scrolling,
            // and any orientation in Ltr, pass true.
            return androidx.compose.foundation.gestures.a.b(clipped, state, orientation, effect, enabled, reverseDirection, scrollConfig, flingConfig)
        }

        /**
         * Adds a shadow layer only for positive elevation. Bit 4 of flags turns clipping on, but
         * clipping also needs elevation above zero, so an elevation of 0 returns modifier
         * unchanged even with that bit set. Both shadow colours use ShadowDefaults.color.
         */
        @JvmStatic
        fun shadow(modifier: Modifier2, elevation: Float, shape: ShadowShape, flags: Int): Modifier2 {
            val clip: Boolean = if ((flags and 4) != 0) elevation.compareTo(0f) > 0 else false
            val color = ShadowDefaults.color
            return (if (elevation.compareTo(0f) <= 0 && !clip) modifier else modifier.then(ShadowGraphicsLayerElement(elevation, shape, clip, color, color)))
        }

        /**
         * Reads system property name as a Long within minValue..maxValue inclusive. A missing
         * property or a SecurityException gives defaultValue, which is not range-checked. An
         * unparsable value, or one outside the range, throws IllegalStateException: with bounds
         * 1..10, "0" throws.
         */
        @JvmStatic
        fun getLongProperty(defaultValue: Long, minValue: Long, maxValue: Long, name: String): Long {
            @Suppress("UNUSED_VARIABLE")
            val holderValue = SystemPropsHolder.value
            var propertyValue: String? = null
            try {
                propertyValue = System.getProperty(name)
            } catch (e: SecurityException) {
                // Property access denied: fall back to the default.
            }
            if (propertyValue == null) {
                return defaultValue
            }
            val parsed: Long? = LongParser.parseLong(propertyValue)
            if (parsed != null) {
                val longValue: Long = parsed
                if (minValue <= longValue && longValue <= maxValue) {
                    return longValue
                }
                throw IllegalStateException("System property '" + name + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + '\'')
            }
            throw IllegalStateException("System property '" + name + "' has unrecognized value '" + propertyValue + '\'')
        }

        /**
         * The lower bound is always 1, and bit 8 of flags raises the upper bound from 2097150 to
         * Int.MAX_VALUE. So "3000000" throws without that bit and is returned with it. The upper
         * bound never exceeds Int.MAX_VALUE, so the final toInt keeps the value.
         */
        @JvmStatic
        fun getIntProperty(defaultValue: Int, flags: Int, name: String): Int {
            return getLongProperty(defaultValue.toLong(), 1L, if ((flags and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L, name).toInt()
        }

        /**
         * Converts each element in order, recursing into nested arrays and objects through toList
         * and toMap; any other element, including JSONObject.NULL, is added as it is.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toList(jsonArray: JSONArray): ArrayList<Any?> {
            val arrayList = ArrayList<Any?>()
            for (i in 0 until jsonArray.length()) {
                val element = jsonArray.get(i)
                val converted = if (element is JSONArray) toList(element) else if (element is JSONObject) toMap(element) else element
                arrayList.add(converted)
            }
            return arrayList
        }

        /**
         * Copies each key into a new JsonMap in the order of the JSONObject's key iterator. Nested
         * arrays and objects are converted recursively, and JSONObject.NULL becomes null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toMap(jsonObject: JSONObject): JsonMap {
            val map = JsonMap(0)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next() as String
                var value: Any? = jsonObject.get(key)
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                } else if (value == JSONObject.NULL) {
                    value = null
                }
                map.put(key, value)
            }
            return map
        }

        /**
         * Looks up the text for resId in the view's resources and passes it straight to function;
         * an unknown id makes getText throw Resources.NotFoundException before function runs.
         */
        @JvmStatic
        fun withResourceText(view: View, resId: Int, function: Function1<CharSequence, Unit>) {
            function.invoke(view.resources.getText(resId))
        }
    }
}
