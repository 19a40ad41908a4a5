/*
 * Abstract base for transition back-ends that work on untyped transition objects: subclasses
 * implement targeting, cloning, merging, epicenter and listener hooks, while a few optional
 * operations have no-op, null or run-at-once defaults. Static helpers collect the views under a
 * root that carry a transition name, compute a view's on-screen bounds through every ancestor's
 * scroll and matrix, and test a list for null or emptiness.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class FragmentTransitionImpl {
    /**
     * Appends view and its named descendants to views, and does nothing if view is already listed;
     * descent only continues through views that were themselves added, so a named child under an
     * unnamed ViewGroup is not collected.
     */
    public static void addTransitioningViews(List views, View view) {
        // Entries before this index belong to the caller; entries from it onward are the ones this
        // call adds, and they are processed as a breadth-first queue.
        int originalViewsCount = views.size();
        for (int i = 0; i < originalViewsCount; i++) {
            if (views.get(i) == view) {
                return;
            }
        }
        WeakHashMap weakHashMap = ViewCompat.a;
        String transitionName = ViewNames.getTransitionName(view);
        if (transitionName != null) {
            views.add(view);
        }
        // views.size() is reread on each pass, so children appended here are visited later; e.g.
        // with 2 prior entries, a named group lands at index 2, its named children at 3 and 4, and
        // those are then scanned in turn.
        for (int i = originalViewsCount; i < views.size(); i++) {
            View viewInList = (View) views.get(i);
            if (viewInList instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewInList;
                int childCount = parent.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View child = parent.getChildAt(childIndex);
                    int j = 0;
                    // only the views present before this call are checked for duplicates
                    while (true) {
                        // The child matched none of the caller's entries, so it is added if it has
                        // a transition name.
                        if (j >= originalViewsCount) {
                            String transitionName2 = ViewNames.getTransitionName(child);
                            if (transitionName2 != null) {
                                views.add(child);
                            }
                            break;
                        } else if (views.get(j) != child) {
                            j++;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    public abstract void addTarget(View view, Object transition);

    public abstract void addTargets(Object transition, ArrayList views);

    public abstract void beginTransition(ViewGroup sceneRoot, Object transition);

    /**
     * The default does nothing and returns null; implementations that override it return their own
     * result.
     */
    public Object beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        return null;
    }

    public abstract boolean canHandleTransition(Object transition);

    public void cancelTransition(Object transition) {
    }

    public abstract Object cloneTransition(Object transition);

    public abstract Object cloneTransitionRoot(Object view);

    /**
     * Writes the view's screen rectangle into outRect, rounding each edge to the nearest pixel; a
     * view not attached to a window leaves outRect untouched.
     */
    public static void getBoundsOnScreen(Rect outRect, View view) {
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rect = new RectF();
        // Starts from the view's local box, then applies the view's own transform matrix before
        // shifting by its position in its parent.
        rect.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        // Each ancestor first undoes its scroll, then applies its matrix and its own offset,
        // climbing until the parent is no longer a View.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View) parent;
            rect.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(rect);
            rect.offset(parentView.getLeft(), parentView.getTop());
        }
        int[] rootLocation = new int[2];
        // The root view's screen location turns the window-relative box into screen coordinates;
        // e.g. a 100x50 view at (10,20) under an unscrolled, untransformed root at (0,0) placed on
        // screen at (0,80) ends as (10,100)-(110,150).
        view.getRootView().getLocationOnScreen(rootLocation);
        rect.offset(rootLocation[0], rootLocation[1]);
        outRect.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    public static boolean isNullOrEmpty(List list) {
        // True for null as well as for an empty list.
        return list == null || list.isEmpty();
    }

    public abstract void setSharedElementTargets(Object transition, View nonExistentView, ArrayList sharedViews);

    public abstract void setEpicenterTargets(Object transition, Object view, ArrayList changes, Object previousViewRoot, ArrayList previouslyFocused);

    public abstract boolean isSeekable(Object transition);

    public abstract boolean isSupported();

    public abstract Object mergeTransitions(Object toTransition, Object fromTransition, Object sharedElementTransition);

    public abstract Object mergeTwoTransitions(Object transition1, Object transition2);

    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract void setEpicenterView(View view, Object transition);

    public void setCurrentProgress(Object transition, float progress) {
    }

    public abstract void setExitTargets(Object sharedElementExit, View nonExistentView, ArrayList exitingViews);

    public abstract void setListenerForFragment(androidx.fragment.app.o fragment, Object transition, CancelSignal cancellationSignal, Runnable listener);

    public void setListenerForTransition(Object transition, AnimationEndCallback animCompleteRunnable) {
    }

    /**
     * The default ignores the signal and the cancel task and runs onEndTask at once on the calling
     * thread.
     */
    public void runWithEndAction(Object transition, CancelSignal signal, TaskRunnable2 onCancelTask, Runnable onEndTask) {
        onEndTask.run();
    }

    public abstract void swapTargets(Object sharedElementTransition, ArrayList sharedElementSource, ArrayList sharedElementTarget);
}
