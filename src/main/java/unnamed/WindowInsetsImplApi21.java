/*
 * Reads stable insets lazily from the wrapped platform WindowInsets and caches them as
 * InsetValues. setStableInsets replaces that cache, so later getStableInsets calls return the set
 * value without reading the platform again. Both consume methods return new InsetsCompat wrappers
 * with a null host around the platform's consumed copy.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImplApi21 extends WindowInsetsImplBase {

    public InsetValues stableInsets = null;

    public WindowInsetsImplApi21(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public final InsetValues getStableInsets() {
        // Null means not yet computed, so after setStableInsets(null) the next call reads the
        // platform again.
        if (stableInsets == null) {
            stableInsets = InsetValues.of(
                    platformInsets.getStableInsetLeft(),
                    platformInsets.getStableInsetTop(),
                    platformInsets.getStableInsetRight(),
                    platformInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public InsetsCompat consumeStableInsets() {
        // WindowInsets.consumeStableInsets returns a new object, so this wrapper's own insets stay
        // unchanged.
        return InsetsCompat.wrap(null, platformInsets.consumeStableInsets());
    }

    @Override
    public InsetsCompat consumeSystemWindowInsets() {
        return InsetsCompat.wrap(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(InsetValues stableInsets) {
        this.stableInsets = stableInsets;
    }
}
