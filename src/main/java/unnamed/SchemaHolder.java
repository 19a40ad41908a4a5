/*
 * Builds once, at class load, the map-entry metadata for string keys and message values, with
 * ValueMessage's default instance as default.
 */
package unnamed;

public abstract class SchemaHolder {
	public static final MapEntryMetadata schema;

	static {
		StringFieldType keyType = WireFieldType.STRING;
		MessageFieldType valueType = WireFieldType.MESSAGE;
		ValueMessage defaultValue = ValueMessage.getDefaultInstance();
		schema = new MapEntryMetadata(keyType, valueType, defaultValue);
	}
}
