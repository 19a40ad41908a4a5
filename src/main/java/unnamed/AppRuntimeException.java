package unnamed;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public final class AppRuntimeException extends RuntimeException {
    /**
     * Construct an exception with the given message.
     *
     * @param message The message.
     */
    public AppRuntimeException(String message) {
        super(message);
    }
}
