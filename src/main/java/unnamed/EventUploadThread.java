/*
 * Background loop that moves queued events from an EventQueue either to the server or to disk,
 * doing one step per pass and then sleeping. When uploading is possible, it first sends the head
 * file of persistentData, and sends an in-memory batch only in passes where no file was taken.
 * When offline, or when uploads are restricted and connectivity does not allow them, batches are
 * written to disk instead. Batches are drained under manager.lock, which also guards pendingEvents
 * and persistentData, while reading files and calling the network happen outside it. The paused
 * flag is set before each asynchronous send and makes later passes skip straight to the sleep.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Extend Thread to constantly check for events to send 

public final class EventUploadThread extends Thread {
    /**
     * When true, the next pass drains a batch even if fewer than 50 events are pending; it is
     * cleared under the lock as soon as a batch is drained.
     */
    public boolean batchRequested = false;
    public final EventQueue manager;

    public EventUploadThread(EventQueue manager) {
        // The fixed name lets this thread be told apart in thread dumps and log output.
        super("testfairy-event-manager");
        this.manager = manager;
    }

    @Override
    public final void run() {
        Log.d("TESTFAIRYSDK", "Starting event uploader background thread");
        while (true) {
            // Every break iteration ends only the current pass and falls through to the sleep
            // below, so the loop carries on.
            iteration:
            {
                // In this class, paused is cleared only when a send step throws, so after a
                // successful send call, passes do nothing until other code clears it.
                if (!this.manager.paused) {
                    SessionConfig config = this.manager.sessionConfig;
                    boolean disabled = this.manager.offlineMode;
                    String token = null;
                    Vector list = null;
                    // Upload path: not offline, and either there is no config, uploads are not
                    // restricted, or ConnectivityCheck allows them. Otherwise the else branch only
                    // writes batches to disk.
                    if (!disabled && (config == null || !config.restrictUploads || ConnectivityCheck.isUploadAllowed())) {
                        synchronized (this.manager.lock) {
                            // With an uploader, a pass reaches the in-memory batch only after
                            // persistentData is empty, so a full batch is written to disk here
                            // rather than growing in memory.
                            if (this.manager.persistentData.size() > 0 && this.manager.pendingEvents.size() >= 50) {
                                Log.v("TESTFAIRYSDK", "There are some events in memory, but there are still unflushed persistent files");
                                try {
                                    JSONArray pendingArray = EventQueue.toJsonArray(EventQueue.drainBatch(this.manager));
                                    JSONObject pendingObject = new JSONObject();
                                    pendingObject.put("events", pendingArray);
                                    String pending = pendingObject.toString();
                                    SessionInfo2 sessionToken = this.manager.token;
                                    // The first element of the session token names the file when a
                                    // session exists, and anonymousId is used before one exists.
                                    EventQueue.saveToDisk(this.manager, sessionToken != null ? (String) sessionToken.first : EventQueue.anonymousId, pending);
                                } catch (JSONException e) {
                                    Log.v("TESTFAIRYSDK", "JSON Exception while storing events on disk", e);
                                }
                            }
                        }
                        if (this.manager.restClient != null) {
                            String customAddress;
                            synchronized (this.manager.lock) {
                                // Only the head path is taken, so files leave in list order, one
                                // per pass. It is removed under the lock before reading, so a
                                // later pass cannot pick it again.
                                if (this.manager.persistentData.size() > 0) {
                                    Log.d("TESTFAIRYSDK", "There are " + this.manager.persistentData.size() + " files on disk, waiting to be sent");
                                    customAddress = (String) this.manager.persistentData.get(0);
                                    // Such a file stays at the head of persistentData and the pass
                                    // ends, so every later file waits behind it.
                                    if (customAddress.contains("anonymous")) {
                                        Log.d("TESTFAIRYSDK", "Can't send anonymous file to the server, waiting to be renamed");
                                        break iteration;
                                    }
                                    this.manager.persistentData.remove(0);
                                } else {
                                    customAddress = null;
                                }
                            }
                            if (customAddress != null) {
                                // Stays true until a later pass drains an in-memory batch, which
                                // marks the disk backlog as finished.
                                this.manager.sendingPersistent = true;
                                try {
                                    final String fileContent = MaskConfig.readText(new File(customAddress));
                                    // The token is the text between this fixed prefix and the next
                                    // dot. For a path ending in the prefix plus 'abc123.json',
                                    // indexOf moves to just past the prefix, indexOf2 finds the
                                    // dot before 'json', and token becomes 'abc123'.
                                    int indexOf = customAddress.lastIndexOf("/testfairy-events.");
                                    if (indexOf >= 0) {
                                        indexOf += "/testfairy-events.".length();
                                        int indexOf2 = customAddress.indexOf('.', indexOf);
                                        // If no dot follows the prefix, or the prefix is missing,
                                        // token stays null and the file is still sent with a null
                                        // token.
                                        if (indexOf2 > 0) {
                                            token = customAddress.substring(indexOf, indexOf2);
                                        } else {
                                            Log.e("TESTFAIRYSDK", "Could not parse token from ".concat(customAddress));
                                        }
                                    } else {
                                        Log.e("TESTFAIRYSDK", "Could not parse token from ".concat(customAddress));
                                    }
                                    // The callback receives the file path with kind 1, whereas
                                    // in-memory batches give it the JSON text with kind 0.
                                    this.manager.paused = true;
                                    this.manager.restClient.sendJson(token, fileContent, new EventUploadCallback(this.manager, customAddress, 1));
                                    break iteration;
                                } catch (Exception e) {
                                    // Clears paused in case sendJson threw after it was set above.
                                    this.manager.paused = false;
                                    Log.e("TESTFAIRYSDK", "Exception while reading persistent file ".concat(customAddress), e);
                                    break iteration;
                                }
                            }
                        }
                        // Reached only in passes that took no file from persistentData, so
                        // in-memory batches wait while the disk backlog is being sent.
                        synchronized (this.manager.lock) {
                            if (batchRequested || this.manager.pendingEvents.size() >= 50) {
                                Log.d("TESTFAIRYSDK", "There are " + this.manager.pendingEvents.size() + " events in memory, sending out a batch of 50");
                                batchRequested = false;
                                list = EventQueue.drainBatch(this.manager);
                            }
                        }
                        if (list != null) {
                            // A memory batch being drained means no file was taken this pass, so
                            // the disk backlog is counted as sent.
                            if (this.manager.sendingPersistent) {
                                this.manager.sendingPersistent = false;
                                Log.d("TESTFAIRYSDK", "All persistent events from disk have been sent to server");
                            }
                            try {
                                // An empty drained list is neither sent nor saved.
                                if (list.size() != 0) {
                                    JSONArray toJsonArray = EventQueue.toJsonArray(list);
                                    JSONObject jSONObject = new JSONObject();
                                    jSONObject.put("events", toJsonArray);
                                    String obj = jSONObject.toString();
                                    // A batch can't be sent without a session token, so it is
                                    // parked on disk under anonymousId instead.
                                    if (this.manager.token == null) {
                                        String string = EventQueue.anonymousId;
                                        Log.v("TESTFAIRYSDK", "Session has not been started, saving this batch to disk under token " + string);
                                        EventQueue.saveToDisk(this.manager, string, obj);
                                    } else {
                                        this.manager.paused = true;
                                        EventUploadCallback callback = new EventUploadCallback(this.manager, obj, 0);
                                        this.manager.restClient.sendJson((String) this.manager.token.first, obj, callback);
                                    }
                                }
                            } catch (Exception e2) {
                                Log.e("TESTFAIRYSDK", "Failed to send events over the wire", e2);
                                this.manager.paused = false;
                            }
                        }
                    } else {
                        // Batches drain at the same threshold as on the upload path, but they
                        // always go to disk, under the session token when one exists.
                        try {
                            synchronized (this.manager.lock) {
                                if (batchRequested || this.manager.pendingEvents.size() >= 50) {
                                    Log.d("TESTFAIRYSDK", "There are " + this.manager.pendingEvents.size() + " events in memory, sending out a batch of 50");
                                    batchRequested = false;
                                    list = EventQueue.drainBatch(this.manager);
                                }
                            }
                            if (list != null) {
                                JSONArray toJsonArray2 = EventQueue.toJsonArray(list);
                                JSONObject jSONObject2 = new JSONObject();
                                jSONObject2.put("events", toJsonArray2);
                                String obj2 = jSONObject2.toString();
                                SessionInfo2 sessionToken = this.manager.token;
                                EventQueue.saveToDisk(this.manager, sessionToken != null ? (String) sessionToken.first : EventQueue.anonymousId, obj2);
                            }
                        } catch (Exception e3) {
                            Log.e("TESTFAIRYSDK", "Failed to save events to disk", e3);
                        }
                    }
                }
            }
            // maxPendingEvents is used as the pause between passes in milliseconds, and passes
            // that skipped all work because paused was set still wait the full time.
            long interval = this.manager.maxPendingEvents;
            try {
                Thread.sleep(interval);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
