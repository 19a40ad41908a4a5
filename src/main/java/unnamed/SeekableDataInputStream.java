/*
 * Input stream that can seek to an absolute byte offset. It marks the start once in each
 * constructor and resets to that mark when it has to move backwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInputStream extends ByteOrderedDataInputStream {
    public SeekableDataInputStream(byte[] bytes) {
        super(bytes);
        this.stream.mark(Integer.MAX_VALUE);
    }

    public final void skipTo(long target) throws IOException {
        int current = this.position;
        // Going backwards resets to the start and skips the whole target. Going forwards skips
        // only the gap. For example, at position 10, seeking 25 skips 15; at position 30, seeking
        // 25 resets and skips 25.
        if (current > target) {
            this.position = 0;
            this.stream.reset();
        } else {
            target -= current;
        }
        skipFully((int) target);
    }

    public SeekableDataInputStream(InputStream inputStream) {
        super(inputStream);
        // Backward seeks depend on reset, so a stream that cannot mark is rejected at
        // construction.
        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }
        this.stream.mark(Integer.MAX_VALUE);
    }
}
