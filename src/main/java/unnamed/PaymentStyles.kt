/*
 * Declares composition locals for each part of the payment theme and a ThemedSurface composable
 * that provides all of them around its content. Composable getters read the current values back
 * for use in styling, such as border widths and colors for selectable items. Non-composable
 * helpers turn a ThemedStyle's light or dark colors into ARGB ints according to the Context's
 * night mode. Other helpers convert dp to pixels and judge whether a color counts as light.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import kotlin.math.max

val DefaultAccentColor = ColorLuminance.fromLong(4280595582L)
val DefaultScrimColor = ColorLuminance.fromInt(0x40FFFFFF)

/**
 * Each local starts from its own DefaultValueProvider, is given a value through create inside
 * ThemedSurface, and is read back through current by the getters further down.
 */
val LocalColors = LazyValueFactory(DefaultValueProvider(12))

val LocalTypography = LazyValueFactory(DefaultValueProvider(13))

val LocalShapes = LazyValueFactory(DefaultValueProvider(14))

val LocalSpacing = LazyValueFactory(DefaultValueProvider(15))

val LocalDensity = LazyValueFactory(DefaultValueProvider(16))

val LocalBorders = LazyValueFactory(DefaultValueProvider(17))

val LocalElevation = LazyValueFactory(DefaultValueProvider(18))

val LocalStyle = LazyValueFactory(DefaultValueProvider(19))

/**
 * Copies the receiver, taking lineHeight and lineHeightStyle from the default paragraph style and
 * switching on PlatformStyle; every other field keeps the receiver's value.
 */
fun StateHolder.toTitleStyle(): StateHolder {
    val paragraphStyle = StateHolder.Default.paragraphStyle
    val lineHeight = paragraphStyle.lineHeight
    val lineHeightStyle = paragraphStyle.lineHeightStyle
    return this.copy(
        lineHeight = lineHeight,
        platformStyle = PlatformStyle(true),
        lineHeightStyle = lineHeightStyle
    )
}

/**
 * The default colors are chosen from the dark-theme check when the composable runs, so they follow
 * the theme at the time of composition.
 */
@Composable
fun ThemedSurface(
    colors: ColorScheme2 = if (AnimatorUtils.isDarkTheme())
        PaymentTheme.darkColors
    else
        PaymentTheme.lightColors,
    typography: TypographyScheme = PaymentTheme.defaultTypography,
    shapes: ShapeScheme = PaymentTheme.defaultShapes,
    spacing: Float? = PaymentTheme.defaultSpacing,
    elevation: Elevation = PaymentTheme.defaultElevation,
    style: Style = PaymentTheme.defaultStyle,
    density: DensityScale = PaymentTheme.defaultDensity,
    content: @Composable () -> Unit
) {
    val fallback = runCatching {
        false
    }.getOrDefault(false)
    // Because the fallback is false, the current value of Defaults2.serializer is passed on
    // unchanged to the content.
    val resolvedBackground = Defaults2.serializer.current || fallback

    // LocalBorders is always provided as false inside this surface, whatever the caller passes.
    CompositionLocalProvider(
        LocalColors.create(colors),
        LocalTypography.create(typography),
        LocalShapes.create(shapes),
        LocalSpacing.create(spacing),
        LocalElevation.create(elevation),
        LocalStyle.create(style),
        LocalDensity.create(density),
        Defaults2.serializer.create(resolvedBackground),
        LocalBorders.create(false)
    ) {
        content()
    }
}

/**
 * Only start and end come from the theme padding; top and bottom keep the PaddingValues default of
 * 0.dp.
 */
fun getDefaultPadding(): PaddingValues {
    val padding = PaymentTheme.defaultPadding
    return PaddingValues(
        start = padding.start,
        end = padding.end,
    )
}

/**
 * Returns the accent color as an ARGB int, taken from darkColors in night mode and from
 * lightColors otherwise; the four getters below follow the same pattern for other color fields.
 */
