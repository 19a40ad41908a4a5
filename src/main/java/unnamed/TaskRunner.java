/*
 * Runnable that uses an integer task type to pick one of many small jobs, each of which casts the
 * shared pendingTasks object to the type it expects. The jobs cover socket ping and upgrade
 * handling, a WebSocket connect-and-read loop and its write loop, UI callbacks, a feedback form
 * post, notification cleanup, lock and RPC timeouts, app backgrounding, and building the upload
 * controller. The constructor fixes the task type, so the object passed in must match the job that
 * type selects, or run fails with ClassCastException. Any throwable from a job leaves run
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.textfield.TextInputLayout;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * taskType chooses a single case in run. Any value without its own case, such as 29, falls through
 * to the default branch, which builds the upload controller.
 */
public final class TaskRunner implements Runnable
{
    public final int taskType;
    /**
     * Holds the target of the job. It stays null only with the constructor that takes just the
     * type, which fits only jobs that never read it, such as type 15.
     */
    public Object pendingTasks;

    public TaskRunner(int taskType) {
        this.taskType = taskType;
    }

    public TaskRunner(Object obj, int taskType) {
        this.taskType = taskType;
        this.pendingTasks = obj;
    }

    /**
     * Takes the head of the pending list while holding the state's lock, then uploads it after the
     * lock is released, so other threads can queue files during the upload. An empty list does
     * nothing.
     */
    private final void uploadNextFile() {
        File file = null;
        synchronized(((UploadState)this.pendingTasks).lock)
        {
            if(((Vector)((UploadState)this.pendingTasks).pendingFiles).size() > 0)
            {
                file = (File)((Vector)((UploadState)this.pendingTasks).pendingFiles).remove(0);
            }
        }
        if(file != null)
        {
            Log.v("TESTFAIRYSDK", "Uploading file " + file.getAbsolutePath());
            UploadState.uploadFile((UploadState)this.pendingTasks, file);
        }
    }

