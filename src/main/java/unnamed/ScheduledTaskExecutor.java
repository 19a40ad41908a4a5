/*
 * ScheduledExecutorService that is also a TaskExecutorService.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledTaskExecutor extends ScheduledExecutorService, TaskExecutorService {}
