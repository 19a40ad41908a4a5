/*
 * Holds one cached thread pool, made once when the class loads and shared by all users, plus a
 * per-instance executor field.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder
{
    public static final ExecutorService backgroundExecutor;
    public ExecutorService executor;

    static {
        backgroundExecutor = Executors.newCachedThreadPool();
    }
}
