/*
 * Moves an API client between connection states and runs calls against the client's payload
 * objects, all through the ApiClientState given at construction. isActive sets pendingConnect
 * while operations are pending; stop clears the flag and posts an ActionTask of kind 1 to the
 * client's handler. setMode disconnects and reports the flag to the callbacks. attach registers
 * each call, then runs it on the payload for its key, or fails it with status 17 when that payload
 * is disconnected and the key is recorded as failed.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConnectionBridge implements SessionController {

    public boolean pendingConnect = false;

    public final ApiClientState client;

    public ConnectionBridge(ApiClientState client) {
        this.client = client;
    }

    @Override
    public final void setMode(int mode) {
        client.moveToDisconnected();

        client.callbacks.onConnectionSuspended(mode, this.pendingConnect);
    }

    @Override
    public final void stop() {

        if (this.pendingConnect) {
            this.pendingConnect = false;

            ActionTask task = new ActionTask(this, this, 1);
            client.handler.sendMessage(client.handler.obtainMessage(1, task));
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public final void pause() {
    }

    /**
     * Does nothing.
     */
    @Override
    public final void restoreState(Bundle bundle) {
    }

    /**
     * Does nothing.
     */
    @Override
    public final void configure(ConnectResult result, ClientKey key, boolean flag) {
    }

    @Override
    public final boolean isActive() {
        // When pendingConnect is already set, the method returns false without touching the
        // client. Otherwise a null or empty pending set disconnects the client and returns true.
        if (!this.pendingConnect) {
            HashSet hashSet = this.client.apiClient.pendingOperations;

            if (hashSet == null || hashSet.isEmpty()) {
                this.client.moveToDisconnected();
                return true;
            }

            this.pendingConnect = true;

            for (Iterator iterator = hashSet.iterator(); iterator.hasNext(); ) {
                ((PendingOperation) iterator.next()).getClass();
            }
        }

        return false;
    }

    @Override
    public final ApiCall attach(ApiCall call) {
        try {
            ExecutorConfig executor = client.apiClient.callRegistry;
            ((Set) executor.calls).add(call);
            call.zan((ResultListener) executor.resultListener);

            ApiClientImpl state = client.apiClient;
            ApiClientKey clientKey = call.getClientKey();
            Payload2 payload = (Payload2) state.clients.get(clientKey);

            Preconditions2.checkNotNull(payload, "Appropriate Api was not requested.");
            if (!payload.isConnected()) {
                if (client.failedClients.containsKey(call.getClientKey())) {
                    call.setFailedResult(new Status(17, null, null, null));
                    return call;
                }
            }
            call.run(payload);
            return call;
        } catch (DeadObjectException ex) {
            ActionTask task = new ActionTask(this, this, 0);
            client.handler.sendMessage(client.handler.obtainMessage(1, task));
            return call;
        }

    }

    @Override
    public final ApiCall detach(ApiCall call) {
        // detach behaves exactly like attach, registering and running the call.
        attach(call);
        return call;
    }
}
