package unnamed;

public interface ActionListener extends LifecycleListener {
    /**
     * Receives each lifecycle event together with the owner that reported it.
     */
    void dispatch(LifecycleOwner source, LifecycleEvent event);
}
