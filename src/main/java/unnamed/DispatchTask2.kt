/*
 * Bundles three untyped arguments and a kind code into a no-argument function. invoke picks one of
 * ten actions by kind, casts the arguments to the types that action needs, and runs it. If the
 * arguments do not match the kind, the cast fails with ClassCastException. Kinds 0, 1, 6 and 8
 * return a computed value, the fallback branch returns null, and the rest return Unit. Several of
 * those Unit-returning kinds hand a lambda to Helpers.launch.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl
import com.stripe.android.shoppay.ShopPayActivity
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import java.util.UUID

class DispatchTask2(val first: Any?, val second: Any?, val third: Any?, val kind: Int): Function0<Any?> {
    override fun invoke(): Any? {
        val mode = kind
        val thirdArg = third
        val secondArg = second
        val firstArg = first
        when (mode) {
            // Kind 0 passes the pinner, a list and a string to CertificatePinner.a and returns its
            // result.
            0 -> return CertificatePinner.a(firstArg as CertificatePinner, secondArg as List<*>, thirdArg as String)
            // Kind 1 does the same with ConnectPlan.a, given a pinner, a handshake and an address.
            1 -> return ConnectPlan.a(firstArg as CertificatePinner, secondArg as Handshake, thirdArg as Address)
            2 -> {
                val flowHolder = firstArg as FlowHolder
                val metadata = secondArg as PaymentMetadata
                val customerStates = thirdArg as CustomerStateStore
                val mutator = flowHolder.savedPaymentMethodMutator
                // Kind 2 builds a Listener from several inputs. These are the customer state, the
                // metadata, the current selection and the mutator's edit flags and updates. It
                // also receives a reference to the mutator's toggleEditing and three action
                // objects.
                val listener = Listener(customerStates.customerState, metadata, flowHolder.selection, mutator.editing, mutator.canEdit, MethodReference(0, mutator, Holder2::class.java, "toggleEditing", "toggleEditing()V", 0, 13), mutator.canRemove, FlowHolderAction(flowHolder, 2), MutatorAction(mutator, 0), FlowHolderAction(flowHolder, 3), mutator.updates)
                val callback = ActionCallback(listener)
                val launcher = flowHolder.launcher
                // The task is built on every call, but it is used only when the launcher has not
                // started yet.
                val task = TaskFunction(13, launcher, callback)
                // only the first call starts the task
                if (!launcher.started.getAndSet(true)) {
                    Helpers.launch(launcher.scope, null, null, LaunchOnceLambda(task, launcher, null), 3)
                }
                return Unit
            }
            3 -> {
                val viewModel = firstArg as AddressViewModel
                val fieldValues = secondArg as MutableValueSource
                val checkedState = thirdArg as ValueSource
                val fields = fieldValues.getValue() as Map<*, *>?
                val checked = checkedState.getValue() as Boolean
                var flag: Boolean
                val processing = viewModel.isProcessing
                // Kind 3 clears the processing flag first, so it is reset whatever the form holds.
                flag = false
                processing.updateState(null, flag)
                // Each field is read from the map by its ApiPath key; a null map or a missing
                // entry leaves that field null.
                val name = fields?.get(ApiPath.NAME)?.let {
                    it as FormFieldEntry
                    it.value
                }
                val city = fields?.get(ApiPath.CITY)?.let {
                    it as FormFieldEntry
                    it.value
                }
                val country = fields?.get(ApiPath.COUNTRY)?.let {
                    it as FormFieldEntry
                    it.value
                }
                val line1 = fields?.get(ApiPath.LINE1)?.let {
                    it as FormFieldEntry
                    it.value
                }
                val line2 = fields?.get(ApiPath.LINE2)?.let {
                    it as FormFieldEntry
                    it.value
                }
                val postalCode = fields?.get(ApiPath.POSTAL_CODE)?.let {
                    it as FormFieldEntry
                    it.value
                }
                val state = fields?.get(ApiPath.STATE)?.let {
                    it as FormFieldEntry
                    it.value
                }
                // The six address fields go into a LineItemTotals. Together with name, phone and
                // the checked flag, it forms the details passed to the callback.
                val address = LineItemTotals(city, country, line1, line2, postalCode, state)
                val phone = fields?.get(ApiPath.PHONE)?.let {
                    it as FormFieldEntry
                    it.value
                }
                val details = ParcelableOptions(name, address, phone, checked)
                val savedFlow = viewModel.savedAddress
                // The completion event is reported only when a country was entered.
                if (country != null) {
                    val reporter = viewModel.eventReporter
                    var hasPreviousLine1: Boolean
                    // hasPreviousLine1 is true only if a saved address exists and has a non-null
                    // line1.
                    val previous = savedFlow.getValue() as ParcelableOptions?
                    if (previous?.address?.line1 != null) {
                        flag = true
                    } else flag = false
                    hasPreviousLine1 = flag
                    val current = savedFlow.getValue() as ParcelableOptions?
                    val previousAddress = current?.address
                    // Sums Helpers.distance over six fields, comparing each new value with the
                    // same field of the saved address. A null on either side is compared as an
                    // empty string, so with no saved address every field is measured against an
                    // empty string.
                    val afterCity = Helpers.distance(city ?: "", previousAddress?.city ?: "")
                    val afterCountry = Helpers.distance(country, previousAddress?.country ?: "") + afterCity
                    val afterLine1 = Helpers.distance(line1 ?: "", previousAddress?.line1 ?: "") + afterCountry
                    val afterLine2 = Helpers.distance(line2 ?: "", previousAddress?.line2 ?: "") + afterLine1
                    val afterPostalCode = Helpers.distance(postalCode ?: "", previousAddress?.postalCode ?: "") + afterLine2
                    val totalDistance = Helpers.distance(state ?: "", previousAddress?.state ?: "") + afterPostalCode
                    val event = CompletionEvent(hasPreviousLine1, country, totalDistance)
                    // The report is launched on a scope created from the reporter's work context.
                    Helpers.launch(ScopeFactory.create(reporter.workContext), null, null, ReportEventLambda(reporter, event, null), 3)
                }
                val handler = viewModel.resultHandler
                val result = CompletedResult(details)
                val callback = handler.callback
                // With no callback registered, the result is dropped.
                if (callback != null) {
                    callback.invoke(result)
                }
                return Unit
            }
            4 -> {
                val scope = firstArg as TaskScope
                val firstCallback = secondArg as (Any?) -> Any?
                val secondCallback = thirdArg as (Any?) -> Any?
                Helpers.launch(scope, null, null, CallbackPairLambda(firstCallback, secondCallback, null), 3)
                return Unit
            }
            5 -> {
                val toggle = firstArg as MutableValueSource
                val listener = secondArg as Listener
                val method = thirdArg as SavedMethod
                // Kind 5 sends DisableAction when the toggle's state is not enabled and
                // EnableAction otherwise, both for the same saved method.
                if (!(toggle.getValue() as ToggleState2).enabled) listener.onAction(DisableAction(method))
                else listener.onAction(EnableAction(method))
                return Unit
            }
            6 -> {
                val context = firstArg as WrappedContext
                val holder = secondArg as ResourcesHolder
                val config = thirdArg as LoaderConfig
                // Kind 6 builds the loader from the application context of the wrapped context,
                // not from the wrapped context itself.
                val applicationContext = context.applicationContext
                val resources = holder.resources
                return ContextResourceLoader(applicationContext, resources, config)
            }
            7 -> {
                val scope = firstArg as TaskScope
                val session = secondArg as ShopPaySession
                val activity = thirdArg as ShopPayActivity
                val defaults = ShopPayDefaults.INSTANCE
                // Kind 7 launches ShopPayLaunchLambda for the session and activity, together with
                // the shared ShopPayDefaults instance.
                Helpers.launch(scope, null, null, ShopPayLaunchLambda(session, activity, defaults, null), 3)
                return Unit
            }
            8 -> {
                val function = firstArg as (Any?, Any?) -> Any?
                val firstValue = secondArg as Property2
                val secondValue = thirdArg as Property2
                // Kind 8 reads both properties' current values and returns the function applied to
                // them, first value then second.
                return function.invoke(firstValue.getValue(), secondValue.getValue())
            }
            else -> {
                val updater = firstArg as Picker
                val uuid = secondArg as UUID
                val snapshot = thirdArg as Snapshot
                // Any kind outside 0 to 8 records progress for a work item. It looks up the work
                // spec by its UUID string inside a transaction on the worker database.
                val id = uuid.toString()
                val logger = LoggingUtils.getInstance()
                val call = Picker.TAG
                logger.logDebug(call, "Updating progress for $uuid ($snapshot)")
                val database = updater.workDatabase
                database.beginTransaction()
                try {
                    // A missing spec throws; the catch below logs the exception and rethrows it
                    // after ending the transaction.
                    val workSpec = database.g().getWorkSpec(id) ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is stored only when the state is 2; any other state is logged as
                    // not running and skipped.
                    if (workSpec.state == 2) {
                        val progress = WorkProgressRecord(id, snapshot)
                        val progressDao = database.f()
                        val databaseImpl = progressDao.database as WorkDatabase_Impl
                        // The insert runs in its own transaction on the DAO's database, nested
                        // inside the outer one. Its finally block ends that transaction even if
                        // the insert throws.
                        databaseImpl.assertNotSuspendingTransaction()
                        databaseImpl.beginTransaction()
                        try {
                            (progressDao.insertionAdapter as EntityInserter).insert(progress)
                            databaseImpl.setTransactionSuccessful()
                        } finally {
                            databaseImpl.endTransaction()
                        }
                    } else {
                        LoggingUtils.getInstance().logWarning(call, "Ignoring setProgressAsync(...). WorkSpec ($id) is not in a RUNNING state.")
                    }
                    // Marks the outer transaction successful, so the endTransaction after the try
                    // commits it.
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    try {
                        // On failure the error is logged and rethrown, and the finally block ends
                        // the transaction. The endTransaction after the try therefore runs only on
                        // success, and each path ends the transaction once.
                        LoggingUtils.getInstance().logErrorWithThrowable(call, "Error updating Worker progress", e)
                        throw e
                    } finally {
                        database.endTransaction()
                    }
                }
                database.endTransaction()
                return null
            }
        }
    }

}
