/*
 * Base for contracts that turn an input into an Intent to launch, and then turn the returned
 * result code and Intent into an output.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract {
    public abstract Intent createIntent(Context context, Object input);

    /**
     * Defaults to null; a subclass overrides it to supply a result immediately, without launching
     * anything.
     */
    public androidx.activity.result.contract.ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
