/*
 * Keeps ViewPager2 page fragments in step with the current item. The current page's fragment is
 * passed to one transaction with RESUMED and shown with its menu visible. Every other added
 * fragment is passed with STARTED and has its menu hidden. currentItemId remembers the item last
 * applied, so repeat calls do nothing unless the data set changed. The viewPager field must be set
 * before updateFragments runs. Event callback lists gathered per fragment are dispatched in
 * reverse order after the transaction step.
 */
package unnamed;

import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FragmentMaxLifecycleUpdater {
    public final PagerFragmentAdapter adapter;
    public ScrollListener scrollListener;
    public PendingCommit pendingCommit;
    public PendingTransition pendingTransition;
    public ViewPager2 viewPager;
    public long currentItemId;

    public FragmentMaxLifecycleUpdater(PagerFragmentAdapter adapter) {
        this.adapter = adapter;
        // -1 means no item has been applied yet, so the first call is not treated as a repeat,
        // unless that item's id is itself -1.
        currentItemId = -1L;
    }

    /**
     * Throws rather than returning null when the RecyclerView's direct parent is not a ViewPager2.
     */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    /**
     * Passing true re-applies states even when the current item id has not changed since the last
     * call.
     */
    public final void updateFragments(boolean dataSetChanged) {
        PagerFragmentAdapter adapter = this.adapter;
        if (adapter.shouldDelayFragmentTransactions()) {
            return; // When fragment transactions need to be delayed, don't update Fragment states
        }

        // viewPager is used without a null check, so it must be assigned before this method is
        // called.
        if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return; // Don't update Fragment states while the pager is scrolling
        }

        if (adapter.mFragments.isEmpty() || adapter.getItemCount() == 0) {
            return; // Nothing to do
        }
        int currentItem = viewPager.getCurrentItem();
        // Guards against a current position left past the end after items were removed, e.g.
        // position 5 with 3 items.
        if (currentItem >= adapter.getItemCount()) {
            return; // The current item is out of range
        }
        long currentItemId = adapter.getItemId(currentItem);
        if (currentItemId == this.currentItemId && !dataSetChanged) {
            return; // No need to update fragments
        }
        Fragment currentFragment;
        if ((currentFragment = (Fragment) adapter.mFragments.get(currentItemId)) == null
                || !currentFragment.isAdded()) {
            return; // We can't update fragments, because the current fragment is missing or not added
        }
        // The id is stored only after every guard passes, so a call that bails out leaves the old
        // id and a later call can retry.
        this.currentItemId = currentItemId;
        FragmentManager fm = adapter.mFragmentManager; androidx.fragment.app.a ft = ViewAndStringHelpers.createBackStackTransaction(fm, fm);

        Fragment toResume = null;
        ArrayList<List> callbacks = new ArrayList<>();
        // Fragments are keyed by item id. Fragments that are not added are skipped without
        // touching their menu visibility.
        for (int ix = 0; ix < adapter.mFragments.size(); ix++) {
            long entryItemId = adapter.mFragments.keyAt(ix);
            Fragment entry = (Fragment) adapter.mFragments.valueAt(ix);

            if (!entry.isAdded()) {
                continue;
            }

            if (entryItemId != this.currentItemId) {
                ft.h(entry, LifecycleState.STARTED);
                PageEventDispatcher dispatcher = adapter.mFragmentEventDispatcher;
                ArrayList entryCallbacks = new ArrayList<>();
                // Any registered callback makes this throw, so each list added to callbacks is
                // empty whenever it is reached.
                Iterator iterator = dispatcher.callbacks.iterator();
                // registered callbacks are not expected here
                if (iterator.hasNext()) {
                    throw CallbackErrors.forRemaining(iterator);
                }
                callbacks.add(entryCallbacks);
            } else {
                // The current fragment is applied after the loop, so its RESUMED entry follows
                // every STARTED entry.
                toResume = entry; // item to apply RESUMED to
            }

            entry.setMenuVisibility(entryItemId == this.currentItemId);
        }

        if (toResume != null) {
            // The same empty-callback rule applies to the resumed fragment's list.
            ft.h(toResume, LifecycleState.RESUMED);
            PageEventDispatcher dispatcher = adapter.mFragmentEventDispatcher;
            ArrayList resumeCallbacks = new ArrayList<>();
            Iterator iterator = dispatcher.callbacks.iterator();
            // registered callbacks are not expected here
            if (iterator.hasNext()) {
                throw CallbackErrors.forRemaining(iterator);
            }
            callbacks.add(resumeCallbacks);
        }
        // ft.l and the dispatch run only when ft.c is non-empty. Reversing puts the resumed
        // fragment's list first, ahead of the STARTED lists.
        if (!ft.c.isEmpty()) {
            ft.l();
            Collections.reverse(callbacks);

            for (List callback : callbacks) {
                PageEventDispatcher.dispatchPostEvents(callback);
            }
        }
    }
}
