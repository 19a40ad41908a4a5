package unnamed;

/**
 * Holds a single launcher; the final field means it cannot be replaced later.
 */
public final class ActivityResultHolder {
    public final ResultLauncher launcher;

    public ActivityResultHolder(ResultLauncher launcher) {
        super();
        this.launcher = launcher;
    }
}
