/*
 * Adapts an Android ViewConfiguration to TouchConfiguration. Timeouts come from static
 * ViewConfiguration values, while fling velocity and touch slop come from the wrapped instance's
 * scaled values. Slop scale and handwriting slop go through ViewConfigurationApi34Helper on API 34
 * and later, with fixed values on older versions.
 */
package unnamed;

import android.os.Build;
import android.view.ViewConfiguration;

public final class ViewConfigurationAdapter implements TouchConfiguration {
    public final ViewConfiguration viewConfiguration;

    public ViewConfigurationAdapter(ViewConfiguration viewConfiguration) {
        this.viewConfiguration = viewConfiguration;
    }

    @Override // unnamed.TouchConfiguration
    public final long getDoubleTapTimeout() {
        return ViewConfiguration.getDoubleTapTimeout();
    }

    @Override // unnamed.TouchConfiguration
    public final long getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override // unnamed.TouchConfiguration
    public final float getMaximumFlingVelocity() {
        return this.viewConfiguration.getScaledMaximumFlingVelocity();
    }

    @Override // unnamed.TouchConfiguration
    public final long getMinimumTouchTarget() {
        // A fixed 48 by 48 size packed into one long by SizePacking, not read from the
        // configuration.
        return SizePacking.pack(48f, 48f);
    }

    @Override // unnamed.TouchConfiguration
    public final float getTouchSlop() {
        return this.viewConfiguration.getScaledTouchSlop();
    }

    @Override // unnamed.TouchConfiguration
    public final float getTouchSlopScale() {
        // Below API 34, a fixed scale of 2 is returned.
        if (Build.VERSION.SDK_INT < 34) {
            return 2.0f;
        }
        return ViewConfigurationApi34Helper.instance.getTouchSlopScale(this.viewConfiguration);
    }

    @Override // unnamed.TouchConfiguration
    public final float getHandwritingSlop() {
        // Below API 34, a fixed handwriting slop of 16 is returned.
        if (Build.VERSION.SDK_INT < 34) {
            return 16.0f;
        }
        return ViewConfigurationApi34Helper.instance.getHandwritingSlop(this.viewConfiguration);
    }
}
