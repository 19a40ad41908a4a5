/*
 * Focus listener that dispatches on a kind fixed at construction. Kinds 0 and 1 report a
 * start-typing event to the matching tracker, labelled with an empty string or PIN. Any other kind
 * forwards the change to the SearchView's query-text focus listener, if one is set.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.flutterwave.raveandroid.rave_logger.events.StartTypingEvent;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(final View view, final boolean b) {
        switch (kind) {
            case 0: {
                // Only gaining focus is tracked; losing it records nothing.
                if (b) {
                    ((TypingEventTracker)target).trackEvent(new StartTypingEvent("").getEvent());
                }
                break;
            }
            case 1: {
                if (b) {
                    ((PinTypingEventTracker) target).trackEvent(new StartTypingEvent("PIN").getEvent());
                }
                break;
            }
            default: {
                final SearchView searchView = (SearchView) target;
                final View.OnFocusChangeListener onFocusChangeListener = searchView.mOnQueryTextFocusChangeListener;
                if (onFocusChangeListener != null) {
                    // The SearchView itself is passed as the view, not the view whose focus
                    // changed.
                    onFocusChangeListener.onFocusChange((View) searchView, b);
                    return;
                }
                break;
            }
        }
    }
}
