/*
 * Converts zzahz enrollment entries into phone or TOTP factor records, builds the payment form
 * element list and the set-as-default toggle, and forwards shared-data queries to
 * SharedDataResolver. Packed text units keep a float's bits in the low 32 bits and a unit tag in
 * bits 32..39: packFloatBits writes them, and isUnspecified and requireSpecified read the tag. A
 * group of JSON helpers converts between org.json trees and Kotlin lists and maps, treating a null
 * value or the string "null" as absent. The geometry helpers and the comparator check stand alone
 * and share no state with the rest.
 */
package unnamed

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.internal.firebase_auth_api.zzahz
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.SortedSet

/**
 * Phone data wins: an entry whose zze() is non-empty becomes a PhoneFactorInfo even if zzb() is
 * also set. Otherwise a non-null zzb() gives a TotpFactorInfo, and a null receiver or an entry
 * with neither gives null. The two constructors take their arguments in different orders, so keep
 * each call's order as written.
 */
fun zzahz?.toFactorInfo(): MfaFactorInfo? {
    if (this != null) {
        if (!TextUtils.isEmpty(zze())) {
            val displayName = zzd()
            val mfaEnrollmentId = zzc()
            val enrollmentTimestamp = zza()
            val phoneNumber = zze()
            Preconditions2.checkNotEmpty(phoneNumber)
            return PhoneFactorInfo(enrollmentTimestamp, displayName, mfaEnrollmentId, phoneNumber)
        }
        if (zzb() != null) {
            val displayName = zzd()
            val mfaEnrollmentId = zzc()
            val enrollmentTimestamp = zza()
            val totpInfo = zzb()
            Preconditions2.checkNotNull(totpInfo, "totpInfo cannot be null.")
            return TotpFactorInfo(displayName, mfaEnrollmentId, enrollmentTimestamp, totpInfo)
        }
    }
    return null
}

/**
 * Null or empty input returns a fresh empty list. Otherwise each entry is mapped through
 * toFactorInfo in input order, and entries that yield no factor are dropped, null entries
 * included.
 */
fun toFactorInfoList(entries: List<zzahz?>?): ArrayList<MfaFactorInfo> {
    if (entries == null || entries.isEmpty()) {
        return ArrayList()
    }
    val mfaFactorInfoList = ArrayList<MfaFactorInfo>()
    for (entry in entries) {
        val mfaFactorInfo = entry.toFactorInfo()
        if (mfaFactorInfo != null) {
            mfaFactorInfoList.add(mfaFactorInfo)
        }
    }
    return mfaFactorInfoList
}

@Composable
fun renderSetAsDefaultToggle(
    isEnabled: Boolean,
    element: SetAsDefaultPaymentMethodElement,
    modifier: UiModifier
) {
    val config = element.config
    val setAsDefaultState = ComposeFlows.collectAsState(config.checkedFlow)
    val controller = config.labelFlow
    val labelState = ComposeFlows.collectAsState(controller)
    val isVisible = ComposeFlows.collectAsState(element.visibleFlow).value
    if (isVisible) {
        ResolverUtils.toggleRow(
            modifier = modifier,
            testTag = "SET_AS_DEFAULT_PAYMENT_METHOD_TEST_TAG",
            isChecked = setAsDefaultState.value,
            label = CheckoutFactory.resolveText(labelState.value),
            isEnabled = isEnabled,
            onCheckedChange = remember(config, setAsDefaultState) {
                // remember is keyed on config and the checked state, so the same handler is reused
                // across recompositions and rebuilt only when either key changes.
                SetAsDefaultChangeHandler(1, config, setAsDefaultState)
            }
        )
    }
}

fun uniformInsets(value: Float): InsetValues {
    return InsetValues(value, 0, 0, 0)
}

fun FloatArray.triangleArea(): Float {
    // The array is read as x1, y1, x2, y2, x3, y3, and at least six entries are required. For
    // (0,0), (4,0), (0,3) only the a2*a5 term is non-zero: 4*3 = 12, and half of that is an area
    // of 6.
    val rawArea = (this[0] * this[3] + this[1] * this[4] + this[2] * this[5] - this[3] * this[4] - this[1] * this[2] - this[0] * this[5]) * 0.5f
    // The sign depends on vertex order, so it is dropped and both windings give the same area.
    return if (rawArea < 0f) -rawArea else rawArea
}

/**
 * This and the other SharedDataStore extensions only forward to SharedDataResolver, passing the
 * receiver as the first argument.
 */
