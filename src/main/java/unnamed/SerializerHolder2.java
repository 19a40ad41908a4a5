/*
 * Returns the serializer held by AreaType's shared lazy, which initializes it on first access.
 */
package unnamed;

import kotlin.Lazy;

public final class SerializerHolder2 {
    public final KSerializer2 serializer() {
        return (KSerializer2) ((Lazy) AreaType.serializerLazy).getValue();
    }
}
