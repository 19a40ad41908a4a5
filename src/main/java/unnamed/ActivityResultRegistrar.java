/*
 * Abstracts registering an activity-result contract with its callback, returning the launcher that
 * starts that request.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public interface ActivityResultRegistrar {
    ActivityResultLauncher registerForActivityResult(ActivityResultContract resultContract, ActivityResultCallback resultListener);
}
