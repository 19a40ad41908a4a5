/*
 * Runnable that bundles many small deferred actions into one class: kind selects the action, and
 * first and second carry its two arguments, cast per branch, so a mismatched pair fails with
 * ClassCastException only when run. Branches complete Task sources, forward results to screen
 * callbacks, finish scheduled jobs, notify work listeners, send queued reports and stamp view
 * tags. Kinds outside 0 to 23, negatives included, fall to the view tagging branch.
 */
package unnamed

import android.app.job.JobParameters
import android.graphics.Typeface
import android.util.Log
import android.view.View
import com.drarovel.all_in_one.delivery.MainScreenActivity
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment
import com.drarovel.all_in_one.multiService.utils.OneSignalServiceClass
import com.drarovel.all_in_one.taxi.Fragments.PackageFragments
import com.drarovel.all_in_one.taxi.activities.MainActivity
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity
import com.drarovel.all_in_one.taxiNewDesigns.pickUpLocation.PickUpLocationActivity
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CountDownLatch

class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val messaging = first as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val completion = second as TaskCompletionSource<Any?>
                try {
                    // Whatever the call returns, or any Exception it throws, completes the
                    // TaskCompletionSource, so code waiting on its Task gets an outcome instead of
                    // hanging.
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            1 -> {
                val tmp = first as String
                val isWarn = second as FragmentException
                // The violation is logged and then rethrown, so the thread running this runnable
                // ends with the exception uncaught here.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tmp", isWarn)
                throw isWarn
            }
            2 -> {
                // Resumes the pending continuation on the given dispatcher with Unit as its value.
                val dispatcher = second as ContinuationDispatcher
                (first as PendingContinuation).resumeOn(dispatcher, Unit)
            }
            3 -> {
                val apiException = first as ResultSupplier
                @Suppress("UNCHECKED_CAST")
                val completion = second as TaskCompletionSource<Any?>
                try {
                    // Same pattern as kind 0: the computed value or any Exception it throws
                    // settles the completion source.
                    completion.setResult(apiException.compute())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            4 -> {
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            }
            5 -> {
                // Kinds 5 to 15 and 19 only cast both arguments and forward them to a method on
                // the named screen or service class; second stays untyped for the callback forms.
                MainActivity.TaskRunner.deliverResult(first as MainActivity.TaskRunner.Callback, second)
            }
            6 -> {
                MainScreenActivity.TaskRunner.deliverResult(first as MainScreenActivity.TaskRunner.Callback, second)
            }
            7 -> {
                MultiHomeFragment.TaskRunner.deliverResult(first as MultiHomeFragment.TaskRunner.Callback, second)
            }
            8 -> {
                NewMainActivity.TaskRunner.notifyCallback(first as NewMainActivity.TaskRunner.Callback, second)
            }
            9 -> {
                NewTaxiHomeActivity.onLocationChosen(first as NewTaxiHomeActivity, second as LocationResult)
            }
            10 -> {
                NewTaxiHomeActivity.TaskRunner.completeCallback(first as NewTaxiHomeActivity.TaskRunner.Callback, second)
            }
            11 -> {
                NewTaxiHomeActivity.chooseLocationFromIntent(first as NewTaxiHomeActivity, second as LocationResult)
            }
            12 -> {
                NewTaxiHomeActivity.TaskRunner.deliverResult(first as NewTaxiHomeActivity.TaskRunner.Callback, second)
            }
            13 -> {
                OneSignalServiceClass.forwardNotificationProcessing(first as OneSignalServiceClass, second as NotificationEvent)
            }
            14 -> {
                PackageFragments.populatePlaceholder(first as PackageFragments, second as ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean)
            }
            15 -> {
                PickUpLocationActivity.TaskRunner.deliverCallback(first as PickUpLocationActivity.TaskRunner.Callback, second)
            }
            16 -> {
                val coordinator = first as WorkCoordinator
                val workGenerationId = second as WorkGenerationalId
                // Listeners are walked under the coordinator's lock so the list is not changed
                // mid-iteration by code holding the same lock; each receives the id with false.
                synchronized(coordinator.lock) {
                    for (listener in coordinator.listeners) {
                        listener.onWorkFinished(workGenerationId, false)
                    }
                }
            }
            17 -> {
                val queue = first as ReportSendQueue
                val latch = second as CountDownLatch
                try {
                    val transport = queue.transport
                    val priority = Priority.HIGHEST
                    // The transport context is switched to HIGHEST priority before the upload
                    // call.
                    val sendContext = (transport.context as SendContext).withPriority(priority)
                    SendRuntime.instance().uploader.upload(sendContext, 1)
                } catch (e: Exception) {
                    // Sending is best effort; the latch is released either way.
                }
                latch.countDown()
            }
            18 -> {
                (first as TypefaceReceiver).applyTypeface(second as Typeface)
            }
            19 -> {
                SetAddressActivity.TaskRunner.notifyCallback(first as SetAddressActivity.TaskRunner.Callback, second)
            }
            20 -> {
                val f = first as androidx.fragment.app.G
                val subscriber = second as androidx.fragment.app.F
                f.b.remove(subscriber)
                f.c.remove(subscriber)
            }
            21 -> {
                val workSpec = first as WorkSpecTask
                val context = second as WorkContext
                (workSpec.scheduler as WorkScheduler).enqueueWork(context, 3)
            }
            22 -> {
                val runnable = first as Runnable
                val executorTaskHolder = second as ExecutorTaskHolder
                // finally runs onTaskDone even when the wrapped runnable throws; that exception
                // still propagates to the caller afterward.
                try {
                    runnable.run()
                } finally {
                    executorTaskHolder.onTaskDone()
                }
            }
            23 -> {
                val request = first as ListRequest
                // The request key must be a String and its owner a ListConsumer, or the casts fail
                // here.
                val items = second as List<*>
                (request.owner as ListConsumer).onListLoaded(request.key as String, items)
            }
            else -> {
                val viewsToLogMap = first as ViewTagTracker
                val updatedViews = second as Array<View>
                // A key of -1 disables that step; otherwise every view gets the current
                // System.nanoTime under the timestamp key, then the cleared key is set to null, so
                // a view with both keys ends with a fresh timestamp and no cleared mark.
                if (viewsToLogMap.timestampTagKey != -1) {
                    for (view in updatedViews) {
                        view.setTag(viewsToLogMap.timestampTagKey, System.nanoTime())
                    }
                }
                if (viewsToLogMap.clearedTagKey != -1) {
                    for (view in updatedViews) {
                        view.setTag(viewsToLogMap.clearedTagKey, null)
                    }
                }
            }
        }
    }
}
