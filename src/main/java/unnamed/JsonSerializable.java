/*
 * Gives subclasses a final toString that serializes the object with JsonSerializer.write into a
 * JsonWriter in mode 1 over a StringWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonSerializable {
	
	/**
	 * Throws, naming the runtime class, unless a subclass overrides it.
	 */
	public String getTypeName() {
		throw new UnsupportedOperationException(this.getClass().getSimpleName());
	}

	@Override
	public final String toString() {
		try {
			// keeps the IOException handler legal for the compiler
			if (false) {
				throw (IOException) null;
			}
			StringWriter writer = new StringWriter();
			JsonWriter json = new JsonWriter(writer);
			json.mode = 1;
			JsonSerializer.write(json, this);
			return writer.toString();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
