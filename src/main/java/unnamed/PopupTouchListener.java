/*
 * Turns a drag that starts on an anchor view into input for a popup list. On ACTION_DOWN it posts
 * two delayed actions. If a later move leaves the view's bounds widened by the touch slop, it
 * cancels them and starts forwarding when canForwardTouch agrees. While forwarding, each event is
 * shifted into list coordinates and passed to onForwardedEvent until the list refuses it or the
 * gesture ends, and then dismissPopup decides the result.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class PopupTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer id captured on ACTION_DOWN and set to -1 on detach. Move checks and forwarded events
     * follow only this pointer.
     */
    public int activePointerId;
    public boolean handlingTouch;
    public DelayedTouchAction longPressRunnable;
    public DelayedTouchAction tapRunnable;
    /**
     * Scratch buffer reused for both screen-position reads in onTouch, so no array is allocated
     * per event.
     */
    public final int[] location;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final View view;

    public PopupTouchListener(View view) {
        this.view = view;
        this.view.setLongClickable(true);
        this.view.addOnAttachStateChangeListener(this);
        this.location = new int[2];
        this.touchSlop = (float)ViewConfiguration.get(this.view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the tap and long-press timeouts; for example, 100 ms and 400 ms give 250 ms.
        this.longPressTimeout = (ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public final void cancelPendingCallbacks() {
        if (this.tapRunnable != null) {
            this.view.removeCallbacks(this.tapRunnable);
        }

        if (this.longPressRunnable != null) {
            this.view.removeCallbacks(this.longPressRunnable);
        }

    }

    public abstract boolean canForwardTouch();

    /**
     * This version always returns true, so forwarding stops after the popup is dismissed. An
     * override that returns false keeps the touch claimed.
     */
    public boolean dismissPopup() {
        PopupHandle popup = this.getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }

        return true;
    }

    public abstract PopupHandle getPopup();

    public final boolean onTouch(View touchedView, MotionEvent event) {
        boolean wasHandling = this.handlingTouch;
        boolean handling;
        forwarding: {
            if (wasHandling) {
                PopupHandle popup = this.getPopup();
                if (popup != null && popup.isShowing()) {
                    PopupListView listView = popup.getListView();
                    if (listView != null && listView.isShown()) {
                        // Adding the anchor's screen position and then subtracting the list's
                        // converts anchor-local coordinates to list-local ones. For example, an
                        // anchor at (100, 200), a list at (80, 300) and a touch at (10, 5) give
                        // (30, -95).
                        MotionEvent forwarded = MotionEvent.obtainNoHistory(event);
                        int[] location = this.location;
                        this.view.getLocationOnScreen(location);
                        forwarded.offsetLocation((float)location[0], (float)location[1]);
                        listView.getLocationOnScreen(location);
                        forwarded.offsetLocation((float)(-location[0]), (float)(-location[1]));
                        boolean consumed = listView.onForwardedEvent(forwarded, this.activePointerId);
                        forwarded.recycle();
                        int actionMasked = event.getActionMasked();
                        // Keep forwarding until the gesture ends with up or cancel
                        if (consumed && actionMasked != 1 && actionMasked != 3) {
                            handling = true;
                            break forwarding;
                        }
                    }
                }
                // Reached when the popup or list is gone, when the list refused the event, or when
                // the gesture ended with ACTION_UP or ACTION_CANCEL.
                if (this.dismissPopup()) {
                    handling = false;
                } else {
                    handling = true;
                }
            } else {
                startForwarding: {
                    if (this.view.isEnabled()) {
                        int actionMasked = event.getActionMasked();
                        if (actionMasked != 0) {
                            if (actionMasked != 1) {
                                if (actionMasked == 2) {
                                    // A negative index means the tracked pointer is not in this
                                    // event, so the move is ignored.
                                    int pointerIndex = event.findPointerIndex(this.activePointerId);
                                    if (pointerIndex >= 0) {
                                        float x = event.getX(pointerIndex);
                                        float y = event.getY(pointerIndex);
                                        float slop = this.touchSlop;
                                        float minimum = -slop;
                                        // The touch counts as inside while -slop <= x < width +
                                        // slop, and the same holds for y. For example, with slop 8
                                        // and width 100, x = 107 stays inside and x = 108 leaves.
                                        if (!(x >= minimum) || !(y >= minimum)
                                                || !(x < (float)(this.view.getRight() - this.view.getLeft()) + slop)
                                                || !(y < (float)(this.view.getBottom() - this.view.getTop()) + slop)) {
                                            this.cancelPendingCallbacks();
                                            // Stops the parent from intercepting the rest of the
                                            // gesture once the finger has left the view.
                                            this.view.getParent().requestDisallowInterceptTouchEvent(true);
                                            if (this.canForwardTouch()) {
                                                handling = true;
                                                break startForwarding;
                                            }
                                        }
                                    }
                                } else if (actionMasked == 3) {
                                    this.cancelPendingCallbacks();
                                }
                            } else {
                                this.cancelPendingCallbacks();
                            }
                        } else {
                            this.activePointerId = event.getPointerId(0);
                            // The kind 0 runnable is posted after the tap timeout and the kind 1
                            // runnable after the midpoint delay. Existing runnables are reused,
                            // not recreated.
                            if (this.longPressRunnable == null) {
                                this.longPressRunnable = new DelayedTouchAction(this, 0);
                            }

                            this.view.postDelayed(this.longPressRunnable, (long)this.tapTimeout);
                            if (this.tapRunnable == null) {
                                this.tapRunnable = new DelayedTouchAction(this, 1);
                            }

                            this.view.postDelayed(this.tapRunnable, (long)this.longPressTimeout);
                        }
                    }
                    handling = false;
                }

                if (handling) {
                    long now = SystemClock.uptimeMillis();
                    // A synthetic ACTION_CANCEL makes the anchor drop its own handling of the
                    // gesture now that forwarding has taken over.
                    MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                    this.view.onTouchEvent(cancel);
                    cancel.recycle();
                }
            }
        }

        this.handlingTouch = handling;
        // Also returns true for the event that ends forwarding, so that final up or cancel is
        // still consumed.
        return handling || wasHandling;
    }

    public final void onViewAttachedToWindow(View attachedView) {
    }

    public final void onViewDetachedFromWindow(View detachedView) {
        // Detaching clears the forwarding flag and the pointer, and removes the pending kind 0
        // runnable.
        this.handlingTouch = false;
        this.activePointerId = -1;
        if (this.longPressRunnable != null) {
            this.view.removeCallbacks(this.longPressRunnable);
        }

    }
}
