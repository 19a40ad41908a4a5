/*
 * Base for serializable messages: subclasses write themselves to a CodedOutput and report their
 * size for a schema. memoizedHashCode starts at 0.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage {
    protected int memoizedHashCode = 0;

    public abstract void writeTo(CodedOutput output) throws IOException;
    public abstract int computeSerializedSize(MessageSchema schema);
}