fun SharedDataStore.hasRequiredSharedData(definition: PaymentMethodPolicy, sharedDataSpecs: List<SharedDataSpec>): Boolean {
    return SharedDataResolver.hasRequired(this, definition, sharedDataSpecs)
}

fun requireSpecified(value: Long) {
    if (value.isUnspecified()) {
        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
    }
}

fun buildFormElements(
    viewModel: FlowHolder,
    paymentMethodMetadata: PaymentMetadata,
    customerStateHolder: CustomerStateHolder
): List<Any> {
    // The saved-method list is read once, when the element list is built, so the single-form
    // branch below is decided from that snapshot.
    val customerPaymentMethodsFlow = customerStateHolder.paymentMethods
    val paymentMethods = paymentMethodMetadata.supportedPaymentMethodTypes()
    val formConfigState = FormConfigState(viewModel.metadataFlow.value?.formConfig)
    val buildForm = FunctionBinding(viewModel::updateSelection, formConfigState)
    // A single payment method and no saved ones: show only that form.
    if (paymentMethods.size == 1 && customerPaymentMethodsFlow.valueProvider.invoke().isEmpty()) {
        return AutocompleteHelper.singletonList(
            SelectedElement(
                AutocompleteHelper.createFormItem(
                    ListUtils.onlyElement(paymentMethods),
                    viewModel,
                    paymentMethodMetadata,
                    customerStateHolder,
                    buildForm
                ),
                true
            )
        )
    }
    // The list is built in order: the store item first, then at most one expanded form for the
    // current selection.
    val result = AutocompleteHelper.newListBuilder()
    val piffCollector = PathFactory.collectorFor(viewModel, paymentMethodMetadata)
    val piffSelectionFlow = FlowUtils.mapState(
        viewModel.navigationHandler.currentScreen,
        MappingLambda(19)
    )
    val piffSelectionFlowState = viewModel.formSelectionState
    val customFieldFlowState = FlowUtils.stateOf(null)
    val mostRecentParams = viewModel.selection
    val onFormChanged = piffCollector::onFormFieldValuesChanged
    val imageLoader = customerStateHolder.imageLoader
    val hasProcessingFlow = viewModel.linkHandler.processingFlow
    val linkState = viewModel.linkStateHolder
    val linkInlineSignupFlow = linkState.linkInlineSignup
    val onFormShownProvider = viewModel.formShownProvider()
    val showPiffCheckbox = !viewModel.checkboxHidden
    val selectionFlow = linkState.selectionFlow
    val requestUpdateLink = viewModel::updateSelection
    val onSelectPaymentMethod = viewModel.eventReporter::onSelectPaymentMethod
    val onFormShown = viewModel.eventReporter::onPaymentMethodFormShown
    // Everything gathered above is passed by position, so this order must match
    // PaymentSelectionStore's parameters. The paired CollectorCallback and ViewModelCallback
    // instances differ only in their numeric argument.
    val store = PaymentSelectionStore(
        paymentMethodMetadata,
        piffSelectionFlowState,
        customFieldFlowState,
        mostRecentParams,
        formConfigState,
        CollectorCallback(piffCollector, 0),
        onFormChanged,
        HolderCallback(viewModel, paymentMethodMetadata, customerStateHolder, 2),
        FormItemCallback(viewModel, paymentMethodMetadata, customerStateHolder, buildForm, 0),
        customerPaymentMethodsFlow,
        imageLoader,
        hasProcessingFlow,
        linkInlineSignupFlow,
        ViewModelCallback(viewModel, 4),
        onFormShownProvider,
        showPiffCheckbox,
        selectionFlow,
        requestUpdateLink,
        piffSelectionFlow,
        onSelectPaymentMethod,
        onFormShown,
        ViewModelCallback(viewModel, 5),
        CollectorCallback(piffCollector, 1)
    )
    // Both sync tasks are started from the scope obtained from the view model before the list is
    // returned, not from this function's caller.
    CoroutineLauncher.launch(
        Preconditions2.scopeOf(viewModel),
        null,
        null,
        StoreSyncTask(store, viewModel, null),
        3
    )
    CoroutineLauncher.launch(
        Preconditions2.scopeOf(viewModel),
        null,
        null,
        SelectionSyncTask(piffSelectionFlow, viewModel, store, null),
        3
    )
    result.add(ActionSuccess(store))
    val paramsLoadable = viewModel.selection
    // Only a LoadedState selection can add an expanded form; a null or any other state leaves the
    // store item alone in the list.
    val paramsState = paramsLoadable.value as? LoadedState
    if (paramsState != null) {
        val params = paramsState.paymentMethod().code
        // A new collector is requested here instead of reusing piffCollector, and its typeOf
        // result for the selected code decides whether the form is appended.
        val piffConfig = PathFactory.collectorFor(viewModel, paymentMethodMetadata)
        val pathType = piffConfig.typeOf(params)
        if (pathType == FormType.EXPANDED) {
            result.add(SelectedElement(
                AutocompleteHelper.createFormItem(
                    params,
                    viewModel,
                    paymentMethodMetadata,
                    customerStateHolder,
                    buildForm
                ),
                false
            ))
        }
    }
    return AutocompleteHelper.build(result)
}

