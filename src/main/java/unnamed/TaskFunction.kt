/*
 * Bundles many unrelated small actions behind one no-argument function. taskId picks a branch of
 * invoke, and arg1 and arg2 are cast to that branch's types only when it runs, so a mismatched
 * pair fails with ClassCastException at call time, not at construction. Some branches perform a
 * side effect and return Unit. Others compute a value such as a bound view set, a descriptor, a
 * name map or an HTTP response. The only mutable state touched lives in the MutableValue and model
 * objects passed in as arguments.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.view.BecsDebitAccountNumberEditText
import com.stripe.android.view.BecsDebitBsbEditText
import com.stripe.android.view.BecsDebitMandateAcceptanceTextView
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.EmailEditText
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import java.io.IOException
import java.net.URL
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.text.Regex
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.ws.RealWebSocket
import kotlin.jvm.internal.Ref
import javax.net.ssl.HttpsURLConnection

/**
 * Holds the branch selector and its two operands. The meaning and expected type of arg1 and arg2
 * differ per taskId, and any id outside 0 to 28 goes to the else branch.
 */
class TaskFunction(
    val taskId: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    /**
     * Convenience constructor for task 27. The parameter order is swapped: the manager becomes
     * arg1 and the state becomes arg2, matching the casts in that branch.
     */
    constructor(state: MutableValue<Boolean>, paymentMethodManager: PaymentMethodManager) :
        this(27, paymentMethodManager, state)

    /**
     * Unchecked casts are needed because both operands are stored as Any?. Generic arguments such
     * as the Boolean in MutableValue<Boolean> are not checked at runtime, so a wrong element type
     * fails only when the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The value of the when expression is the result. Branches 3 and 23 instead return early
        // from inside their blocks, or throw.
        return when (taskId) {
            0 -> {
                // The state is read when the function runs, not when it is built, so the event
                // carries whatever PaymentState id is held at that moment.
                val state = arg2 as MutableValue<*>
                (arg1 as PlatformUtilsHolder).onEvent(EventEntry((state.value as PaymentState).id))
                Unit
            }
            1 -> {
                val context = arg2 as Context
                // Language is lower-cased and country upper-cased with Locale.ROOT, so the
                // device's own case rules do not affect them. For example, a locale with language
                // EN and country au yields en and AU.
                val locale = LocaleDelegateHolder.delegate.getCurrent().primary()
                val language = locale.platformLocale.language.lowercase(Locale.ROOT)
                val country = locale.platformLocale.country.uppercase(Locale.ROOT)
                // The two codes are passed with an underscore to TextSetter.concat, and that
                // result is substituted into the page template before parsing.
                val uri = Uri.parse(String.format("https://static.afterpay.com/modal/%s.html", *arrayOf(TextSetter.concat(language, "_", country))))
                // Starts a plain VIEW intent from the given context. If no installed app can
                // handle it, startActivity throws.
                context.startActivity(Intent("android.intent.action.VIEW", uri))
                Unit
            }
            2 -> {
                // Calls the function with arg2 cast to ItemPayload and discards its return value.
                // Branches 12 and 24 do the same with other payload types.
                val function = arg1 as Function1<Any?, Any?>
                function.invoke(arg2 as ItemPayload)
                Unit
            }
            3 -> {
                val context = arg1 as Context
                val widget = arg2 as BecsDebitWidget
                // Inflates the layout into the widget itself, then looks up each required child in
                // a fixed order. The first child not found stops the sequence with an exception
                // naming that resource.
                LayoutInflater.from(context).inflate(StripeLayoutIds.stripe_becs_debit_widget, widget)
                // The reported ID is always the one of the view that was not found.
                var id = ViewIds2.account_number_edit_text
                val accountNumberEditText = ViewFinder.find(id, widget) as BecsDebitAccountNumberEditText?
                if (accountNumberEditText == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.account_number_text_input_layout
                val accountNumberTextInputLayout = ViewFinder.find(id, widget) as TextInputLayout?
                if (accountNumberTextInputLayout == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.bsb_edit_text
                val bsbEditText = ViewFinder.find(id, widget) as BecsDebitBsbEditText?
                if (bsbEditText == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.bsb_text_input_layout
                val bsbTextInputLayout = ViewFinder.find(id, widget) as TextInputLayout?
                if (bsbTextInputLayout == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.email_edit_text
                val emailEditText = ViewFinder.find(id, widget) as EmailEditText?
                if (emailEditText == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.email_text_input_layout
                val emailTextInputLayout = ViewFinder.find(id, widget) as TextInputLayout?
                if (emailTextInputLayout == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.mandate_acceptance_text_view
                val mandateAcceptanceTextView = ViewFinder.find(id, widget) as BecsDebitMandateAcceptanceTextView?
                if (mandateAcceptanceTextView == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.name_edit_text
                val nameEditText = ViewFinder.find(id, widget) as StripeEditText?
                if (nameEditText == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.name_text_input_layout
                val nameTextInputLayout = ViewFinder.find(id, widget) as TextInputLayout?
                if (nameTextInputLayout != null) {
                    // Reached only when all nine children were found. The widget and its children
                    // are passed in the same order they were looked up.
                    return BecsViews(
                        widget,
                        accountNumberEditText,
                        accountNumberTextInputLayout,
                        bsbEditText,
                        bsbTextInputLayout,
                        emailEditText,
                        emailTextInputLayout,
                        mandateAcceptanceTextView,
                        nameEditText,
                        nameTextInputLayout
                    )
                }
                // Reached only when the last lookup returned null, so id still holds the name
                // layout ID.
                throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
            }
            4 -> {
                val paymentSelectionStore = arg1 as PaymentSelectionStore
                val selectionInfo = arg2 as SelectionInfo
                // Posts a SelectionEvent built from the selection's id. Nothing is returned to the
                // caller.
                paymentSelectionStore.post(SelectionEvent(selectionInfo.id))
                Unit
            }
            5 -> {
                val paymentHolder = arg1 as PaymentHolder
                val context = arg2 as Context
                // Starts as the empty map, so both the disabled case and a failed lookup return
                // NoEntriesMap.
                var handlers: Any? = NoEntriesMap
                if (paymentHolder.reflectionEnabled) {
                    // The handler map is looked up reflectively; on failure the empty map is returned.
                    try {
                        // Reads the static INSTANCE field and calls its get method. A missing
                        // field or method, an access error, or a result that is not a Map all land
                        // in the catch below.
                        val instance = PaymentSheetNextActionHandlers::class.java.getDeclaredField("INSTANCE").get(null)
                        handlers = instance.javaClass.getDeclaredMethod("get").invoke(instance) as Map<*, *>
                    } catch (e: Exception) {
                        // The failure is reported through a fallback reporter created from the
                        // context and is not rethrown, so the caller still receives the empty map.
                        ErrorReports.report(
                            ErrorReporterFactory.createFallback(context),
                            ReportableError.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND,
                            ErrorMapper.toStripeException(
                                e
                            )
                        )
                    }
                }
                handlers
            }
            6 -> {
                val flowHolder = arg1 as FlowHolder
                val configHolder = arg2 as ConfigHolder
                // Creates a handler from both holders, then navigates to a HandlerScreen wrapping
                // that handler.
                val handler = HandlerFactory.create(flowHolder, configHolder)
                flowHolder.navigation.transitionTo(HandlerScreen(handler))
                Unit
            }
            7 -> {
                val executor = arg1 as ApiRequestExecutor
                val requestHolder = arg2 as ApiRequest
                val configure = ConnectionSetupFunction(5)
                val url = requestHolder.url
                val connection = URL(url).openConnection() as HttpsURLConnection
                // The setup function is applied to the connection and request before
                // HttpsConnectionWrapper reads anything from the connection.
                configure.invoke(connection, requestHolder)
                val stripeResponse = HttpsConnectionWrapper(connection)
                val requestUrl: String = requestHolder.url
                val logger = executor.logger as RequestLogger
                // runCatching catches every Throwable from reading or logging, so an exception in
                // logger.info is handled like a request failure.
                val result = runCatching {
                    stripeResponse.readResponse().also { logger.info(it.toString()) }
                }
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    // On success the branch returns the response object that was read and logged.
                    result.getOrNull()
                } else {
                    logger.error("Exception while making Stripe API request", exception)
                    // An IOException is wrapped together with the request URL. Any other failure
                    // is logged and rethrown unchanged.
                    if (exception is IOException) {
                        throw SupportFunctions.apiConnectionException(requestUrl, exception)
                    }
                    throw exception
                }
            }
            8 -> {
                val name = arg2 as String
                val holder = arg1 as EnumValuesSerializer
                // An overridden descriptor is returned as is. A new one is built from the enum
                // constants only when it is null.
                holder.overriddenDescriptor as EnumValuesDescriptor?
                    ?: (holder.values as Array<Enum<*>>).let { values ->
                        EnumValuesDescriptor(name, values.size).apply {
                            for (value in values) {
                                addElement(value.name, false)
                            }
                        }
                    }
            }
            // Branches 9, 10, 19, 21 and 22 only forward both operands to a static helper and
            // return whatever it returns.
            9 -> Http2Connection.ReaderRunnable.d(arg1 as Http2Connection, arg2 as Http2Stream?)
            10 -> Http2Connection.ReaderRunnable.b(arg1 as Http2Connection, arg2 as Ref.ObjectRef<*>)
            11 -> {
                val descriptor = arg1 as ElementDescriptor
                val json = arg2 as JsonFormat
                // Maps each alternative name to the index of the element declaring it.
                // LinkedHashMap keeps names in the order first seen.
                val rows2: MutableMap<String, Int> = LinkedHashMap()
                val configuration = json.configuration
                SupportFunctions.prepareNames(json, descriptor)
                val elementCount: Int = descriptor.elementCount()
                for (elementIndex in 0 until elementCount) {
                    // An element adds nothing when the helper returns null or when its names array
                    // is null.
                    val alternativeNames = CollectionHelpers.singleOrNull(
                        descriptor.elementAnnotations(elementIndex).filterIsInstance<AlternativeNames>()
                    ) as AlternativeNames?
                    if (alternativeNames != null) {
                        val names = alternativeNames.names
                        if (names != null) {
                            for (name in names) {
                                val kind = if (descriptor.kind() == EnumKind) "enum value" else "property"
                                // Any name already in the map throws, even one repeated within the
                                // same element. For example, if element 0 lists a and b and
                                // element 2 lists b, the check fails on b, naming elements 2 and
                                // 0.
                                if (rows2.containsKey(name)) {
                                    throw NamingConflictException(
                                        "The suggested name '" + name + "' for " + kind + " " + descriptor.elementName(elementIndex) +
                                            " is already one of the names for " + kind + " " +
                                            descriptor.elementName(rows2.getValue(name)) + " in " + descriptor
                                    )
                                }
                                rows2[name] = elementIndex
                            }
                        }
                    }
                }
                // When no element declared alternative names, NoEntriesMap is returned instead of
                // the newly created empty LinkedHashMap.
                if (rows2.isNotEmpty()) rows2 else NoEntriesMap
            }
            12 -> {
                (arg1 as Function1<Any?, Any?>).invoke(arg2 as OptionPayload)
                Unit
            }
            13 -> {
                (arg1 as ValueSink).accept(arg2)
                Unit
            }
            14 -> {
                val serializer = arg2 as EnumValuesSerializer
                val serialName = arg1 as String
                // Builds a descriptor named by arg1 with no type parameters. Element setup is left
                // to a DescriptorBuilderFunction holding the serializer.
                DescriptorBuilders.build(serialName, DescriptorKind, arrayOf<ElementDescriptor>(), DescriptorBuilderFunction(serializer, 15))
            }
            15 -> {
                val paymentMethodsState = arg1 as PaymentMethodsState
                val shownState = arg2 as MutableValue<Boolean>
                // onShown fires only while the flag is false. The flag is then set to true
                // unconditionally, so later calls do nothing until it is reset elsewhere.
                if (!shownState.value) {
                    paymentMethodsState.onShown.invoke()
                }
                shownState.value = true
                Unit
            }
            16 -> {
                val eventReporter = arg1 as EventReporter
                val viewModel = arg2 as SelectionViewModel
                // The current selection is reported before checkout is triggered.
                eventReporter.v(viewModel.selection.value)
                viewModel.checkout()
                Unit
            }
            17 -> {
                val eventReporter = arg1 as EventReporter
                val checkoutViewModel = arg2 as CheckoutViewModel
                val linkHandler = checkoutViewModel.linkHandler
                val selectionHolder = checkoutViewModel.selectionHolder
                eventReporter.v(selectionHolder.state.value)
                // The state is read again after reporting, so the reported value and the value
                // checked below come from two separate reads.
                val head = selectionHolder.state.value
                // The link handler is launched only when all of these hold: the selection is a
                // StoredChoice, config is present, shouldLaunch approves, the layout is not
                // Horizontal, and the current screen is not a PendingScreen. Every other
                // combination falls back to a normal checkout with SheetBottomBuy.
                if (head is StoredChoice) {
                    val paymentMethod = head.paymentMethod
                    val config = checkoutViewModel.configState.value
                    if (config == null || !linkHandler.shouldLaunch(config.metadata, paymentMethod, checkoutViewModel.accountStatus.current)) {
                        checkoutViewModel.checkout(head, ConfirmSource.SheetBottomBuy)
                    } else if (checkoutViewModel.args.layout != ModeEnum.Horizontal && checkoutViewModel.navigator.screens.currentScreen.invoke() !is PendingScreen) {
                        // Passes a CheckoutCallback built around the view model. No checkout is
                        // started on this path.
                        linkHandler.launch(paymentMethod, CheckoutCallback(checkoutViewModel, 2))
                    } else {
                        checkoutViewModel.checkout(head, ConfirmSource.SheetBottomBuy)
                    }
                } else {
                    checkoutViewModel.checkout(head, ConfirmSource.SheetBottomBuy)
                }
                Unit
            }
            18 -> {
                val pollingActivity = arg1 as PollingActivity
                // Failure handling runs only when the polled status is identical to
                // PollingStatus.Failed. Any other status does nothing.
                if (((arg2 as PollingStateSource).value as PollingUiState).status === PollingStatus.Failed) {
                    (pollingActivity.k.value as PollingModel).handleFailure()
                }
                Unit
            }
            19 -> RealWebSocket.d(arg1 as Ref.ObjectRef<*>, arg2 as Ref.ObjectRef<*>)
            20 -> {
                val regex = arg1 as Regex
                val input = arg2 as CharSequence
                // Searches from index 0 and returns the first match, or null when there is none.
                regex.find(input, 0)
            }
            21 -> SelectionController.refresh(arg1 as SelectionController, arg2 as RefreshInput)
            22 -> LookupFunctions.resolve(arg1 as LookupSource, arg2 as String)
            23 -> {
                val context = arg1 as Context
                val widget = arg2 as ShippingInfoWidget
                val from: LayoutInflater = LayoutInflater.from(context)
                // Same pattern as task 3 for the address widget: fifteen required children, each
                // checked in the order listed below, with the first one missing raising the
                // exception.
                from.inflate(StripeLayoutIds.stripe_address_widget, widget)
                // The reported ID is always the one of the view that was not found.
                var id = ViewIds2.country_autocomplete_aaw
                val countryTextInputLayout = ViewFinder.find(id, widget) as CountryTextInputLayout?
                if (countryTextInputLayout == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.et_address_line_one_aaw
                val etAddressLine1Aaw = ViewFinder.find(id, widget) as StripeEditText?
                if (etAddressLine1Aaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.et_address_line_two_aaw
                val etAddressLine2Aaw = ViewFinder.find(id, widget) as StripeEditText?
                if (etAddressLine2Aaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.et_city_aaw
                val etCityAaw = ViewFinder.find(id, widget) as StripeEditText?
                if (etCityAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.et_name_aaw
                val etNameAaw = ViewFinder.find(id, widget) as StripeEditText?
                if (etNameAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.et_phone_number_aaw
                val etPhoneNumberAaw = ViewFinder.find(id, widget) as StripeEditText?
                if (etPhoneNumberAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.et_postal_code_aaw
                val etPostalCodeAaw = ViewFinder.find(id, widget) as StripeEditText?
                if (etPostalCodeAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.et_state_aaw
                val etStateAaw = ViewFinder.find(id, widget) as StripeEditText?
                if (etStateAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.tl_address_line1_aaw
                val tlAddressLine1Aaw = ViewFinder.find(id, widget) as TextInputLayout?
                if (tlAddressLine1Aaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.tl_address_line2_aaw
                val tlAddressLine2Aaw = ViewFinder.find(id, widget) as TextInputLayout?
                if (tlAddressLine2Aaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.tl_city_aaw
                val tlCityAaw = ViewFinder.find(id, widget) as TextInputLayout?
                if (tlCityAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.tl_name_aaw
                val tlNameAaw = ViewFinder.find(id, widget) as TextInputLayout?
                if (tlNameAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.tl_phone_number_aaw
                val tlPhoneNumberAaw = ViewFinder.find(id, widget) as TextInputLayout?
                if (tlPhoneNumberAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.tl_postal_code_aaw
                val tlPostalCodeAaw = ViewFinder.find(id, widget) as TextInputLayout?
                if (tlPostalCodeAaw == null) {
                    throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
                }
                id = ViewIds2.tl_state_aaw
                val tlStateAaw = ViewFinder.find(id, widget) as TextInputLayout?
                if (tlStateAaw != null) {
                    // Reached only when all fifteen lookups succeeded. The views are passed in
                    // lookup order.
                    return AddressViews(
                        widget,
                        countryTextInputLayout,
                        etAddressLine1Aaw,
                        etAddressLine2Aaw,
                        etCityAaw,
                        etNameAaw,
                        etPhoneNumberAaw,
                        etPostalCodeAaw,
                        etStateAaw,
                        tlAddressLine1Aaw,
                        tlAddressLine2Aaw,
                        tlCityAaw,
                        tlNameAaw,
                        tlPhoneNumberAaw,
                        tlPostalCodeAaw,
                        tlStateAaw
                    )
                }
                // Reached only when the state layout, the last of the fifteen lookups, is missing.
                throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(id))
            }
            24 -> {
                val function3 = arg1 as Function1<Any?, Any?>
                function3.invoke(arg2 as EventPayload)
                Unit
            }
            25 -> {
                val paymentMethodsState = arg1 as PaymentMethodsState
                val sheetContent = arg2 as SheetContent
                // Copies the state's fields together with the given sheet content. A selection
                // that is not an AlternateChoice is passed as null.
                VisibilityFlags(
                    paymentMethodsState.isLoading,
                    paymentMethodsState.mode,
                    paymentMethodsState.options,
                    sheetContent,
                    paymentMethodsState.isEditing,
                    paymentMethodsState.canEdit,
                    paymentMethodsState.canRemove,
                    paymentMethodsState.primaryLabel,
                    paymentMethodsState.secondaryLabel,
                    paymentMethodsState.title,
                    paymentMethodsState.selection as? AlternateChoice,
                    paymentMethodsState.actionState,
                    paymentMethodsState.mandateText,
                    paymentMethodsState.errorState,
                    paymentMethodsState.isCompleted,
                    paymentMethodsState.showDivider
                )
            }
            26 -> {
                val function = arg1 as Function0<Any?>
                val function2 = arg2 as Function0<Any?>
                // Runs arg1 before arg2. If the first throws, the second is never called.
                function.invoke()
                function2.invoke()
                Unit
            }
            27 -> {
                val closedState = arg2 as MutableValue<Boolean>
                val paymentMethodManager = arg1 as PaymentMethodManager
                // The flag is cleared before ClosedEvent is sent to the manager.
                closedState.value = false
                paymentMethodManager.send(ClosedEvent)
                Unit
            }
            28 -> {
                val paymentFormParams = arg1 as PaymentFormParams
                val openedState = arg2 as MutableValue<Boolean>
                // OpenedEvent is emitted only while the flag is false. After the first call sets
                // it true, later calls do nothing until the flag is reset elsewhere.
                if (!openedState.value) {
                    paymentFormParams.emit(OpenedEvent)
                    openedState.value = true
                }
                Unit
            }
            else -> {
                // Every taskId outside 0 to 28 ends here. The content is wrapped in a
                // ContentFunction, then in a KeyedLambda with a fixed key and true, and that
                // wrapper is passed to arg1.
                val function = arg1 as Function1<Any?, Any?>
                val content = arg2 as Function0<Any?>
                val contentLambda = ContentFunction(content, 8)
                function.invoke(KeyedLambda(1738203598, contentLambda, true))
                Unit
            }
        }
    }
}
