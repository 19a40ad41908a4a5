/*
 * Resolves one dependency of a component on each get call, choosing which by an index fixed at
 * construction. Each branch reads the component's matching provider, passes the result to
 * checkProvided and returns it. Nothing is cached here, so repeated calls reach the underlying
 * provider every time. Two executors (indexes 4 and 10) and two web services (2 and 11) come from
 * separate providers.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

public final class ServiceProvider implements Provider {
    /**
     * Selects the dependency: 0 to 14 each name one provider, and every other value, including 15
     * and negatives, resolves the local cache.
     */
    public final int index;
    public final ServiceComponent owner;

    /**
     * Arguments come component first, index second.
     */
    public ServiceProvider(ServiceComponent y, int i) {
        this.index = i;
        this.owner = y;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                ModelStore value = (ModelStore) owner.modelStoreProvider.get();
                // Every branch checks its value this same way before returning it, so branches
                // differ only in the provider they read and the cast.
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 1: {
                WorkerConfig value = (WorkerConfig) owner.workerConfigProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 2: {
                WebService value = (WebService) owner.webServiceProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 3: {
                Application value = (Application) owner.applicationProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 4: {
                Executor value = (Executor) owner.executorProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 5: {
                PreferenceValues value = (PreferenceValues) owner.preferenceValuesProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 6: {
                BackgroundTasks value = (BackgroundTasks) owner.backgroundTasksProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 7: {
                EventQueue value = (EventQueue) owner.eventQueueProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 8: {
                JobBuilder value = (JobBuilder) owner.jobBuilderProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 9: {
                KeyValueStore value = (KeyValueStore) owner.keyValueStoreProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 10: {
                // This is a separate provider from index 4, so the two executors need not be the
                // same object.
                Executor value = (Executor) owner.secondExecutorProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 11: {
                // Read from a different provider than index 2.
                WebService value = (WebService) owner.secondWebServiceProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 12: {
                TaskList value = (TaskList) owner.taskListProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 13: {
                NotificationHub value = (NotificationHub) owner.notificationHubProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            case 14: {
                PendingTasks value = (PendingTasks) owner.pendingTasksProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
            default: {
                // An out-of-range index also lands here, so a wrong index returns the local cache
                // rather than failing.
                LocalCache value = (LocalCache) owner.localCacheProvider.get();
                ContentRenderer.checkProvided(value);
                return value;
            }
        }
    }
}
