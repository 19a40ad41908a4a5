/*
 * Rebuilds parcelled objects for thirty kinds of values, with one creator class serving them all;
 * type picks the branch in both createFromParcel and newArray. Each branch reads fields in a fixed
 * order, and that order must match the order in which the object was written. Nullable values are
 * preceded by an int flag, where 0 means null, and nested values are read through their own
 * CREATOR or through readParcelable with the owning class's class loader. Any type outside 0..28
 * falls through to RatingCompat.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.PlaybackStateCompat

class ParcelableCreator3(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * The parcel position advances with each read, so reordering, adding or removing a read shifts
     * every later field and corrupts the object.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        0 -> CompoundPayload(IntDimension.CREATOR.createFromParcel(parcel), IntDimension.CREATOR.createFromParcel(parcel), FloatPadding.CREATOR.createFromParcel(parcel), IntFloatPair.CREATOR.createFromParcel(parcel))
        // For example, the sequence 1, 7, 2, 3, 4, 5 gives a first value of 7; a leading 0 instead
        // gives null, followed by four plain ints.
        1 -> IntDimension(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        2 -> FloatPadding(
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() != 0) parcel.readFloat() else null
        )
        3 -> IntFloatPair(if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() != 0) parcel.readFloat() else null)
        4 -> VectorState(parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        5 -> {
            val text = parcel.readString()
            val firstFlag = parcel.readInt() != 0
            val secondFlag = parcel.readInt() != 0
            val thirdFlag = parcel.readInt() != 0
            val strings = parcel.createStringArrayList()
            val labelCount = parcel.readInt()
            val labels = ArrayList<Any?>(labelCount)
            var labelIndex = 0
            // addFromParcel returns the next index, so the loop reads until labelCount items have
            // been added; a count of 0 reads nothing, and a negative count throws when the
            // ArrayList is sized.
            while (labelIndex != labelCount) {
                labelIndex = ParcelUtils.addFromParcel(NamedLabel.CREATOR, parcel, labels, labelIndex, 1)
            }
            val recordCount = parcel.readInt()
            val records = ArrayList<Any?>(recordCount)
            var recordIndex = 0
            while (recordIndex != recordCount) {
                recordIndex = ParcelUtils.addFromParcel(ItemRecord.CREATOR, parcel, records, recordIndex, 1)
            }
            InputConfig(text, firstFlag, secondFlag, thirdFlag, strings, labels, records)
        }
        6 -> NamedLabel(parcel.readString(), parcel.readInt())
        // The attachment is read with ItemRecord's class loader, so its class must be visible to
        // that loader.
        7 -> ItemRecord(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readParcelable<ItemAttachment>(ItemRecord::class.java.classLoader))
        8 -> { val g = FloatValue(parcel.readFloat()); g }
        9 -> ColorStop(parcel.readFloat(), if (parcel.readInt() == 0) null else parcel.readInt(), WrapperOption.CREATOR.createFromParcel(parcel))
        10 -> { val f = WrapperOption(if (parcel.readInt() == 0) null else OptionalFloats.CREATOR.createFromParcel(parcel)); f }
        11 -> {
            // Fields are read int, float, int, float, but the constructor receives both floats
            // first and then both ints.
            val firstInt = if (parcel.readInt() == 0) null else parcel.readInt()
            val firstFloat = if (parcel.readInt() == 0) null else parcel.readFloat()
            val secondInt = if (parcel.readInt() == 0) null else parcel.readInt()
            val secondFloat = if (parcel.readInt() != 0) parcel.readFloat() else null
            OptionalFloats(firstFloat, secondFloat, firstInt, secondInt)
        }
        12 -> {
            val flag = parcel.readInt() != 0
            val list = parcel.createStringArrayList()
            ConfigBlock(list, flag)
        }
        13 -> { val d = ResultWrapper(parcel.readParcelable<ParcelLink>(ResultWrapper::class.java.classLoader)); d }
        14 -> PaymentElementArgs(
            parcel.readParcelable<PaymentSource>(PaymentElementArgs::class.java.classLoader),
            if (parcel.readInt() == 0) null else PaymentInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )
        15 -> ProgressDetails(
            parcel.readParcelable<ProgressSource>(ProgressDetails::class.java.classLoader),
            PaymentInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0
        )
        16 -> ErrorWrapper(parcel.readParcelable<ErrorCause>(ErrorWrapper::class.java.classLoader))
        17 -> {
            // An int is read and discarded so the parcel position stays aligned, and the shared
            // singleton is returned instead of a new object.
            parcel.readInt()
            LoadingState.INSTANCE
        }
        18 -> {
            parcel.readInt()
            IdleState.INSTANCE
        }
        // A null serializable gives a ThrowableState with a null Throwable; any other type fails
        // the cast.
        19 -> ThrowableState(parcel.readSerializable() as Throwable?)
        20 -> SessionState(
            Token.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else SessionOptions.CREATOR.createFromParcel(parcel),
            parcel.readParcelable<SessionTarget>(SessionState::class.java.classLoader),
            parcel.readSerializable() as ErrorState?,
            ConfigHolder.CREATOR.createFromParcel(parcel)
        )
        21 -> PendingItem(parcel.readParcelable<ItemReference>(PendingItem::class.java.classLoader))
        // A null string fails the !! check, and a name that is not a PlaceholderFor constant makes
        // valueOf throw.
        22 -> PlaceholderSpec(parcel.readParcelable<ItemReference>(PlaceholderSpec::class.java.classLoader), PlaceholderFor.valueOf(parcel.readString()!!))
        23 -> PlaybackStateCompat(parcel)
        24 -> {
            val text = parcel.readString()
            val optionalInt = if (parcel.readInt() == 0) null else parcel.readInt()
            val first = parcel.readInt()
            val second = parcel.readInt()
            val third = parcel.readInt()
            val fourth = parcel.readInt()
            LayoutSpec(text, optionalInt, first, second, third, fourth)
        }
        // The constructor receives the parcel before the fields below are read, so anything it
        // reads comes first; each flag is stored as one byte, with any nonzero value meaning true.
        25 -> TransformParams(parcel).also {
            it.scaleX = parcel.readFloat()
            it.scaleY = parcel.readFloat()
            it.clip = parcel.readByte() != 0.toByte()
            it.rotation = parcel.readFloat()
            it.width = parcel.readInt()
            it.height = parcel.readInt()
            it.left = parcel.readInt()
            it.top = parcel.readInt()
            it.flags = parcel.readInt()
            it.usePivot = parcel.readByte() != 0.toByte()
            it.hasShadow = parcel.readByte() != 0.toByte()
        }
        26 -> TransformParamsAlt(parcel).also {
            it.scaleX = parcel.readFloat()
            it.scaleY = parcel.readFloat()
            it.clip = parcel.readByte() != 0.toByte()
            it.rotation = parcel.readFloat()
            it.width = parcel.readInt()
            it.height = parcel.readInt()
            it.left = parcel.readInt()
            it.top = parcel.readInt()
            it.flags = parcel.readInt()
            it.usePivot = parcel.readByte() != 0.toByte()
            it.hasShadow = parcel.readByte() != 0.toByte()
        }
        // The int value is read after the constructor has received the parcel.
        27 -> Insets(parcel).also { it.value = parcel.readInt() }
        28 -> SavedState6(parcel)
        else -> RatingCompat(parcel.readInt(), parcel.readFloat())
    }

    /** Returns a new array of the requested size. */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        // Each array's element type matches the class that createFromParcel builds for the same
        // type; the unchecked cast only widens the static type.
        0 -> arrayOfNulls<CompoundPayload>(size)
        1 -> arrayOfNulls<IntDimension>(size)
        2 -> arrayOfNulls<FloatPadding>(size)
        3 -> arrayOfNulls<IntFloatPair>(size)
        4 -> arrayOfNulls<VectorState>(size)
        5 -> arrayOfNulls<InputConfig>(size)
        6 -> arrayOfNulls<NamedLabel>(size)
        7 -> arrayOfNulls<ItemRecord>(size)
        8 -> arrayOfNulls<FloatValue>(size)
        9 -> arrayOfNulls<ColorStop>(size)
        10 -> arrayOfNulls<WrapperOption>(size)
        11 -> arrayOfNulls<OptionalFloats>(size)
        12 -> arrayOfNulls<ConfigBlock>(size)
        13 -> arrayOfNulls<ResultWrapper>(size)
        14 -> arrayOfNulls<PaymentElementArgs>(size)
        15 -> arrayOfNulls<ProgressDetails>(size)
        16 -> arrayOfNulls<ErrorWrapper>(size)
        17 -> arrayOfNulls<LoadingState>(size)
        18 -> arrayOfNulls<IdleState>(size)
        19 -> arrayOfNulls<ThrowableState>(size)
        20 -> arrayOfNulls<SessionState>(size)
        21 -> arrayOfNulls<PendingItem>(size)
        22 -> arrayOfNulls<PlaceholderSpec>(size)
        23 -> arrayOfNulls<PlaybackStateCompat>(size)
        24 -> arrayOfNulls<LayoutSpec>(size)
        25 -> arrayOfNulls<TransformParams>(size)
        26 -> arrayOfNulls<TransformParamsAlt>(size)
        27 -> arrayOfNulls<Insets>(size)
        28 -> arrayOfNulls<SavedState6>(size)
        else -> arrayOfNulls<RatingCompat>(size)
    } as Array<Any?>
}
