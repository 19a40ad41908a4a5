package unnamed;

/**
 * Receives events as a type string plus a details string.
 */
public interface EventListener2 {
    void onEvent(String type, String details);
}
