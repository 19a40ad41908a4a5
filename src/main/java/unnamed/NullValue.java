/*
 * Singleton primitive element standing for null. Its literal is the text "null", and serializer
 * returns the same NullValueSerializer singleton named in its annotation.
 */
package unnamed;

@SerializedWith(with = NullValueSerializer.class)
public final class NullValue extends PrimitiveElement {

    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String nullLiteral() {
        return "null";
    }

    public final ElementSerializer serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