    /**
     * While holding the holder's lock, a lock that is still held at timeout is force-released. If
     * it is still held after that, the count is set to 1 so that one more release drops it
     * completely.
     */
    private final void releaseWakeLockOnTimeout() {
        synchronized(((WakeLockHolder)this.pendingTasks).lock)
        {
            if(((WakeLockHolder)this.pendingTasks).isHeld())
            {
                Log.e("WakeLock", String.valueOf(((WakeLockHolder)this.pendingTasks).tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                ((WakeLockHolder)this.pendingTasks).forceRelease();
                if(((WakeLockHolder)this.pendingTasks).isHeld())
                {
                    ((WakeLockHolder)this.pendingTasks).heldCount = 1;
                    ((WakeLockHolder)this.pendingTasks).release();
                }
            }
        }
    }

    /**
     * Fixes type 25, so run asks the runner's controller to check uploads.
     */
    public TaskRunner(UploadRunner runner, boolean flag) {
        this.taskType = 25;
        this.pendingTasks = runner;
    }

    /**
     * Fixes type 29, which has no case of its own, so run takes the default branch and builds this
     * controller's upload components.
     */
    public TaskRunner(UploadController controller, ControllerOptions options) {
        this.taskType = 29;
        this.pendingTasks = controller;
    }

    private void doNothing() {}

    /**
     * Runs the job for taskType exactly once. Checked exceptions from any job are rethrown without
     * wrapping.
     */
    public final void run()
    {
        Subscription subscription;
        ConnectionManager connectionManager;
        try {
            switch (this.taskType) {
                // Ping timeout: closes the socket with reason "ping timeout" unless its readyState
                // is already 4.
                case 0 -> {
                    Socket2 socket2 = ((SocketTask)this.pendingTasks).socket;
                    if (socket2.readyState != 4) {
                        socket2.onClose("ping timeout", null);
                    }
                }
                // Queues the ping write on the event thread as a SocketTask of type 2, then arms
                // the ping timeout for socket2.pingTimeout milliseconds.
                case 1 -> {
                    Logger logger = Socket2.logger;
                    Socket2 socket2 = ((SocketTask)this.pendingTasks).socket;
                    logger.fine("writing ping packet - expecting pong within " + socket2.pingTimeout + "ms");
                    EventThread.exec(new SocketTask(socket2, 2));
                    Socket2.schedulePingTimeout(socket2, socket2.pingTimeout);
                }

                // Skipped once the subscription is closed. The open handler is created only on the
                // first run. A connect action of type 14 is then queued, and onOpen fires at once
                // if the manager's readyState is already 3.
                case 2 -> {
                    if (!((Subscription)this.pendingTasks).closed) {
                        subscription = (Subscription)this.pendingTasks;
                        if (subscription.openHandler == null) {
                            connectionManager = subscription.connectionManager;
                            subscription.openHandler = new OpenHandler(subscription, connectionManager);
                        }
                        connectionManager = ((Subscription)this.pendingTasks).connectionManager;
                        // Throws NullPointerException here if the manager is null, before anything
                        // is queued.
                        connectionManager.getClass();
                        EventThread.exec(new ActionTask(14, connectionManager, null));
                        subscription = (Subscription)this.pendingTasks;
                        if (3 == subscription.connectionManager.readyState) {
                            Subscription.onOpen(subscription);
                        }
                    }
                }
                // Finishes a transport upgrade only if no failure was flagged and the socket's
                // readyState is not 4. It runs the cleanup, switches the transport, sends the
                // upgrade packet, emits "upgrade", clears the pending transport slot, and flushes
                // with upgrading turned off.
                case 3 -> {
                    UpgradeState wrappedEncoder = (UpgradeState)((ValueHolder)this.pendingTasks).value;
                    if (!wrappedEncoder.failed[0] && 4 != wrappedEncoder.socket.readyState) {
                        Socket2.logger.fine("changing transport and sending upgrade packet");
                        wrappedEncoder.cleanup[0].run();
                        Socket2.setTransport(wrappedEncoder.socket, wrappedEncoder.transport[0]);
                        LabeledValue pair = new LabeledValue("upgrade", null);
                        Transport transport = wrappedEncoder.transport[0];
                        LabeledValue upgradePair = pair;
                        // The upgrade packet goes in a one-element array and is sent by a
                        // TaskWorker of type 18 on the event thread. The getClass call below makes
                        // a null transport fail before it is queued.
                        LabeledValue[] upgradePairs = new LabeledValue[]{upgradePair};
                        transport.getClass();
                        EventThread.exec(new TaskWorker(18, transport, upgradePairs));
                        wrappedEncoder.socket.emit("upgrade", wrappedEncoder.transport[0]);
                        wrappedEncoder.transport[0] = null;
                        Socket2 socket2 = wrappedEncoder.socket;
                        socket2.upgrading = false;
                        socket2.flush();
                    }
                }

                case 4 -> {
                    ((StaggeredGridLayoutManager)this.pendingTasks).J0();
                }

                case 5 -> {
                    // The dialog is animated out only when dismissWithAnimation is set; otherwise
                    // it is dismissed at once.
                    SheetDialog fragment = (SheetDialog)((TargetHolder)this.pendingTasks).target;
                    if (fragment.dismissWithAnimation) {
                        SheetDialog.dismissAnimated(fragment);
                    } else {
                        fragment.dismiss();
                    }
                }

                case 6 -> {
                    View view = ((TextInputLayout)this.pendingTasks).c.i;
                    // jumpDrawablesToCurrentState runs right after the click, so drawable state
                    // animations jump to their end state instead of playing.
                    view.performClick();
                    view.jumpDrawablesToCurrentState();
                }

                case 7 -> {
                    ((Toolbar)this.pendingTasks).v();
                }

                // Rebuilds the menu through the window callback. For a PanelMenu, change dispatch
                // is paused while the menu is rebuilt, and the finally block resumes it even if a
                // callback throws.
                case 8 -> {
                    ToolbarMenuHost supportActionModeWrapper = (ToolbarMenuHost)this.pendingTasks;
                    Window.Callback callback = supportActionModeWrapper.windowCallback;
                    Menu menu = supportActionModeWrapper.getMenu();
                    PanelMenu panelMenu = menu instanceof PanelMenu ? (PanelMenu)menu : null;
                    if (panelMenu != null) {
                        panelMenu.stopDispatchingChanges();
                    }
                    try {
                        menu.clear();
                        // onPreparePanel is called only when onCreatePanelMenu returns true. If
                        // either returns false, the menu is cleared again and left empty.
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                    }
                    finally {
                        if (panelMenu != null) {
                            panelMenu.startDispatchingChanges();
                        }
                    }
                }

                case 9 -> {
                    ((StateController)this.pendingTasks).setState(0);
                }

                case 10 -> {
                    ViewPager viewPager = (ViewPager)this.pendingTasks;
                    viewPager.setScrollState(0);
                    viewPager.r();
                }

                case 11 -> {
                    // Flushes the WebSocket client reached through the adapter's primary field.
                    WebSocketClient webSocketClient = (WebSocketClient)((CallbackAdapter)this.pendingTasks).primary;
                    webSocketClient.flush();
                }

                // Opens the socket, runs the HTTP upgrade handshake, hands the streams to the
                // writer and reader, tells the listener, and then blocks in the read loop on this
                // thread. A failure at any step goes to the listener's onError, and the finally
                // block closes the connection in every case, including the early return below.
                case 12 -> {
                    WebSocketConnection connection = (WebSocketConnection)this.pendingTasks;
                    try {
                        Socket socket = connection.createSocket();
                        // The socket is published while holding the connection's lock. If state is
                        // already 5, the new socket is closed and dropped and the task returns,
                        // but the finally block still calls close.
                        synchronized (connection) {
                            connection.socket = socket;
                            if (connection.state == 5) {
                                try {
                                    connection.socket.close();
                                }
                                catch (IOException iOException) {
                                    throw new RuntimeException(iOException);
                                }
                                connection.socket = null;
                                return;
                            }
                        }
                        DataInputStream dataInputStream = new DataInputStream(socket.getInputStream());
                        OutputStream outputStream = socket.getOutputStream();
                        outputStream.write(connection.handshake.buildRequest());
                        // Each handshake line is collected in its own 1000-byte buffer. A line
                        // that fills the buffer without ending raises SocketException.
                        byte[] byArray = new byte[1000];
                        ArrayList<String> arrayList = new ArrayList<>();
                        boolean bl = false;
                        int n = 0;
                        // Reads the handshake response line by line until an empty line ends the headers.
                        while (!bl) {
                            int b = dataInputStream.read();
                            if (b == -1) {
                                throw new SocketException("Connection closed before handshake was complete");
                            }
                            byArray[n] = (byte)b;
                            int n3 = n + 1;
                            // A line ends at CR then LF (bytes 13 and 10). After trimming, a line
                            // holding only CR LF is the blank line that ends the headers, and
                            // every other line is kept trimmed.
                            if (byArray[n] == 10 && byArray[n - 1] == 13) {
                                String string = new String(byArray, WebSocketConnection.CHARSET);
                                if (string.trim().equals("")) {
                                    bl = true;
                                } else {
                                    arrayList.add(string.trim());
                                }
                                byArray = new byte[1000];
                                n = 0;
                                continue;
                            }
                            if (n3 == 1000) {
                                String string = new String(byArray, WebSocketConnection.CHARSET);
                                throw new SocketException("Unexpected long line in handshake: " + string);
                            }
                            n = n3;
                        }
                        // The first line is the status line; it is checked and then removed,
                        // leaving only headers. If no line came before the blank one, get(0)
                        // throws, and the error is reported as "error while connecting".
                        connection.handshake.verifyStatusLine(arrayList.get(0));
                        arrayList.remove(0);
                        HashMap hashMap = new HashMap();
                        for (String string : arrayList) {
                            // The split happens only at the first ": ", so a value may itself
                            // contain ": ". Names and values are lowercased with Locale.US so
                            // locale-specific case rules do not apply. A line without ": " gives
                            // one element, and reading index 1 then throws.
                            String[] stringArray = string.split(": ", 2);
                            Locale locale = Locale.US;
                            hashMap.put(stringArray[0].toLowerCase(locale), stringArray[1].toLowerCase(locale));
                        }
                        connection.handshake.verifyHeaders(hashMap);
                        connection.writer.channel = Channels.newChannel(outputStream);
                        connection.reader.input = dataInputStream;
                        // State becomes 3 before the writer thread starts. The open callback runs
                        // on the owner's executor, so the blocking read loop below can keep this
                        // thread.
                        connection.state = 3;
                        connection.writer.thread.start();
                        WebSocketListener listener = connection.listener;
                        ((EngineSocket)listener.owner).executor.execute(new ListenerTask(listener, 0));
                        connection.reader.readLoop();
                    }
                    catch (SocketException socketException) {
                        // A SocketException reaches the listener as it is. Any other throwable is
                        // wrapped with its message first.
                        connection.listener.onError(socketException);
                    }
                    catch (Throwable throwable) {
                        connection.listener.onError(new SocketException("error while connecting: " + throwable.getMessage(), throwable));
                    }
                    finally {
                        connection.close();
                    }
                }

                case 13 -> {
                    WebSocketClient webSocketClient = (WebSocketClient)this.pendingTasks;
                    // Marks the client writable again before emitting "drain", so drain listeners
                    // see it as writable.
                    webSocketClient.writable = true;
                    webSocketClient.emit("drain");
                }

                // Writer loop: takes buffers from the queue, blocking if needed, and writes them
                // until the writer is closed or the thread is interrupted. It then writes only as
                // many buffers as are queued at that moment; for example, with 3 left it makes
                // exactly 3 more writes.
                case 14 -> {
                    WebSocketWriter writer = (WebSocketWriter)this.pendingTasks;
                    try {
                        while (!writer.closed && !Thread.interrupted()) {
                            ByteBuffer byteBuffer = (ByteBuffer)writer.queue.take();
                            writer.channel.write(byteBuffer);
                        }
                        int n = writer.queue.size();
                        while (n > 0) {
                            ByteBuffer byteBuffer = (ByteBuffer)writer.queue.take();
                            writer.channel.write(byteBuffer);
                            --n;
                        }
                    }
                    catch (IOException   iOException) {
                        SocketException socketException = new SocketException("IO Exception", iOException);
                        WebSocketConnection connection = writer.connection;
                        connection.listener.onError(socketException);
                        if (connection.state == 3) {
                            connection.close();
                        }
                        connection.shutdown();
                    }
                    catch (InterruptedException    interruptedException) {}
                }

                case 15 -> { }
                case 16 -> this.uploadNextFile();
                // Posts a form with a 30-second timeout to the endpoint, with the method name as a
                // query parameter. The form holds the identifier, build number, metadata JSON,
                // token, fixed SDK and protocol values, and whether wifi is on. The response goes
                // to the session's handler.
                case 17 -> {
                    SessionManager2 sessionManager2 = (SessionManager2)this.pendingTasks;
                    JSONObject jSONObject = sessionManager2.metadata;
                    // The identifier joins the four key parts with hyphens; for example, parts a,
                    // b, c and d give "a-b-c-d".
                    String string = sessionManager2.firstKeyPart + "-" + sessionManager2.secondKeyPart + "-" + sessionManager2.thirdKeyPart + "-" + sessionManager2.fourthKeyPart;
                    FormRequest requestParams = new FormRequest();
                    requestParams.addParam(FeedbackStrings.KEY_IDENTIFIER, string);
                    requestParams.addParam(FeedbackStrings.KEY_BUILD, String.valueOf(SessionManager2.buildNumber));
                    requestParams.addParam(FeedbackStrings.KEY_METADATA, jSONObject.toString());
                    requestParams.addParam(FeedbackStrings.KEY_TOKEN, sessionManager2.token);
                    requestParams.addParam(FeedbackStrings.KEY_SDK_VERSION, "20160307-2da0b59c");
                    requestParams.addParam(FeedbackStrings.KEY_PROTOCOL_VERSION, String.valueOf(2));
                    String string2 = "wifi";
                    String string3 = NetworkUtils.isWifiOn() ? "on" : "off";
                    requestParams.addParam(string2, string3);
                    String string4 = sessionManager2.endpointUrl;
                    TestFairyResponseHandler testFairyResponseHandler = sessionManager2.responseHandler;
                    String string5 = FeedbackStrings.METHOD_NAME;
                    HttpClientWrapper client = new HttpClientWrapper();
                    client.setTimeoutMillis(30000);
                    client.post(TextSetter.concat(string4, "?method=", string5), requestParams.buildEntity(), null, testFairyResponseHandler);
                }

                case 18 -> {
                    NotificationCancelTask cancelTask = (NotificationCancelTask)this.pendingTasks;
                    AvailabilityHelper availabilityHelper = cancelTask.availability;
                    Context context = cancelTask.context;
                    availabilityHelper.getClass();
                    // Only the first run that finds the shared flag false cancels notification
                    // 10436. Later runs skip it because getAndSet has already set the flag. A null
                    // NotificationManager is skipped, and a SecurityException is only logged.
                    if (!PlayServicesState.notificationsCancelled.getAndSet(true)) {
                        try {
                            NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
                            if (notificationManager != null) {
                                notificationManager.cancel(10436);
                            }
                        }
                        catch (SecurityException securityException) {
                            Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", securityException);
                        }
                    }
                }

                case 19 -> {
                    ((ResponseWrapper)this.pendingTasks).execute();
                }

                case 20 -> {
                    // Disconnects the wrapped client with a message that names its class and says
                    // it was signed out.
                    ResponseWrapper responseWrapper = (ResponseWrapper)((MultiCallbackAdapter)this.pendingTasks).target;
                    Payload2 payload2 = responseWrapper.client;
                    payload2.disconnect(payload2.getClass().getName().concat(" disconnecting because it was signed out."));
                }

                case 21 -> {
                    ((SignInClient)this.pendingTasks).callbacks.onConnectionFailed(new ConnectionResult(4));
                }

                case 22 -> {
                    ClientState clientState = (ClientState)this.pendingTasks;
                    // The timeout is handled while holding the client's lock, and the finally
                    // block releases the lock even if handling throws.
                    clientState.lock.lock();
                    try {
                        ClientState.handleTimeout(clientState);
                    }
                    finally {
                        clientState.lock.unlock();
                    }
                }

                case 23 -> this.releaseWakeLockOnTimeout();
                case 24 -> {
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.pendingTasks;
                    IOException iOException = new IOException("TIMEOUT");
                    // trySetException returns false if the task is already complete, so "No
                    // response" is logged only when this timeout actually failed the task.
                    if (taskCompletionSource.trySetException(iOException)) {
                        Log.w("Rpc", "No response");
                    }
                }

                case 25 -> ((UploadRunner)this.pendingTasks).controller.checkUploads();
                case 26 -> {
                    ServiceClient serviceClient = ((MeasurementConnection)this.pendingTasks).client;
                    // Tells the service client that the service disconnected, using a
                    // ComponentName built from the host's context and the service's class name.
                    serviceClient.onServiceDisconnected(new ComponentName(((MeasurementHost)serviceClient.host).context, "com.google.android.gms.measurement.AppMeasurementService"));
                }

                case 27 -> {
                    ServiceClient serviceClient = ((MeasurementConnection)((ConnectionTask)this.pendingTasks).connection).client;
                    WorkScheduler scheduler = ((MeasurementHost)serviceClient.host).scheduler;
                    // Makes sure the host's scheduler is initialized, then posts a ClientTask of
                    // type 0 for the service client on it.
                    MeasurementHost.ensureInitialized(scheduler);
                    scheduler.post(new ClientTask(serviceClient, 0));
                }

                // Handles the app going to the background. It logs the event, sets the
                // backgrounded preference and the tracker's flag, and stops engagement tracking
                // unless config skips it. It then logs the timestamp, may send app info to the
                // service, and schedules a batch upload when the upload flag is on.
                case 28 -> {
                    IdentifierDataEncoder huaweiHmsClientBuilder = (IdentifierDataEncoder)this.pendingTasks;
                    ActivityTracker tracker = (ActivityTracker)huaweiHmsClientBuilder.owner.tracker;
                    tracker.checkOnWorkerThread();
                    MeasurementHost host = (MeasurementHost)tracker.host;
                    EventLog eventLog = host.log;
                    Context context = host.context;
                    MeasurementHost.ensureInitialized(eventLog);
                    eventLog.info.log("Application going to the background");
                    MeasurementPrefs prefs = host.prefs;
                    MeasurementHost.ensureCreated(prefs);
                    prefs.backgrounded.set(true);
                    tracker.checkOnWorkerThread();
                    tracker.inBackground = true;
                    MeasurementConfig config = host.config;
                    boolean bl = config.skipEngagementTracking();
                    if (!bl) {
                        long l = huaweiHmsClientBuilder.elapsedRealtime;
                        EngagementTracker engagementTracker = tracker.engagementTracker;
                        // Engagement is last updated with the elapsed realtime captured by this
                        // task, and then its timer is cancelled.
                        engagementTracker.update(false, false, l);
                        ((EngagementTimer)engagementTracker.timer).cancel();
                    }
                    long l = huaweiHmsClientBuilder.timestampMillis;
                    MeasurementHost.ensureInitialized(eventLog);
                    eventLog.debug.logValue(l, "Application backgrounded at: timestamp_millis");
                    SessionState sessionState = host.sessionState;
                    MeasurementHost.ensureActive(sessionState);
                    sessionState.checkOnWorkerThread();
                    MeasurementHost sessionHost = (MeasurementHost)sessionState.host;
                    sessionState.checkInitialized();
                    ServiceClient serviceClient = sessionHost.getServiceClient();
                    serviceClient.checkOnWorkerThread();
                    serviceClient.checkInitialized();
                    // Older measurement services do not get the app info sent here.
                    boolean bl2 = serviceClient.isUsingService();
                    // bl2 ends up true only when the service is in use and its version is below
                    // 242600. For example, a version of 240000 skips the send, while 250000 or not
                    // using the service sends the app info.
                    if (bl2) {
                        MeasurementUtils utils = ((MeasurementHost)serviceClient.host).utils;
                        MeasurementHost.ensureCreated(utils);
                        bl2 = utils.getServiceVersion() < 242600;
                    }
                    if (!bl2) {
                        ServiceClient serviceClient2 = sessionHost.getServiceClient();
                        serviceClient2.checkOnWorkerThread();
                        serviceClient2.checkInitialized();
                        AppInfo appInfo = serviceClient2.buildAppInfo(true);
                        serviceClient2.runOnService(new ServiceTask(serviceClient2, appInfo, 2));
                    }
                    boolean bl3 = config.isFlagEnabled(null, Flags.SGTM_UPLOAD);
                    if (bl3) {
                        MeasurementUtils utils = host.utils;
                        MeasurementHost.ensureCreated(utils);
                        boolean bl4 = utils.packagesMatch(context.getPackageName(), config.packageName);
                        // The minimum latency is 1000 ms when the two package names match.
                        // Otherwise it is the configured latency for this package.
                        long l2 = bl4 ? 1000L : config.getLong(context.getPackageName(), Flags.SGTM_UPLOAD_LATENCY);
                        MeasurementHost.ensureInitialized(eventLog);
                        eventLog.verbose.logValue(l2, "[sgtm] Scheduling batch upload with minimum latency in millis");
                        MeasurementHost.ensureReady(host.uploadScheduler);
                        host.uploadScheduler.scheduleUpload(l2);
                    }
                }

                // Reached by type 29 and by any other type without a case. It builds the
                // controller's components in order, runs each one's initialize before storing it,
                // and marks the controller initialized. It then prepares the store, deletes stale
                // trigger URIs, records the first init time, and checks uploads.
                default -> {
                    UploadController controller = (UploadController)this.pendingTasks;
                    controller.getWorker().checkOnWorkerThread();
                    MaskConfig maskConfig = new MaskConfig();
                    maskConfig.value = controller.maskValue;
                    controller.maskConfig = maskConfig;
                    MeasurementStore store = new MeasurementStore(controller);
                    store.initialize();
                    controller.database = store;
                    ScionContext scion = controller.scion;
                    MeasurementConfig config = controller.getConfig();
                    Checks.checkNotNull(scion);
                    config.scion = scion;
                    UploadPrefs uploadPrefs = new UploadPrefs(controller);
                    uploadPrefs.initialize();
                    controller.uploadPrefs = uploadPrefs;
                    UploadDecider uploadDecider = new UploadDecider(controller);
                    uploadDecider.initialize();
                    controller.uploadDecider = uploadDecider;
                    NetworkMonitor networkMonitor = new NetworkMonitor(controller, 1);
                    networkMonitor.initialize();
                    controller.networkMonitor = networkMonitor;
                    Uploader uploader = new Uploader(controller);
                    uploader.initialize();
                    controller.uploader = uploader;
                    controller.runner = new UploadRunner(controller);
                    // A mismatch between initializedCount and componentCount is only logged as an
                    // error; initialization still finishes and the flag is still set.
                    if (controller.initializedCount != controller.componentCount) {
                        controller.getLog().error.logValues(controller.initializedCount, "Not all upload components initialized", controller.componentCount);
                    }
                    controller.initialized.set(true);
                    controller.getLog().verbose.log("UploadController is now fully initialized");
                    controller.getWorker().checkOnWorkerThread();
                    MeasurementStore store2 = controller.database;
                    UploadController.checkComponent(store2);
                    store2.prepare();
                    MeasurementStore store3 = controller.database;
                    UploadController.checkComponent(store3);
                    store3.checkOnWorkerThread();
                    store3.checkInitialized();
                    boolean bl = store3.isDatabaseAvailable();
                    if (bl) {
                        Flag maxAge = Flags.TRIGGER_URI_MAX_AGE;
                        // A max age of 0 turns the stale-URI cleanup off.
                        if (((Long)maxAge.getValue(null)).longValue() != 0L) {
                            SQLiteDatabase sQLiteDatabase = store3.getWritableDatabase();
                            String string = "trigger_uris";
                            // Deletes rows whose timestamp is more than the max age away from now,
                            // on either side. For example, with a max age of 1000 and now at 5000,
                            // rows at 3900 and 6100 are deleted and a row at 4500 is kept.
                            String string7 = "abs(timestamp_millis - ?) > cast(? as integer)";
                            MeasurementHost host = (MeasurementHost)store3.host;
                            host.clock.getClass();
                            // Both arguments are bound as strings, and the SQL cast turns the max
                            // age back into an integer before the comparison.
                            String[] stringArray = new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.getValue(null))};
                            int n = sQLiteDatabase.delete(string, string7, stringArray);
                            if (n > 0) {
                                EventLog eventLog = host.log;
                                MeasurementHost.ensureInitialized(eventLog);
                                eventLog.verbose.logValue(n, "Deleted stale trigger uris. rowsDeleted");
                            }
                        }
                    }
                    // initTime is written only while it is still 0, so later runs keep the first
                    // recorded time.
                    if (controller.uploadPrefs.initTime.get() == 0L) {
                        LongPreference initTime = controller.uploadPrefs.initTime;
                        ((DefaultClock)controller.getClock()).getClass();
                        initTime.set(System.currentTimeMillis());
                    }
                    controller.checkUploads();
                }
            }
        }
        catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw never actually runs; it only ends this path
            // for flow analysis.
            throw TaskRunner.sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, including checked ones, from a method without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
