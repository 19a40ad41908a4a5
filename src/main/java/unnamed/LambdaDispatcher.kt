/*
 * Packs seven four-argument lambda bodies into one class, and every invoke picks one by caseIndex.
 * Each body casts captured and p1 to p4 to the types it expects, so a mismatched caseIndex or
 * argument fails with ClassCastException. The bodies build a form field list, choose a manage mode
 * for saved payment methods, open an SQLite cursor after binding its query to a holder, build
 * section items, build a Google Pay checkout button state, build or hide a primary button model,
 * and compute a toggle flag.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4

/**
 * Several four-argument lambdas sharing one class. The [invoke] method runs the lambda body
 * selected by [caseIndex].
 *
 * @property captured The object the selected lambda body works on
 * @property caseIndex Selector for the lambda body run by [invoke]
 */
class LambdaDispatcher(
    val captured: Any?,
    val caseIndex: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Any caseIndex other than 0 to 5 runs the toggle body in the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (caseIndex) {
        0 -> {
            val config = captured as FormConfig
            val code = p1 as String?
            val otherFields = p2 as List<Any?>
            // p3 and p4 are only cast to Unit and never read, here and in the next line.
            p3 as Unit?
            p4 as Unit?
            val firstField = config.firstField
            val option = config.option
            val hideSecondField = config.hideSecondField
            val secondField = config.secondField
            val hideFirstField = config.hideFirstField
            // Default list: listOfNotNull drops hidden fields and a null singleField. For example,
            // with hideFirstField true and singleField null, this is just [secondField].
            var fields: List<Any?> = listOfNotNull(
                if (!hideFirstField) firstField else null,
                if (!hideSecondField) secondField else null,
                config.singleField
            )
            // Alternative list: the visible first and second fields followed by every entry of
            // otherFields, with singleField left out.
            val fieldsWithOthers = listOfNotNull(
                if (!hideFirstField) firstField else null,
                if (!hideSecondField) secondField else null
            ) + otherFields
            // Only a ManagedOption for which isSingleField(option, code, optionFlag) returns true
            // keeps the singleField list. Every other branch, including the rebuilt list for
            // options that are neither managed nor unmanaged, ends with visible fields plus
            // otherFields.
            if (option is ManagedOption) {
                if (!OptionRules.isSingleField(option, code, config.optionFlag)) {
                    fields = fieldsWithOthers
                }
            } else if (option !is UnmanagedOption) {
                fields = listOfNotNull(
                    if (hideFirstField) null else firstField,
                    if (!hideSecondField) secondField else null
                ) + otherFields
            } else {
                fields = fieldsWithOthers
            }
            // trailingField is appended last unless the option's visibility is HIDDEN.
            if (option.visibility() != VisibilityMode.HIDDEN) fields + config.trailingField else fields
        }
        1 -> {
            // captured is only cast here; the mode depends only on the four arguments.
            captured as PaymentSelectionStore
            val paymentMethods = p1 as List<Any?>
            val savedMethod = p2 as SavedMethod?
            val editable = p3 as Boolean
            val removable = p4 as Boolean
            // No saved method gives NONE, and so does an empty list. Two or more methods give
            // MANAGE_ALL. Exactly one gives MANAGE_ONE when canManage(removable) or editable
            // holds. For example, size 1 with editable true gives MANAGE_ONE.
            if (savedMethod == null) {
                ManageMode.NONE
            } else {
                val size = paymentMethods.size
                if (size != 0) {
                    if (size != 1) {
                        ManageMode.MANAGE_ALL
                    } else if (savedMethod.canManage(removable) || editable) {
                        ManageMode.MANAGE_ONE
                    } else {
                        ManageMode.NONE
                    }
                } else {
                    ManageMode.NONE
                }
            }
        }
        2 -> {
            val holder = captured as CursorHolder
            p1 as SQLiteDatabase?
            val driver = p2 as SQLiteCursorDriver?
            val sql = p3 as String?
            val query = p4 as SQLiteQuery?
            holder.bind(QueryBinder(query!!))
            SQLiteCursor(driver, sql, query)
        }
        3 -> {
            val section = captured as SectionState
            val formValues = p1 as FormValues?
            val selection = p2 as Boolean?
            val requirement = p3 as Boolean
            val configInfo = p4 as ConfigInfo?
            val currentFields = if (formValues != null) formValues.items else emptyList()
            val selectedId = if (configInfo != null && configInfo.enabled && formValues != null) formValues.selectedId else null
            val allowed = section.allowed
            // A null selection skips item building and yields an empty list at the end. Otherwise
            // both flags are ANDed with section.allowed, so a disallowed section passes false for
            // both.
            val items = if (selection == null) {
                null
            } else {
                ResolverUtils.buildItems(
                    currentFields,
                    requirement && allowed,
                    selection && allowed,
                    section.config,
                    section.enabledProvider.invoke() as Boolean?,
                    selectedId
                )
            }
            items ?: emptyList<Any?>()
        }
        4 -> {
            val viewModel = captured as CheckoutViewModel
            val bool = p1 as Boolean?
            val visibility = p2 as String?
            val round = p3 as Boolean
            val renderer = p4 as ConfigHolder?
            val enabled = renderer != null && renderer.isEnabled
            val type = renderer?.items() ?: emptyList()
            val buttonState = viewModel.buttonState
            val googlePayConfig = viewModel.arguments.configuration.googlePayConfig
            val buttonType = googlePayConfig?.buttonType
            // Maps the configured Google Pay button type to a ButtonAction. No Google Pay config,
            // no type, or Pay all give ButtonAction.Pay.
            val control = when (buttonType) {
                StepType.Buy -> ButtonAction.Buy
                StepType.Book -> ButtonAction.Book
                StepType.Checkout -> ButtonAction.Checkout
                StepType.Donate -> ButtonAction.Donate
                StepType.Order -> ButtonAction.Order
                StepType.Subscribe -> ButtonAction.Subscribe
                StepType.Plain -> ButtonAction.Plain
                null, StepType.Pay -> ButtonAction.Pay
            }
            // The two callbacks are bound references to the view model's checkout methods. The
            // last argument is true only when the renderer's source is an ExternalLinkSource.
            CheckoutFactory.create(
                bool,
                visibility,
                enabled,
                control,
                round,
                type,
                buttonState,
                viewModel::checkoutWithGooglePay,
                viewModel::checkoutWithLink,
                renderer?.source is ExternalLinkSource
            )
        }
        5 -> {
            val holder = captured as Holder2
            val screen = p1 as ActionEvent
            val enabled = p2 as Boolean
            val fieldValues = p3 as FormFieldValues?
            var data = p4 as ButtonModel?
            if (data == null) {
                val customLabel = (holder.configuration as PaymentInfo).primaryButtonLabel
                // A primaryButtonLabel from the configuration wins; otherwise the standard
                // continue label resource is used.
                val label = if (customLabel != null) {
                    ResourceResolver.fromString(customLabel)
                } else {
                    ResourceResolver.fromResource(StripeStrings.stripe_continue_button_label)
                }
                val onClick = holder.onClick as Function0<*>
                // The default button is enabled only when enabled is true and field values exist.
                // Its last flag is always false.
                val buttonEnabled = enabled && fieldValues != null
                data = ButtonModel(label, onClick, buttonEnabled, false)
                val showWhenComplete = fieldValues != null && fieldValues.isComplete() && screen.showsButtonWhenComplete()
                // The built model is dropped to null unless the screen shows the button, or the
                // fields are complete and the screen shows the button when complete.
                if (!screen.showsButton() && !showWhenComplete) {
                    data = null
                }
            }
            data
        }
        else -> {
            val state = captured as ToggleState
            val enabledState = p1 as Boolean
            val errorReason = p2 as Boolean
            val displayOverride = p3 as Boolean
            val layoutOverride = p4 as Boolean
            val settings = state.settings
            val policy = state.policy
            // When settings are not independent, enabledState and errorReason must both be true.
            // When they are independent, errorReason alone decides. For example, not independent
            // with enabledState false gives false.
            val resolvedState = if (!settings.independent) (enabledState && errorReason) else errorReason
            // A display policy of Always blocks the result unless displayOverride is set. A layout
            // policy of Full blocks it unless layoutOverride is set. For example, Always with
            // displayOverride false gives false whatever the layout.
            val policyAllows = (displayOverride || policy.displayPolicy != DisplayPolicy.Always) &&
                (layoutOverride || policy.layoutPolicy != LayoutPolicy.Full)
            resolvedState && policyAllows
        }
    }
}
