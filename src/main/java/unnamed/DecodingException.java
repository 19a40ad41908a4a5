/*
 * IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

public final class DecodingException extends IOException {
    public DecodingException(String str) {
        super(str);
    }
}
