/*
 * Dispatches single-argument calls from one function-reference class to one of many bound
 * receivers, picking the branch from caseIndex. Each branch casts the stored receiver and the
 * argument p1 to the types it expects, so a mismatched pair fails with a ClassCastException. Most
 * branches forward the value to a view setter, a view model or a state store and return Unit. Case
 * 1 returns a Boolean that reports whether a hardware key event was handled. Several branches
 * update a shared state holder with a read, copy and compareAndSet retry loop.
 */
package unnamed

import android.view.KeyCharacterMap
import android.widget.TextView
import android.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

/**
 * caseIndex is fixed at construction and alone decides the branch in invoke. The other constructor
 * arguments go unchanged to FunctionReferenceImpl, which also holds the bound receiver that every
 * branch reads back through this.receiver.
 */
class FunctionReferenceDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Returns Unit from every branch except case 1, which returns true or false. An index outside
     * 0 to 21, including a negative one, falls through to the final else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val country = p1 as Country
                val receiver = this.receiver as ShippingInfoWidget
                // Passes the country straight to the widget and does nothing else.
                receiver.c(country)

                return Unit
            }

            1 -> {
                // Key handling runs in three phases: typed characters are committed first, then
                // non-key-down events are rejected, then modifier and key combinations are turned
                // into a numeric command that runs on a prepared copy of the selection.
                val keyEvent = (p1 as KeyInputEvent).nativeKeyEvent
                val receiver = this.receiver as TextFieldKeyHandler
                val selectionState = receiver.selectionState
                val editable = receiver.editable
                // Only action 0 with a printable unicodeChar can commit text; control characters
                // and other actions skip straight to the shortcut mapping.
                val deadAccentBuffer = if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val char = receiver.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    // A set high bit marks a dead key whose accent is combined with the next character
                    val codePoint: Int? = if ((unicodeChar and 0x80000000.toInt()) != 0) {
                        // The accent is stored with the marker bit cleared and nothing is
                        // committed for this press, so the event falls through to the shortcut
                        // mapping below.
                        char.deadKeyCode = unicodeChar and 0x7fffffff
                        null
                    } else {
                        val deadKeyCode = char.deadKeyCode
                        if (deadKeyCode != null) {
                            // The pending accent is cleared before the lookup, so it applies to
                            // exactly one following printable key, whether or not a combination
                            // exists.
                            char.deadKeyCode = null
                            val deadChar = KeyCharacterMap.getDeadChar(deadKeyCode, unicodeChar)
                            // getDeadChar returns 0 when the accent and the character do not
                            // combine; the plain character is then committed and the accent is
                            // dropped.
                            if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes one or two UTF-16 chars, so code points outside
                        // the basic plane are also committed whole.
                        CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // A typed character is consumed only when the field is editable; on a read-only
                // field the handler returns false and runs no shortcut.
                if (deadAccentBuffer != null) {
                    if (editable) {
                        receiver.applyCommands(CollectionUtils.listOfSingle(deadAccentBuffer))
                        // cachedX is cleared after typing so that the next vertical move measures
                        // from the new caret position.
                        selectionState.cachedX = null
                        return true
                    }

                    return false
                }

                // 2 is the key-down event type
                if (KeyEventInfo.typeOf(keyEvent) != 2) {
                    return false
                }

                // Command ids: 0 means no command, 18-25 and 44-48 change the text
                var command = if (keyEvent.isShiftPressed && keyEvent.isAltPressed) {
                    val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                    when {
                        KeyComparison.isSame(key, MappedKeys.DirectionLeft) -> 41
                        KeyComparison.isSame(key, MappedKeys.DirectionRight) -> 42
                        KeyComparison.isSame(key, MappedKeys.DirectionUp) -> 33
                        KeyComparison.isSame(key, MappedKeys.DirectionDown) -> 34
                        else -> 0
                    }
                } else if (keyEvent.isAltPressed) {
                    val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                    when {
                        KeyComparison.isSame(key, MappedKeys.DirectionLeft) -> 9
                        KeyComparison.isSame(key, MappedKeys.DirectionRight) -> 10
                        KeyComparison.isSame(key, MappedKeys.DirectionUp) -> 15
                        KeyComparison.isSame(key, MappedKeys.DirectionDown) -> 16
                        else -> 0
                    }
                } else {
                    0
                }

                // Second pass, in this order: Shift+Ctrl, Ctrl, Shift, Alt. The Alt branch runs
                // only when neither Ctrl nor Shift is held. Shift+Home and Shift+End give 41 and
                // 42, the same ids as Shift+Alt+Left and Right.
                if (command == 0) {
                    command = if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
                        val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                        when {
                            KeyComparison.isSame(key, MappedKeys.DirectionLeft) -> 35
                            KeyComparison.isSame(key, MappedKeys.DirectionRight) -> 36
                            KeyComparison.isSame(key, MappedKeys.DirectionUp) -> 38
                            KeyComparison.isSame(key, MappedKeys.DirectionDown) -> 37
                            else -> 0
                        }
                    } else if (keyEvent.isCtrlPressed) {
                        val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                        when {
                            KeyComparison.isSame(key, MappedKeys.DirectionLeft) -> 4
                            KeyComparison.isSame(key, MappedKeys.DirectionRight) -> 3
                            KeyComparison.isSame(key, MappedKeys.DirectionUp) -> 6
                            KeyComparison.isSame(key, MappedKeys.DirectionDown) -> 5
                            // Ctrl+H maps to 20, the same id that plain Backspace gets in the
                            // third pass.
                            KeyComparison.isSame(key, MappedKeys.H) -> 20
                            KeyComparison.isSame(key, MappedKeys.Delete) -> 23
                            KeyComparison.isSame(key, MappedKeys.Backspace) -> 22
                            KeyComparison.isSame(key, MappedKeys.Backslash) -> 43
                            else -> 0
                        }
                    } else if (keyEvent.isShiftPressed) {
                        val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                        when {
                            KeyComparison.isSame(key, MappedKeys.MoveHome) -> 41
                            KeyComparison.isSame(key, MappedKeys.MoveEnd) -> 42
                            else -> 0
                        }
                    } else if (keyEvent.isAltPressed) {
                        val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                        when {
                            KeyComparison.isSame(key, MappedKeys.Backspace) -> 24
                            KeyComparison.isSame(key, MappedKeys.Delete) -> 25
                            else -> 0
                        }
                    } else {
                        0
                    }

                    if (command == 0) {
                        // Third pass. The plain branch does not check Alt, so Alt+Enter gets 0 in
                        // both earlier passes and then reaches 44 here.
                        command = if (!keyEvent.isCtrlPressed || !keyEvent.isShiftPressed) {
                            if (keyEvent.isCtrlPressed) {
                                // Ctrl letter shortcuts use KeyEventInfo.keyOf, while every other
                                // lookup uses the raw keyCode through KeyLookup.fromKeyCode.
                                val key = KeyEventInfo.keyOf(keyEvent)
                                when {
                                    KeyComparison.isSame(key, MappedKeys.C) || KeyComparison.isSame(key, MappedKeys.Insert) -> 17
                                    KeyComparison.isSame(key, MappedKeys.V) -> 18
                                    KeyComparison.isSame(key, MappedKeys.X) -> 19
                                    KeyComparison.isSame(key, MappedKeys.A) -> 26
                                    KeyComparison.isSame(key, MappedKeys.Y) -> 47
                                    KeyComparison.isSame(key, MappedKeys.Z) -> 46
                                    else -> 0
                                }
                            } else if (keyEvent.isCtrlPressed) {
                                0
                            } else if (keyEvent.isShiftPressed) {
                                val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                                when {
                                    KeyComparison.isSame(key, MappedKeys.DirectionLeft) -> 27
                                    KeyComparison.isSame(key, MappedKeys.DirectionRight) -> 28
                                    KeyComparison.isSame(key, MappedKeys.DirectionUp) -> 29
                                    KeyComparison.isSame(key, MappedKeys.DirectionDown) -> 30
                                    KeyComparison.isSame(key, MappedKeys.PageUp) -> 31
                                    KeyComparison.isSame(key, MappedKeys.PageDown) -> 32
                                    KeyComparison.isSame(key, MappedKeys.MoveHome) -> 39
                                    KeyComparison.isSame(key, MappedKeys.MoveEnd) -> 40
                                    KeyComparison.isSame(key, MappedKeys.Insert) -> 18
                                    else -> 0
                                }
                            } else {
                                val key = KeyLookup.fromKeyCode(keyEvent.keyCode)
                                when {
                                    KeyComparison.isSame(key, MappedKeys.DirectionLeft) -> 1
                                    KeyComparison.isSame(key, MappedKeys.DirectionRight) -> 2
                                    KeyComparison.isSame(key, MappedKeys.DirectionUp) -> 11
                                    KeyComparison.isSame(key, MappedKeys.DirectionDown) -> 12
                                    KeyComparison.isSame(key, MappedKeys.PageUp) -> 13
                                    KeyComparison.isSame(key, MappedKeys.PageDown) -> 14
                                    KeyComparison.isSame(key, MappedKeys.MoveHome) -> 7
                                    KeyComparison.isSame(key, MappedKeys.MoveEnd) -> 8
                                    KeyComparison.isSame(key, MappedKeys.Enter) -> 44
                                    KeyComparison.isSame(key, MappedKeys.Backspace) -> 20
                                    KeyComparison.isSame(key, MappedKeys.Delete) -> 21
                                    KeyComparison.isSame(key, MappedKeys.Paste) -> 18
                                    KeyComparison.isSame(key, MappedKeys.Cut) -> 19
                                    KeyComparison.isSame(key, MappedKeys.Copy) -> 17
                                    KeyComparison.isSame(key, MappedKeys.Tab) -> 45
                                    else -> 0
                                }
                            }
                        } else if (!KeyComparison.isSame(KeyLookup.fromKeyCode(keyEvent.keyCode), MappedKeys.Z)) {
                            0
                        } else {
                            47
                        }
                    }
                }

                if (command == 0) {
                    // Unmapped keys return false, so the event is left unconsumed.
                    return false
                }

                // Example: Ctrl+C gives 17, which is not an editing command, so copying still runs
                // on a read-only field. Ctrl+V gives 18, which edits, so it is refused there.
                val editsText = when (command) {
                    in 1..17, in 26..43 -> false
                    in 18..25, in 44..48 -> true
                    else -> throw NullPointerException()
                }
                if (editsText && !editable) {
                    return false
                }

                // handled starts as true and is handed to the action, which can clear it. Its
                // final value becomes the method's result.
                val handled = Ref.BooleanRef()
                handled.element = true
                val action = KeyCommandAction(command, receiver, handled)
                val value = receiver.value
                val offsetMapping = receiver.offsetMapping
                val layoutResult = receiver.state.layoutResult()
                // The action edits this PreparedSelection, built from the current value, offset
                // mapping, layout and selection state, rather than the value itself.
                val selection = PreparedSelection(value, offsetMapping, layoutResult, selectionState)
                action.invoke(selection)
                val sameSelection = TextRanges.areEqual(selection.selection, value.selection)
                val text = selection.text
                // onValueChange fires only if the text or the selection differs afterward.
                // Example: a plain Left arrow moves only the selection and still triggers one
                // update, while a command that changes nothing triggers none.
                if (!sameSelection || text != value.text) {
                    receiver.onValueChange.invoke(EditorValue.withChanges(value, text, selection.selection, 4))
                }
                val undoManager = receiver.undoManager
                if (undoManager != null) {
                    // The flag is set after every command that runs, whether or not the value
                    // changed.
                    undoManager.forceNextSnapshot = true
                }

                return handled.element
            }

            2 -> {
                val selectedPaymentDetails = p1 as PaymentDetailsAction
                (this.receiver as PaymentDetailsController).handle(selectedPaymentDetails)

                return Unit
            }

            3 -> {
                val hint = p1 as CharSequence?
                (this.receiver as TextInputLayout).hint = hint

                return Unit
            }

            4 -> {
                val text = p1 as CharSequence?
                (this.receiver as TextView).text = text

                return Unit
            }

            5 -> {
                val hint = p1 as CharSequence?
                (this.receiver as TextView).hint = hint

                return Unit
            }

            6 -> {
                val title = p1 as CharSequence?
                (this.receiver as Toolbar).title = title

                return Unit
            }

            7 -> {
                val subtitle = p1 as CharSequence?
                (this.receiver as Toolbar).subtitle = subtitle

                return Unit
            }

            8, 11 -> {
                val it = p1 as RelayValue?
                val obj = this.receiver as ResultRelay
                @Suppress("UNCHECKED_CAST")
                (obj.function as Function1<Any?, Any?>).invoke(it)
                val callback = obj.callback
                (callback.state as StateStore).setCurrent(if (if (it != null) false else true) callback.defaultValue as FallbackValue else null)

                return Unit
            }

            9 -> {
                val argb = p1 as SelectionValue
                val receiver = this.receiver as FormStateModel
                val store = receiver.selectedValue
                // Writes the selected value into the model's selectedValue store, with null as the
                // first argument.
                store.updateState(null, argb)

                return Unit
            }

            10 -> {
                val intersectOrNull = p1 as DisplayText?
                (this.receiver as FormStateModel).showMessage(intersectOrNull)

                return Unit
            }

            12 -> {
                val secondaryStatus = p1 as CollectResult
                val receiver = this.receiver as BankAccountViewModel
                // The saved "has_launched" flag is set to false before the result is inspected, so
                // completed, failed and canceled results all reset it.
                receiver.savedState.put(java.lang.Boolean.FALSE, "has_launched")
                val async = secondaryStatus as? CollectCompleted
                val events = receiver.resultEvents
                // Each of the three result kinds maps to a status string for the emitted event;
                // any other subtype throws.
                val status = if (secondaryStatus is CollectCompleted) "completed" else if (secondaryStatus is CollectFailed) "failed" else if (secondaryStatus is CollectCanceled) "cancelled" else throw NoWhenBranchMatchedException()
                // Only a completed result supplies a payment method to the event; failed and
                // canceled results send null.
                events.emit(CollectResultEvent(status, null, async?.paymentMethod))
                if (secondaryStatus is CollectCompleted) {
                    val secondaryStatus_ = secondaryStatus as CollectCompleted
                    val store = receiver.screenState

                    // Retry loop: it reads the current screen state, builds the updated copy from
                    // it and tries compareAndSet. If another writer changed the store in between,
                    // the loop rebuilds from the newer value instead of overwriting it.
                    var value: Any
                    do {
                        value = store.getValue()
                    } while (!store.compareAndSet(value, BankScreenStates.withDetails(value as BankScreenState, AccountDetails(AccountSource(secondaryStatus_.account), secondaryStatus_.bankName, secondaryStatus_.last4, secondaryStatus_.paymentMethod?.id, null, BankAccountViewModel.buttonLabel(receiver, false), false, secondaryStatus_.instantlyVerified))))
                    return Unit
                } else if (secondaryStatus is CollectFailed) {
                    // A failed collection shows the generic error resource, and a cancel clears
                    // any error.
                    receiver.setError(DisplayTexts.fromResource(StringIds.stripe_paymentsheet_ach_something_went_wrong))
                    return Unit
                } else {
                    if (secondaryStatus !is CollectCanceled) throw NoWhenBranchMatchedException()
                    receiver.setError(null)
                    return Unit
                }
            }

            13 -> {
                val paymentResult = p1 as VerificationResult
                val receiver = this.receiver as BankAccountViewModel
                // As in case 12, the launch flag is reset before the verification result is
                // examined.
                receiver.savedState.put(java.lang.Boolean.FALSE, "has_launched")
                val status1 = paymentResult as? VerificationCompleted
                val events = receiver.resultEvents
                val status = if (paymentResult is VerificationCompleted) "completed" else if (paymentResult is VerificationFailed) "failed" else if (paymentResult is VerificationCanceled) "cancelled" else throw NoWhenBranchMatchedException()
                // A completed result supplies the session account id and payment method to the
                // event; a missing session or account gives null through the safe calls.
                events.emit(CollectResultEvent(status, status1?.response?.session?.account?.id, status1?.response?.paymentMethod))
                if (paymentResult is VerificationCompleted) {
                    val clientSecret = paymentResult as VerificationCompleted
                    val source = clientSecret.response
                    val sourcePaymentMethod = source.paymentMethod?.id
                    val nextActionData = source.session
                    // A completed result without a session is shown as the generic error, and the
                    // screen state is left unchanged.
                    if (nextActionData != null) {
                        val store = receiver.screenState
                        val data = nextActionData.account
                        val pushMode = data.paymentAccount
                        val microdepositsUrl = data.id
                        // Direct account details use bankName, their own verified flag and
                        // buttonLabel(receiver, true). Connected details use institutionName,
                        // false and buttonLabel(receiver, false). Both use the account id in
                        // IntentSource and as the fifth argument.
                        if (pushMode is DirectAccountDetails) {
                            var value: Any
                            do {
                                value = store.getValue()
                            } while (!store.compareAndSet(value, BankScreenStates.withDetails(value as BankScreenState, AccountDetails(IntentSource(microdepositsUrl), pushMode.bankName, pushMode.last4, sourcePaymentMethod, data.id, BankAccountViewModel.buttonLabel(receiver, true), pushMode.verified, false))))
                        } else if (pushMode is ConnectedAccountDetails) {
                            var value: Any
                            do {
                                value = store.getValue()
                            } while (!store.compareAndSet(value, BankScreenStates.withDetails(value as BankScreenState, AccountDetails(IntentSource(microdepositsUrl), pushMode.institutionName, pushMode.last4, sourcePaymentMethod, data.id, BankAccountViewModel.buttonLabel(receiver, false), false, false))))
                        } else {
                            // A null paymentAccount shows the generic error; any subtype other
                            // than the two handled above throws.
                            if (pushMode != null) throw NoWhenBranchMatchedException()
                            receiver.setError(DisplayTexts.fromResource(StringIds.stripe_paymentsheet_ach_something_went_wrong))
                        }
                    } else {
                        receiver.setError(DisplayTexts.fromResource(StringIds.stripe_paymentsheet_ach_something_went_wrong))
                    }
                } else if (paymentResult is VerificationFailed) {
                    receiver.setError(DisplayTexts.fromResource(StringIds.stripe_paymentsheet_ach_something_went_wrong))
                } else {
                    if (paymentResult !is VerificationCanceled) throw NoWhenBranchMatchedException()
                    receiver.setError(null)
                }

                return Unit
            }

            14 -> {
                val address = p1 as AddressInput?
                val store = (this.receiver as AddressFormViewModel).state

                var value: Any
                do {
                    value = store.getValue()
                } while (!store.compareAndSet(value, AddressFormState.copyWith(value as AddressFormState, null, false, address, null, null, false, 239)))
                return Unit
            }

            15 -> {
                val shippingInformation = p1 as ShippingInput
                // Same retry-loop update as case 14, but it stores the shipping input in the next
                // argument slot.
                val store = (this.receiver as AddressFormViewModel).state

                var value: Any
                do {
                    value = store.getValue()
                } while (!store.compareAndSet(value, AddressFormState.copyWith(value as AddressFormState, null, false, null, shippingInformation, null, false, 223)))
                return Unit
            }

            16 -> {
                val paymentMethod = p1 as PaymentDetailsItem
                val receiver = this.receiver as PaymentDetailsViewModel
                // Choosing a different item than the one stateSource currently reports clears both
                // text inputs first. Choosing the same item again keeps what was typed.
                if (paymentMethod != ((receiver.stateSource.flow as StateStore).getValue() as DetailsScreenState).selectedDetails()) {
                    val controller = receiver.textController
                    controller.updateText(controller.transformer.transform(""))
                    val input = receiver.inputController
                    input.updateText("")
                }

                val store = receiver.uiState

                var value: Any?
                do {
                    value = store.getValue()
                } while (!store.compareAndSet(value, DetailsScreenState.updated(value as DetailsScreenState, null, paymentMethod.id, false, null, null, null, null, null, null, null, 260087)))
                return Unit
            }

            17 -> {
                val shouldSave = p1 as Boolean
                // Stores the shouldSave flag with the retry loop; no other field is given a new
                // value.
                val store = (this.receiver as PaymentDetailsViewModel).uiState

                var value: Any?
                do {
                    value = store.getValue()
                } while (!store.compareAndSet(value, DetailsScreenState.updated(value as DetailsScreenState, null, null, false, shouldSave, null, null, null, null, null, null, 260095)))
                return Unit
            }

            18 -> {
                val paymentMethod = p1 as PaymentDetailsItem
                val receiver = this.receiver as PaymentDetailsViewModel
                val store = receiver.uiState

                var value: Any?
                do {
                    value = store.getValue()
                } while (!store.compareAndSet(value, DetailsScreenState.updated(value as DetailsScreenState, null, null, false, null, paymentMethod.id, null, null, null, null, null, 258047)))
                // The item id is written to uiState before the update job is launched in the view
                // model's own scope.
                Coroutines.launchIn(Scopes.scopeOf(receiver), null, null, UpdateDetailsJob(paymentMethod, receiver, null), 3)
                return Unit
            }

            19 -> {
                val paymentMethod = p1 as PaymentDetailsItem
                val receiver = this.receiver as PaymentDetailsViewModel
                val navigator = receiver.navigator
                val route = BillingRoutes.paymentDetails
                val id = paymentMethod.id

                // Navigates to the payment details route with the item id, the billing-update flag
                // given as the string "false", and a null billing_update_cvc argument.
                NavigationUtils.navigate(navigator, RouteBuilder.withArguments(route.path, mapOf(Pair("payment_details", id), Pair("is_billing_update_flow", false.toString()), Pair("billing_update_cvc", null))))
                return Unit
            }

            20 -> {
                val paymentMethod = p1 as PaymentDetailsItem
                val receiver = this.receiver as PaymentDetailsViewModel
                val store = receiver.uiState

                var value: Any?
                do {
                    value = store.getValue()
                } while (!store.compareAndSet(value, DetailsScreenState.updated(value as DetailsScreenState, null, null, false, null, paymentMethod.id, null, null, null, null, null, 258047)))
                // Same sequence as case 18, but it launches the delete job after writing the id.
                Coroutines.launchIn(Scopes.scopeOf(receiver), null, null, DeleteDetailsJob(paymentMethod, receiver, null), 3)
                return Unit
            }

            21 -> {
                val content = p1 as AddPaymentAction
                val receiver = this.receiver as PaymentDetailsViewModel
                // Adding a bank account puts a LoadingState into uiState and then starts the job.
                // Adding a card only navigates. Any other action throws.
                if (content is AddBankAccount) {
                    val store = receiver.uiState
                    var value: Any
                    do {
                        value = store.getValue()
                    } while (!store.compareAndSet(value, DetailsScreenState.updated(value as DetailsScreenState, null, null, false, null, null, null, null, null, LoadingState(null), null, 196607)))

                    Coroutines.launchIn(Scopes.scopeOf(receiver), null, null, AddBankAccountJob(receiver, null), 3)
                    return Unit
                } else if (content == AddCard.instance) {
                    val navigator = receiver.navigator
                    val route = CardRoutes.addCard.route()
                    NavigationUtils.navigate(navigator, route)
                    return Unit
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val funding = p1 as FundingSource
                // Handles every index not matched above by launching the funding job for the given
                // source in the view model's scope.
                val receiver = this.receiver as PaymentDetailsViewModel
                Coroutines.launchIn(Scopes.scopeOf(receiver), null, null, FundingJob(funding, receiver, null), 3)

                return Unit
            }
        }
    }
}
