/*
 * Holds a message class, an encoded info string and its objects, and decodes an int flags value
 * from the leading chars of the string when constructed. getKind maps the flag bits to 1, 2 or 3,
 * and bit 1 is checked before bit 4, so flags 5 gives 1.
 */
package unnamed;

public final class EncodedMessageInfo {
    public final int flags;
    public final String info;
    public final R0 messageClass;
    public final Object[] objects;

    public EncodedMessageInfo(R0 message, String info, Object[] objects) {
        this.messageClass = message;
        this.info = info;
        this.objects = objects;
        // The flags are encoded in the leading chars; chars >= 0xD800 carry 13 bits each
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        int result = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char c = info.charAt(index);
            if (c >= 55296) {
                result |= (c & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                this.flags = result | (c << shift);
                return;
            }
        }
    }

    public final int getKind() {
        if ((this.flags & 1) != 0) {
            return 1;
        }
        if ((this.flags & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
