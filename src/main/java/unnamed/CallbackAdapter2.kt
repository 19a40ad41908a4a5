/*
 * Adapter that holds one untyped target, and each method casts it to the type that method needs: a
 * session manager for screenshot uploads, a parameter query for slot-by-slot calls, a service for
 * event logging and session-age checks, a task source for failures, or a URI for token fragments.
 * Each method assumes the target already has the type it casts to, and a mismatch throws
 * ClassCastException at that cast. The target is the only state the methods share.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.ByteArrayOutputStream
import java.util.HashMap

class CallbackAdapter2(var target:Any?):CursorHolder,Pc,RemoteConsumer,
    Continuation<Any?,Any?>,OnFailureListener,rU2 {

    /**
     * Leaves target null, so every cast to a non-null type fails until target is assigned.
     */
    constructor():this(null)

    fun uploadScreenshot(timestamp: Long, bitmap: Bitmap) {
        val manager = target as SessionManager
        val sessionProfile = SessionManager.g().a
        // Skips the upload when there is no session profile, or when a limit w is set (not -1) and
        // the current time is past T plus w. For example, with T=1000 and w=500, a call at 1600
        // returns early.
        if(sessionProfile == null || (SessionManager.U.w != -1L && System.currentTimeMillis() > SessionManager.T + SessionManager.U.w)) {
            return
        }
        try {
            val params: MutableMap<String?, String?> = HashMap<String?, String?>(8)
            params["sessionToken"] = manager.a.b as String?
            params["timestamp"] = timestamp.toString()
            params["type"] = 1.toString()
            // Reads manager.t and then increments it, so successive uploads get consecutive
            // sequence numbers.
            params["seq"] = (manager.t++).toString()
            val client = RestClient(manager.a.c as String?)
            var bytes: ByteArray? = null
            // Compression failures, including OutOfMemoryError, are swallowed and leave bytes
            // null, and the upload is still attempted.
            try {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)
                bytes = stream.toByteArray()
            } catch (e: Exception) {
            } catch (e: OutOfMemoryError) {
            }
            client.uploadImage(params, bytes, GQ2())
        } catch (t: Throwable) {
            Log.e("TESTFAIRYSDK", "Exception", t)
        }
    }

    /**
     * Writes the target request into a parcel taken from the service, sends it with code 1, and
     * then completes the task source with a null result.
     */
    override fun accept(o: Any?, o2: Any?) {
        val client = o as qT2
        val source = o2 as TaskCompletionSource<*>
        val service = client.service as cT2
        val request = target as cu2
        val parcel = service.zaa()
        zac.zac(parcel,request)
        service.zad(1,parcel)
        source.setResult(null)
    }

    fun getStoredLocales(): Collection<Any?> {
        val strSet = (target as SharedPreferences).getStringSet("Locales",null)
        // A missing "Locales" set yields an empty collection, and otherwise each stored string is
        // mapped through Preconditions2.D.
        return strSet?.map { Preconditions2.D(it) } ?: emptySet()
    }

    /**
     * Throws NullPointerException when target is null.
     */
    override fun c(): String?  {
        val query = target as Cr2?
        val b = query!!.b
        return b
    }
    
    override fun r(ar: Ar2) {
        val query = target as Cr2
        val length = query.d.size
        // Starts at index 1, so slot 0 is never read. The type code in d picks which array
        // supplies the value: 1 reads e, 2 reads f, 3 reads i as a String, 4 reads k as a
        // ByteArray, and 5 passes no value. Any other code is skipped.
        for (i in 1 until length) {
            when (query.d[i]) {
                1 -> {
                    val j = query.e[i]
                    ar.F(i,j)
                }
                2 -> {
                    ar!!.o(i, query.f[i])
                }
                3 -> {
                    val s: String? = query.i[i] as String?
                    ar!!.j(i,s)
                }
                4 -> {
                    val bArray: ByteArray? = query.k[i] as ByteArray?
                    ar!!.L(i,bArray)
                }
                5 -> {
                    ar!!.b(i)
                }
            }
        }
    }

    fun logEvent(path: String, bundle: Bundle) {
        val service = target as GX2
        val scheduler = service.i
        val storage = service.e
        // These two calls run on every call, even when logging is then skipped.
        GX2.j(scheduler)
        scheduler.z()
        if (!service.d()) {
            var url:String? = null
            // An empty bundle leaves url null, so nothing is stored. For example, path "" with
            // bundle {a="1"} becomes "auto?a=1".
            if (!bundle.isEmpty) {
                var value = path
                if (value.isEmpty()) {
                    value = "auto"
                }
                val builder = Uri.Builder()
                builder.path(value)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                url = builder.build().toString()
            }
            // Stores the URL and then records the current time as the session timestamp.
            if (!TextUtils.isEmpty(url)) {
                GX2.h(storage)
                storage.R.D(url)
                val sessionStart = storage.S
                sessionStart.b(System.currentTimeMillis())
            }
        }
    }

    override fun onFailure(e: Exception) {
        val source = target as TaskCompletionSource<Any?>
        Log.e("qV2", "Failed to get reCAPTCHA token with error [" + e.message + "]" + "- calling backend without app verification")
        // Only a jp0 whose code ends in "UNAUTHORIZED_DOMAIN" fails the task, and the !! throws if
        // that code is null. Every other error completes the task with an empty UY2, so the caller
        // goes on without a token.
        if(e is jp0) {
            val internalErrorCode = e.a
            if(internalErrorCode!!.endsWith("UNAUTHORIZED_DOMAIN")) {
                source.setException(e)
                return
            }
        }
        source.setResult(UY2(null,null,null))
    }

    override fun zza(): Any {
        return (target as Gw1).a
    }

    override fun then(task: Task<Any?>): Any {
        val builder = (target as Uri).buildUpon()
        // On success the token goes into the fragment as "fac=<token>", even when the result also
        // carries an error. On failure the URI is returned unchanged.
        if (task.isSuccessful) {
            val result = task.result as l10
            val error = result.b
            if (error != null) {
                Log.w("GenericIdpActivity", "Error getting App Check token; using placeholder token instead. Error: " + error)
            }
            val token = result.a
            builder.fragment("fac=$token")
        } else {
            LogHelper.logConcat("Unexpected error getting App Check token: ", task.exception!!.message, "GenericIdpActivity")
        }
        return builder.build()
    }

    // True once a session timestamp has been stored.
    fun hasActiveSession(): Boolean {
        val storage = (target as GX2).e
        GX2.h(storage)
        return storage.S.a() > 0
    }

    // True when the stored session timestamp is older than the configured limit.
    fun isSessionExpired(): Boolean {
        // Compares with a strict greater-than. For example, a timestamp of 1000 read at 5000 with
        // a limit of 3000 gives 4000 > 3000, so the session is expired.
        if (hasActiveSession()) {
            val service = target as GX2
            val currentTimeMillis = System.currentTimeMillis()
            val storage = service.e
            GX2.h(storage)
            if (currentTimeMillis - storage.S.a() > service.d.G(
                    null,
                    OW2.k0
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Ignores the index and returns the target for every i.
     */
    override fun get(i: Int): Gq0 {
        return target as Gq0
    }
}
