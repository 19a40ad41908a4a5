/*
 * Opens a socket subscription on the root path and keeps it and its connection state in static
 * fields, so callers can read both without an instance. makeConnection creates the socket and
 * schedules its connect task when it is not yet connected. It then registers connect and
 * disconnect handlers that update the flag before notifying the listener. On connect, the listener
 * receives an AtsEventManager built from this manager.
 */
package com.drarovel.all_in_one.taxi.socketManager;

import android.content.Context;

import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.net.URISyntaxException;

import unnamed.EventCallback;
import unnamed.EventLoop;
import unnamed.SocketClientFactory;
import unnamed.Subscription;
import unnamed.TaskRunner;

public class AtsConnectionManager {

    private static AtsConnectionManager atsConnectionManager;
    private static Subscription mSocket;
    private SessionManager mSessionManager;
    /**
     * Set true by the connect handler and false by the disconnect handler; stays false until a
     * connect event arrives.
     */
    private static boolean connected = false;


    private AtsConnectionManager() {
    }


    public static AtsConnectionManager getManagerInstance() {
        return atsConnectionManager;
    }

    public static void setConnected(boolean connected) {
        AtsConnectionManager.connected = connected;
    }



    /**
     * Returns the stored instance when one is set; otherwise it returns a new manager without
     * storing it.
     */
    public static AtsConnectionManager getConnectionInstance() {
        if (atsConnectionManager != null) {
            return atsConnectionManager;
        }
        return new AtsConnectionManager();
    }

    public static Subscription getSocket() {
        return mSocket;
    }

    public static boolean isConnected() {
        return connected;
    }


    public interface AtsConnectionListener {
        void onConnect(AtsEventManager eventManager);

        void onDisconnect();
    }


    public void makeConnection(Context context, AtsConnectionListener atsConnectionListener) {
        try {
            // Each call replaces the shared socket, so getSocket returns the most recently created
            // one.
            mSocket = SocketClientFactory.create("/", null);
            if (!mSocket.connected) {
                // Schedule the socket's connect task on the event loop
                EventLoop.execute(new TaskRunner(mSocket, 2));
            }

            mSocket.on("connect", new EventCallback() {
                @Override
                public void call(Object... os) {
                    // The flag is updated first so that isConnected already reports true inside
                    // the listener's onConnect.
                    setConnected(true);
                    atsConnectionListener.onConnect(AtsEventManager.getInstance(AtsConnectionManager.this));
                }
            });

            mSocket.on("disconnect", new EventCallback() {
                @Override
                public void call(Object... os) {
                    setConnected(false);
                    atsConnectionListener.onDisconnect();
                }
            });

        } catch (URISyntaxException e) {
            // A malformed URI is only logged; mSocket keeps its previous value and no handlers are
            // registered.
            Log.d("***", "Exception--->" + e);
        }
    }


}
