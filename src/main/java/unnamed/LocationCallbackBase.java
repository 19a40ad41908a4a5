/*
 * Base for location callbacks: subclasses must handle each LocationResult, while availability
 * changes are ignored unless onLocationAvailability is overridden.
 */
package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackBase {
    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }

    public abstract void onLocationResult(LocationResult locationResult);
}
