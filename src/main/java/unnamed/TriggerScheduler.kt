/*
 * Logs the request and then runs the task once after delay milliseconds. Each call creates its own
 * Timer, whose thread name includes the trigger id.
 */
package unnamed

import java.util.Timer
import java.util.TimerTask

object TriggerScheduler {
  fun scheduleTrigger(task: TimerTask, triggerId: String, delay: Long) {
    debug("scheduleTrigger: $triggerId delay: $delay")

    Timer("trigger_timer:$triggerId").schedule(task, delay)
  }
}
