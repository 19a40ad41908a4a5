/*
 * Singleton encoder whose encode always throws the exception that TextSetter.unsupported builds
 * for the given value.
 */
package unnamed;

public final class ClientMetricsEncoder implements ValueEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        FieldDescriptorFactory.of("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw TextSetter.unsupported(obj);
    }
}
