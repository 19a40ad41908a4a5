package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Posts session data and screenshots to the one endpoint at baseUrl; the method query parameter
 * picks the operation.
 */
public final class RestClient {
    public final String baseUrl;

    public RestClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Sends requestBody gzip-compressed. If compressing or posting throws, the same data is posted
     * uncompressed as form parameters instead. The callback gets the response either way.
     */
    public final void sendJson(final String sessionToken, final String requestBody, final HttpResponseHandler callback) {
        // The build value is repeated in the form fallback below, so the two must stay equal.
        String u = baseUrl + "?method=" + SdkStrings.sendDataMethod + "&build=20160307-2da0b59c&sessionToken=" + sessionToken;
        try {
            //GZIP the request body and attach as byteArray to post
            byte[] bytesToSend = requestBody.getBytes("UTF-8");
            // The buffer is sized to the raw length because compressed output is normally smaller,
            // so it rarely has to grow.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream(bytesToSend.length);
            GZIPOutputStream compressionStream = new GZIPOutputStream(byteStream);
            compressionStream.write(bytesToSend);
            // Closing writes the gzip trailer. Reading byteStream before this would give a
            // truncated stream.
            compressionStream.close();
            // Create our message stream to send to the server
            byte[] message = byteStream.toByteArray();
            byteStream.close();

            final ByteArrayEntity entity = new ByteArrayEntity(message);
            HttpClientWrapper wrapper = new HttpClientWrapper();
            wrapper.post(u, entity, "application/json", callback);
        } catch (Throwable t) {
            // Post the data as form parameters instead of 'application/json'
            FormRequest fr = new FormRequest();
            fr.addParam("build", "20160307-2da0b59c");
            fr.addParam("sessionToken", sessionToken);
            fr.addParam("data", requestBody);
            final HttpEntity entity = fr.buildEntity();

            u = baseUrl + "?method=" + SdkStrings.sendDataMethod;

            HttpClientWrapper wrapper = new HttpClientWrapper();
            wrapper.post(u, entity, null, callback);
        }
    }

    /**
     * Each params entry is appended to the query as given, in the map's iteration order, so keys
     * and values must already be URL-safe.
     */
    public final void uploadImage(HashMap params, byte[] image, HttpResponseHandler callback) {
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + "?method=" + SdkStrings.uploadImageMethod);

        ByteArrayEntity entity = new ByteArrayEntity(image);

        for (String key : (Set<String>) params.keySet()) {
            url.append('&');
            url.append(key);
            url.append('=');
            url.append((String) params.get(key));
        }

        HttpClientWrapper wrapper = new HttpClientWrapper();
        wrapper.post(url.toString(), entity, "image/jpeg", callback);
    }
}
