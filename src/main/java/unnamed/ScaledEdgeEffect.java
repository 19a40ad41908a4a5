/*
 * EdgeEffect that reads the display density from the context once at construction and keeps a
 * pullDistance value. Each override resets pullDistance to 0 and then hands the event to the
 * platform implementation unchanged.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class ScaledEdgeEffect extends EdgeEffect {

    public final float density;
    public float pullDistance;

    public ScaledEdgeEffect(Context context) {
        super(context);
        // Read once at construction, so later density changes are not seen by this instance;
        // multiplying by 1.0f leaves the value as read.
        this.density = EcdhAgreement.fromContext(context).density * 1.0f;
    }

    @Override
    public final void onAbsorb(int velocity) {
        // Resetting happens before the platform call, so pullDistance is already 0 while the
        // platform handles the event.
        this.pullDistance = 0.0F;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        this.pullDistance = 0.0F;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0.0F;
        super.onRelease();
    }

    @Override
    public final void onPull(float deltaDistance) {
        this.pullDistance = 0.0F;
        super.onPull(deltaDistance);
    }
}
