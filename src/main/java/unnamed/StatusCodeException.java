/*
 * Passes an int status straight to the MapHolder superclass constructor.
 */
package unnamed;

public final class StatusCodeException extends MapHolder {

    public StatusCodeException(int status) {
        super(status);
    }
}
