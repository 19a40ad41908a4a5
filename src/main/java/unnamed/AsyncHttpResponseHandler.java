/*
 * Turns an Apache HttpClient response into callbacks. sendResponseMessage reads the whole body as
 * a UTF-8 string, picks a success or failure message, and either sends it to a Handler bound to
 * the creating thread's Looper or handles it at once on the calling thread. handleMessage
 * dispatches by message code: 0 to onSuccess, 1 to onFailure, 2 to onStart and 3 to onFinish, all
 * empty hooks for subclasses to override. Whether delivery is queued depends only on whether the
 * constructor ran on a thread with a Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;

public class AsyncHttpResponseHandler {

    public ResponseHandler handler;

    public AsyncHttpResponseHandler() {
        // A Handler needs a Looper. On threads without one, handler stays null, and each message
        // is handled synchronously on whichever thread calls sendResponseMessage.
        if (Looper.myLooper() != null) {
            this.handler = new ResponseHandler(this);
        }
    }

    public static String entityToString(HttpEntity httpEntity) throws IOException {
        InputStream stream = httpEntity.getContent();
        if (stream != null) {
            long contentLength = httpEntity.getContentLength();
            // A body declaring more than Integer.MAX_VALUE bytes cannot fit in one byte array, so
            // it is refused before any reading.
            if (contentLength > 2147483647L) {
                stream.close();
                throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
            }
            Header contentEncoding = httpEntity.getContentEncoding();
            if (contentEncoding != null) {
                // Any element named gzip, compared case-insensitively, wraps the stream in a
                // GZIPInputStream. Other encodings are read as they arrive.
                for (HeaderElement headerElement : contentEncoding.getElements()) {
                    if (headerElement.getName().equalsIgnoreCase("gzip")) {
                        stream = new GZIPInputStream(stream);
                    }
                }
            }
            // The initial buffer capacity is the declared length when known and 4096 otherwise.
            // For example, a length of -1 gives 4096 and a length of 120 gives 120.
            // ByteArrayBuffer grows as more bytes are appended.
            int i = 4096;
            if (contentLength >= 0) {
                i = (int) contentLength;
            }
            try {
                ByteArrayBuffer buffer = new ByteArrayBuffer(i);
                byte[] tmp = new byte[4096];
                while (true) {
                    int bytes = stream.read(tmp);
                    // Reading stops at end of stream or when the thread is interrupted; an
                    // interrupt returns the bytes read so far as though the body were complete.
                    if (bytes != -1 && !Thread.currentThread().isInterrupted()) {
                        buffer.append(tmp, 0, bytes);
                    } else {
                        stream.close();
                        byte[] data = buffer.toByteArray();
                        // Decoded as UTF-8 regardless of any charset the response declares.
                        return new String(data, "UTF-8");
                    }
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                stream.close();
                throw new IOException("File too large to fit into available memory");
            }
        }
        // A null content stream gives null, which is passed on as the response body.
        return null;
    }

    /**
     * Takes a pooled Message from the handler when there is one; otherwise it builds a plain
     * Message with the same code and payload.
     */
    public final Message obtainMessage(int i, Serializable serializable) {
        Message message;
        Handler handler = this.handler;
        if (handler != null) {
            message = handler.obtainMessage(i, serializable);
        } else {
            message = new Message();
            message.what = i;
            message.obj = serializable;
        }
        return message;
    }

    public void onFailure(Throwable th, String str) {
    }

    public void onSuccess(String str) {
    }

    public void onStart() {
    }

    public final void sendResponseMessage(HttpResponse httpResponse) {
        Message obtainMessage;
        Handler handler = this.handler;
        StatusLine statusLine = httpResponse.getStatusLine();
        String responseBody = null;
        try {
            HttpEntity entity = httpResponse.getEntity();
            if (entity != null) {
                responseBody = entityToString(entity);
            }
        } catch (IOException e) {
            // The body could not be read, so only this failure is reported and the status check
            // below is skipped.
            Message obtainMessage2 = obtainMessage(1, new Object[]{e, null});
            if (handler != null) {
                handler.sendMessage(obtainMessage2);
            } else {
                handleMessage(obtainMessage2);
            }
            return;
        }
        // A status of 300 or more counts as failure. The body still travels with an
        // HttpResponseException carrying the code and reason, so a 404 ends in
        // onFailure(exception, body).
        if (statusLine.getStatusCode() >= 300) {
            obtainMessage = obtainMessage(1, new Object[]{new HttpResponseException(statusLine.getStatusCode(), statusLine.getReasonPhrase()), responseBody});
            if (handler != null) {
                handler.sendMessage(obtainMessage);
            } else {
                handleMessage(obtainMessage);
            }
        } else {
            obtainMessage = obtainMessage(0, responseBody);
            if (handler != null) {
                handler.sendMessage(obtainMessage);
            } else {
                handleMessage(obtainMessage);
            }
        }
    }

    /**
     * Code 1 requires obj to be an Object[] of {Throwable, String}, and code 0 requires a String
     * or null; codes outside 0 to 3 are ignored.
     */
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        onFinish();
                        return;
                    }
                    return;
                } else {
                    onStart();
                    return;
                }
            }
            Object[] objArr = (Object[]) message.obj;
            onFailure((Throwable) objArr[0], (String) objArr[1]);
            return;
        }
        onSuccess((String) message.obj);
    }

    public void onFinish() {
    }
}
