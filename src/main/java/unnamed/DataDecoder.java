/*
 * Decoder contract with two methods: canHandle reports whether a source and its options are
 * supported, and decode turns a source into a Glide resource of the requested width and height.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface DataDecoder {
    boolean canHandle(Object source, Options options) throws IOException;
    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
