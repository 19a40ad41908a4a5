/*
 * Passes the given Application straight to ApplicationScoped, adding no behavior of its own.
 */
package unnamed;

import android.app.Application;

public class AppViewModelFactory extends ApplicationScoped {
    public AppViewModelFactory(Application application) {
        super(application);
    }
}
