/*
 * Gathers zero-argument providers as singleton function objects. Each one either builds a fresh
 * value on every invoke or returns a shared preset. The builders allocate a new object per call,
 * so callers that mutate the result do not affect each other. Several providers return only null,
 * false, zero or Unit as defaults. The typography and view-handler factories do the most work: one
 * assembles a full style set and the other a table mapping view classes to handlers.
 */
package unnamed

import android.graphics.PathMeasure
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

object DefaultProviders {
    /**
     * Each call makes a new EmptyModel.
     */
    val emptyModelFactory = object : () -> EmptyModel {
        override fun invoke(): EmptyModel = EmptyModel()
    }

    /**
     * Wraps a new platform PathMeasure on each call, so measurement state is never shared between
     * callers.
     */
    val pathMeasureFactory = object : () -> PathMeasurer {
        override fun invoke(): PathMeasurer = PathMeasurer(PathMeasure())
    }

    /**
     * Always yields null; nullProvider3, 9, 10 and 11 behave the same way but are distinct
     * objects.
     */
    val nullProvider2 = object : () -> Any? {
        override fun invoke(): Any? = null
    }

    val nullProvider3 = object : () -> Any? {
        override fun invoke(): Any? = null
    }

    /**
     * Builds a fresh registry on each call, keyed by view class. The platform and AppCompat
     * versions of Toolbar and SearchView are different classes, so each one is registered
     * separately.
     */
    val viewTypeMapFactory = object : () -> ViewHandlerRegistry {
        override fun invoke(): ViewHandlerRegistry = ViewHandlerRegistry().apply {
            handlers.put(TextView::class.java, TextViewHandler)
            handlers.put(Toolbar::class.java, ToolbarHandler)
            handlers.put(androidx.appcompat.widget.Toolbar::class.java, AppCompatToolbarHandler)
            handlers.put(BottomNavigationView::class.java, BottomNavigationHandler)
            handlers.put(TextInputLayout::class.java, TextInputLayoutHandler)
            handlers.put(CollapsingToolbarLayout::class.java, CollapsingToolbarHandler)
            handlers.put(NavigationView::class.java, NavigationViewHandler)
            handlers.put(SearchView::class.java, SearchViewHandler)
            handlers.put(androidx.appcompat.widget.SearchView::class.java, AppCompatSearchViewHandler)
            handlers.put(TabLayout.TabView::class.java, TabViewHandler)
            // Fallbacks are appended in order, so the primary handler comes before the secondary
            // one in the list.
            fallbacks.add(PrimaryFallbackHandler)
            fallbacks.add(SecondaryFallbackHandler)
        }
    }

    val packedValueFactory = object : () -> PackedValueHolder {
        // Each call wraps PackedValues.defaultValue in a new holder.
        override fun invoke(): PackedValueHolder = PackedValueHolder(PackedValues.defaultValue)
    }

    val falseProvider = object : () -> Boolean {
        override fun invoke(): Boolean = false
    }

    val presetValuesProvider = object : () -> PresetValues {
        // Returns PresetValues.standard on every call.
        override fun invoke(): PresetValues = PresetValues.standard
    }

    val linkedMapFactory = object : () -> MapHolder<Any, Any> {
        // LinkedHashMap keeps insertion order when iterating.
        override fun invoke(): MapHolder<Any, Any> = MapHolder(LinkedHashMap<Any, Any>())
    }

    val nullProvider9 = object : () -> Any? {
        override fun invoke(): Any? = null
    }

    val nullProvider10 = object : () -> Any? {
        override fun invoke(): Any? = null
    }

    val nullProvider11 = object : () -> Any? {
        override fun invoke(): Any? = null
    }

    val paddingFactory = object : () -> ShapeSet {
        // The first two shapes are rounded by 4 and the third has a radius of 0.
        override fun invoke(): ShapeSet = ShapeSet(
            CornerShapes.rounded(4f),
            CornerShapes.rounded(4f),
            CornerShapes.rounded(0f)
        )
    }

    val styleDefaultsProvider = object : () -> StyleDefaults {
        override fun invoke(): StyleDefaults = StyleDefaults.standard
    }

    val defaultTextStyleProvider = object : () -> TextStyleSpec {
        override fun invoke(): TextStyleSpec = TypographyDefaults.defaultStyle
    }

    /**
     * Both zero factories return a separate LongValueHolder(0L) on every call.
     */
    val zeroValueFactory = object : () -> LongValueHolder {
        override fun invoke(): LongValueHolder = LongValueHolder(0L)
    }

    val zeroValueFactory2 = object : () -> LongValueHolder {
        override fun invoke(): LongValueHolder = LongValueHolder(0L)
    }

    val statePresetsProvider = object : () -> StatePresets {
        override fun invoke(): StatePresets = StatePresets.standard
    }

    /**
     * initialize runs before the controller is returned, so every caller receives an already
     * initialized controller.
     */
    val modeControllerFactory = object : () -> ModeController {
        override fun invoke(): ModeController {
            val controller = ModeController(ControllerMode.initial)
            controller.initialize()
            return controller
        }
    }

