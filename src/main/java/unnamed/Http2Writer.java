/*
 * Contract for writing HTTP/2 frames: the connection preface, settings and their acknowledgement,
 * headers, data, window updates, pings, stream resets and go-away.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;

public interface Http2Writer extends Closeable {
   void connectionPreface() throws IOException;

   void ackSettings(Http2Settings settings) throws IOException;

   void flush();

   void rstStream(int streamId, int errorCode) throws IOException;

   void settings(Http2Settings settings) throws IOException;

   void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

   /**
    * Upper bound for byteCount in a single data call.
    */
   int maxDataLength();

   void data(boolean outFinished, int streamId, ByteBuffer2 source, int byteCount) throws IOException;

   void ping(int payload1, int payload2);

   void goAway(int streamId, byte[] debugData, int errorCode);

   void headers(boolean outFinished, boolean inFinished, int streamId, ArrayList headerBlock) throws IOException;
}
