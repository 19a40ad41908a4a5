/*
 * Runs one HTTP request on the current thread and reports progress to a response handler as
 * numbered messages: 2 on start, 3 on finish, 1 with an error. The client's own retry handler
 * decides after each I/O failure whether to try again. A pass that is not retried still ends with
 * message 3. Messages go through the response handler's Android Handler when it has one; otherwise
 * they are handled directly on the running thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public final class HttpRequestTask implements Runnable {

  public final AbstractHttpClient client;
  public final HttpContext context;
  public final HttpUriRequest request;
  public final AsyncHttpResponseHandler responseHandler;
  /**
   * Attempts counted so far; it is pre-incremented before each retry decision, so the first call
   * to retryRequest sees 1.
   */
  public int retryCount;

  public HttpRequestTask(final AbstractHttpClient client, final HttpContext context, final HttpUriRequest request,
                         final AsyncHttpResponseHandler responseHandler) {
    this.client = client;
    this.context = context;
    this.request = request;
    this.responseHandler = responseHandler;
  }

  @Override
  public final void run() {

    try {

      // message 2: request started
      sendMessage(responseHandler, 2, null);

      HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
      boolean retry = true;
      IOException cause = null;
      while (retry) {
        try {
          // An interrupted thread skips execute but still breaks out with retry true, so only
          // message 3 follows and no error is sent.
          if (!Thread.currentThread().isInterrupted()) {
            HttpResponse response = client.execute(request, context);

            // we need to check again if it was interrupted, because it can be interrupted also during
            // the execution
            if (!Thread.currentThread().isInterrupted() && responseHandler != null) {
              responseHandler.sendResponseMessage(response);
            }
          }
          break;
        } catch (UnknownHostException e) {
          sendError(responseHandler, "can't resolve host", e);
          // An unknown host is reported at once and never retried; retry stays true, so message 3
          // comes after the error message.
          break;
        } catch (IOException e) {
          cause = e;
        } catch (NullPointerException e) {
          // an NPE from HttpClient is treated as a retryable I/O failure
          cause = new IOException("NPE in HttpClient" + e.getMessage());
        }
        // A false result ends the loop with cause still holding the last failure, which the code
        // below attaches to the exception it throws.
        retry = retryHandler.retryRequest(cause, ++retryCount, context);
      }

      // still set only when the loop was left by a break
      if (retry) {
        // message 3: request finished
        sendMessage(responseHandler, 3, null);
        return;
      }

      // Exhausted retries are wrapped in a ConnectException so the catch below sends finish first,
      // then the error, the reverse of the unknown-host order.
      ConnectException exception = new ConnectException();
      exception.initCause(cause);
      throw exception;
    } catch (IOException e) {
      if (responseHandler != null) {
        sendMessage(responseHandler, 3, null);
        sendError(responseHandler, null, e);
      }
    }
  }

  // message 1: request failed
  private static void sendError(AsyncHttpResponseHandler responseHandler, String errorMessage, Throwable throwable) {
    sendMessage(responseHandler, 1, new Object[]{throwable, errorMessage});
  }

  /**
   * With no Handler the message is handled synchronously on this thread; a null response handler
   * drops the message.
   */
  private static void sendMessage(AsyncHttpResponseHandler responseHandler, int what, Object[] payload) {

    if(responseHandler != null) {
      Message message = responseHandler.obtainMessage(what, payload);
      Handler handler = responseHandler.handler;
      if (handler != null) {
        handler.sendMessage(message);
      } else {
        responseHandler.handleMessage(message);
      }
    }
  }
}
