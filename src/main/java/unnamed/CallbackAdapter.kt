/*
 * One class serves many unrelated callback roles: each constructor fixes kind and fills the two
 * untyped slots primary and secondary, and each interface method casts those slots to the types
 * its role needs. An adapter must therefore only receive the calls that match how it was built,
 * since a mismatched call fails on a cast. Roles include a digest-based cache key that safeKeyFor
 * keeps in a KeyCache, forwarding remote payment results and errors to a ResultCallback, dropping
 * finished task sources from their trackers, and a Task continuation that turns a fetched
 * reCAPTCHA config into a stored client task.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.flutterwave.raveandroid.rave_core.models.ErrorBody
import com.flutterwave.raveandroid.rave_java_commons.ExecutorCallback
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants
import com.flutterwave.raveandroid.rave_remote.RemoteRepository
import com.flutterwave.raveandroid.rave_remote.ResultCallback
import com.flutterwave.raveandroid.rave_remote.responses.ChargeResponse
import com.google.android.gms.internal.firebase_auth_api.zzac
import com.google.android.gms.internal.firebase_auth_api.zzaht
import com.google.android.gms.internal.firebase_auth_api.zzt
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ExecutorService

import okhttp3.ResponseBody

/**
 * Callback shared by several call sites; [kind] selects which behaviour applies.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter : ExecutorCallback<Any?>, CursorHolder, EventSink, OnFailureListener, OnCompleteListener<Any?>, OnSuccessListener<Any?>, Continuation<Any?, Any?> {
    /**
     * What primary and secondary hold depends entirely on kind; each constructor shows what goes
     * into them.
     */
    val primary: Any?
    val secondary: Any?
    val kind: Int

    /**
     * Takes secondary before primary, the reverse order of the four-argument constructor.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Same as the three-argument constructor but with primary first; the Boolean only tells the
     * two signatures apart.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, marker: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 10: onSuccess later completes source and then passes context to
     * TextFieldBase.onResultSet.
     */
    constructor(owner: TextFieldBase, source: TaskCompletionSource<*>?, context: Context?) {
        kind = 10
        primary = source
        secondary = context
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 4 backs emit with an event buffer; any other kind gets the key cache and digest
        // pool that safeKeyFor and computeCacheKey rely on.
        when (kind) {
            4 -> {
                val buffer = EventBuffer()
                primary = buffer
                secondary = StateHolders.create(false)
            }
            else -> {
                primary = KeyCache(1000L)
                secondary = PoolFactories.threadSafe(10, ObjectFactory(28))
            }
        }
    }

    /**
     * Kind 3: query() returns this string, and cursor() returns null because secondary is null.
     */
    constructor(query: String?) {
        kind = 3
        primary = query
        secondary = null
    }

    /**
     * Kind 1 keeps the executor in primary and a new TaskQueue in secondary.
     */
    constructor(executor: ExecutorService?) {
        kind = 1
        secondary = TaskQueue(0)
        primary = executor
    }

    /**
     * Kind 8: stopWork builds its task from these two values.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: WorkTaskExecutor) {
        kind = 8
        primary = processor
        secondary = workTaskExecutor
    }

    /** Hex-encodes the digest of [key], using a pooled digest holder. */
    fun computeCacheKey(key: CacheKeyUpdater): String {
        // The holder comes from the pool in secondary and goes back in the finally block, so it is
        // returned even if updateDiskCacheKey or digest throws.
        val holder = (secondary as DigestPool).acquire() as DigestHolder
        val hex: String
        try {
            key.updateDiskCacheKey(holder.messageDigest)
            val bytes = holder.messageDigest.digest()
            val buffer = HexChars.buffer
            // HexChars.buffer is shared, so it is filled and copied into a String while locked;
            // otherwise concurrent calls could interleave their digits.
            hex = synchronized(buffer) {
                for (i in bytes.indices) {
                    val value = bytes[i]
                    // Each byte fills two chars, high nibble first: byte 0xAB (-85) masked with
                    // 0xff is 171, giving 171 ushr 4 = 10 and 171 and 0xf = 11, so digits[10] then
                    // digits[11]; the mask keeps the negative byte from sign-extending into the
                    // shift.
                    val index = i * 2
                    val digits = HexChars.digits
                    buffer[index] = digits[(value.toInt() and 0xff) ushr 4]
                    buffer[index + 1] = digits[value.toInt() and 0xf]
                }
                String(buffer)
            }
        } finally {
            (secondary as DigestPool).release(holder)
        }
        return hex
    }

    override fun cursor(): CursorSource? {
        return secondary as CursorSource?
    }

    override fun query(): String? {
        return primary as String?
    }

    /**
     * Returns the owner's node only while the frame in secondary is enabled, otherwise null.
     */
    fun currentNode(): Node? {
        val frame = secondary as NodeFrame
        if (frame.enabled) {
            return (frame.owner as NodeOwner).node
        }
        return null
    }

    /** Looks the key up in the cache and computes it on a miss. */
    fun safeKeyFor(key: CacheKeyUpdater): String {
        // The cache is locked only around the get and the put, not while hashing, so two threads
        // missing on the same key may both compute it; the pair is written back even on a hit.
        val cached = synchronized(primary as KeyCache) {
            (primary as KeyCache).get(key) as String?
        }
        val safeKey = cached ?: computeCacheKey(key)
        synchronized(primary as KeyCache) {
            (primary as KeyCache).put(key, safeKey)
        }
        return safeKey
    }

    fun stopWork(workSpecId: WorkSpecToken, reason: Int) {
        val executor = secondary as WorkTaskExecutor
        // Wraps the stop request in a StopWorkTask with the processor from primary and hands it to
        // the executor in secondary.
        val task = StopWorkTask(primary as WorkProcessor, workSpecId, false, reason)
        (executor as SerialTaskRunner).execute(task)
    }

    override suspend fun emit(event: UiEvent): Any? {
        // Adds the event to the buffer set up by the kind 4 constructor and returns what add
        // returns.
        return (primary as EventBuffer).add(event)
    }

    fun push(owner: NodeOwner?, enabled: Boolean, flag: Boolean): CallbackAdapter {
        // Builds a kind 6 adapter whose primary is a new frame for owner and whose secondary is
        // this adapter's secondary frame.
        return CallbackAdapter(6, NodeFrame(owner, enabled, flag), secondary as NodeFrame?, false)
    }

    override fun onCallFailure(exceptionMessage: String?) {
        (primary as ResultCallback<Any?>).onError(exceptionMessage)
    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 9 drops primary from the map of pending sources; other kinds drop secondary from
        // the tracker's pending sources while holding the tracker's lock.
        when (kind) {
            9 -> {
                ((secondary as PendingTasks).sources as MutableMap<Any?, Any?>).remove(primary as TaskCompletionSource<*>)
            }
            else -> {
                val tracker = primary as TaskTracker
                val source = secondary as TaskCompletionSource<*>
                synchronized(tracker.lock) {
                    tracker.pendingSources.remove(source)
                }
            }
        }
    }

    /**
     * Reads the body text once, then maps known error text to fixed messages, checking
     * tokenNotFound before expired.
     */
    override fun onError(body: ResponseBody?) {
        val repository = secondary as RemoteRepository
        val callback = primary as ResultCallback<Any?>
        val error: Throwable
        try {
            // A null body, or error text that parses to no ErrorBody, raises NullPointerException
            // and lands in the same fallback as an IOException while reading.
            val s = body!!.string()
            val errorBody: ErrorBody? = repository.parseErrorJson(s)
            if (s.contains(RaveConstants.tokenNotFound)) {
                callback.onError(RaveConstants.tokenNotFound)
                return
            }
            if (s.contains(RaveConstants.expired)) {
                callback.onError(RaveConstants.tokenExpired)
                return
            }
            // Any other error text passes on the message parsed from the JSON.
            callback.onError(errorBody!!.message)
            return
        } catch (e: IOException) {
            error = e
        } catch (e: NullPointerException) {
            error = e
        }
        // Both failure paths end by reporting repository.errorParsingError to the callback.
        error.printStackTrace()
        callback.onError(repository.errorParsingError)
    }

    override fun onFailure(e: Exception) {
        // Logs with primary as the tag and secondary as the message.
        Log.w(primary as String?, secondary as String?, e)
    }

    /**
     * Passes only the message on; the JSON string is dropped.
     */
    override fun onParseError(message: String?, responseAsJSONString: String?) {
        (primary as ResultCallback<Any?>).onError(message)
    }

    /**
     * The result is set on the task source before TextFieldBase.onResultSet runs with the stored
     * context.
     */
    override fun onSuccess(result: Any?) {
        val verification = result as VerificationResult?
        (primary as TaskCompletionSource<Any?>).setResult(verification)
        TextFieldBase.onResultSet(secondary as Context?)
    }

    override fun dispatch(invocation: Invocation) {
        // Applies the argument array held in secondary to the invocation.
        InvocationArgs.apply(invocation, secondary as Array<Any?>?)
    }

    override fun then(task: Task<Any?>): Any? {
        // A failed config task becomes a failed task carrying the original message in a
        // RecaptchaConfigException.
        if (!task.isSuccessful) {
            val exception = task.exception
            Checks.checkNotNull(exception)
            val message = exception!!.message
            Checks.checkNotNull(message)
            return Tasks.forException<Any>(RecaptchaConfigException(message!!))
        }
        val result = task.result as zzaht
        val siteKeyPath = result.zza()
        // When zzac.zzc reports true for the site key path, the error names the tenant held in
        // primary.
        if (zzac.zzc(siteKeyPath)) {
            val error = StringConcat.concat("No Recaptcha Enterprise siteKey configured for tenant/project ", primary as String?)
            return Tasks.forException<Any>(RecaptchaConfigException(error))
        }
        val parts: List<String> = zzt.zza('/').zza(siteKeyPath as CharSequence)
        // Only a list of exactly four parts yields a key, the fourth one; any other count gives
        // null and falls into the invalid-format error below.
        val siteKey: String? = if (parts.size != 4) {
            null
        } else {
            parts[3]
        }
        if (TextUtils.isEmpty(siteKey)) {
            val error = StringConcat.concat("Invalid siteKey format ", siteKeyPath)
            return Tasks.forException<Any>(Exception(error))
        }
        // 4 is Log.INFO, so the message is written only when info logging is enabled for this tag.
        if (Log.isLoggable("RecaptchaHandler", 4)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant " + (primary as String?))
        }
        val manager = secondary as RecaptchaManager
        val app = manager.app as AppHandle
        // checkNotDeleted runs before the application is read from the app handle.
        app.checkNotDeleted()
        val application = app.application as Application
        val clientTask: Task<RecaptchaTasksClient> = Recaptcha.fetchTaskClient(application, siteKey!!)
        val lockedManager = secondary as RecaptchaManager
        val tenant = primary as String?
        synchronized(lockedManager.lock) {
            lockedManager.config = result
            (lockedManager.clientTasks as HashMap<Any?, Any?>).put(tenant, clientTask)
            return clientTask
        }
    }

    override fun onSuccess(response: Any?, responseAsJSONString: String?) {
        // Forwards the charge response to the callback in primary; the raw JSON string is not
        // passed on.
        val chargeResponse = response as ChargeResponse?
        (primary as ResultCallback<Any?>).onSuccess(chargeResponse)
    }
}
