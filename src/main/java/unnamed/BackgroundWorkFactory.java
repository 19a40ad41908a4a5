/*
 * Supplies a platform's factories: call factories are a SimpleCallFactory built with 0 followed by
 * an ExecutorCallFactory bound to the given executor, and the default factories are a single
 * DefaultFactory built with 1.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class BackgroundWorkFactory extends BasePlatform {
    @Override // unnamed.BasePlatform
    public final List createCallFactories(Executor executor) {
        return Arrays.asList(new CallFactory[]{new SimpleCallFactory(0), new ExecutorCallFactory(executor)});
    }

    @Override // unnamed.BasePlatform
    public final List createDefaultFactories() {
        return Collections.singletonList(new DefaultFactory(1));
    }

    public BackgroundWorkFactory(int i) {
        super(i);
    }
}