fun toSharedDataElements(
    metadata: PaymentMetadata,
    sharedDataSpec: SharedDataSpec,
    transformSpecToElements: CallbackAdapter3
): ArrayList<Any> {
    // The spec's fields go through the caller-supplied transform, with an empty list as the third
    // argument.
    return transformSpecToElements.transform(metadata, sharedDataSpec.fields, emptyList())
}

fun SharedDataStore.resolveSharedDataState(metadata: PaymentMetadata, sharedDataSpec: SharedDataSpec, spec: DataArgs?): SharedDataState {
    // The spec built from metadata and sharedDataSpec is resolved against spec, which may be null.
    return specFor(metadata, sharedDataSpec).resolve(spec)
}

/**
 * Determinant of the 2x2 matrix [[a, b], [c, d]]; for example a=3, b=1, c=2, d=4 gives 12 - 2 =
 * 10.
 */
fun determinant(a: Float, b: Float, c: Float, d: Float): Float {
    return a * d - b * c
}

fun SharedDataStore.buildElementsWithArguments(definition: PaymentMethodPolicy, metadata: PaymentMetadata, sharedDataSpecs: List<SharedDataSpec>, arguments: Arguments): List<Any> {
    return SharedDataResolver.buildElements(this, definition, metadata, sharedDataSpecs, arguments)
}

fun SharedDataStore.resolveSharedDataFlow(definition: PaymentMethodPolicy, metadata: PaymentMetadata, sharedDataSpecs: List<SharedDataSpec>, results: Boolean): SharedDataState {
    return SharedDataResolver.resolveFlow(this, definition, metadata, sharedDataSpecs, results)
}

fun Double.doubleToTextUnitSp(): Long {
    // Sp passes 0x2_0000_0000, a unit field of 2, and Em passes 0x1_0000_0000, a unit field of 1.
    // For example 1.5.doubleToTextUnitEm() packs the bits 0x3FC00000 into 0x1_3FC0_0000.
    return this.toFloat().packFloatBits(8589934592L)
}

fun Double.doubleToTextUnitEm(): Long {
    return this.toFloat().packFloatBits(4294967296L)
}

/**
 * Same unit tag as doubleToTextUnitEm. Int to Float can round values above 2^24; for example
 * 16777217 becomes 16777216f.
 */
fun Int.intToTextUnitEm(): Long {
    return this.toFloat().packFloatBits(4294967296L)
}

fun isSameComparator(comparator: Comparator<*>, collection: Collection<*>): Boolean {
    val collectionComparator: Comparator<*>
    if (collection is SortedSet<*>) {
        // A SortedSet with a null comparator uses natural ordering, so it is compared as
        // DefaultOrdering.NATURAL.
        collectionComparator = collection.comparator() ?: DefaultOrdering.NATURAL
    } else if (collection is OrderedIterable) {
        collectionComparator = (collection as OrderedSetBase).comparator
    } else {
        // Any other collection gives false, even if its iteration order happens to match the
        // comparator.
        return false
    }
    // Comparators are compared with equals, so distinct instances match only if their class
    // defines equality.
    return comparator == collectionComparator
}

// The unit type is kept in bits 32..39; none set means unspecified.
fun Long.isUnspecified(): Boolean {
    // For example 0x1_3FC0_0000 keeps 0x1_0000_0000 after masking and is specified, while a bare
    // float pattern such as 0x3FC00000 has no tag and is unspecified.
    return (this and 0xFF00000000L) == 0L
}

fun JSONArray?.jsonArrayToList(): ArrayList<Any>? {
    val json = this ?: return null
    // Nested arrays and objects are converted recursively, and elements equal to the string "null"
    // are removed, so the result can be shorter than the array.
    return (0 until json.length()).map { json.get(it) }.mapNotNullTo(ArrayList<Any>()) { value ->
        when (value) {
            is JSONArray -> value.jsonArrayToList()
            is JSONObject -> value.jsonObjectToMap()
            "null" -> null
            else -> value
        }
    }
}

