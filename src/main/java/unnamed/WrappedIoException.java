/*
 * An IOException built only from a message together with a cause.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException extends IOException {

    public WrappedIoException(String str, Throwable cause) {
        super(str, cause);
    }
}
