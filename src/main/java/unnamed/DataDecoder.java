package unnamed;

import java.io.IOException;

public interface DataDecoder {
    /**
     * Either method may throw IOException while reading the source.
     */
    boolean canHandle(Object source, DecodeOptions options) throws IOException;
    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