fun JSONObject?.jsonObjectToMap(): Map<String, Any?>? {
    val obj = this ?: return null
    // names() gives null for an object with no keys; the empty array then yields an empty map.
    val keys = obj.names() ?: JSONArray()

    return (0 until keys.length()).map { keys.getString(it) }.mapNotNull { key ->
        obj.opt(key).takeIf { it != null && it != "null" }?.let { value ->
            mapOf(key to when (value) {
                is JSONObject -> value.jsonObjectToMap()
                is JSONArray -> value.jsonArrayToList()
                else -> value
            })
        }
    }.fold(emptyMap<String, Any?>()) { result, paramsMap ->
        result + paramsMap
    }
}

fun List<*>?.listToJsonArray(): JSONArray? {
    // A null list gives null. Elements that are not maps, lists, numbers or booleans are stored
    // via toString(), so a null element becomes the string "null", which jsonArrayToList drops on
    // the way back.
    return this?.fold(JSONArray()) { array, value ->
        array.put(
            when (value) {
                is Map<*, *> -> (value as Map<String, Any>).mapToJsonObject()
                is List<*> -> (value as List<Any>).listToJsonArray()
                is Number, is Boolean -> value
                else -> value.toString()
            }
        )
    }
}

fun Map<String, Any>?.mapToJsonObject(): JSONObject? {
    return this?.keys?.fold(JSONObject()) { jsonObject, key ->
        jsonObject.also { json ->
            val value = this[key] ?: return@also
            // A JSONException from put, for example for a NaN or infinite Double, is swallowed,
            // and only that key is left out.
            try {
                when (value) {
                    // Nested maps with keys that are not strings are skipped.
                    is Map<*, *> -> try {
                        json.put(key, (value as Map<String, Any>).mapToJsonObject())
                    } catch (e: ClassCastException) {}
                    is List<*> -> json.put(key, (value as List<Any>).listToJsonArray())
                    is Number, is Boolean -> json.put(key, value)
                    else -> json.put(key, value.toString())
                }
            } catch (e: JSONException) {}
        }
    }
}

fun JSONObject.getCurrencyCode(): String? {
    val currencyCode = optString("currency").emptyToNull()
    // Only a three-character value is returned; case and content are not checked, so "usd" passes
    // and "US" gives null.
    return if (currencyCode?.length == 3) {
        currencyCode
    } else {
        null
    }
}

fun String?.emptyToNull(): String? {
    // The literal string "null" counts as absent, along with null and "".
    return if (this == null || "null" == this || isEmpty()) {
        null
    } else {
        this
    }
}

fun JSONObject?.optNonEmptyString(key: String): String? {
    // A null object gives null without reading any key.
    return this?.optString(key).emptyToNull()
}

// Keeps the upper bits of [other] and stores this float's bits in the low 32 bits.
fun Float.packFloatBits(other: Long): Long {
    // The mask is needed because toLong sign-extends. For -1f the bits 0xBF800000 would become
    // 0xFFFFFFFFBF800000 and overwrite the unit tag; masking keeps just 0xBF800000.
    return other or (java.lang.Float.floatToIntBits(this).toLong() and 0xFFFFFFFFL)
}

suspend fun UiPresenter.awaitSessionThenRun(context: RectBounds) {
    // A detached node does nothing and never creates a host.
    if ((this as ModifierNode).node.isAttached) {
        val sessionScope = CompositionUtils.layoutScopeOf(this)
        // When no SESSION_HOST ancestor is found, a DefaultSessionHost wrapping this node is used
        // instead, so sessionHost is null only when the node is detached.
        val sessionHost = if ((this as ModifierNode).node.isAttached) NodeTraversal.findAncestor(this, TraversalKeys.SESSION_HOST) as SessionHost? ?: DefaultSessionHost(this) else null
        if (sessionHost != null) {
            // The callback gets the same layout scope that is passed to performRequest, together
            // with the requested bounds.
            sessionHost.performRequest(sessionScope, BoundsCallback(23, context, sessionScope))
        }
    }
}

fun SharedDataStore.resolveMetadataDefinition(metadata: PaymentMetadata, definition: PaymentMethodPolicy, sharedDataSpecs: List<SharedDataSpec>): PaymentMethodItem {
    return SharedDataResolver.resolveMetadata(this, metadata, definition, sharedDataSpecs)
}
