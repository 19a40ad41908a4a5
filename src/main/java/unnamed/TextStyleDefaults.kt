/*
 * Holds default text style values and helpers that derive new styles. copyWith overlays optional
 * overrides onto gj: it returns gj itself when nothing would change and otherwise builds a new
 * TextStyleSpec. selectByFraction and lerpColor pick or blend between two values by a fraction.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException

object TextStyleDefaults {
    /**
     * Built by TextUnits.intToTextUnitEm from 14; letter spacing below is built from 0 the same
     * way.
     */
    @JvmField
    val defaultFontSize: Long = TextUnits.intToTextUnitEm(14)

    @JvmField
    val defaultLetterSpacing: Long = TextUnits.intToTextUnitEm(0)

    @JvmField
    val defaultColor: Long = DefaultSpacing.textColor

    // 16L is the unspecified colour value
    @JvmField
    val defaultBrush: BrushStyle = when (val value = DefaultSpacing.brushColor) {
        16L -> NoBrush.instance
        else -> SolidBrushStyle(value)
    }

    /**
     * For every parameter, a null reference, 16L for color and background, or an unspecified text
     * unit means keep gj's value.
     */
    @JvmStatic
    fun copyWith(
        gj: TextStyleSpec,
        color: Long,
        brush: FillSource?,
        alpha: Float,
        fontSize: Long,
        fontStyle: FontStyleValue?,
        fontWeight: FontWeightValue?,
        textDecoration: TextDecorationValue?,
        textAlign: TextAlignValue?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShiftValue?,
        textGeometricTransform: GeometricTransformValue?,
        localeList: LocaleListValue?,
        background: Long,
        textIndent: TextIndentValue?,
        lineHeight: LineHeightValue?,
        shadow: ShadowValue?,
        platformStyle: PlatformStyleValue?
    ): TextStyleSpec {
        // Fast path: each override must be absent or equal to gj's field, and brush must equal
        // gj's fill, with alpha compared only for a non-null brush. For example, if every override
        // is null or unspecified, color is 16L and gj's fill is null, gj comes back and no object
        // is allocated.
        if ((TextUnits.isUnspecified(fontSize) || TextUnitValue.areEqual(fontSize, gj.fontSize)) &&
            (brush != null || color == 16L || DefaultSpacing.colorEquals(color, gj.brushStyle.color())) &&
            (fontWeight == null || fontWeight == gj.fontWeight) &&
            (fontStyle == null || fontStyle == gj.fontStyle) &&
            (textAlign == null || textAlign === gj.textAlign) &&
            (TextUnits.isUnspecified(letterSpacing) || TextUnitValue.areEqual(letterSpacing, gj.letterSpacing)) &&
            (textIndent == null || textIndent == gj.textIndent) &&
            brush == gj.brushStyle.fill() &&
            (brush == null || alpha == gj.brushStyle.alpha()) &&
            (textDecoration == null || textDecoration == gj.textDecoration) &&
            (fontFeatureSettings == null || fontFeatureSettings == gj.fontFeatureSettings) &&
            (baselineShift == null || baselineShift == gj.baselineShift) &&
            (textGeometricTransform == null || textGeometricTransform == gj.textGeometricTransform) &&
            (localeList == null || localeList == gj.localeList) &&
            (background == 16L || DefaultSpacing.colorEquals(background, gj.background)) &&
            (lineHeight == null || lineHeight == gj.lineHeight) &&
            (shadow == null || shadow == gj.shadow) &&
            (platformStyle == null || platformStyle == gj.platformStyle)
        ) return gj

        // A null brush turns color into a solid brush, a SolidFill has its colour scaled by alpha,
        // and a ShaderFill keeps alpha next to the shader; a colour that ends up as 16L gives
        // NoBrush.
        val newBrush: BrushStyle = when (brush) {
            null -> if (color != 16L) SolidBrushStyle(color) else NoBrush.instance
            is SolidFill -> {
                val tinted = ColorUtils.multiplyAlpha(alpha, brush.color)
                if (tinted != 16L) SolidBrushStyle(tinted) else NoBrush.instance
            }
            is ShaderFill -> ShaderBrushStyle(brush, alpha)
            else -> throw NoWhenBranchMatchedException()
        }
        // The brush is combined through gj.brushStyle.merge; every other field takes the override
        // when one is given and gj's value when it is null or unspecified.
        return TextStyleSpec(
            gj.brushStyle.merge(newBrush),
            if (TextUnits.isUnspecified(fontSize)) gj.fontSize else fontSize,
            fontStyle ?: gj.fontStyle,
            fontWeight ?: gj.fontWeight,
            textDecoration ?: gj.textDecoration,
            textAlign ?: gj.textAlign,
            fontFeatureSettings ?: gj.fontFeatureSettings,
            if (TextUnits.isUnspecified(letterSpacing)) gj.letterSpacing else letterSpacing,
            baselineShift ?: gj.baselineShift,
            textGeometricTransform ?: gj.textGeometricTransform,
            localeList ?: gj.localeList,
            if (background == 16L) gj.background else background,
            textIndent ?: gj.textIndent,
            lineHeight ?: gj.lineHeight,
            shadow ?: gj.shadow,
            platformStyle ?: gj.platformStyle
        )
    }

    @JvmStatic
    fun <T> selectByFraction(fraction: Float, a: T, b: T): T {
        // Steps rather than blends: a fraction of 0.49 gives a, and 0.5 or more gives b.
        return if (fraction < 0.5) a else b
    }

    @JvmStatic
    fun lerpColor(a: Long, b: Long, t: Float): Long {
        // When both values are specified, they must share a unit type or an
        // IllegalArgumentException is thrown; the raw values are interpolated by t and packed with
        // a's bits under the 0xff00000000L mask.
        if (!TextUnits.isUnspecified(a) && !TextUnits.isUnspecified(b)) {
            if (TextUnits.isUnspecified(a) || TextUnits.isUnspecified(b)) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
            if (!TextUnitType.areEqual(TextUnitValue.rawType(a), TextUnitValue.rawType(b))) {
                throw IllegalArgumentException(
                    "Cannot perform operation for " + TextUnitType.describe(TextUnitValue.rawType(a)) +
                        " and " + TextUnitType.describe(TextUnitValue.rawType(b))
                )
            }
            return TextUnits.pack(
                ContentRenderer.lerp(TextUnitValue.rawValue(a), TextUnitValue.rawValue(b), t),
                0xff00000000L and a
            )
        }

        // If either value is unspecified, nothing is interpolated: a is chosen for t below 0.5 and
        // b from 0.5 up.
        return selectByFraction(t, TextUnitValue(a), TextUnitValue(b)).packed
    }
}
