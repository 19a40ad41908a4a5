/*
 * Pairs a new TaskCompletionSource, made per instance, with the ClientConfig passed to the
 * constructor.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionHolder {
    public final TaskCompletionSource completer = new TaskCompletionSource();
    public final ClientConfig client;

    public CompletionHolder(ClientConfig clientConfig) {
        this.client = clientConfig;
    }
}
