/*
 * On class load, builds an EncoderRegistry and registers DefaultEncoder.INSTANCE for both
 * SerializerRegistry and EncodedRecord.
 */
package unnamed;

public abstract class SerializerRegistry {

    public static final int DEFAULT_FLAGS;

    static {
        // A static final field must be assigned exactly once, so this block is where it gets its
        // value.
        DEFAULT_FLAGS = 0;
        EncoderRegistry registry = new EncoderRegistry();
        Class<SerializerRegistry> type = SerializerRegistry.class;
        DefaultEncoder encoder = DefaultEncoder.INSTANCE;
        registry.register(type, encoder);
        registry.register(EncodedRecord.class, encoder);
    }
}
