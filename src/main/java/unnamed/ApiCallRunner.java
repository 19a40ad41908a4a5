/*
 * Adapts an API method call to the StatusConverter callbacks. run executes the call against the
 * response's client, and a RuntimeException from it is turned into a failed Status on that same
 * call. register records the call in the callbacks' map with a flag and attaches a ResultCallback5
 * built from those callbacks and the call.
 */
package unnamed;

import android.os.DeadObjectException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class ApiCallRunner extends StatusConverter 
{
    /**
     * The wrapped call; it is also the BasePendingResult that register stores in the map and
     * listens on.
     */
    public final ApiMethodCall methods;

    public ApiCallRunner(int taskApiCall, ApiMethodCall apiMethodImpl) 
    {
        super(taskApiCall);
        // Rejects null before storing, so the callback methods can use methods without further
        // checks.
        Preconditions2.checkNotNull(apiMethodImpl, "Null methods are not runnable.");
        this.methods = apiMethodImpl;
    }

    @Override
    public final void onFailure(Status status) 
    {
        try 
        {
            // An IllegalStateException from reporting is logged, not propagated, so onFailure
            // itself does not throw it.
            this.methods.setFailedResult(status);
        } 
        catch (IllegalStateException e) 
        {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(Exception e) 
    {
        String simpleName = e.getClass().getSimpleName();
        String localizedMessage = e.getLocalizedMessage();
        // Uses status code 10, with a message that joins the exception's simple class name and its
        // localized message.
        Status status = new Status(10, TextSetter.concat(simpleName, ": ", localizedMessage), null, null);
        try 
        {
            this.methods.setFailedResult(status);
        } 
        catch (IllegalStateException e2) 
        {
            Log.w("ApiCallRunner", "Exception reporting failure", e2);
        }
    }

    @Override
    public final void run(ResponseWrapper response) throws DeadObjectException 
    {
        try 
        {
            // Only RuntimeExceptions become a failed status; the checked DeadObjectException
            // passes to the caller.
            this.methods.run(response.client);
        } 
        catch (RuntimeException e) 
        {
            onException(e);
        }
    }

    @Override
    public final void register(CallbackWrapper callbacks, boolean z) 
    {
    	// The delegate is cast to a raw Map keyed by pending result, with the flag z stored as the
    	// value.
    	Map map = (Map) callbacks.delegate;
        BasePendingResult pendingResult = this.methods;
    	
        map.put(pendingResult, Boolean.valueOf(z));
        
        // The map entry is added before the listener is attached.
        pendingResult.addStatusListener(new ResultCallback5(callbacks, pendingResult));
    }
    
}
