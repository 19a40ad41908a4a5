/*
 * Holds a WorkManager log tag and a one-hour timeout in milliseconds.
 */
package unnamed

import java.util.concurrent.TimeUnit

object WorkListenerConstants {
     val tag: String = androidx.work.Logger.tagWithPrefix("UnfinishedWorkListener")
     val timeoutMillis: Long = TimeUnit.HOURS.toMillis(1)
}
