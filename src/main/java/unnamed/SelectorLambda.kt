/*
 * Function object that switches on kind to one of many small conversions: combining flows from
 * section elements, turning pair lists and maps into form values, reading one field from a value,
 * building brand entries and splitting an expiry entry into a month and a year. Each case casts
 * its argument to the type that case expects, so a wrong argument type for a kind throws
 * ClassCastException. Kinds 1 to 4 share one pattern, and kind 17 uses a kind 18 instance as its
 * mapper.
 */
package unnamed

import com.drarovel.all_in_one.database_cashe.GoogleAPIPlaces.address.AddressCacheDao_Impl
import com.stripe.android.stripe3ds2.views.ChallengeZoneSelectView
import com.stripe.android.view.BecsDebitBsbEditText
import com.stripe.android.view.CardNumberEditText

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "UNUSED_PARAMETER")
class SelectorLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    // Creates the selector that returns a string unchanged.
    constructor(owner: SelectorOwner?) : this(9)

    override fun invoke(obj: Any?): Any? {
        // Kinds 0 to 28 each have their own branch; any other value falls through to the
        // LabeledValue branch.
        return when (kind) {
            0 -> AddressCacheDao_Impl.query(obj as DbConnection)
            // Collects one values flow per element and combines them; an empty list instead wraps
            // a value built from an empty pair list, because there is nothing to combine.
            1 -> {
                val list = obj as List<SectionElement>
                val arrayList = ArrayList<CollectableFlow<*>>(CollectionUtils.sizeOrDefault(list, 10))
                for (sectionElement in list) {
                    arrayList.add(sectionElement.sectionController().valuesFlow())
                }
                DerivedFlow(if (arrayList.isEmpty()) FlowUtils.wrapValue(ListExtensions.toFormValue(ListExtensions.toPairList(emptyList<Any?>())) as FormValue) else CombinedFlows(ListExtensions.toList(arrayList).toTypedArray(), 0), CombinedValues(arrayList, 0))
            }
            // Works like kind 1 but takes each element's form field values flow and passes index
            // 1; kinds 3 and 4 differ only in which flow they read and in passing index 2 or 3.
            2 -> {
                val list2 = obj as List<SectionElement>
                val arrayList2 = ArrayList<CollectableFlow<*>>(CollectionUtils.sizeOrDefault(list2, 10))
                for (sectionElement2 in list2) {
                    arrayList2.add(sectionElement2.formFieldValuesFlow())
                }
                DerivedFlow(if (arrayList2.isEmpty()) FlowUtils.wrapValue(CollectionUtils.flatten(ListExtensions.toList(emptyList<Any?>()))) else CombinedFlows(ListExtensions.toList(arrayList2).toTypedArray(), 1), CombinedValues(arrayList2, 1))
            }
            3 -> {
                val list3 = obj as List<SectionElement>
                val arrayList3 = ArrayList<CollectableFlow<*>>(CollectionUtils.sizeOrDefault(list3, 10))
                for (sectionElement3 in list3) {
                    arrayList3.add(sectionElement3.formFieldValuesFlow())
                }
                DerivedFlow(if (arrayList3.isEmpty()) FlowUtils.wrapValue(CollectionUtils.flatten(ListExtensions.toList(emptyList<Any?>()))) else CombinedFlows(ListExtensions.toList(arrayList3).toTypedArray(), 2), CombinedValues(arrayList3, 2))
            }
            4 -> {
                val list4 = obj as List<SectionElement>
                val arrayList4 = ArrayList<CollectableFlow<*>>(CollectionUtils.sizeOrDefault(list4, 10))
                for (sectionElement4 in list4) {
                    arrayList4.add(sectionElement4.textFieldIdsFlow())
                }
                DerivedFlow(if (arrayList4.isEmpty()) FlowUtils.wrapValue(CollectionUtils.flatten(ListExtensions.toList(emptyList<Any?>()))) else CombinedFlows(ListExtensions.toList(arrayList4).toTypedArray(), 3), CombinedValues(arrayList4, 3))
            }
            // Changes the builder's argument type in place and returns Unit, so the result carries
            // no data.
            5 -> {
                val argBuilder = obj as NavArgBuilder
                argBuilder.argument.type = NavTypes.argumentType
                Unit
            }
            // When two pairs share a first component, toMap keeps the value of the last one.
            6 -> (obj as List<Pair<Any?, Any?>>).toMap()
            7 -> {
                val map2 = obj as Map<*, *>
                // Returns the map only if every entry is complete, and a single incomplete entry
                // makes the result null; an empty map is returned unchanged.
                if (!map2.isEmpty()) {
                    val it = map2.entries.iterator()
                    while (it.hasNext()) {
                        if (!(it.next().value as FormFieldEntry).isComplete) {
                            return null
                        }
                    }
                }
                map2
            }
            // Returns the list's first item cast to Handle.
            8 -> ListExtensions.firstItem(obj as List<*>) as Handle
            9 -> obj as String
            10 -> ResolvableStrings.fromString(obj as String)
            11 -> (obj as BrandType).value
            12 -> (obj as CustomMethod).name
            13 -> (obj as ValueHolder).toString()
            14 -> (obj as FormConfig).displayName()
            15 -> (obj as FormConfig).fullAddress()
            16 -> (obj as FormConfig).selectedCountry
            // Maps the screen's visible fields through kind 18, which turns each state into a
            // boolean.
            17 -> FlowUtils.mapFlow((obj as FormScreen).visibleFields(), SelectorLambda(18))
            // A null state counts as not visible.
            18 -> {
                val d = obj as ScreenState?
                d != null && d.isVisible
            }
            19 -> {
                obj as ResultHolder?
                val bsbField = BecsDebitBsbEditText.M
                Unit
            }
            20 -> {
                val sVar = obj as BrandType
                // Pairs the brand key with an entry that holds the brand's value.
                Pair(Handle.brand, FormFieldEntry(sVar.value, true))
            }
            21 -> {
                val sVar2 = obj as BrandType
                // The Unknown brand is stored as a null value instead of its own value.
                Pair(Handle.selectedBrand, FormFieldEntry(if (sVar2 == BrandType.Unknown) null else sVar2.value, true))
            }
            // Builds the month from a normalized four-character expiry: 0527 parses its first two
            // characters to 5, which is padded to 05. A null value or a value of any other length
            // gives -1 in place of a month.
            22 -> {
                val cVar = obj as FormFieldEntry
                val key = Handle.expiryMonth
                val value = cVar.value
                var i2 = -1
                if (value != null) {
                    val strZ = TextNormalizer.normalize(value)
                    if (strZ.length == 4) {
                        val number = NumberParsing.parseIntOrNull(StringEncryptionUtils.takeFirstN(2, strZ))
                        if (number != null) {
                            i2 = number.toInt()
                        } else {
                            // If the value has four characters but its first two do not parse, the
                            // method throws instead of falling back to -1.
                            throw IllegalArgumentException("Required value was null.")
                        }
                    }
                }
                Pair(key, FormFieldEntry.withValue(cVar, StringLengthUtils.pad(2, i2.toString())))
            }
            // The year is the last two characters plus 2000, so 0527 gives 2027; other lengths
            // give -1, and an unparsable pair throws as in the month case.
            23 -> {
                val cVar2 = obj as FormFieldEntry
                val key2 = Handle.expiryYear
                val value2 = cVar2.value
                var i3 = -1
                if (value2 != null) {
                    val strZ2 = TextNormalizer.normalize(value2)
                    if (strZ2.length == 4) {
                        val number2 = NumberParsing.parseIntOrNull(StringEncryptionUtils.takeLastN(2, strZ2))
                        if (number2 != null) {
                            i3 = number2.toInt() + 2000
                        } else {
                            throw IllegalArgumentException("Required value was null.")
                        }
                    }
                }
                Pair(key2, FormFieldEntry.withValue(cVar2, i3.toString()))
            }
            24 -> {
                // Adds the marker key with Unit to the semantics scope.
                val semanticsScope = obj as SemanticsScope
                val properties = SemanticsDelegates.properties
                semanticsScope.put(SemanticsKeys.markerKey, Unit)
                Unit
            }
            25 -> {
                obj as BrandType
                val d0 = CardNumberEditText.d0
                Unit
            }
            26 -> {
                obj as BrandType
                val d0 = CardNumberEditText.d0
                Unit
            }
            27 -> {
                obj as List<*>
                val d0 = CardNumberEditText.d0
                Unit
            }
            28 -> {
                obj as Boolean
                val d0 = CardNumberEditText.d0
                Unit
            }
            else -> {
                // Default branch, which returns the labeled value's own value.
                val ca = obj as LabeledValue
                val k = ChallengeZoneSelectView.k
                ca.value
            }
        }
    }
}
