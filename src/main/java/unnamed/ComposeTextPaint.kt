/*
 * Text paint that caches the last applied color, brush, shader size, draw style, shadow and
 * decoration, so each setter touches the underlying paint only when its value changes. A lazily
 * created RenderEffect wrapped around this paint handles mode, style, stroke and shader calls. A
 * solid color and a shader brush displace each other: setColorValue clears brush, size and shader,
 * while a shader brush keeps a derived shader state keyed on the brush and its size.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

class ComposeTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField
    var paintWrapper: RenderEffect? = null
    @JvmField
    var textDecoration: DecorationSpec? = null
    @JvmField
    var cachedColor = 0
    @JvmField
    var shadow: ShadowSpec? = null
    @JvmField
    var brush: BrushSpec? = null
    @JvmField
    var shaderState: DerivedStateImpl? = null
    @JvmField
    var shaderSize: PackedSize? = null
    @JvmField
    var drawStyle: DrawStyleSpec? = null

    /**
     * Created on first use and reused after that, so every setter works through the same wrapper.
     */
    fun getPaintWrapper(): RenderEffect {
        return paintWrapper ?: RenderEffect(this).also {
            paintWrapper = it
        }
    }

    /**
     * cachedColor starts at 0, so a first call with color 0 changes nothing.
     */
    fun setSolidColor(color: Int) {
        if (color != cachedColor) {
            getPaintWrapper().setMode(color)
            cachedColor = color
        }
    }

    /**
     * A null brush drops the cached brush, size and shader state and removes the shader from the
     * paint.
     */
    fun setBrush(brush: BrushSpec?, size: Long, alpha: Float) {
        var newBrush = brush
        var newAlpha = alpha
        if (newBrush == null) {
            this.shaderState = null
            this.brush = null
            this.shaderSize = null
            setShader(null)
            return
        }

        when (newBrush) {
            is SolidColorSpec -> setColorValue(ColorOps.withAlpha(newAlpha, newBrush.color))
            is ShaderBrushSpec -> {
                var resetShader: Boolean
                val currentBrush = this.brush
                val currentShaderSize = this.shaderSize
                // resetShader is true only when the brush is the same and the cached size matches;
                // in that case the existing shader state is kept.
                if (currentBrush != newBrush || currentShaderSize == null || !PackedSize.sameSize(currentShaderSize.packed, size)) {
                    resetShader = false
                } else {
                    resetShader = true
                }
                // 9205357640488583168 marks an unspecified size
                if (!resetShader && size != 9205357640488583168L) {
                    this.brush = newBrush
                    this.shaderSize = PackedSize(size)
                    this.shaderState = StateFactories.derived(ShaderFactoryLambda(newBrush, size))
                }
                val paint = getPaintWrapper()
                // The shader is applied to both the wrapper and its paint, and is null when no
                // state has been built.
                val shader = shaderState?.getValue() as Shader?
                paint.shader = shader
                (paint.paint as Paint).shader = shader
                PaintAlpha.apply(this, newAlpha)
            }
        }
    }

    /**
     * Converts the packed color to ARGB and drops any brush and shader, so the solid color is what
     * draws.
     */
    fun setColorValue(newColor: Long) {
        // 16 marks an unspecified color
        if (newColor != 16L) {
            setColor(ColorConverter.toArgb(newColor))
            this.shaderState = null
            this.brush = null
            this.shaderSize = null
            setShader(null)
        }
    }

    /**
     * Null or unchanged styles are ignored. Fill sets FILL. A stroke style sets the stroke mode,
     * width, miter, join and cap through the wrapper and clears the path effect. Any other style
     * is only recorded.
     */
    fun setDrawStyle(drawStyle: DrawStyleSpec?) {
        var drawStyle = drawStyle
        if (drawStyle != null) {
            if (drawStyle != this.drawStyle) {
                this.drawStyle = drawStyle
                if (drawStyle == FillStyleSpec.instance) {
                    style = Paint.Style.FILL
                } else if (drawStyle is StrokeStyleSpec) {
                    val paint = getPaintWrapper()
                    paint.setPaintStyle(1)
                    var paintWidth = drawStyle
                    val color = paintWidth.width
                    val strokeWidth = getPaintWrapper()
                    (strokeWidth.paint as Paint).strokeWidth = color
                    val miter = drawStyle.miter
                    val strokeMiter = getPaintWrapper()
                    (strokeMiter.paint as Paint).strokeMiter = miter
                    paint.setStrokeJoin(drawStyle.join)
                    paint.setStrokeCap(drawStyle.cap)
                    (paint.paint as Paint).pathEffect = null
                }
                return
            }
        }
    }

    fun setShadowStyle(shadow: ShadowSpec?) {
        if (shadow != null) {
            if (shadow != this.shadow) {
                this.shadow = shadow
                // The none shadow removes the shadow layer; any other shadow sets blur radius,
                // offset and ARGB color.
                if (shadow == ShadowSpec.none) {
                    clearShadowLayer()
                } else {
                    var radius = this.shadow!!.blurRadius
                    val dx = OffsetOps.x(this.shadow!!.offset)
                    val dy = OffsetOps.y(this.shadow!!.offset)
                    val color = ColorConverter.toArgb(this.shadow!!.color)
                    if (radius == 0f) {
                        // Android's setShadowLayer removes the layer when the radius is 0, so a
                        // zero blur is raised to the smallest positive float to keep a sharp
                        // shadow.
                        radius = Float.MIN_VALUE
                    }
                    this.setShadowLayer(radius, dx, dy, color)
                    return
                }
            }
        }
    }

    /**
     * Bit 1 of the mask turns on underline and bit 2 strikethrough; mask 3 sets both, and mask 2
     * gives strikethrough only. A null or unchanged decoration is ignored.
     */
    fun setTextDecoration(textDecoration: DecorationSpec?) {
        if (textDecoration != null) {
            if (textDecoration != this.textDecoration) {
                this.textDecoration = textDecoration
                val r0 = textDecoration.mask
                this.isUnderlineText = (r0 or 1) == r0
                if (textDecoration != null) {
                    if ((textDecoration.mask or 2) == textDecoration.mask) {
                        this@ComposeTextPaint.isStrikeThruText = true
                        return
                    }
                }
                this@ComposeTextPaint.isStrikeThruText = false
            }
        }
    }
}
