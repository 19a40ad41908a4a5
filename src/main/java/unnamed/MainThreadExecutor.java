/*
 * Task executor that holds a handler on the main looper for posting to the UI thread, while
 * execute passes runnables to a wrapped background executor service.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor  implements TaskExecutor {

    /**
     * Using the main looper lets this be constructed on any thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorTaskHolder backgroundExecutor;
    public final PostRunner postRunner = new PostRunner(this,2);
    public final CountryElement dispatcher;

    public final void execute( final Runnable runnable )
    {
        backgroundExecutor.execute( runnable );
    }

    public MainThreadExecutor( final ExecutorService backgroundExecutor )
    {
        this.backgroundExecutor = new ExecutorTaskHolder( backgroundExecutor, 0 );
        // The dispatcher is built from the wrapper, so this line must come after
        // backgroundExecutor is assigned.
        this.dispatcher = ContentRenderer.fromExecutor( this.backgroundExecutor );
    }

}
