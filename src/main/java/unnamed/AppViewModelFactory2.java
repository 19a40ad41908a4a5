/*
 * Passes the Application straight to ApplicationModel and adds no behavior of its own.
 */
package unnamed;

import android.app.Application;

public class AppViewModelFactory2 extends ApplicationModel {
    public AppViewModelFactory2(Application application) {
        super(application);
    }

}
