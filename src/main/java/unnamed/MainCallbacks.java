/*
 * Adapter that passes map camera events, car clicks and background-task results to one
 * MainActivity. The start of a camera move sends its reason code to showRideNowButton. Camera idle
 * triggers setupMapLocation. Car clicks pass all eight arguments straight through.
 */
package unnamed;

import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.google.android.gms.maps.GoogleMap;

public final class MainCallbacks implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, MainActivity.TaskRunner.Callback, CarSelectionInterface {
    public final MainActivity activity;

    public MainCallbacks(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraMoveStarted(final int n) {
        MainActivity.showRideNowButton(this.activity, n);
    }

    @Override
    public void onCameraIdle() {
        MainActivity.setupMapLocation(this.activity);
    }

    @Override
    public void onCarClick(final String s, final int n, final int n2, final String s2, final String s3, final String s4, final String s5, final int n3) {
        this.activity.onCarClick(s, n, n2, s2, s3, s4, s5, n3);
    }

    @Override
    public void onComplete(final Object o) {
        // The task result must be a String, or this cast throws ClassCastException.
        MainActivity.handleTaskResult(this.activity, (String)o);
    }
}
