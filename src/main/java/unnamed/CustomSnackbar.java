/*
 * Shows a snackbar message under a parent found by walking up from a given view, and inflates one
 * of two content layouts depending on what the theme defines. makeFromView finds the parent,
 * inflates the content, and sets the text and duration. updateDuration then pushes the duration
 * into the shared SnackbarQueue under its lock. It either reschedules the showing snackbar's
 * timeout or queues this snackbar as next.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class CustomSnackbar extends BaseSnackbar{

    /**
     * Index 0 must stay the button style and index 1 the text view style, since makeFromView reads
     * them by those positions.
     */
    public static final int[] SNACKBAR_STYLE_ATTRS =
            new int[] {
                    MotionRes.snackbarButtonStyle, MotionRes.snackbarTextViewStyle
            };
    public final AccessibilityManager accessibilityManager;


    public CustomSnackbar(
            Context context,
            ViewGroup parent,
            SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        // Taken from the parent's context and used by updateDuration on API 29 and up.
        accessibilityManager =
                (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * Makes a snackbar to display a message.
     *
     * <p>The view tree of the given view is traversed to find a coordinator layout, the content
     * frame or else the outermost frame layout to use as the snackbar's parent.
     *
     * @param resId The resource id of the string resource to use. Can be formatted text.
     * @param view The view to find a parent from.
     */
    public static CustomSnackbar makeFromResource(int resId, View view) {
        return CustomSnackbar.makeFromView(view, view.getResources().getText(resId), -1);
    }

    /**
     * Walks from view up through its View parents. A CoordinatorLayout, or the FrameLayout with id
     * android.R.id.content, ends the walk at once. Any other FrameLayout is remembered and
     * replaced by later ones. So a view inside FrameLayout A, inside FrameLayout B, with no View
     * above B, gets B as parent.
     */
    public static CustomSnackbar makeFromView(
            View view, CharSequence text, int duration) {

        ViewGroup parent = null;
        View tempView = view;

        while (tempView != null) {
            if (tempView instanceof CoordinatorLayout) {
                parent = (ViewGroup) tempView;
                break;
            }
            if (tempView instanceof FrameLayout) {
                if (tempView.getId() == android.R.id.content) {
                    parent = (ViewGroup) tempView;
                    break;
                } else {
                    parent = (ViewGroup) tempView;
                }
            }
            if (tempView != null) {
                ViewParent parentView = tempView.getParent();
                tempView = parentView instanceof View ? (View)parentView : null;
            }
        }

        if (parent == null) {
            // Reached only when no CoordinatorLayout or FrameLayout lies on the path, including a
            // view with no parent that is neither.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = parent.getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);
        final TypedArray a = context.obtainStyledAttributes(SNACKBAR_STYLE_ATTRS);
        // getResourceId returns the -1 default when the theme leaves that attribute undefined.
        final int snackbarButtonStyleResId = a.getResourceId(0, -1);
        final int snackbarTextViewStyleResId = a.getResourceId(1, -1);
        // Recycled only after both reads, since a recycled TypedArray can't be read again.
        a.recycle();

        // The mtrl layout needs both styles resolved; if either is -1, the design layout is used.
        // Passing false means the content is inflated without being attached to parent.
        final SnackbarContentLayout content =
                (SnackbarContentLayout)
                        inflater.inflate(
                                snackbarButtonStyleResId != -1 && snackbarTextViewStyleResId != -1
                                        ? LayoutIds.mtrl_layout_snackbar_include
                                        : LayoutIds.design_layout_snackbar_include,
                                parent,
                                false);
        // The message view is then read from the first child of contentView, which must be a
        // SnackbarContentLayout or the cast throws.
        final CustomSnackbar snackbar = new CustomSnackbar(context, parent, content, content);
        ((SnackbarContentLayout)snackbar.contentView.getChildAt(0)).getMessageView().setText(text);
        snackbar.duration = duration;
        return snackbar;
    }

    public final void updateDuration() {
        SnackbarQueue manager = SnackbarQueue.getInstance();
        int duration = this.duration;
        // -2 is kept as is. Other values go through getRecommendedTimeoutMillis on API 29 and up
        // and are used unchanged below that.
        if (duration == -2) {
            duration = -2;
        } else if (Build.VERSION.SDK_INT >= 29) {
            duration = AccessibilityUtils.getRecommendedTimeoutMillis(this.accessibilityManager, duration);
        }

        SnackbarCallbackRecord callbackRecord = this.record;
        synchronized(manager.lock) {
            // For the showing snackbar, this stores the new duration, drops its pending handler
            // messages and calls scheduleTimeout again, all inside the lock.
            if (manager.isCurrent(callbackRecord)) {
                SnackbarRecord current = (SnackbarRecord) manager.current;
                current.duration = duration;
                ((Handler) manager.handler).removeCallbacksAndMessages(current);
                manager.scheduleTimeout((SnackbarRecord) manager.current);
            } else {
                SnackbarRecord next = (SnackbarRecord) manager.next;
                // If this snackbar is already next, only its duration changes; otherwise a new
                // record replaces whatever was next.
                if (next != null && next.callback.get() == callbackRecord) {
                    ((SnackbarRecord) manager.next).duration = duration;
                } else {
                    manager.next = new SnackbarRecord(duration, callbackRecord);
                }

                SnackbarRecord current = (SnackbarRecord) manager.current;
                // With nothing showing, or when cancelSnackbarRecordLocked called with 4 returns
                // false, current is cleared and showNextSnackbarLocked runs at once.
                if (current == null || !manager.cancelSnackbarRecordLocked(current, 4)) {
                    manager.current = null;
                    manager.showNextSnackbarLocked();
                }
            }

        }
    }
}
