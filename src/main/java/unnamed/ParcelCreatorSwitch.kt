/*
 * Rebuilds one of 29 parcelable types from a Parcel, chosen by the integer given at construction:
 * indices 0 to 28 each name one type, and any other value falls back to TypeWrapper.
 * createFromParcel reads fields strictly in sequence, so each branch's read order must match the
 * order in which that type was written. Nested values are handed to other types' CREATOR objects,
 * which consume their share of the same parcel. newArray uses the same index table to allocate
 * arrays of the matching element type, so both methods must change together whenever an index is
 * added or moved.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

// One creator for several parcelable types; [type] selects which one is read.
class ParcelCreatorSwitch(val type: Int) : Parcelable.Creator<Any?> {
    /**
     * The branches share a few conventions. A boolean is stored as an int, and any nonzero value
     * means true. An optional nested object comes after an int flag: 0 means null, and anything
     * else means the object follows. An enum is stored as its name and passed to valueOf, which
     * throws IllegalArgumentException for an unknown name. A !! on a string read throws
     * NullPointerException if the parcel holds null at that position.
     */
    override fun createFromParcel(source: Parcel): Any {
        val cfg: ElevenIntConfig
        val cfg3: AnimatedConfig
        val ext: ExtendedConfig
        val items: ArrayList<Brand>
        when (type) {
            // The SourceOption class loader is passed so the framework can resolve whichever
            // Parcelable class was written into this slot.
            0 -> return SourceOption(source.readParcelable(SourceOption::class.java.classLoader))
            1 -> return Dimensions(source.readInt(), source.readInt())
            // The two trailing Dimensions are read inline through its CREATOR, directly after the
            // eighth scalar and with no null flag. If a writer marked them as optional, every
            // later read would be misaligned.
            2 -> return FloatingConfig(
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
                Dimensions.CREATOR.createFromParcel(source),
                Dimensions.CREATOR.createFromParcel(source)
            )

            3 -> return IntRange2(source.readInt(), source.readInt())
            // This follows the idea of index 2, but the two booleans sit at the fourth and sixth
            // positions, interleaved with floats, and the nested pairs are IntRange2.
            4 -> {
                cfg3 = AnimatedConfig(
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readFloat(),
                    IntRange2.CREATOR.createFromParcel(source),
                    IntRange2.CREATOR.createFromParcel(source)
                )
                return cfg3
            }

            5 -> return TripleInt(source.readInt(), source.readInt(), source.readInt())
            // This differs from index 2 by having two floats after the booleans instead of three,
            // and by nesting TripleInt values.
            6 -> {
                ext = ExtendedConfig(
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readFloat(),
                    source.readFloat(),
                    TripleInt.CREATOR.createFromParcel(source),
                    TripleInt.CREATOR.createFromParcel(source)
                )
                return ext
            }

            7 -> return SizePair(source.readFloat(), source.readFloat())
            // The first int decides whether an OptionalItem follows; each of the three strings
            // after it may be null.
            8 -> return ItemDetails(
                if (source.readInt() == 0) null else OptionalItem.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString()
            )

            // The layout is three DisplayPolicy names, then one LayoutPolicy name, then a boolean
            // int.
            9 -> return RenderSettings(
                DisplayPolicy.valueOf(source.readString()!!),
                DisplayPolicy.valueOf(source.readString()!!),
                DisplayPolicy.valueOf(source.readString()!!),
                LayoutPolicy.valueOf(source.readString()!!)
                ,
                source.readInt() != 0
            )

            // The int is consumed only to keep the read position in step with what was written;
            // the singleton EmptyChoice is returned whatever its value.
            10 -> return source.readInt().let { EmptyChoice }
            11 -> {
                // A count is read first, then a presized list is filled by calling
                // ErrorLogger2.readEntries with the current index and taking its return as the
                // next index. The loop ends once the returned index equals the count. A count of 0
                // skips the loop and yields an empty BrandList.
                val size = source.readInt()
                val brands = ArrayList<Brand>(size)
                var i = 0
                while (i != size) {
                    i = ErrorLogger2.readEntries(
                        Brand.CREATOR,
                        source,
                        brands,
                        i,
                        1
                    )
                }
                return BrandList(brands)
            }

            // A bare Brand is stored as its enum name.
            12 -> return Brand.valueOf(source.readString()!!)
            13 -> {
                // This uses the same count-then-entries layout as index 11, but the list is
                // wrapped in ChoiceList instead of BrandList.
                val size = source.readInt()
                items = ArrayList(size)
                var i = 0
                while (i != size) {
                    val parcelable: Parcelable.Creator<Brand> = Brand.CREATOR
                    i = ErrorLogger2.readEntries(
                        parcelable,
                        source,
                        items,
                        i,
                        1
                    )
                }
                return ChoiceList(items)
            }

            // Eleven ints are read positionally into the constructor's parameters, in order.
            14 -> { cfg = ElevenIntConfig(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
                return cfg
            }

            // This is the largest layout, with twenty-two values in fixed order: required strings,
            // flag-prefixed optionals, framework-resolved parcelables, nested CREATOR reads and
            // collections. ParcelableAddress, RenderSettings, TypeWrapper and ConfigBlock have no
            // null flag, so the writer must always emit them. The card brand list is a count
            // followed by that many enum names, so a count of 0 gives an empty mutable list.
            15 -> return PaymentInfo(
                source.readString()!!,
                if (source.readInt() == 0) null else LinkedData.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else PaymentStep.CREATOR.createFromParcel(source),
                source.readParcelable(PaymentInfo::class.java.classLoader),
                if (source.readInt() == 0) null else ItemDetails.CREATOR.createFromParcel(source),
                source.readParcelable(PaymentInfo::class.java.classLoader),
                source.readInt() != 0,
                source.readInt() != 0,
                ParcelableAddress.CREATOR.createFromParcel(source),
                source.readString(),
                RenderSettings.CREATOR.createFromParcel(source),
                (0 until source.readInt()).map { CardBrand.valueOf(source.readString()!!) }.toMutableList(),

                source.readInt() != 0,
                source.createStringArrayList(),
                source.createStringArrayList(),
                ModeEnum.valueOf(source.readString()!!),
                source.readParcelable(PaymentInfo::class.java.classLoader),
                run {
                    // The source list uses the same count-then-readEntries loop as index 11; a
                    // count of 0 leaves the list empty.
                    val size = source.readInt()
                    val sources = ArrayList<ParcelableSource>(size)
                    var i = 0
                    while (i != size) {
                        i = ErrorLogger2.readEntries(ParcelableSource.CREATOR, source, sources, i, 1)
                    }
                    sources
                },
                TypeWrapper.CREATOR.createFromParcel(source),
                ConfigBlock.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else InputConfig.CREATOR.createFromParcel(source),
                source.readString()
            )

            // The layout is a required string, then a parcelable resolved by the framework, then a
            // boolean int.
            16 -> return ParcelableSource(
                source.readString()!!,
                source.readParcelable(ParcelableSource::class.java.classLoader),
                source.readInt() != 0
            )

            17 -> return CustomerSession2(source.readString()!!)
            18 -> return TextOptionAlt(source.readString()!!)
            // The first string is required and the second may be null.
            19 -> return LinkedData(
                source.readString()!!,
                source.readString(),
                source.readParcelable(LinkedData::class.java.classLoader)
            )

            // The optional Long uses the flag convention: an int of 0 means null and no long is
            // read; otherwise a long follows, so an int 1 followed by a long 5 gives 5.
            20 -> return PaymentStep(
                KindEnum.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!,
                source.readInt().let<Int, Long?> { if (it == 0) null else source.readLong() },
                source.readString()!!,
                StepType.valueOf(source.readString()!!)
            )

            21 -> return FourFloatConfig(
                source.readFloat(),
                source.readFloat(),
                source.readFloat(),
                source.readFloat()
            )

            22 -> {
                return TokenHolder2(
                    source.readParcelable(TokenHolder2::class.java.classLoader),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readParcelable(TokenHolder2::class.java.classLoader)
                )
            }

            // As with index 10, the int is read and discarded, and the singleton Nested is
            // returned.
            23 -> return source.readInt().let { Nested }
            24 -> return WrapperOption2(if (source.readInt() == 0) null else PairTextOption.CREATOR.createFromParcel(source))
            // The read order is a long, a required string, a flagged optional KindSelector name, a
            // LevelEnum name, and a flagged optional MapOption.
            25 -> return TimedOption(
                source.readLong(),
                source.readString()!!,
                if (source.readInt() == 0) null else KindSelector.valueOf(source.readString()!!),
                LevelEnum.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else MapOption.CREATOR.createFromParcel(source)
            )

            26 -> {
                // A count is read, then that many pairs of a framework-resolved parcelable key and
                // a KindSelector name. Collecting into a mutable map means a repeated key keeps
                // the value from its last pair, so two pairs with the same key yield one entry.
                return MapOption(
                    ((0 until source.readInt())
                        .map { source.readParcelable<Parcelable>(MapOption::class.java.classLoader) to KindSelector.valueOf(source.readString()!!) }
                        .toMap(mutableMapOf())
                        .toMutableMap())
                )
            }

            27 -> return SelectorEntry(source.readString()!!, KindSelector.valueOf(source.readString()!!))
            28 -> return PairTextOption(source.readString(), source.readString())
            else -> return TypeWrapper(TypeEnum.valueOf(source.readString()!!))
        }
    }

    /**
     * Each branch allocates a null-filled array whose runtime element type is the class for the
     * same index as in createFromParcel, with the same TypeWrapper fallback for other indices. The
     * unchecked cast changes only the static type, not the JVM array's component type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (type) {
            0 -> return arrayOfNulls<SourceOption>(size) as Array<Any?>
            1 -> return arrayOfNulls<Dimensions>(size) as Array<Any?>
            2 -> return arrayOfNulls<FloatingConfig>(size) as Array<Any?>
            3 -> return arrayOfNulls<IntRange2>(size) as Array<Any?>
            4 -> return arrayOfNulls<AnimatedConfig>(size) as Array<Any?>
            5 -> return arrayOfNulls<TripleInt>(size) as Array<Any?>
            6 -> return arrayOfNulls<ExtendedConfig>(size) as Array<Any?>
            7 -> return arrayOfNulls<SizePair>(size) as Array<Any?>
            8 -> return arrayOfNulls<ItemDetails>(size) as Array<Any?>
            9 -> return arrayOfNulls<RenderSettings>(size) as Array<Any?>
            10 -> return arrayOfNulls<EmptyChoice>(size) as Array<Any?>
            11 -> return arrayOfNulls<BrandList>(size) as Array<Any?>
            12 -> return arrayOfNulls<Brand>(size) as Array<Any?>
            13 -> return arrayOfNulls<ChoiceList>(size) as Array<Any?>
            14 -> return arrayOfNulls<ElevenIntConfig>(size) as Array<Any?>
            15 -> return arrayOfNulls<PaymentInfo>(size) as Array<Any?>
            16 -> return arrayOfNulls<ParcelableSource>(size) as Array<Any?>
            17 -> return arrayOfNulls<CustomerSession2>(size) as Array<Any?>
            18 -> return arrayOfNulls<TextOptionAlt>(size) as Array<Any?>
            19 -> return arrayOfNulls<LinkedData>(size) as Array<Any?>
            20 -> return arrayOfNulls<PaymentStep>(size) as Array<Any?>
            21 -> return arrayOfNulls<FourFloatConfig>(size) as Array<Any?>
            22 -> return arrayOfNulls<TokenHolder2>(size) as Array<Any?>
            23 -> return arrayOfNulls<Nested>(size) as Array<Any?>
            24 -> return arrayOfNulls<WrapperOption2>(size) as Array<Any?>
            25 -> return arrayOfNulls<TimedOption>(size) as Array<Any?>
            26 -> return arrayOfNulls<MapOption>(size) as Array<Any?>
            27 -> return arrayOfNulls<SelectorEntry>(size) as Array<Any?>
            28 -> return arrayOfNulls<PairTextOption>(size) as Array<Any?>
            else -> return arrayOfNulls<TypeWrapper>(size) as Array<Any?>
        }
    }
}
