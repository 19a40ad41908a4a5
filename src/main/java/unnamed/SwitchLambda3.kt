/*
 * Bundles one-argument function bodies into a single Lambda subclass: each shared instance in the
 * companion fixes a variant index, and invoke dispatches on that index to the matching body.
 * Callers pick a behaviour by picking an instance, such as VARIANT_5 to format a map entry, or
 * VARIANT_11 and VARIANT_12 to convert between ColorPalette and FloatPair. No state changes after
 * construction, so one instance can be reused anywhere.
 */
package unnamed

import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambdas merged into one class; the variant index selects the body.
 */
class SwitchLambda3(arity: Int, private val variantIndex: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Every instance here has arity 1; indices 0 to 28 have their own branch, while VARIANT_29
     * reaches the else branch.
     */
    companion object {
        @JvmField val VARIANT_0 = SwitchLambda3(1, 0)
        @JvmField val VARIANT_1 = SwitchLambda3(1, 1)
        @JvmField val VARIANT_2 = SwitchLambda3(1, 2)
        @JvmField val VARIANT_3 = SwitchLambda3(1, 3)
        @JvmField val VARIANT_4 = SwitchLambda3(1, 4)
        @JvmField val VARIANT_5 = SwitchLambda3(1, 5)
        @JvmField val VARIANT_6 = SwitchLambda3(1, 6)
        @JvmField val VARIANT_7 = SwitchLambda3(1, 7)
        @JvmField val VARIANT_8 = SwitchLambda3(1, 8)
        @JvmField val VARIANT_9 = SwitchLambda3(1, 9)
        @JvmField val VARIANT_10 = SwitchLambda3(1, 10)
        @JvmField val VARIANT_11 = SwitchLambda3(1, 11)
        @JvmField val VARIANT_12 = SwitchLambda3(1, 12)
        @JvmField val VARIANT_13 = SwitchLambda3(1, 13)
        @JvmField val VARIANT_14 = SwitchLambda3(1, 14)
        @JvmField val VARIANT_15 = SwitchLambda3(1, 15)
        @JvmField val VARIANT_16 = SwitchLambda3(1, 16)
        @JvmField val VARIANT_17 = SwitchLambda3(1, 17)
        @JvmField val VARIANT_18 = SwitchLambda3(1, 18)
        @JvmField val VARIANT_19 = SwitchLambda3(1, 19)
        @JvmField val VARIANT_20 = SwitchLambda3(1, 20)
        @JvmField val VARIANT_21 = SwitchLambda3(1, 21)
        @JvmField val VARIANT_22 = SwitchLambda3(1, 22)
        @JvmField val VARIANT_23 = SwitchLambda3(1, 23)
        @JvmField val VARIANT_24 = SwitchLambda3(1, 24)
        @JvmField val VARIANT_25 = SwitchLambda3(1, 25)
        @JvmField val VARIANT_26 = SwitchLambda3(1, 26)
        @JvmField val VARIANT_27 = SwitchLambda3(1, 27)
        @JvmField val VARIANT_28 = SwitchLambda3(1, 28)
        @JvmField val VARIANT_29 = SwitchLambda3(1, 29)
    }

    /**
     * Most variants cast the argument to the type they expect first, so an argument of the wrong
     * type throws ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?): Any? {
        return when (variantIndex) {
            0 -> {
                // Yields true for any element that is not an ExcludedElement instance.
                !((p1 as Element) is ExcludedElement)
            }
            1 -> {
                (p1 as oG1)
                Unit
            }
            // Identity: the argument comes back unchanged.
            2 -> p1
            3 -> {
                val pair0 = (p1 as FloatArrayValue).values
                Unit
            }
            4 -> {
                val wrapper = (p1 as FloatArrayValue).values
                Unit
            }
            5 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                var value = entry.value
                // Object arrays are expanded with contentToString, so key "a" with value
                // arrayOf(1, 2) gives "a : [1, 2]"; primitive arrays such as IntArray are not
                // Array<*> and keep their default string form.
                if (value is Array<*>) {
                    value = value.contentToString()
                }
                StringBuilder().append(key).append(" : ").append(value).toString()
            }
            6 -> {
                (p1 as oG1)
                Unit
            }
            7 -> {
                SizeUtils.convert(p1)
            }
            8 -> {
                true
            }
            9 -> {
                true
            }
            10 -> {
                (p1 as oG1)
                Unit
            }
            11 -> {
                // Splits the packed value into two floats with ColorPalette's unpack helpers;
                // variant 12 goes the other way and packs a FloatPair back into a ColorPalette.
                val packed = (p1 as ColorPalette).packed
                FloatPair(ColorPalette.unpackFirst(packed), ColorPalette.unpackSecond(packed))
            }
            12 -> {
                val floatPair = p1 as FloatPair
                val packed2 = FloatPacking.packFloats(floatPair.first, floatPair.second)
                ColorPalette(packed2)
            }
            13 -> {
                ScrollDefaults.build(7, null)
            }
            // Needs a Number argument, then returns 0 whatever its value; variants 16 and 17 do
            // the same.
            14 -> {
                (p1 as Number).toInt()
                0
            }
            15 -> {
                val dimenPair = (p1 as PackedSize).packed
                // The result is PackedSize(SizeUtils.pack(0, 0)) for any input size; variant 18
                // does the same.
                val packed3 = SizeUtils.pack(0, 0)
                PackedSize(packed3)
            }
            16 -> {
                (p1 as Number).toInt()
                0
            }
            17 -> {
                (p1 as Number).toInt()
                0
            }
            18 -> {
                val dimenPair2 = (p1 as PackedSize).packed
                val packed5 = SizeUtils.pack(0, 0)
                PackedSize(packed5)
            }
            19 -> {
                AnimationSpecs.standard
            }
            20 -> {
                // canonicalFile resolves symbolic links and removes "." and ".." segments, and it
                // can throw IOException when the file system lookup fails.
                CanonicalPath((p1 as File).canonicalFile.absolutePath)
            }
            21 -> {
                (p1 as ut0).d(false); Unit
            }
            22 -> {
                RequesterHandle.DEFAULT
            }
            23 -> {
                RequesterHandle.DEFAULT
            }
            24 -> {
                val targetNode = p1 as Ft0
                // A null result from the call becomes false, so both focus variants always return
                // a Boolean.
                be1.j0(targetNode, 7) ?: false
            }
            25 -> {
                val focusTarget = p1 as Ft0
                be1.j0(focusTarget, 7) ?: false
            }
            26 -> {
                (p1 as DrawSurface)
                Unit
            }
            27 -> {
                val canvas = p1 as DrawSurface
                // Draws a rectangle filled with DefaultSpacing.fillValue through the shared
                // helper, then returns Unit like the other drawing variants.
                ViewAndStringHelpers.drawRectWithDefaults(canvas, DefaultSpacing.fillValue, 0L, 0.0f, 126)
                Unit
            }
            28 -> {
                (p1 as oG1)
                Unit
            }
            else -> {
                // Reached by VARIANT_29 and by any other index without a branch: a non-null
                // argument throws ClassCastException, while null yields Unit.
                if (p1 != null) {
                    throw ClassCastException()
                }
                Unit
            }
        }
    }
}
