/*
 * ProvidableLocal subclass that wraps each value in a ProvidedEntry, passing true as the third
 * argument exactly when the value is null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueFactory extends ProvidableLocal {
    public LazyValueFactory(final Function0 function0) {
        super(function0);
    }

    @Override
    public final ProvidedEntry create(final Object o) {
        return new ProvidedEntry(this, o, o == null, null, false);
    }
}
