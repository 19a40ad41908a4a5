/*
 * Schedules work described by NotificationParams and returns its ScheduledFuture.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public interface TaskScheduler {
    ScheduledFuture schedule(NotificationParams params);
}
