/*
 * Static one-line forwards to newer framework methods on AccessibilityNodeInfo, VelocityTracker,
 * ViewConfiguration and TextView. These methods are absent on older Android releases, so callers
 * must check the platform level before calling any of them.
 */
package unnamed;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class ViewHelper
{
    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
    
    /**
     * Returns the velocity on the given motion axis as of the tracker's latest
     * computeCurrentVelocity call.
     */
    public static float getAxisVelocity(final VelocityTracker velocityTracker, final int axis) {
        return velocityTracker.getAxisVelocity(axis);
    }
    
    /**
     * Fills the caller's Rect in place with bounds relative to the window; nothing is returned.
     */
    public static void getBoundsInWindow(final AccessibilityNodeInfo accessibilityNodeInfo, final Rect rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }
    
    public static CharSequence getContainerTitle(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }
    
    /**
     * The device id, axis and source let the framework return limits for each input device,
     * instead of the single scaled value of the no-argument form.
     */
    public static int getScaledMaxFlingVelocity(final ViewConfiguration viewConfiguration, final int deviceId, final int axis, final int source) {
        return viewConfiguration.getScaledMaximumFlingVelocity(deviceId, axis, source);
    }
    
    public static int getScaledMinFlingVelocity(final ViewConfiguration viewConfiguration, final int deviceId, final int axis, final int source) {
        return viewConfiguration.getScaledMinimumFlingVelocity(deviceId, axis, source);
    }
    
    public static boolean isAccessibilityDataSensitive(final AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }
    
    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP, and lineHeight is read in that
     * unit.
     */
    public static void setLineHeightCompat(final TextView textView, final int unit, final float lineHeight) {
        textView.setLineHeight(unit, lineHeight);
    }
}