fun ThemedStyle.getMaxWidth(context: Context): Int {
    return ColorLuminance.toArgb(
        if (context.isNightMode()) {
            darkColors
        } else {
            lightColors
        }.accentColor
    )
}

fun ThemedStyle.getTopInset(context: Context): Int {
    return ColorLuminance.toArgb(
        if (context.isNightMode()) {
            darkColors
        } else {
            lightColors
        }.contentColor
    )
}

fun ThemedStyle.getBottomInset(context: Context): Int {
    return ColorLuminance.toArgb(
        if (context.isNightMode()) {
            darkColors
        } else {
            lightColors
        }.accentContentColor
    )
}

fun ThemedStyle.getLeftInset(context: Context): Int {
    return ColorLuminance.toArgb(
        if (context.isNightMode()) {
            darkColors
        } else {
            lightColors
        }.baseColor
    )
}

fun ThemedStyle.getRightInset(context: Context): Int {
    return ColorLuminance.toArgb(
        if (context.isNightMode()) {
            darkColors
        } else {
            lightColors
        }.outlineColor
    )
}

/**
 * Multiplies by the display density; for example 16dp on a density of 2.0 gives 32f.
 */
fun dpToPx(context: Context, dp: Float): Float {
    val scale = context.resources.displayMetrics.density
    return dp * scale
}

/**
 * Only UI_MODE_NIGHT_YES counts; both "no" and "undefined" night modes give false.
 */
fun Context.isNightMode(): Boolean {
    return (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * A color counts as light when it contrasts more with black than with white,
 * unless its contrast with white already exceeds 2.2.
 */
fun isLightColor(color: Long): Boolean {
    val colorArgb = ColorLuminance.toArgb(color)
    val universalAppContrast = ContrastRatio.contrast(colorArgb, ColorLuminance.toArgb(DefaultSpacing.black))

    val defaultColorContrast = ContrastRatio.contrast(ColorLuminance.toArgb(color), ColorLuminance.toArgb(DefaultSpacing.white))

    // For example, a white contrast of 3.0 returns false without consulting black, while a white
    // contrast of 1.5 against a black contrast of 14 returns true.
    if (defaultColorContrast > 2.2) {
        return false
    } else {
        return universalAppContrast > defaultColorContrast
    }
}

@Composable
fun ThemedStyle.getTextStyle(): StateHolder {
    val typography = this.typography

    return LocalPaymentColors.provider.current.bodyStyle.copy(
        color = (if (AnimatorUtils.isDarkTheme()) darkColors else lightColors).contentColor,
        fontSize = typography.fontSize
    ).run {
        typography.fontId?.let { fontFamilyId ->
            copy(
                fontFamily = TextFontFamily(listOf(FontProvider.ComposeFontFamily(fontFamilyId)))
            )
        } ?: this
    }
}

@Composable
fun getColors() = LocalColors.current

@Composable
fun getTypography() = LocalTypography.current

@Composable
fun getShapes() = LocalShapes.current

@Composable
fun getElevation(
    isChecked: Boolean,
    elevationRange: Float = 2f,
): Float {
    // When checked, the width is at least elevationRange; for example, a borderStrokeWidth of 1
    // gives 2 and a width of 3 stays 3. When unchecked, it is always the plain borderStrokeWidth.
    val elevation = if (isChecked) {
        max(getTypography().borderStrokeWidth, elevationRange)
    } else {
        getTypography().borderStrokeWidth
    }
    return elevation
}

@Composable
fun getSelectedColor(
    isSelected: Boolean,
): BorderStroke {
    val elevation = getElevation(isChecked = isSelected)
    // Selection chooses both the color and, through getElevation, the width of the stroke in dp.
    val selectedColor = if (isSelected) getColors().palette.primaryColor() else getColors().borderColor

    return BorderStroke(
        width = elevation.dp,
        color = selectedColor
    )
}
