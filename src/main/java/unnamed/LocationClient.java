/*
 * Contract for location access where every operation returns a Play services Task: current and
 * last location, plus starting and stopping updates delivered on a Looper.
 */
package unnamed;

import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface LocationClient {
    Task getCurrentLocation(CurrentLocationParams priority, CancellationToken token);

    Task getLastLocation();

    Task removeLocationUpdates(LocationCallbackBase callback);

    Task requestLocationUpdates(LocationRequest request, LocationCallbackBase callback, Looper looper);
}
