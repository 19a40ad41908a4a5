/*
 * Lets one Runnable class carry many unrelated background tasks. The caller picks a label and
 * supplies up to three arguments, and run casts them to that task's types and performs it. Tasks
 * include forwarding to TaskRunner helpers, loading an emoji font configuration, cancelling work
 * by name, finishing or starting work on a WorkProcessor, logging personalization assignments,
 * relaying HTTP call results, and running a function into a ResultSink unless an AtomicBoolean
 * flag is already set.
 */
package unnamed

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase
import com.drarovel.all_in_one.delivery.DropLoacationActivity
import com.drarovel.all_in_one.delivery.MainScreenActivity
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment
import com.drarovel.all_in_one.taxi.activities.MainActivity
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity
import com.drarovel.all_in_one.taxi.activities.PlacePickerActivity
import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.onesignal.core.activities.PermissionsActivity
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runnable that runs one of several tasks; [label] selects the task and
 * [first], [second] and [third] are its bound arguments.
 */
class SwitchRunnable2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val label: Int) : Runnable {

    /**
     * Label 24 matches no numbered branch, so run takes the else branch, which checks the flag and
     * fills the sink.
     */
    constructor(cancelled: AtomicBoolean, sink: ResultSink, function: Function0<*>) : this(cancelled, sink, function, 24)

    /**
     * Builds the emoji config from the loader's context and gives the font metadata loader the
     * executor. It then starts loading with a relay that reports to callback.
     */
    private fun loadEmojiConfig() {
        val loader = first as EmojiFontLoader
        val callback = second as EmojiLoadCallback
        val executor = third as ThreadPoolExecutor
        try {
            val config = EmojiConfigFactory.create(loader.context)
            if (config == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
            val fontLoader = config.metadataLoader as FontMetadataLoader
            synchronized(fontLoader.lock) {
                fontLoader.executor = executor
            }
            (config.metadataLoader as MetadataLoader).load(LoadCallbackRelay(callback, executor))
        } catch (e: Throwable) {
            // Any failure, including the exception above for a missing config, goes to the
            // callback, and the executor is then shut down.
            callback.onFailed(e)
            executor.shutdown()
        }
    }

    /**
     * Waits on the worker's completion future for the reschedule flag. It then unregisters the
     * worker, logs, and tells every execution listener.
     */
    private fun onWorkFinished() {
        val processor = first as WorkProcessor
        val completion = second as WorkerCompletion
        val workerRun = third as WorkerRun
        // A failed or interrupted wait counts as a request to reschedule
        var updateResult = true
        try {
            // get() blocks until the future completes; its Boolean is the reschedule flag reported
            // below.
            updateResult = completion.future.get() as Boolean
        } catch (ignored: InterruptedException) {
        } catch (exception: ExecutionException) {
        }
        synchronized(processor.lock) {
            val generationalId = WorkSpecIds.generationalIdOf(workerRun.workSpec)
            val workSpecId: String = generationalId.workSpecId
            // Identity check: a different worker now registered under the same id is left in
            // place.
            if (processor.getWorkerWrapper(workSpecId) === workerRun) {
                processor.removeWorker(workSpecId)
            }
            WorkLog.get().debug(WorkProcessor.TAG, WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + updateResult)
            // Listeners are notified while processor.lock is still held.
            for (listener in processor.executionListeners as ArrayList<ExecutionListener>) {
                listener.onExecuted(generationalId, updateResult)
            }
        }
    }

    /**
     * Each branch casts first, second and third to the types its task needs, so arguments built
     * for another label fail with ClassCastException.
     */
    override fun run() {
        when(label){
            // Labels 0, 8, 12 to 17, 19, 20 and 22 all forward to the executeTask of a TaskRunner
            // type, passing its callable and callback.
            0 -> AddStopsActivity.TaskRunner.executeTask((first as AddStopsActivity.TaskRunner), (second as Callable<Any?>), (third as AddStopsActivity.TaskRunner.Callback<Any?>));

            1 -> SerialRunner.execute((first as SerialRunner), (second as Runnable), (third as SerialRunner));

            2 -> {
                val workDatabase = first as WorkDatabase
                val name = second as String?
                val workManager = third as WorkRuntime
                val workQueryDao = workDatabase.g()
                // The name from second is bound to the single placeholder below.
                val query = PooledQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                query.bindString(1, name)
                val database = workQueryDao.database
                database.assertNotSuspendingTransaction()
                val cursor: Cursor = database.query(query, null)
                // All ids are read, and the cursor is closed and the query released, before any
                // cancellation runs, so cancelling never happens with the cursor open.
                val workSpecIds = try {
                    val ids = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0))
                    }
                    ids
                } finally {
                    cursor.close()
                    query.release()
                }
                // Each matching id is cancelled separately; no match means nothing is cancelled.
                for (workSpecId in workSpecIds) {
                    WorkCancellation.cancelWork(workManager, workSpecId)
                }
            }

