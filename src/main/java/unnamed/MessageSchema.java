/*
 * Operations a schema provides for one message type: writing, reading, merging, freezing, checking
 * initialization, comparing unknown fields, measuring size and creating new instances.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
   void writeTo(Object message, Timestamp2 stream, ExtensionLookup extensions) throws IOException;

   void readFrom(Object message, MultiTypeHolder holder) throws IOException;

   void makeImmutable(Object message);

   boolean isInitialized(Object message);

   void merge(Object message, Object other);

   ProtoMessage newInstance();

   boolean unknownFieldsEqual(ProtoMessage first, ProtoMessage second);

   int getSerializedSize(ProtoMessage message);

   int getSerializedSizeLite(ProtoMessage message);
}
