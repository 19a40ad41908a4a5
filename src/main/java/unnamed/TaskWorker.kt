/*
 * Runnable whose behaviour is chosen by kind, with target and payload as two operands that each
 * branch casts to its own types. The branches cover page loading and listener updates, draining of
 * sequential executor queues, GL surface capture, socket and websocket events, API-client sign-in
 * callbacks, token refresh through FirebaseAuth and delayed tasks. Kinds 5 and 6 claim a shared
 * queue by setting state 4 (RUNNING) under the queue lock, and set it back to 1 (IDLE) when the
 * queue is empty or an Error escapes. Kinds outside 0 to 28 fall through to the delayed-task
 * branch.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.opengl.GLException
import android.opengl.GLSurfaceView
import android.util.Log
import android.view.View
import androidx.appcompat.widget.ScrollingTabContainerView
import com.google.firebase.auth.FirebaseAuth
import java.io.EOFException
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.logging.Level
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10
import org.json.JSONArray

class TaskWorker : Runnable {
    /**
     * Input for the chosen kind. For kinds 5 and 6 it also holds the runnable that is currently
     * executing, which toString reports and which is cleared after each task.
     */
    var payload: Any? = null
    /**
     * Selects the branch in run and in toString, and is fixed at construction.
     */
    val kind: Int
    /**
     * The object each branch acts on, cast to a different type for each kind.
     */
    var target: Any? = null

    /**
     * Looks up the item keyed by payload. Null or invalid items are skipped. A valid item is
     * written to both items and entries under the same CacheKeys key, inside cacheLoader.lock, so
     * code holding that lock sees the two maps updated together.
     */
    private fun loadAndCache() {
        val cacheLoader = target as CacheLoader
        val item = cacheLoader.source.store.find(payload as String?)
        if (item == null || !item.isValid()) {
            return
        }
        synchronized(cacheLoader.lock) {
            cacheLoader.items[CacheKeys.keyOf(item)] = item
            cacheLoader.entries[CacheKeys.keyOf(item)] = CacheEntryFactory.create(
                cacheLoader.environment,
                item,
                (cacheLoader.executor as MainThreadExecutor).dispatcher,
                cacheLoader
            )
        }
    }

    private fun runAndRecover() {
        try {
            runTasks()
        } catch (th: Error) {
            // A drain that finds state 4 exits at once, so leaving RUNNING after an Error would
            // turn away every later drain; the state is reset under the lock before rethrowing.
            synchronized((target as SequentialExecutorState).queue) {
                (target as SequentialExecutorState).state = 1
            }
            throw th
        }
    }

    /**
     * The release in finally runs under the holder's lock even when the runnable throws.
     */
    private fun runThenRelease() {
        try {
            (target as Runnable).run()
        } finally {
            val executorTaskHolder = payload as ExecutorTaskHolder
            synchronized(executorTaskHolder.lock) { executorTaskHolder.onTaskFinished() }
        }
    }

    /**
     * Must run on a thread with a current EGL context, because the GL object comes from
     * eglGetCurrentContext. It reads the payload surface, converts the pixels to a top-down ARGB
     * bitmap, draws that onto holder.value and notifies waiters on the monitor reached through
     * holder.owner.
     */
    private fun captureSurface() {
        val gl = (EGLContext.getEGL() as EGL10).eglGetCurrentContext().gl as GL10
        val width = (payload as GLSurfaceView).width
        val height = (payload as GLSurfaceView).height
        // One int per pixel; glReadPixels fills them through the wrapped buffer, which is
        // positioned at 0.
        val size = width * height
        val pixels = IntArray(size)
        val buffer = IntBuffer.wrap(pixels)
        (buffer as Buffer).position(0)
        var bitmap: Bitmap? = null
        try {
            gl.glReadPixels(
                0,
                0,
                width,
                height,
                GL10.GL_RGBA,
                GL10.GL_UNSIGNED_BYTE,
                buffer
            )
            // glReadPixels writes the bytes R, G, B, A. Read as little-endian ints they come out
            // as 0xAABBGGRR, while Bitmap expects 0xAARRGGBB.
            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                // Swap the red and blue channels of every pixel
                for (index in 0 until size) {
                    // For example, 0x11223344 becomes 0x11443322. Alpha 0x11 and green 0x33 stay,
                    // 0x22 moves down to the low byte and 0x44 moves up.
                    val pixel = pixels[index]
                    pixels[index] =
                        ((pixel shr 16) and 0xff) or (0xff00ff.inv() and pixel) or ((pixel and 0xff) shl 16)
                }
            }
            val row = IntArray(width)
            for (index in 0 until width) {
                row[index] = -65281
            }
            // Flip the image vertically
            for (y in 0 until (height shr 1)) {
                // GL rows start at the bottom. Rows y and height-1-y are swapped through the
                // scratch row, and an odd height leaves the middle row alone. For example, height
                // 5 swaps rows 0 and 4, then rows 1 and 3.
                val top = width * y
                System.arraycopy(pixels, top, row, 0, width)
                val bottom = (height - 1 - y) * width
                System.arraycopy(pixels, bottom, pixels, top, width)
                System.arraycopy(row, 0, pixels, bottom, width)
            }
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (unused: GLException) {
        }
        // Null only when a GLException was swallowed above; the failure is reported through fail,
        // and nothing is drawn or notified.
        if (bitmap == null) {
            (target as DialogBuilders).fail("createBitmapFromGLSurface returned null")
            return
        }
        val holder = target as DialogBuilders
        (holder.value as Canvas).drawBitmap(bitmap, Matrix(), Paint())
        // notify may only be called while holding that object's monitor, hence the synchronized
        // block.
        synchronized((holder.owner as com.testfairy.d.b).b) {
            ((holder.owner as com.testfairy.d.b).b as java.lang.Object).notify()
        }
    }

    /**
     * Queue drain for kind 5 over SequentialExecutorWorkerState. It follows the same steps as
     * runTasks, but only RuntimeException from a task is caught and logged.
     */
    private fun drainTasks() {
        // Becomes true once this call has claimed the queue, so the RUNNING check and the runCount
        // increment happen only on the first pass.
        var didProcess = false
        // Records whether any interrupt was cleared, so the flag can be restored on exit.
        var didChangeState = false

        try {
            while (true) {
                val worker = target as SequentialExecutorWorkerState
                var continueProcessing = true
                // Synchronized block for thread safety
                synchronized(worker.queue) {
                    if (!didProcess) {
                        // If another drain already holds state 4, this one leaves without touching
                        // the queue or runCount.
                        if (worker.state == 4) {
                            continueProcessing = false
                            return@synchronized
                        }
                        worker.runCount++
                        worker.state = 4
                        didProcess = true
                    }
                    // Polling and switching to state 1 happen in one critical section, so for
                    // anyone locking the queue the empty check and the state change are a single
                    // step.
                    payload = worker.queue.poll() as Runnable?
                    if (payload == null) {
                        worker.state = 1
                        continueProcessing = false
                    }
                }

                if (!continueProcessing) {
                    break
                }

                // Thread.interrupted clears the flag before each task, so an interrupt raised by
                // one task does not leak into the next; the OR keeps whether any was seen.
                didChangeState = didChangeState or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (e: RuntimeException) {
                    // A failing task is logged and the loop moves on to the next one; any other
                    // Throwable leaves the loop.
                    SequentialExecutorWorkerState.logger.log(
                        Level.SEVERE,
                        "Exception while executing runnable " + (payload as Runnable?),
                        e
                    )
                } finally {
                    // Cleared after every task, so toString falls back to reporting the state.
                    payload = null
                }
            }
        } catch (th: Throwable) {
            // The interrupt flag is restored before an escaping Throwable propagates, so callers
            // still see the interrupt.
            if (didChangeState) {
                Thread.currentThread().interrupt()
            }
            throw th
        }

        if (didChangeState) {
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Kind 5 uses the SequentialExecutorWorkerState variant; every other kind treats target as
     * SequentialExecutorState.
     */
    fun runTasks() {
        when (kind) {
            5 -> {
                drainTasks()
                return
            }
        }
        var didProcess = false
        var didChangeState = false
        try {
            while (true) {
                val sequentialExecutorState = target as SequentialExecutorState
                var continueProcessing = true
                synchronized(sequentialExecutorState.queue) {
                    if (!didProcess) {
                        if (sequentialExecutorState.state == 4 /* RUNNING */) {
                            continueProcessing = false
                            return@synchronized
                        }
                        sequentialExecutorState.runCount++
                        sequentialExecutorState.state = 4 /* RUNNING */
                        didProcess = true
                    }
                    payload = sequentialExecutorState.queue.poll() as Runnable?
                    if (payload == null) {
                        sequentialExecutorState.state = 1 /* IDLE */
                        continueProcessing = false
                    }
                }

                if (!continueProcessing) {
                    break
                }
                didChangeState = didChangeState or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (e: Exception) {
                    // Unlike drainTasks, any Exception, checked ones included, is logged and the
                    // loop continues.
                    SequentialExecutorState.loggerHolder.get()
                        .log(Level.SEVERE, "Exception while executing runnable " + (payload as Runnable?), e)
                } finally {
                    payload = null
                }
            }
        } catch (th: Throwable) {
            if (didChangeState) {
                Thread.currentThread().interrupt()
            }
            throw th
        }
        if (didChangeState) {
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Each branch casts target and payload to the types that kind was built with, so a mismatched
     * pair fails with ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as PageLoader
                // Uses the loader's current key with the false flag. Only a page that is found is
                // passed on, wrapped in DispatchTask(29, this, page), through the loader's
                // executor.
                val page = loader.findPage(loader.state.currentKey, false)
                if (page != null) {
                    (target as PageLoader).executor.execute(DispatchTask(29, this, page))
                }
                return
            }

            // Kinds 1 and 2 forward payload to the listener of the PageLoader reached through
            // target.owner.
            1 -> {
                ((target as DialogBuilders).owner as PageLoader).listener.notifyUpdate(payload as PageUpdate)
                return
            }

            2 -> {
                ((target as DialogBuilders).owner as PageLoader).listener.notifyMap(payload as MapHolder)
                return
            }

            3 -> {
                val scheduler = target as TaskScheduler
                // Cleared before the task runs, so a pending task set during that run is not wiped
                // out afterwards.
                scheduler.pendingTask = null
                (payload as ScheduledTask).run()
                return
            }

            4 -> {
                val tabView = payload as View
                val left = tabView.left
                val tabContainer = target as ScrollingTabContainerView
                // Centres the tab: the scroll x is left minus (container width minus tab width)/2.
                // For example, left 500, container 400 and tab 100 give 350.
                tabContainer.smoothScrollTo(
                    left - (tabContainer.width - tabView.width) / 2, 0
                )
                tabContainer.mTabSelector = null
                return
            }

            5 -> {
                // Same Error handling as runAndRecover, applied to SequentialExecutorWorkerState,
                // whose state must also return to 1 so later drains are not turned away.
                try {
                    runTasks()
                } catch (th: Error) {
                    synchronized((target as SequentialExecutorWorkerState).queue) {
                        (target as SequentialExecutorWorkerState).state = 1
                    }
                    throw th
                }
                return

            }

            6 -> {
                runAndRecover()
                return
            }

            7 -> {
                runThenRelease()
                return
            }

            8 -> {
                ((target as ClickDelegate).listener as View.OnClickListener).onClick(payload as View?)
                return
            }
            // Kinds 9 and 10 send payload as a message packet: text for 9, bytes for 10.
            9 -> {
                (target as Socket2).sendPacket(LabeledValue("message", payload as String))
                return
            }
            10 -> {
                (target as Socket2).sendPacket(LabeledValue("message", payload as ByteArray))
                return
            }

            11 -> {
                val emitter = payload as Socket2
                val listeners = target as Array<EmitterListener>
                // Both events get listeners[0]; no other element of the array is used here.
                emitter.attachListener("upgrade", listeners[0])
                emitter.attachListener("upgradeError", listeners[0])
                return
            }

            12 -> {
                val args = payload as Array<Any?>
                val ackCallback = target as AckCallback
                val sent = ackCallback.sent
                // sent is a shared one-element flag, so however often this runs for the same
                // AckCallback, at most one ack packet is sent.
                if (!sent[0]) {
                    sent[0] = true
                    // The ack arguments are the format arguments, so only the first one is shown
                    Subscription.logger.fine(String.format("sending ack %s", if (args.isNotEmpty()) args[0] else null))
                    // The packet type is 6 when hasBinary reports a binary argument and 3
                    // otherwise. The arguments go into a JSONArray in order, and the packet
                    // carries the callback's id.
                    val packetType = if (NavHostHelper.hasBinary(args)) 6 else 3
                    val packet = AckPacket(packetType, JSONArray(Arrays.asList(*args)))
                    packet.id = ackCallback.packetId
                    ackCallback.socket.sendPacket(packet)
                }
                return

            }
            // Kinds 13 to 15 pass target to a failure callback as text; String.valueOf turns a
            // null target into "null".
            13 -> {
                (payload as RemovalCallback).onRemoveFailed(
                    java.lang.String.valueOf(target as String?))
                return
            }

            14 ->
                (payload as FailureCallback).onFailed(
                    java.lang.String.valueOf(target as String?))

            15 -> {
                (payload as StatusCallback).onFailed(
                    java.lang.String.valueOf(target as String?))
                return
            }

            16 -> {

                loadAndCache()

                return
            }
            17 -> {
                val cont = target as FutureContinuation
                val future = payload as Future<*>

                // A cancelled future cancels the continuation. Otherwise the continuation resumes
                // with the future's value, or, on ExecutionException, with the underlying cause; a
                // missing cause throws NullPointerException.
                if (future.isCancelled) {
                    cont.cancel(null)
                } else try {
                    val result = FutureUtils.resultOf(future)
                    cont.resumeWith(Result.success(result))
                } catch (t: ExecutionException) {
                    val cause: Throwable = t.cause ?: throw NullPointerException()
                    cont.resumeWith(Result.failure<Any>(cause))
                }
                return

            }

            18 -> {
                val transport = target as Transport
                // Writing is allowed only while readyState is 2, the value kind 19 assigns on
                // open; any other state throws.
                if (transport.readyState == 2) {
                    transport.write(payload as Array<LabeledValue>)
                    return
                }
                throw RuntimeException("Transport not open")
            }
            19 -> {
                val webSocketClient = (target as CallbackAdapter).primary as WebSocketClient
                // Listeners of responseHeaders still see the old readyState and connected values.
                // open fires only after readyState is 2 and connected is true.
                webSocketClient.emit("responseHeaders", payload as LinkedHashMap<*, *>)
                webSocketClient.readyState = 2
                webSocketClient.connected = true
                webSocketClient.emit("open")
                return
            }

            20 -> {
                val webSocketClient = (target as CallbackAdapter).primary as WebSocketClient
                val data = payload
                // A null message is dropped. A String is parsed as text, and anything else must be
                // a ByteArray.
                if (data != null) {
                    if (data is String) {
                        webSocketClient.emit("packet", PacketParser.parseText(data, false))
                    } else {
                        val bytes = data as ByteArray
                        webSocketClient.emit("packet", PacketParser.parseBinary(bytes))
                    }
                }
                return
            }

            21 -> {
                val webSocketClient = (target as CallbackAdapter).primary as WebSocketClient
                val error = payload as IOException
                webSocketClient.onError("websocket error", error)
                return

            }

            22 -> {
                val SLAVE = (target as MultiTypeHandler).second as EngineSocket
                val data = payload as String
                // Frames are ignored once the socket is closed. While a frame buffer exists, every
                // message is appended to it.
                if (!SLAVE.closed) {
                    SLAVE.onFrame()
                    if (SLAVE.frameBuffer != null) {
                        SLAVE.appendFrame(data)
                    } else {
                        // A short numeric frame announces how many frames follow
                        var remaining: String? = null
                        var v = false
                        // For example, "3" calls expectFrames(3) and appends nothing. "0" and "-2"
                        // parse but change nothing. "hello" or "1234567", which is longer than six
                        // characters, becomes one expected frame holding that text.
                        if (data.length <= 6) {
                            try {
                                val econd = data.toInt()
                                if (econd > 0) {
                                    SLAVE.expectFrames(econd)
                                }
                                v = true
                            } catch (e: NumberFormatException) {
                            }
                        }

                        if (!v) {
                            SLAVE.expectFrames(1)
                            remaining = data
                        }

                        if (remaining != null) {
                            SLAVE.appendFrame(remaining)
                        }
                    }
                }
                return
            }

            23 -> {
                val handler = target as MultiTypeHandler
                val exception = payload as SocketException
                // An EOF cause is logged without the exception and any other error with it; in
                // both cases the socket is closed through handleClose.
                if (exception.cause != null && exception.cause is EOFException) {
                    (handler.second as EngineSocket).logger.debug("WebSocket reached EOF.", null)
                } else {
                    (handler.second as EngineSocket).logger.debug("WebSocket error.", exception)
                }
                EngineSocket.handleClose(handler.second as EngineSocket)

                return
            }

            24 -> {
                captureSurface()
                return
            }
            25 -> {

                val connectionResult = payload as ConnectionResult
                val signInCoordinator = target as SignInCoordinator
                val client = signInCoordinator.client
                // Nothing happens unless the manager still holds a connection entry for apiKey.
                val responseWrapper =
                    signInCoordinator.manager.connections[signInCoordinator.apiKey] as ConnectionHandle?
                if (responseWrapper != null) {
                    if (connectionResult.isSuccess()) {
                        signInCoordinator.connected = true
                        // A sign-in client uses the accessor and scopes stored by kind 27 only if
                        // that response has already arrived; otherwise kind 27 makes the call
                        // itself once it finds connected set.
                        if (client.requiresSignIn()) {
                            if (signInCoordinator.connected) {
                                val accountAccessor = signInCoordinator.accountAccessor
                                if (accountAccessor != null) {
                                    client.getRemoteService(accountAccessor, signInCoordinator.scopes)
                                }
                            }
                        } else {
                            try {
                                // A client without sign-in asks for the service with no account. A
                                // SecurityException disconnects the client and fails the entry
                                // with ConnectionResult(10).
                                client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn())
                            } catch (e3: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e3)
                                client.disconnect("Failed to get service from broker.")
                                responseWrapper.fail(ConnectionResult(10), null)
                            }

                        }

                    } else {
                        // A failed connection result is passed unchanged to the entry's fail.
                        responseWrapper.fail(connectionResult, null)
                    }

                }
                return
            }

            26 -> {
                val listenerHolder = payload as ListenerHolder
                val notifier = target as ListenerNotifier

                val listener = listenerHolder.listener
                // A missing listener reports failure without notifying anyone. A RuntimeException
                // from notifyListener also reports failure and is then rethrown.
                if (listener == null) {
                    notifier.onNotifyListenerFailed()
                } else {
                    try {

                        notifier.notifyListener(listener)
                    } catch (runtimeException: RuntimeException) {
                        notifier.onNotifyListenerFailed()

                        throw runtimeException

                    }
                }
                return
            }
            27 -> {
                val signInClient = target as SignInClient
                val signInResponse = payload as SafeParcelableData
                val connectionResult2 = signInResponse.primaryData
                // Success also requires the resolve-account status to succeed. If it does not, the
                // coordinator receives that status and the client disconnects before returning.
                if (connectionResult2.isSuccess()) {
                    val resolveAccountResponse = signInResponse.secondaryData
                    Preconditions2.checkNotNull(resolveAccountResponse)
                    val connectionResult3 = resolveAccountResponse.status
                    if (!connectionResult3.isSuccess()) {
                        val statusText = connectionResult3.toString()
                        val exc = Exception()
                        Log.wtf(
                            "SignInCoordinator",
                            "Sign-in succeeded with resolve account failure: $statusText", exc
                        )
                        signInClient.coordinator.onFailure(connectionResult3)
                        signInClient.apiClient.disconnect()
                        return
                    }
                    val signInCoordinator = signInClient.coordinator
                    val binder = resolveAccountResponse.binder
                    var iAccountAccessor: RemoteCallbackInterface? = null
                    if (binder != null) {
                        // The binder is used directly when queryLocalInterface yields a
                        // RemoteCallbackInterface; otherwise it is wrapped in AccessorProxy with
                        // the same descriptor.
                        val queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                        iAccountAccessor = if (queryLocalInterface is RemoteCallbackInterface) {
                            queryLocalInterface
                        } else {
                            AccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor")
                        }
                    }
                    val set = signInClient.scopes
                    // The accessor and scopes are stored for kind 25, and the service is requested
                    // at once only if that connection has already succeeded. A missing accessor or
                    // scope set fails with ConnectionResult(4).
                    if (iAccountAccessor != null && set != null) {
                        signInCoordinator.accountAccessor = iAccountAccessor
                        signInCoordinator.scopes = set
                        if (signInCoordinator.connected) {
                            signInCoordinator.client.getRemoteService(iAccountAccessor, set)
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", java.lang.Exception())
                        signInCoordinator.onFailure(ConnectionResult(4))
                    }
                } else {
                    signInClient.coordinator.onFailure(connectionResult2)
                }
                // Every path that completes without throwing disconnects the api client, because
                // the early return above disconnects on its own.
                signInClient.apiClient.disconnect()
                return
            }

            28 -> {
                val webFirebaseAuth = FirebaseAuth.getInstance(AppLookup.byName(payload as String))
                // The app is picked by the name in payload. Nothing happens unless f is non-null;
                // the result of b(true) gets a failure listener that wraps this worker.
                if (webFirebaseAuth.f != null) {
                    val tokenTask = webFirebaseAuth.b(true)
                    TokenRefresher.logger.debug("Token refreshing started")
                    tokenTask.addOnFailureListener(CallbackAdapter3(this))
                }
                return
            }

            else -> {
                val workerHandle = payload as WorkerHandle
                // The handle is initialized first. When ThreadUtil.shouldPost is true, this same
                // worker is posted to the handle's handler, and the branch runs again there.
                workerHandle.ensureInitialized()
                if (ThreadUtil.shouldPost()) {
                    workerHandle.handler().post(this)
                } else {
                    val delayedTask = target as DelayedTask
                    // Reset to 0 before execute, so a repeated run does nothing. For example, 1200
                    // is reset to 0 and the task executes; the next run sees 0 and skips.
                    val wasScheduled = delayedTask.scheduledTime != 0L
                    delayedTask.scheduledTime = 0L
                    if (wasScheduled) {
                        delayedTask.execute()
                    }
                }
                return
            }
        }
    }

    /**
     * For kinds 5 and 6 it reports the runnable in payload while one is running, and the target's
     * state name otherwise; a state outside 1 to 4 prints as null.
     */
    override fun toString(): String {
        if (kind == 5) {
            if (payload != null) {
                return "SequentialExecutorWorker{running=" + (payload as Runnable?) + "}"
            }
            val sb = StringBuilder()
            sb.append("SequentialExecutorWorker{state=")
            val state: Int = (target as SequentialExecutorWorkerState).state
            val str = if (state == 1) // 1
                "IDLE"
            else
                if (state == 2) // 2
                    "QUEUING"
                else
                    if (state == 3) // 3
                        "QUEUED"
                    else
                        if (state == 4) // 4
                            "RUNNING"
                        else
                            null
            sb.append(str)
            sb.append("}")
            return sb.toString()
        }

        if (kind == 6) {
            if (payload != null) {
                return "SequentialExecutorWorker{running=" + (payload as Runnable?) + "}"
            }
            val sb = StringBuilder()
            sb.append("SequentialExecutorWorker{state=")
            val state: Int = (target as SequentialExecutorState).state
            val str = if (state == 1) // 1
                "IDLE"
            else if (state == 2) // 2
                "QUEUING"
            else if (state == 3) // 3
                "QUEUED"
            else if (state == 4) // 4
                "RUNNING"
            else
                null
            sb.append(str)
            sb.append("}")
            return sb.toString()
        }
        return super.toString()

    }

    /**
     * Takes payload before target, unlike the constructor below. The Boolean gives the two
     * otherwise identical signatures distinct JVM forms.
     */
    constructor(kind: Int, payload: Any?, target: Any?, payloadFirst: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Builds kind 24, the surface capture, with both operands null, so payload and target must be
     * assigned before run.
     */
    constructor(): this(24, null, null)
    /**
     * The executor is stored as target, and payload starts null.
     */
    constructor(executor: Executor, kind: Int): this(kind, executor, null)
    /**
     * Kind 28 with appName as payload; checkNotEmpty runs only after the fields have been
     * assigned.
     */
    constructor(refresher: TokenRefresher, appName: String) : this(28, refresher, appName) {
        Preconditions2.checkNotEmpty(appName)
    }

}
