/*
 * Holds one activity result launcher in a final field, so other code can reach it after
 * registration.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityResultHolder {
    public final ActivityResultLauncher launcher;

    public ActivityResultHolder(ActivityResultLauncher launcher) {
        super();
        this.launcher = launcher;
    }
}