    /**
     * Derives thirteen styles from the default base by copying in the size, weight, letter spacing
     * and line height, with sizes running from 96 down to 10. Light weight goes to 96 and 60,
     * medium goes to 20 and to the two medium 14 styles, and normal goes to the rest. Each style
     * gets the default font family, and TypographySpec takes the styles by position, so reordering
     * the arguments swaps their roles.
     */
    val typographyFactory = object : () -> TypographySpec {
        override fun invoke(): TypographySpec {
            val baseStyle = TypographyDefaults.defaultStyle
            val light = FontWeightSpec.light
            val display96 = baseStyle.copy(fontSize = TextUnits.fromInt(96), fontWeight = light, letterSpacing = TextUnits.fromDouble(-1.5), lineHeight = TextUnits.fromInt(112))
            val display60 = baseStyle.copy(fontSize = TextUnits.fromInt(60), fontWeight = light, letterSpacing = TextUnits.fromDouble(-0.5), lineHeight = TextUnits.fromInt(72))
            val normal = FontWeightSpec.normal
            val display48 = baseStyle.copy(fontSize = TextUnits.fromInt(48), fontWeight = normal, letterSpacing = TextUnits.fromInt(0), lineHeight = TextUnits.fromInt(56))
            val display34 = baseStyle.copy(fontSize = TextUnits.fromInt(34), fontWeight = normal, letterSpacing = TextUnits.fromDouble(0.25), lineHeight = TextUnits.fromInt(36))
            val heading24 = baseStyle.copy(fontSize = TextUnits.fromInt(24), fontWeight = normal, letterSpacing = TextUnits.fromInt(0), lineHeight = TextUnits.fromInt(24))
            val medium = FontWeightSpec.medium
            val heading20 = baseStyle.copy(fontSize = TextUnits.fromInt(20), fontWeight = medium, letterSpacing = TextUnits.fromDouble(0.15), lineHeight = TextUnits.fromInt(24))
            val text16 = baseStyle.copy(fontSize = TextUnits.fromInt(16), fontWeight = normal, letterSpacing = TextUnits.fromDouble(0.15), lineHeight = TextUnits.fromInt(24))
            val text14Medium = baseStyle.copy(fontSize = TextUnits.fromInt(14), fontWeight = medium, letterSpacing = TextUnits.fromDouble(0.1), lineHeight = TextUnits.fromInt(24))
            val body16 = baseStyle.copy(fontSize = TextUnits.fromInt(16), fontWeight = normal, letterSpacing = TextUnits.fromDouble(0.5), lineHeight = TextUnits.fromInt(24))
            val body14 = baseStyle.copy(fontSize = TextUnits.fromInt(14), fontWeight = normal, letterSpacing = TextUnits.fromDouble(0.25), lineHeight = TextUnits.fromInt(20))
            val label14 = baseStyle.copy(fontSize = TextUnits.fromInt(14), fontWeight = medium, letterSpacing = TextUnits.fromDouble(1.25), lineHeight = TextUnits.fromInt(16))
            val label12 = baseStyle.copy(fontSize = TextUnits.fromInt(12), fontWeight = normal, letterSpacing = TextUnits.fromDouble(0.4), lineHeight = TextUnits.fromInt(16))
            val label10 = baseStyle.copy(fontSize = TextUnits.fromInt(10), fontWeight = normal, letterSpacing = TextUnits.fromDouble(1.5), lineHeight = TextUnits.fromInt(16))
            val fontFamily = FontFamilies.defaultFamily
            val group1 = TypographySpec(
                TypographyDefaults.withFontFamily(display96, fontFamily),
                TypographyDefaults.withFontFamily(display60, fontFamily),
                TypographyDefaults.withFontFamily(display48, fontFamily),
                TypographyDefaults.withFontFamily(display34, fontFamily),
                TypographyDefaults.withFontFamily(heading24, fontFamily),
                TypographyDefaults.withFontFamily(heading20, fontFamily),
                TypographyDefaults.withFontFamily(text16, fontFamily),
                TypographyDefaults.withFontFamily(text14Medium, fontFamily),
                TypographyDefaults.withFontFamily(body16, fontFamily),
                TypographyDefaults.withFontFamily(body14, fontFamily),
                TypographyDefaults.withFontFamily(label14, fontFamily),
                TypographyDefaults.withFontFamily(label12, fontFamily),
                TypographyDefaults.withFontFamily(label10, fontFamily)
            )
            return group1
        }
    }

    /**
     * Invoking it does nothing.
     */
    val unitProvider = object : () -> Unit {
        override fun invoke() {}
    }

    val contentFactory = object : () -> ContentModel {
        override fun invoke(): ContentModel = ContentModel()
    }

    val openStateFactory = object : () -> OpenStateHolder {
        // New holders start in the Closed state.
        override fun invoke(): OpenStateHolder = OpenStateHolder(OpenState.Closed)
    }

    val intPairFactory = object : () -> IntPair {
        override fun invoke(): IntPair = IntPair(0, 0)
    }

    /**
     * Each call returns a new counter starting at 0.
     */
    val counterStateFactory = object : () -> CounterState {
        override fun invoke(): CounterState = CounterState(0)
    }
}
