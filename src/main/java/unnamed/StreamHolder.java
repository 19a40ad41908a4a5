/*
 * Mutable box for one ByteArrayInputStream; the field is null until something assigns it.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class StreamHolder {
	public ByteArrayInputStream stream;
}
