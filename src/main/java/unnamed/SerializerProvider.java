/*
 * Returns the shared EntitySerializer.INSTANCE as a KSerializer2, creating nothing per call.
 */
package unnamed;

public final class SerializerProvider {
   public final KSerializer2 serializer() {
      return EntitySerializer.INSTANCE;
   }
}
