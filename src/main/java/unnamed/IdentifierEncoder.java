/*
 * Writes an object's identifier as one named field through a shared singleton encoder. The
 * singleton and the key named "identifier" are both built once, when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements FieldEncoder
{
    public static final IdentifierEncoder INSTANCE;

    public static final FieldKey IDENTIFIER_KEY;

    @Override
    public final void encode(Object event, Object encoder) throws IOException {
        Identifiable _event = (Identifiable) event;
        EncoderContext objEncoder = (EncoderContext) encoder;
        // The event must be both Identifiable and IdentifierValue; if it is not, these casts throw
        // ClassCastException before anything is written.
        objEncoder.add(IDENTIFIER_KEY, ((IdentifierValue) _event).identifier);
    }

    static {
        FieldKey Identifier2;
        IdentifierEncoder SDKProvider;
        SDKProvider = new IdentifierEncoder();
        INSTANCE = SDKProvider;
        Identifier2 = FieldKey.of("identifier");
        IDENTIFIER_KEY = Identifier2;
    }
}
