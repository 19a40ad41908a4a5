/*
 * Builds four state trackers on the application context, all sharing one executor; three are
 * ReceiverTracker instances told apart by the int 0, 1 or 2.
 */
package unnamed

import android.content.Context
import android.os.Build

class AppStorage(val context: Context, executor: MainThreadExecutor) {

    val primaryStore: StateTracker = ReceiverTracker(context.applicationContext, executor, 0)
    val secondaryStore: ReceiverTracker = ReceiverTracker(context.applicationContext, executor, 1)

   init{ TrackerLog.TAG }

    /**
     * API 24 and above get ApiLevel24Tracker, older devices the LegacyTracker.
     */
    val pendingStore: StateTracker = if (Build.VERSION.SDK_INT >= 24){
        ApiLevel24Tracker(context.applicationContext, executor)
    } else {
        LegacyTracker(context.applicationContext, executor)
    }
    val tertiaryStore: StateTracker = ReceiverTracker(context.applicationContext, executor, 2)
}
