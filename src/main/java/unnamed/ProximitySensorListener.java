package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Posts an event when the first sensor value drops to the low threshold
 * or rises to the high threshold.
 */
public final class ProximitySensorListener implements SensorEventListener {

    public ProximityDialog dialog;
    public Handler handler;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Values between 45 and 450 post nothing, so the last state stays until a threshold is
        // crossed.
        if (event.values[0] <=45) {
            // true means the low threshold was reached.
            handler.post(new ProximityEvent(0, this, true));
        } else if (event.values[0] >=450){
            handler.post(new ProximityEvent(0, this, false));
        }
    }
}
