/*
 * Sets a view's transition visibility around an animation and suppresses layout of its parent
 * while the animation runs. The constructor captures the parent and turns suppression on at once.
 * The end callbacks apply the target visibility unless a cancel came first, then lift suppression.
 * Pause and resume swap between the target visibility and visible (0), and toggle suppression to
 * match.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class VisibilityTransitionListener extends AnimatorListenerAdapter implements TransitionListener {

    public boolean canceled = false;
    public final ViewGroup parent;
    public final boolean suppressAllowed;
    public final View view;
    public final int visibility;
    public boolean visible;

    public VisibilityTransitionListener(int visibility, View view) {
        this.view = view;
        this.visibility = visibility;
        // If the parent is not a ViewGroup, this cast throws ClassCastException.
        this.parent = (ViewGroup) view.getParent();
        this.suppressAllowed = true;
        setSuppressLayout(true);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // An Animator still delivers an end callback after a cancel, so checking canceled leaves
        // visibility untouched in that case; suppression is lifted either way.
        if (!this.canceled) {
            TransitionUtils.setTransitionVisibility(this.view, this.visibility);
            View obj = this.parent;
            if (obj != null) {
                obj.invalidate();
            }
        }
        setSuppressLayout(false);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        // For a reversed run (z true) nothing happens here, so suppression stays on.
        if (!z) {
            if (!this.canceled) {
                TransitionUtils.setTransitionVisibility(this.view, this.visibility);
                View obj = this.parent;
                if (obj != null) {
                    obj.invalidate();
                }
            }
            setSuppressLayout(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean z) {
        // On a reversed start the view is made visible (0) so it shows while playing backward; a
        // forward start changes nothing.
        if (z) {
            TransitionUtils.setTransitionVisibility(this.view, 0);
            View obj = this.parent;
            if (obj != null) {
                obj.invalidate();
            }
        }
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        transition.C(this);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        transition.C(this);
    }

    @Override
    public final void onTransitionPause() {
        setSuppressLayout(false);
        if (!this.canceled) {
            TransitionUtils.setTransitionVisibility(this.view, this.visibility);
        }
    }

    @Override
    public final void onTransitionResume() {
        setSuppressLayout(true);
        if (!this.canceled) {
            TransitionUtils.setTransitionVisibility(this.view, 0);
        }
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        throw null;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionStartPause(Transition transition) {
    }

    /**
     * Acts only when suppression is allowed, the parent exists and the state actually changes, so
     * a repeated value does not reach ViewGroupUtils twice. The field visible tracks this
     * suppression state, not the view's visibility.
     */
    public final void setSuppressLayout(boolean z) {
        ViewGroup obj;
        if (this.suppressAllowed && this.visible != z && (obj = this.parent) != null) {
            this.visible = z;
            ViewGroupUtils.suppressLayout(obj, z);
        }
    }
}
