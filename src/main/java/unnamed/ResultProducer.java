package unnamed;

public interface ResultProducer {
    /**
     * Produces a result from no input. The result type is unspecified.
     */
    Object apply();
}