            // Logs at most once per key and choiceId. It returns early when no logger is
            // available, when either JSON collection is empty, or when key has no assignment.
            3 -> {
                val globalSettings = first as PersonalizationListener
                val key = (second as String?)
                val armExperimentId = (third as FetchedConfig)
                val personalization = globalSettings.personalization
                val persistence = (personalization.analyticsProvider as ConnectorProvider).get() as AnalyticsLogger?
                if (persistence == null) {
                    return
                }
                val armAssignments = armExperimentId.personalizationMetadata
                if (armAssignments.length() < 1) {
                    return
                }
                val choiceIds = armExperimentId.configValues
                if (choiceIds.length() < 1) {
                    return
                }
                val armAssignment = armAssignments.optJSONObject(key)
                if (armAssignment == null) {
                    return
                }
                val choiceId = armAssignment.optString("choiceId")
                // An empty choiceId logs nothing.
                if (choiceId.isNotEmpty()) {
                    // Check and update share one lock, so the same key and choice are logged once
                    // across threads. A new choice for a key replaces the old one and is logged.
                    synchronized(personalization.loggedChoices as MutableMap<String?,String?>) {
                        if (choiceId == (personalization.loggedChoices as MutableMap<String?,String?>)[key]) {
                            return
                        } else {
                            (personalization.loggedChoices as MutableMap<String?,String?>)[key] = choiceId
                        }
                    }
                    val params = Bundle()
                    params.putString("arm_key", key)
                    params.putString("arm_value", choiceIds.optString(key))
                    params.putString("personalization_id", armAssignment.optString("personalizationId"))
                    // armIndex defaults to -1 when the assignment lacks it.
                    params.putInt("arm_index", armAssignment.optInt("armIndex", -1))
                    params.putString("group", armAssignment.optString("group"))
                    // Two events go out: the assignment details, then _fpc carrying choiceId as
                    // _fpid.
                    persistence.logEvent("fp", "personalization_assignment", params)
                    val fpParams = Bundle()
                    fpParams.putString("_fpid", choiceId)
                    persistence.logEvent("fp", "_fpc", fpParams)
                }
            }

