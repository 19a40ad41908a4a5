/*
 * A checked exception that carries only a message, with no cause or other state.
 */
package unnamed;

public final class WorkerException extends Exception {
    public WorkerException(String message) {
        super(message);
    }
}
