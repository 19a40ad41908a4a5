/*
 * Supplies objects by an integer id. Id 0 builds a new ContextService on each call from a Context
 * held inside a nested SwitchingProvider, and any other id returns the stored instance unchanged.
 */
package unnamed;

import android.content.Context;

public final class SwitchingProvider implements InstanceProvider {

    public final int id;
    public final Object instance;

    public SwitchingProvider(Object obj, int i) {
        this.id = i;
        this.instance = obj;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // For id 0, instance must be a SwitchingProvider whose own instance is a Context;
                // otherwise the casts throw ClassCastException.
                Context context = (Context) ((SwitchingProvider) this.instance).instance;
                UsageParser usageParser = new UsageParser(9);
                ConfigContext configContext = new ConfigContext(7);
                return new ContextService(context, usageParser, configContext);
            default:
                return this.instance;
        }
    }
}