            4 -> {
                val callback = second as ResponseCallback
                val response = third as HttpResponse
                val call = (first as CallbackRelay).call as ExecutorCall
                // If the wrapped call is cancelled by the time this runs, the callback gets an
                // IOException instead of the response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }

            5 -> {
                // The throwable in third, which may be null, is reported as the failure for the
                // same call.
                val call = (first as CallbackRelay).call as ExecutorCall
                (second as ResponseCallback).onFailure(call, (third as Throwable?))
            }

            6 -> {
                val effect = third as androidx.fragment.app.c
                ((first as ViewGroup)).endViewTransition((second as View?))
                effect.c.a.c(effect)
            }

            7 -> {
                val inFragment = (first as androidx.fragment.app.F).c
                val outFragment = (second as androidx.fragment.app.F).c
                val reversed = (third as androidx.fragment.app.g).o
                // Reads the static field without using its value
                TransitionSupport.impl
                if (reversed) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }

            8 -> DropLoacationActivity.TaskRunner.executeTask((first as DropLoacationActivity.TaskRunner), (second as Callable<Any?>), (third as DropLoacationActivity.TaskRunner.Callback<Any?>));

            9 -> loadEmojiConfig()

            10 -> {
                val service = first as EnhancedIntentService
                val intent = second as Intent
                val taskCompletion = third as TaskCompletionSource<Void?>
                // Reads the static field without using its value
                EnhancedIntentService.a
                try {
                    // setResult runs in finally, so the task completes even when handleIntent
                    // throws; the exception still propagates out of run.
                    service.handleIntent(intent)
                } finally {
                    taskCompletion.setResult(null)
                }
            }

            11 -> {
                // The flag is checked only once before invoking, so setting it later does not stop
                // a running function.
                if ((first as AtomicBoolean).get()) return
                // The function's result goes to complete. Any Throwable thrown inside the try,
                // including one from complete, goes to fail.
                try {
                    (second as ResultSink).complete((third as Function0<*>).invoke())
                } catch (function0Throwable: Throwable) {
                    (second as ResultSink).fail(function0Throwable)
                }
            }

            12 -> MainActivity.TaskRunner.executeTask((first as MainActivity.TaskRunner), (second as Callable<Any?>), (third as MainActivity.TaskRunner.Callback<Any?>));

            13 -> MainScreenActivity.TaskRunner.executeTask((first as MainScreenActivity.TaskRunner), (second as Callable<Any?>), (third as MainScreenActivity.TaskRunner.Callback<Any?>));

            14 -> MultiHomeFragment.TaskRunner.executeTask((first as MultiHomeFragment.TaskRunner), (second as Callable<Any?>), (third as MultiHomeFragment.TaskRunner.Callback<Any?>));

            15 -> NewMainActivity.TaskRunner.executeTask((first as NewMainActivity.TaskRunner), (second as Callable<Any?>), (third as NewMainActivity.TaskRunner.Callback<Any?>));

            16 -> NewTaxiHomeActivity.TaskRunner.executeTask((first as NewTaxiHomeActivity.TaskRunner), (second as Callable<Any?>), (third as NewTaxiHomeActivity.TaskRunner.Callback<Any?>));

            17 -> NewTaxiHomeActivity.TaskRunner.executeTask((first as NewTaxiHomeActivity.TaskRunner), (second as Callable<Any?>), (third as NewTaxiHomeActivity.TaskRunner.Callback<Any?>));

            18 -> PermissionsActivity.a((first as PermissionsActivity), (second as Array<String>), (third as IntArray))

            19 -> PickUpLocationActivity.TaskRunner.executeTask((first as PickUpLocationActivity.TaskRunner), (second as Callable<Any?>), (third as PickUpLocationActivity.TaskRunner.Callback<Any?>));

            20 -> PlacePickerActivity.TaskRunner.executeTask((first as PlacePickerActivity.TaskRunner), (second as Callable<Any?>), (third as PlacePickerActivity.TaskRunner.Callback<Any?>));

            21 -> onWorkFinished()

            22 -> SetAddressActivity.TaskRunner.executeTask((first as SetAddressActivity.TaskRunner), (second as Callable<Any?>), (third as SetAddressActivity.TaskRunner.Callback<Any?>));

            // The processor is read from the StartWorkCommand in first and started with the token
            // and extras.
            23 -> ((first as StartWorkCommand).processor as WorkProcessor).startWork((second as WorkToken), (third as WorkExtras))

            else -> {
                if ((first as AtomicBoolean).get()) return
                try {
                    (second as ResultSink).complete((third as Function0<*>).invoke())
                } catch (function0Throwable: Throwable) {
                    (second as ResultSink).fail(function0Throwable)
                }
            }
        }
    }
}
