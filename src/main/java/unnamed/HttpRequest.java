/*
 * Holds a request's URL, method, headers and tag, taken from a RequestBuilder. toBuilder hands
 * them back to a new builder. The URI is converted on first use and kept in a volatile field.
 */
package unnamed;

import java.io.IOException;
import java.net.URI;

/** An HTTP request. */
public final class HttpRequest {
  public final RequestUrl url;
  public final String method;
  public final SignInButtonHelper headers;
  public final Object tag;

  public volatile CacheDirectives cacheControl;
  public volatile URI cachedUri; // Lazily initialized.

  public HttpRequest(RequestBuilder builder) {
    this.url = (RequestUrl) builder.url;
    this.method = (String) builder.method;
    this.headers = new SignInButtonHelper((HeadersBuilder) builder.headers);
    // When no tag is given, the request uses itself as the tag; toString checks for this self tag
    // and prints null instead.
    this.tag = builder.tag != null ? builder.tag : this;
  }

  public final RequestBuilder toBuilder() {
    RequestBuilder builder = new RequestBuilder();
    builder.url = url;
    builder.method = method;
    builder.tag = tag;
    builder.headers = headers.toHeaderBuilder();
    return builder;
  }

  /** Returns the target of this request as a URI, computing it once. */
  public final URI getUri() throws IOException {
    try {
      URI result = cachedUri;
      // If nothing is cached, the URL is converted and the result stored, so later calls return
      // the stored URI.
      return result != null ? result : (cachedUri = url.toUri());
    } catch (IllegalStateException e) {
      throw new IOException(e.getMessage());
    }
  }

  @Override
  public final String toString() {
    return "Request{"
        + "method="
        + method
        + ", url="
        + url
        + ", tag="
        + (tag != this ? tag : null)
        + '}';
  }
}
