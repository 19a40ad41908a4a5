/*
 * Dispatches each emitted value to one of many unrelated handlers chosen by kind, casting target
 * and value to the types that branch expects. Several branches replace a state flow's value in a
 * compareAndSet loop that rereads and retries until its write wins. Other branches forward the
 * value to an activity, view, list or callback, or set an activity result and finish. Because
 * target and kind are fixed at construction, one instance always runs the same branch. A target or
 * value of the wrong type fails at that branch's cast.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import kotlin.time.Duration

/**
 * Kinds 0 through 23 have their own branches; any other kind falls to the branch that converts a
 * Number to Float.
 */
class ActionCollector(
    val target: Any?,
    val kind: Int,
) : ValueCollector {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val holder = target as Holder
                // The input method call happens only on API 34 and above; on older devices kind 0
                // does nothing, and the emitted value is never read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val manager = holder.getInputMethodManager()
                    val view = holder.primary as View
                    InputMethodApi34.INSTANCE.call(manager, view)
                }
            }
            1 -> {
                val text = value as String

                val form = target as FormViewModel
                val stateHolder = form.textFieldState
                // An empty string clears the trailing icon to null; any other text installs a
                // clear icon whose callback is built from form.
                if (text.isEmpty()) {
                    val trailingIcon = stateHolder.trailingIcon as MutableValueFlow
                    // The loop rereads and retries until compareAndSet succeeds, so a concurrent
                    // write is never lost to a stale read; the value read is not used to build the
                    // new value.
                    do {
                        val current = trailingIcon.value
                    } while (!trailingIcon.compareAndSet(current, null))
                } else {
                    val trailingIcon = stateHolder.trailingIcon as MutableValueFlow
                    do {
                        val current = trailingIcon.value
                    } while (
                        !trailingIcon.compareAndSet(
                            current,
                            CardFieldState(R.drawable.stripe_ic_clear, true, FormCallback(form, 4), 2),
                        )
                    )
                }
            }
            2 -> {
                val newValue = value as Boolean
                target as CardInputWidget

                // The emitted boolean goes unchanged to the brand view's setCbcEligible; kind 3
                // does the same for CardMultilineWidget.
                target
                    .`getCardBrandView$payments_core_release`()
                    .setCbcEligible(newValue)
            }
            3 -> {
                val newValue = value as Boolean
                target as CardMultilineWidget

                target
                    .`getCardBrandView$payments_core_release`()
                    .setCbcEligible(newValue)
            }
            4 -> {
                val activity = target as CollectBankAccountActivity
                // A ConnectedResult presents the financial connections launcher with the result's
                // client secret, publishable key, account id and launch options; a CancelledResult
                // ends the activity instead.
                when (val collectBankAccountResult = value as BankResult) {
                    is ConnectedResult ->
                        activity.financialConnectionsLauncher
                            .present(
                                FinancialConnectionsArgs(
                                    collectBankAccountResult.clientSecret,
                                    collectBankAccountResult.publishableKey,
                                    collectBankAccountResult.stripeAccountId,
                                ),
                                collectBankAccountResult.launchOptions,
                            )
                    is CancelledResult -> {
                        // -1 is Activity.RESULT_OK; the inner result is wrapped in
                        // BankResultPayload under a fixed extra key.
                        activity.setResult(
                            -1,
                            Intent().putExtras(
                                BundleSupport.bundleOf(
                                    "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result" to
                                        BankResultPayload(collectBankAccountResult.result),
                                ),
                            ),
                        )
                        // finish runs after setResult, so the result is already attached when the
                        // activity closes.
                        activity.finish()
                    }
                }
            }
            5 -> {
                val model = target as SetupModel
                // The refresh is skipped once the job's state is a FinalExceptionHolder; the
                // emitted value is not used.
                if (model.job.currentState() !is FinalExceptionHolder) {
                    SetupModel.refresh(model, true)
                }
            }
            6 -> {
                val event = value as InteractionEvent?

                @Suppress("UNCHECKED_CAST")
                val interactions = target as SnapshotList<Any?>
                // Start events are added, and end events remove the start event they refer to, so
                // the list holds only interactions still in progress; a null or unmatched event
                // changes nothing.
                when (event) {
                    is HoverEnter -> interactions.add(event)
                    is HoverExit -> interactions.remove(event.enter)
                    is FocusGained -> interactions.add(event)
                    is FocusLost -> interactions.remove(event.focus)
                    is PressStart -> interactions.add(event)
                    is PressRelease -> interactions.remove(event.press)
                    is PressCancel -> interactions.remove(event.press)
                    else -> {}
                }
            }
            7 -> {
                val analyticsOverridePlatform = value as Boolean

                // The negation of the emitted boolean is passed into ToggleState.withEnabled with
                // the current state, and the write is retried until compareAndSet succeeds.
                val state = (target as ToggleHolder).state
                do {
                    val current = state.value
                } while (
                    !state.compareAndSet(
                        current,
                        ToggleState.withEnabled(current as ToggleState, null, !analyticsOverridePlatform, 7),
                    )
                )
            }
            8 -> {
                val paymentMethod = value as PaymentSelection?
                val active = target as ResultHandler
                // The callback runs on every emission, null included, before the completion check.
                active.onSelectionChanged.invoke(paymentMethod)
                var type: String? = null
                if (paymentMethod != null) {
                    type = SelectionCodes.typeCode(paymentMethod)
                }
                val compositeKey = active.savedState
                // The listener fires only when this type's form is complete and differs from the
                // type stored under previously_completed_payment_form. Example: completing card
                // twice fires once, while card, then another type, then card again fires three
                // times.
                if (type != null &&
                    active.formState(type) == FormCompletion.COMPLETE &&
                    (compositeKey.get("previously_completed_payment_form") as String?) != type
                ) {
                    active.listener.onPaymentMethodFormCompleted(type)
                    compositeKey.set("previously_completed_payment_form", type)
                }
            }
            9 -> {
                val activity = target as FinancialConnectionsSheetLiteActivity
                // Every effect is handled on the activity passed as target: a URL load in its web
                // view, a result plus finish, or a custom tab launch.
                when (val viewEffect = value as SheetLiteEffect) {
                    is LoadUrlEffect -> {
                        activity.webView.loadUrl(viewEffect.url)
                    }
                    is FinishEffect -> {
                        // The result is attached under the sheet contract's extra key with -1
                        // (RESULT_OK) before finish.
                        activity
                            .setResult(
                                -1,
                                Intent().putExtras(
                                    BundleSupport.bundleOf(
                                        "com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result" to
                                            viewEffect.result,
                                    ),
                                ),
                            )
                        activity.finish()
                    }
                    is OpenCustomTabEffect -> {
                        val builder = CustomTabLauncherBuilder()
                        val intent = builder.intent as Intent
                        // Both extras go on the builder's intent, around the prepare call, before
                        // build creates the launcher used for the URL.
                        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                        builder.prepare()
                        intent.putExtra(
                            "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON",
                            true,
                        )
                        builder.build().launch(activity, Uri.parse(viewEffect.url))
                    }
                }
            }
            10 -> {
                // Null outcomes are dropped; only non-null ones reach the activity's g.
                val googlePaymentData = value as GooglePayOutcome?

                if (googlePaymentData != null) {
                    (target as GooglePayLauncherActivity).g(googlePaymentData)
                }
            }
            11 -> {
                val googlePaymentData = value as GooglePayMethodOutcome?

                if (googlePaymentData != null) {
                    (target as GooglePayPaymentMethodLauncherActivity).g(googlePaymentData)
                }
            }
            12 -> {
                val event = value as SheetContent

                // The emitted content is copied into the current screen state in a compareAndSet
                // retry loop.
                val uiState = (target as SheetScreenModel).uiState
                do {
                    val current = uiState.value
                } while (
                    !uiState.compareAndSet(
                        current,
                        SheetScreenState.withContent(current as SheetScreenState, event, false, false, null, 1022),
                    )
                )
            }
            13 -> {
                val newValue = value as AddressEvent?

                val viewModel = target as AddressViewModel
                val addressState = viewModel.addressState
                val currentValue = addressState.value as AddressDetails?
                val selectedDetails = newValue?.details()
                // The fields merge with mixed precedence: name, phoneNumber and checkbox keep the
                // current value and fall back to the event's details, while address prefers the
                // event. Example: current name A with event name B gives A, but current address X
                // with event address Y gives Y.
                val receiverName = currentValue?.name ?: selectedDetails?.name
                val country = selectedDetails?.address ?: currentValue?.address
                val email = currentValue?.phoneNumber ?: selectedDetails?.phoneNumber
                val isValid = currentValue?.isCheckboxSelected ?: selectedDetails?.isCheckboxSelected
                val merged = AddressDetails(receiverName, country, email, isValid)
                val map = AddressFields.toMap(merged, null)
                // Changed and completed events both carry the merged fields as a map; a null event
                // sends nothing but still falls through to the state write.
                when (newValue) {
                    is AddressChanged -> viewModel.onEvent?.invoke(AddressChangedEvent(map))
                    is AddressCompleted -> viewModel.onEvent?.invoke(AddressCompletedEvent(map))
                    null -> {}
                }
                // The merged details are stored for every emission, so the next emission merges
                // against them.
                addressState.updateState(null, merged)
            }
            14 -> {
                val selected = value as PaymentSelection?

                val holder = target as SelectionHolder
                // item is null for a null selection, and isSetupFlow is invoked only when a
                // selection exists.
                val item =
                    selected?.toDisplay(
                        holder.merchantName,
                        holder.isSetupFlow
                            .invoke() as Boolean,
                    )
                val saved = selected as? SavedSelection
                // The flag is true only for a saved selection whose payment method type is
                // SepaDebit.
                holder.update(item, saved != null && saved.paymentMethod.type == MethodType.SepaDebit)
            }
            15 -> {
                val isVisible = value as Boolean
                // Only true hides the progress bar; false leaves its visibility as it is.
                if (isVisible) {
                    val activity = target as PaymentAuthWebViewActivity
                    val progressBar = activity.j().progressBar
                    progressBar.setVisibility(View.GONE)
                }
            }
            16 -> {
                val confirmationResult = value as LauncherOutcome?

                if (confirmationResult != null) {
                    (target as PaymentLauncherConfirmationActivity).g(confirmationResult)
                }
            }
            17 -> {
                val sheetState = value as SheetStateChange

                @Suppress("UNCHECKED_CAST")
                (target as (SheetStateChange) -> Unit).invoke(sheetState)
            }
            18 -> {
                val mailState = value as ButtonProcessingState?

                val button = (target as StateHolder).value as PrimaryButton?
                if (button != null) {
                    // A null state maps to null, processing and completed map to shared
                    // singletons, and idle maps to a ready status carrying its payload.
                    button.c(
                        when (mailState) {
                            null -> null
                            is ButtonProcessing -> StatusProcessing.INSTANCE
                            is ButtonCompleted -> StatusCompleted.INSTANCE
                            is ButtonIdle -> StatusReady(mailState.payload)
                        }
                    )
                }
            }
            19 -> {
                val text = value as String

                val holder = target as TextInputHolder?
                var current: String? = null
                if (holder != null) {
                    val controller = holder.controller
                    if (controller != null) {
                        // The raw field value is trimmed of the formatter's prefix before the
                        // blank check.
                        current = TextOps.trimPrefix(
                            controller.rawValue.value as String,
                            (controller.formatter.current.invoke() as FormatSpec).prefix(),
                        )
                    }
                }
                // The text is submitted only when the trimmed value is null or blank. Example: a
                // raw value equal to the prefix alone trims to empty, so the text is submitted,
                // while any character after the prefix blocks it.
                if ((current == null || TextOps.isBlank(current)) && holder != null) {
                    val controller = holder.controller
                    if (controller != null) {
                        controller.input?.submit(text)
                    }
                }
            }
            20 -> {
                val newTimeout = value as Duration

                // The timeout is swapped into the current session state through a compareAndSet
                // retry loop.
                val state = (target as SessionStore).state
                do {
                    val current = state.value
                } while (
                    !state.compareAndSet(
                        current,
                        SessionState.withTimeout(current as SessionState, newTimeout, null, 6),
                    )
                )
            }
            21 -> {
                val event = value as SessionResult
                val source = target as FallbackSource
                // lastResult is updated before reload is called with this session's key and the
                // GENERAL reason.
                source.lastResult = event
                FallbackSource.reload(source, event.session.key, LoadReason.GENERAL)
            }
            22 -> {
                // A null id is ignored; a non-null one is submitted to the controller's input.
                val screenId = value as String?
                if (screenId != null) {
                    (target as ScopedViewModel).controller.input.submit(screenId)
                }
            }
            23 -> {
                val screenId = value as String?
                if (screenId != null) {
                    (target as QueryHandler).handle(screenId)
                }
            }
            else -> {
                // This is the fallback for every kind outside 0 to 23; any Number is narrowed to
                // Float, so a Double 0.5 arrives as 0.5f.
                val volume = (value as Number).toFloat()

                (target as FloatReceiver).sink.accept(volume)
            }
        }
    }
}
