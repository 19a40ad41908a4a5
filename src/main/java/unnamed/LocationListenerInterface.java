/*
 * Binder interface for receiving location results, location availability changes and a
 * flush-complete notice, with one callback for each.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationListenerInterface extends IInterface {
   void onLocationResult(LocationResult locationResult);
   void onLocationAvailability(LocationAvailability locationAvailability);

   void onFlushComplete();
}
