/*
 * Rebuilds objects from a Parcel: the type number chosen at construction decides which class
 * createFromParcel reads and which element type newArray allocates. Each branch reads fields in
 * the exact order they were written, so a branch that drifts from that order misreads every later
 * field. The same encodings recur throughout. A boolean is an int that is non-zero for true. A
 * nullable value is preceded by an int flag where 0 means null. An enum travels as its constant
 * name, and a collection starts with an element count.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * One creator class serves every type number; numbers without a branch fall through to the else
 * branches instead of failing.
 */
internal class ParcelableCreator(private val type: Int): Parcelable.Creator<Any> { override fun createFromParcel(p0: Parcel): Any { when (type) {
                // Reads the intent, address and meta, then a flag. With flag 0 the options are
                // null and nothing more is read; with any other flag a ParcelableOptions is read
                // next. Nested parcelables are loaded with the owning class's class loader.
                0 -> return with(p0) { ParcelableStateA(readParcelable<StripeIntentModel>(ParcelableStateA::class.java.classLoader), ParcelableAddress.CREATOR.createFromParcel(p0), readParcelable<ParcelableMeta>(ParcelableStateA::class.java.classLoader), if (readInt() == 0) null else with(p0) { ParcelableOptions.CREATOR.createFromParcel(p0) }) }
1 -> return with(p0) { ParcelableStateB(readParcelable<StripeIntentModel>(ParcelableStateB::class.java.classLoader), readParcelable<ParcelableRef>(ParcelableStateB::class.java.classLoader), ParcelableAddress.CREATOR.createFromParcel(p0), readParcelable<ParcelableMeta>(ParcelableStateB::class.java.classLoader), if (readInt() == 0) null else with(p0) { ParcelableOptions.CREATOR.createFromParcel(p0) }) }
// The enum is rebuilt by name through valueOf, which throws if the name matches no constant;
// readString()!! throws if a null string was written.
2 -> return with(p0) { ParcelableC(readParcelable<ParcelableRef>(ParcelableC::class.java.classLoader), ParcelableStateA.CREATOR.createFromParcel(p0), if (readInt() == 0) null else with(p0) { ParcelableKind.valueOf(readString()!!) }) }
3 -> return with(p0) { ParcelableRecord(readString(), readString(), readInt() != 0, readString(), readString(), readString(), if (readInt() == 0) null else with(p0) { ParcelableItem.CREATOR.createFromParcel(p0) }, readString()) }
4 -> return with(p0) { ParcelableItem(readString(), readString(), readString(), readString(), readString(), readString(), readParcelable<CountrySelected>(ParcelableItem::class.java.classLoader)) }
// Mixes several encodings in one record: a flag-guarded ParcelableItem, two raw ints, two enums
// read by name and a string list created straight from the parcel.
5 -> return with(p0) { ParcelableDetails(readString(), readString(), readInt() != 0, readString(), if (readInt() == 0) null else with(p0) { ParcelableItem.CREATOR.createFromParcel(p0) }, readString(), readInt(), readInt(), CardBrand.valueOf(readString()!!), createStringArrayList(), ParcelableLevel.valueOf(readString()!!), readString()) }
// An int count comes first, then that many parcelables; for a count of 3 the list gets three
// entries, and any of them may be null.
6 -> return ConsumerPaymentDetails(mutableListOf<ConsumerPaymentDetails.PaymentDetails?>().apply { repeat(p0.readInt()) { add(p0.readParcelable(ConsumerPaymentDetails::class.java.classLoader)) } })
7 -> return with(p0) { ParcelableTag(readString(), readString(), if (readInt() == 0) null else with(p0) { ParcelableItem.CREATOR.createFromParcel(p0) }, readString()) }
// The map is null when its flag is 0; otherwise a count follows, and each entry is a string key
// then an untyped value read with readValue. The LinkedHashMap keeps entries in the order they
// were read.
8 -> return with(p0) { ParcelableMapHolder(readString(), if (readInt() == 0) null else linkedMapOf<String?, Any?>().apply { repeat(p0.readInt()) { put(p0.readString(), p0.readValue(ParcelableMapHolder::class.java.classLoader)) } }, readString()) }
9 -> return with(p0) { ParcelableMapFlag(linkedMapOf<String?, Any?>().apply { repeat(p0.readInt()) { put(p0.readString(), p0.readValue(ParcelableMapFlag::class.java.classLoader)) } }, readString(), readInt() != 0) }
10 -> return with(p0) { ParcelableName(readString()) }
// The nullable Boolean uses up to two ints: a written 0 gives null, 1 then 5 gives true, and 1
// then 0 gives false. The map that follows uses the same flag, count and entry layout as the other
// map branches.
11 -> return with(p0) { ParcelableBoolMap(readString(), if (readInt() == 0) null else readInt() != 0, if (readInt() == 0) null else linkedMapOf<String?, Any?>().apply { repeat(p0.readInt()) { put(p0.readString(), p0.readValue(ParcelableBoolMap::class.java.classLoader)) } }) }
12 -> return with(p0) { ParcelableGroup(readString(), readString(), readString(), readString(), readString(), readString(), mutableListOf<ParcelablePair>().apply { repeat(p0.readInt()) { add(ParcelablePair.CREATOR.createFromParcel(p0)) } }) }
13 -> return with(p0) { ParcelablePair(ParcelableFirstKind.CREATOR.createFromParcel(p0), ParcelableSecondKind.CREATOR.createFromParcel(p0)) }
// Cases 14 and 15 return bare enum constants rather than wrapper objects.
14 -> return with(p0) { ParcelableSecondKind.valueOf(readString()!!) }
15 -> return with(p0) { ParcelableFirstKind.valueOf(readString()!!) }
16 -> return with(p0) { ParcelableFlagged(readInt() != 0, if (readInt() == 0) null else with(p0) { ParcelableGroup.CREATOR.createFromParcel(p0) }, readString(), readString()) }
17 -> return with(p0) { ParcelableWrapper(ParcelableGroup.CREATOR.createFromParcel(p0), readString()) }
18 -> return with(p0) { ParcelableEntry(readString(), readInt() != 0, ParcelableItem.CREATOR.createFromParcel(p0), readString()) }
19 -> return with(p0) { ParcelableEntryList(mutableListOf<ParcelableEntry>().apply { repeat(p0.readInt()) { add(ParcelableEntry.CREATOR.createFromParcel(p0)) } }) }
20 -> return with(p0) { Country(CountrySelected.CREATOR.createFromParcel(p0), readString()) }
21 -> return with(p0) { CountrySelected(readString()) }
22 -> return with(p0) { CountryLocale(p0) }
23 -> return with(p0) { ParcelableSet(readParcelable<ApiPath>(ParcelableSet::class.java.classLoader), readInt().let { count -> LinkedHashSet<CountrySelected>(count).also { set -> var i = 0; while (i != count) { i = SetParcelReader.readElement(p0, set, i, 1) } } }) }
24 -> return with(p0) { ParcelableParcelPair(readParcelable<CountrySelected>(ParcelableParcelPair::class.java.classLoader), readParcelable<Parcelable>(ParcelableParcelPair::class.java.classLoader)) }
25 -> return with(p0) { ParcelableIntMap(if (readInt() == 0) null else linkedMapOf<String?, Int>().apply { repeat(p0.readInt()) { put(readString(), readInt()) } }) }
// The value from readSerializable is cast to a nullable Exception, and createFloatArray()!! throws
// if no array was written.
26 -> return with(p0) { ParcelableImageResult(readParcelable<Uri>(Uri::class.java.classLoader), readParcelable<Uri>(Uri::class.java.classLoader), readSerializable() as Exception?, createFloatArray()!!, readParcelable<Rect>(Rect::class.java.classLoader), readParcelable<Rect>(Rect::class.java.classLoader), readInt(), readInt()) }
// Every boolean here is an int compared with 0, and each nullable Int is a flag int followed by
// the value only when the flag is non-zero; reordering any argument shifts all the fields after
// it.
27 -> return with(p0) { ParcelableOptionsFull(if (readInt() == 0) false else true, if (readInt() == 0) false else true, ParcelableScaleType.valueOf(readString()!!), ParcelableCropType.valueOf(readString()!!), readFloat(), readFloat(), readFloat(), ParcelableAlign.valueOf(readString()!!), ParcelableTransform.valueOf(readString()!!), if (readInt() == 0) false else true, if (readInt() == 0) false else true, if (readInt() == 0) false else true, readInt(), if (readInt() == 0) false else true, if (readInt() == 0) false else true, if (readInt() == 0) false else true, if (readInt() == 0) false else true, readInt(), readFloat(), if (readInt() == 0) false else true, readInt(), readInt(), readFloat(), readInt(), readFloat(), readFloat(), readFloat(), readInt(), readInt(), readFloat(), readInt(), readInt(), readInt(), readInt(), readInt(), readInt(), readInt(), readInt(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p0), readInt(), if (readInt() == 0) null else readInt(), readParcelable<Uri>(ParcelableOptionsFull::class.java.classLoader), Bitmap.CompressFormat.valueOf(readString()!!), readInt(), readInt(), readInt(), ParcelableFormat.valueOf(readString()!!), if (readInt() == 0) false else true, readParcelable<Rect>(ParcelableOptionsFull::class.java.classLoader), readInt(), if (readInt() == 0) false else true, if (readInt() == 0) false else true, if (readInt() == 0) false else true, readInt(), if (readInt() == 0) false else true, if (readInt() == 0) false else true, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(p0), readInt(), if (readInt() == 0) false else true, if (readInt() == 0) false else true, readString(), createStringArrayList(), readFloat(), readInt(), readString(), readInt(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else readInt()) }
28 -> return with(p0) { ParcelablePairB(readParcelable<ParcelableSource>(ParcelablePairB::class.java.classLoader), readParcelable<ParcelableTarget>(ParcelablePairB::class.java.classLoader)) }
else -> return with(p0) {
    readInt()
    ParcelableEmpty
}
} }
/**
 * Allocates a null-filled array whose element class matches the createFromParcel branch for the
 * same type number, cast to Array<Any?> to fit the creator's signature.
 */
override fun newArray(p0: Int): Array<Any?> { return when (type) {
                0 -> arrayOfNulls<ParcelableStateA>(p0) as Array<Any?>
1 -> arrayOfNulls<ParcelableStateB>(p0) as Array<Any?>
2 -> arrayOfNulls<ParcelableC>(p0) as Array<Any?>
3 -> arrayOfNulls<ParcelableRecord>(p0) as Array<Any?>
4 -> arrayOfNulls<ParcelableItem>(p0) as Array<Any?>
5 -> arrayOfNulls<ParcelableDetails>(p0) as Array<Any?>
6 -> arrayOfNulls<ConsumerPaymentDetails>(p0) as Array<Any?>
7 -> arrayOfNulls<ParcelableTag>(p0) as Array<Any?>
8 -> arrayOfNulls<ParcelableMapHolder>(p0) as Array<Any?>
9 -> arrayOfNulls<ParcelableMapFlag>(p0) as Array<Any?>
10 -> arrayOfNulls<ParcelableName>(p0) as Array<Any?>
11 -> arrayOfNulls<ParcelableBoolMap>(p0) as Array<Any?>
12 -> arrayOfNulls<ParcelableGroup>(p0) as Array<Any?>
13 -> arrayOfNulls<ParcelablePair>(p0) as Array<Any?>
14 -> arrayOfNulls<ParcelableSecondKind>(p0) as Array<Any?>
15 -> arrayOfNulls<ParcelableFirstKind>(p0) as Array<Any?>
16 -> arrayOfNulls<ParcelableFlagged>(p0) as Array<Any?>
17 -> arrayOfNulls<ParcelableWrapper>(p0) as Array<Any?>
18 -> arrayOfNulls<ParcelableEntry>(p0) as Array<Any?>
19 -> arrayOfNulls<ParcelableEntryList>(p0) as Array<Any?>
20 -> arrayOfNulls<Country>(p0) as Array<Any?>
21 -> arrayOfNulls<CountrySelected>(p0) as Array<Any?>
22 -> arrayOfNulls<CountryLocale>(p0) as Array<Any?>
23 -> arrayOfNulls<ParcelableSet>(p0) as Array<Any?>
24 -> arrayOfNulls<ParcelableParcelPair>(p0) as Array<Any?>
25 -> arrayOfNulls<ParcelableIntMap>(p0) as Array<Any?>
26 -> arrayOfNulls<ParcelableImageResult>(p0) as Array<Any?>
27 -> arrayOfNulls<ParcelableOptionsFull>(p0) as Array<Any?>
28 -> arrayOfNulls<ParcelablePairB>(p0) as Array<Any?>
else -> arrayOfNulls<ParcelableEmpty>(p0) as Array<Any?>
} } }
