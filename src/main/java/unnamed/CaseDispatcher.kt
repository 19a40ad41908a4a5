/*
 * Bundles many small two-argument callbacks into one Function2, and kind picks the branch that
 * invoke runs. captured holds the single value each branch closes over. invoke casts captured,
 * first and second to the types the chosen branch expects, so pairing a kind with the wrong
 * objects fails with ClassCastException. Many branches pass a composer to a render function and
 * return Unit. Others compute a value: a collator comparison, a validation result, a payment
 * selection, form arguments, a flow-context count or a rebuilt result state. Kinds 0 through 27
 * have explicit branches, and any other kind falls through to rendering captured as ButtonText.
 */
package unnamed

import com.stripe.android.view.CardFormView
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import java.text.Collator
import kotlin.coroutines.CoroutineContext

/**
 * kind and captured are fixed at construction, so a given instance always runs the same branch.
 */
class CaseDispatcher(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes kind before captured, plus a leading Int, and forwards only kind and captured to the
     * primary constructor.
     */
    constructor(unused: Int, kind: Int, captured: Any?) : this(captured, kind)

    override fun invoke(first: Any?, second: Any?): Any? {
        // Each branch returns straight from invoke, so only a kind without a branch reaches the
        // ButtonText rendering after the when.
        when (kind) {
            0 -> {
                val model = captured as SectionModel
                val composer = first as UiComposer
                ComposableLambdas.renderSection(model, composer, ChangedFlags.update(1))
                return Unit
            }

            1 -> {
                val form = captured as BankAccountForm
                val complete = first as Boolean
                val fieldValue = second as String
                // Note the argument order: first carries the completeness Boolean and second the
                // String value.
                val identifier = form.identifier
                val entry = FieldValueEntry(fieldValue, complete)
                // Builds a single-entry map from the form's identifier to the value paired with
                // its completeness flag.
                return AutocompleteHelper.mapOfPair(Pair(identifier, entry))
            }

            2 -> {
                val model = captured as AutocompleteModel
                val composer = first as UiComposer
                AutocompleteHelper.renderContent(model, composer, ChangedFlags.update(1))
                return Unit
            }

            3 -> {
                val view = captured as CardFormView
                val owner = first as LifecycleHost
                val viewModel = second as WidgetViewModel

                val value = view.I
                if (value != null && viewModel.boundId != value) {
                    viewModel.updateBoundId(view.I)
                }

                return Unit
            }

            4 -> {
                val widget = captured as CardInputWidget
                val owner = first as LifecycleHost
                val viewModel = second as WidgetViewModel

                val value = widget.U
                if (value != null && viewModel.boundId != value) {
                    viewModel.updateBoundId(widget.U)
                }

                val state = viewModel.state
                // Starts a CardInputCollector in the scope tied to owner, with the view model
                // state and the widget; this happens on every call, after the bound id is
                // synchronized.
                FlowUtils.launch(
                    ScopeProvider.scopeOf(owner),
                    null,
                    null,
                    CardInputCollector(owner, state, null, widget),
                    3
                )

                return Unit
            }

            5 -> {
                val widget = captured as CardMultilineWidget
                val owner = first as LifecycleHost
                val viewModel = second as WidgetViewModel

                val value = widget.P
                if (value != null && viewModel.boundId != value) {
                    viewModel.updateBoundId(widget.P)
                }

                val state = viewModel.state
                FlowUtils.launch(
                    ScopeProvider.scopeOf(owner),
                    null,
                    null,
                    MultilineCollector(owner, state, null, widget),
                    3
                )

                return Unit
            }

            6 -> {
                val text = captured as CardNumberEditText
                val owner = first as LifecycleHost
                val viewModel = second as WidgetViewModel

                // The number field skips the bound-id step and only starts a collector over the
                // view model state.
                val state = viewModel.state
                FlowUtils.launch(
                    ScopeProvider.scopeOf(owner),
                    null,
                    null,
                    NumberCollector(owner, state, null, text),
                    3
                )

                return Unit
            }

            7 -> {
                // Orders two Country values by name using the captured Collator, so sorting
                // follows its collation rules; the result is negative, zero or positive as for any
                // comparison.
                return (captured as Collator).compare(
                    (first as Country).name,
                    (second as Country).name
                )
            }

            8 -> {
                val model = captured as SupportModel
                val composer = first as UiComposer
                MapSupport.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            9 -> {
                val holder = captured as ValidatorHolder
                val brand = first as BrandInfo
                val fieldValue = second as String
                val validator = holder.validator
                // The CVC check gets the brand's own length limit along with the brand and the
                // entered text.
                val limit = brand.lengthLimit()
                return validator.validateCvc(brand, fieldValue, limit)
            }

            10 -> {
                val model = captured as PanelModel
                val composer = first as UiComposer
                ComposableLambdas.renderPanel(model, composer, ChangedFlags.update(1))
                return Unit
            }

            11 -> {
                val store = captured as PaymentSelectionStore
                val paymentMethods = first as List<*>
                var selectedPaymentMethod = second as PaymentMethodModel?

                val metadata = store.metadata
                // With no selected method, the first list entry is used instead; an empty list
                // with no selection yields null rather than a selection.
                if (selectedPaymentMethod == null) {
                    selectedPaymentMethod = ListOps.firstOrNull(paymentMethods) as PaymentMethodModel?
                }
                return if (selectedPaymentMethod != null) {
                    ResourceResolver.toSelection(selectedPaymentMethod, store.paymentSelection, metadata, null)
                } else {
                    null
                }
            }

            12 -> {
                val holder = captured as FlowHolder
                val formValues = first as FormFieldValues

                // second only decides which holder method receives the same form values.
                if (second as Boolean) {
                    holder.markChecked(formValues)
                } else {
                    holder.markUnchecked(formValues)
                }

                return Unit
            }

            13 -> {
                val params = captured as PaymentFormParams
                val saveEnabled = first as Boolean
                val accountRange = second as AccountRangeInfo?

                val paymentMethodCode = params.selectedPaymentMethodCode
                val formElements = params.formElements
                val paymentMethodType = params.paymentMethodType
                val controller = params.controller
                val config = params.config

                var updatedConfig: FormConfig? = null
                // updatedConfig stays null whenever params has no config; otherwise its label
                // comes from accountRange for the chosen code and is null if accountRange or that
                // lookup is null. Every other argument is copied from params, with saveEnabled
                // from first.
                if (config != null) {
                    val label = accountRange?.forCode(paymentMethodCode)?.label
                    updatedConfig = FormConfig.copyWith(config, null, label, 191)
                }
                return PaymentFormArgs(
                    paymentMethodCode,
                    saveEnabled,
                    formElements,
                    paymentMethodType,
                    controller,
                    updatedConfig
                )
            }

            14 -> {
                val controller = captured as ButtonController
                val text = first as ButtonText?
                val state = controller.stateHolder.state
                // Compare-and-set retry: if another writer replaces the state between reading
                // current and writing updated, compareAndSet fails and the copy is rebuilt from
                // the newer value, so a concurrent update is never overwritten.
                do {
                    val current = state.value
                    val updated = ButtonUiState.copyWith(
                        current as ButtonUiState, null, false, null, false, null, text, 63
                    )
                } while (!state.compareAndSet(current, updated))

                return Unit
            }

            15 -> {
                val model = captured as SheetModel
                val composer = first as UiComposer
                SheetContent.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            16 -> {
                val model = captured as ActionModel
                val composer = first as UiComposer
                FlowActions.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            17 -> {
                val model = captured as ContentModel
                val composer = first as UiComposer
                ContentRenderer.renderContent(model, composer, ChangedFlags.update(1))
                return Unit
            }

            18 -> {
                val presenter = captured as Presenter
                val composer = first as UiComposer
                ContentRenderer.renderPresenter(presenter, composer, ChangedFlags.update(1))
                return Unit
            }

            19 -> {
                val state = captured as PhoneNumberResult
                val value = first as String
                // A null minimum counts as 0, so any string passes; with minimum 6, "12345" fails
                // unless skipLengthCheck is set.
                val minLength = second as Int?

                return value.length >= (minLength ?: 0) || state.skipLengthCheck
            }

            20 -> {
                val icon = captured as Int?
                val composer = first as UiComposer
                // icon may be null and is handed to optionalIcon as it is.
                IconRenderer.optionalIcon(icon, composer, ChangedFlags.update(1))
                return Unit
            }

            21 -> {
                val collector = captured as FlowCollectorState
                // Works as one fold step over the emitting context: result counts the elements
                // that match collectContext, and Int.MIN_VALUE marks a mismatch.
                var result = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key

                val collectElement = collector.collectContext[key]

                // The job element is handled apart from the rest because emission may come from a
                // nested scope frame rather than from the collecting job itself.
                if (key === JobKeyHolder.key) {
                    val collectJob = collectElement as CoroutineJob?
                    var parent = element as CoroutineJob?
                    var emissionParent: CoroutineJob? = null

                    // Walk up past scope frames to the job that actually emits
                    while (parent != null) {
                        // Stops at the collecting job or at the first ancestor that is not a
                        // CoroutineFrame; if the chain runs out, emissionParent stays null, which
                        // matches only a null collectJob.
                        if (parent === collectJob || parent !is CoroutineFrame) {
                            emissionParent = parent
                            break
                        }

                        val link = ChannelFactory.parentHandleUpdater.get(parent) as ParentLink?
                        parent = link?.parent
                    }

                    // Any other ancestor means the value is emitted from a different coroutine,
                    // and the collector rejects that.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }

                    // The job adds to the count only when collectContext holds one.
                    if (collectJob != null) {
                        result++
                    }
                } else if (element !== collectElement) {
                    // A non-job element that is not the very instance stored under the same key in
                    // collectContext poisons the count; an identical element increments it.
                    result = Int.MIN_VALUE
                } else {
                    result++
                }

                return result
            }

            22 -> {
                val host = captured as FormSectionHost
                val visible = first as Boolean
                val items = second as List<*>

                // A visible section always reports true. A hidden one reports true only if some
                // ToggleItem in items has a rule matching the enabled flag, and false when items
                // holds no ToggleItem.
                if (!visible) {
                    val toggles = ArrayList<ToggleItem>()

                    for (item in items) {
                        if (item is ToggleItem) {
                            toggles.add(item)
                        }
                    }

                    if (!toggles.isEmpty()) {
                        for (toggle in toggles) {
                            // isEnabled is invoked afresh for each toggle rather than once before
                            // the loop.
                            val enabled = host.form.config.isEnabled.invoke() as Boolean
                            if (toggle.rule.matches(enabled)) {
                                return true
                            }
                        }
                    }

                    return false
                }

                return true
            }

            23 -> {
                val model = captured as CacheEntryModel
                val composer = first as UiComposer
                CacheKeys.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            24 -> {
                val delimiters = captured as CharArray
                val text = first as CharSequence
                val startIndex = second as Int

                // A non-negative index becomes a pair of that index and length 1; a negative
                // result yields null.
                val index = PathUtil.indexOfAny(text, delimiters, startIndex, false)

                return if (index >= 0) Pair(index, 1) else null
            }

            25 -> {
                val provider = captured as ButtonTextProvider
                var result = first as ResultState
                val enabled = second as Boolean

                val details = result.details

                var text: ButtonText? = null
                // The result is rebuilt only when it has details and the provider returns text for
                // them; otherwise the incoming result is returned unchanged.
                if (details != null) {
                    text = provider.textFor(details.primaryEnabled, enabled)
                }

                if (details != null && text != null) {
                    // The new ResultDetails copies every field of the old details except the
                    // button text, which is replaced by the provider's text.
                    result = ResultState.copyWith(
                        result,
                        false,
                        ResultDetails(
                            details.resultIdentifier,
                            details.title,
                            details.subtitle,
                            details.body,
                            details.footer,
                            text,
                            details.primaryEnabled,
                            details.secondaryEnabled
                        ),
                        23
                    )
                }
                return result
            }

            26 -> {
                val model = captured as FooterModel
                val composer = first as UiComposer
                FooterContent.render(model, composer, ChangedFlags.update(1))
                return Unit
            }

            27 -> {
                val model = captured as HeaderModel
                val composer = first as UiComposer
                HeaderContent.render(model, composer, ChangedFlags.update(1))
                return Unit
            }
        }

        // Fallback for every kind not handled above: captured is rendered as ButtonText, with
        // first as the composer.
        val text = captured as ButtonText
        val composer = first as UiComposer
        ButtonContent.render(text, composer, ChangedFlags.update(1))

        return Unit
    }
}
