/*
 * Collects string form fields and named input streams, then turns them into an HTTP request body.
 * buildEntity chooses the format: it writes a multipart body into an in-memory MultipartWriter
 * when any stream is present, and a UTF-8 URL-encoded form otherwise. toUrlEncoded and
 * toNameValuePairs cover only the string fields. toString gives a readable summary of both maps.
 * Iteration order of the maps is unspecified, so the order of fields and parts can vary between
 * calls.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class FormRequest {
    /**
     * Field name to field value, both Strings; ConcurrentHashMap rejects null keys and values,
     * which is why addParam drops them.
     */
    public final ConcurrentHashMap params = new ConcurrentHashMap();
    /**
     * Part name to StreamHolder; the streams are read to the end and closed by buildEntity, so a
     * request can be built from them only once.
     */
    public final ConcurrentHashMap files = new ConcurrentHashMap();

    // Multipart body when files are present, otherwise a URL-encoded form.
    public final HttpEntity buildEntity() {
        if (!this.files.isEmpty()) {
            MultipartWriter writer = new MultipartWriter();
            // Resets the writer's state before any part is written, since the writer is built
            // field by field here instead of by a constructor.
            writer.boundary = null;
            writer.output = new ByteArrayOutputStream();
            writer.lastBoundaryWritten = false;
            writer.firstBoundaryWritten = false;
            StringBuffer stringBuffer = new StringBuffer();
            Random random = new Random();
            // Picks 30 random characters from MultipartWriter.BOUNDARY_CHARS to form the part
            // delimiter.
            for (int i = 0; i < 30; i++) {
                stringBuffer.append(MultipartWriter.BOUNDARY_CHARS[random.nextInt(MultipartWriter.BOUNDARY_CHARS.length)]);
            }
            writer.boundary = stringBuffer.toString();
            for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                writer.beginPart();
                try {
                    writer.output.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n").getBytes());
                    writer.output.write(value.getBytes());
                    OutputStream outputStream = writer.output;
                    // Each text part ends with a CRLF, two dashes, the boundary and another CRLF,
                    // which separates it from the next part.
                    StringBuilder sb = new StringBuilder("\r\n--");
                    sb.append(writer.boundary);
                    sb.append("\r\n");
                    outputStream.write(sb.toString().getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Index of the final file entry. With three files, size is 2, so only the entry at
            // index 2 skips the closing boundary line.
            int size = this.files.entrySet().size() - 1;
            Iterator it = this.files.entrySet().iterator();
            int index = 0;
            while (it.hasNext()) {
                Map.Entry fileEntry = (Map.Entry) it.next();
                StreamHolder streamHolder = (StreamHolder) fileEntry.getValue();
                // Entries without a stream are skipped, but index still advances below, so isLast
                // keeps tracking the position in the map.
                if (streamHolder.stream != null) {
                    boolean isLast = index == size;
                    String name = (String) fileEntry.getKey();
                    InputStream inputStream = streamHolder.stream;
                    writer.beginPart();
                    try {
                        StringBuilder typeBuilder = new StringBuilder("Content-Type: ");
                        typeBuilder.append("application/octet-stream");
                        typeBuilder.append("\r\n");
                        String contentType = typeBuilder.toString();
                        writer.output.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"nofilename\"\r\n").getBytes());
                        writer.output.write(contentType.getBytes());
                        writer.output.write("Content-Transfer-Encoding: binary\r\n\r\n".getBytes());
                        // Copies the stream in 4096-byte chunks until read returns -1.
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read != -1) {
                                writer.output.write(buffer, 0, read);
                            } else {
                                // Every file part except the last gets a boundary line after its
                                // bytes.
                                if (!isLast) {
                                    OutputStream outputStream2 = writer.output;
                                    StringBuilder boundaryLine = new StringBuilder("\r\n--");
                                    boundaryLine.append(writer.boundary);
                                    boundaryLine.append("\r\n");
                                    outputStream2.write(boundaryLine.toString().getBytes());
                                }
                                writer.output.flush();
                                break;
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    } finally {
                        // The input stream is closed even if writing failed, and a failed close is
                        // only printed.
                        try {
                            inputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                index++;
            }
            // MultipartWriter is returned as the HttpEntity, holding the whole body in its byte
            // buffer.
            return writer;
        }
        try {
            // Without files, only params are sent. If UTF-8 were unsupported, the caller would get
            // null.
            return new UrlEncodedFormEntity(toNameValuePairs(), "UTF-8");
        } catch (UnsupportedEncodingException e4) {
            e4.printStackTrace();
            return null;
        }
    }

    public final void addParam(String key, String value) {
        // Null keys or values are ignored silently rather than stored.
        if (key != null && value != null) {
            this.params.put(key, value);
        }
    }

    public final String toUrlEncoded() {
        // Percent-encodes the string fields with UTF-8, for example a=1 and b=x y give a=1&b=x+y
        // in some order; files are left out.
        return URLEncodedUtils.format(toNameValuePairs(), "UTF-8");
    }

    public final LinkedList toNameValuePairs() {
        LinkedList linkedList = new LinkedList();
        for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            linkedList.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
        }
        return linkedList;
    }

    @Override
    public final String toString() {
        // Joins key=value pairs with & without any encoding, so values with & or = are not escaped
        // here.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append((String) entry.getKey());
            sb.append("=");
            sb.append((String) entry.getValue());
        }
        for (Map.Entry fileEntry : (Set<Map.Entry>) this.files.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Each file entry adds its name with "=" and the word FILE in place of its contents.
            TextSetter.appendAll(sb, (String) fileEntry.getKey(), "=", "FILE");
        }
        return sb.toString();
    }
}
