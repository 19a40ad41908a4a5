package unnamed;

/**
 * A component that must be initialized exactly once.
 */
public abstract class InitializableTask extends ComponentBase {

    public boolean initialized;

    /**
     * Every instance is counted as created, initialized or not.
     */
    public InitializableTask(ServiceHost assetLoader) {
        super(assetLoader);
        ((ServiceHost) host).createdCount++;
    }

    /**
     * Only a false return from doInitialize marks the task done. After a true return it may be
     * initialized again.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!doInitialize()) {
            ((ServiceHost) host).initializedCount.incrementAndGet();
            initialized = true;
        }
    }

    /**
     * When this returns false, initialize() counts the component and marks it initialized.
     */
    public abstract boolean doInitialize();

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
    
}
