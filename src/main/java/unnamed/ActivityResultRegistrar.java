package unnamed;

public interface ActivityResultRegistrar {
    /**
     * Pairs a result contract with a listener and returns a ResultLauncher.
     */
    ResultLauncher registerForActivityResult(ResultContract resultContract, ResultListener resultListener);
}
