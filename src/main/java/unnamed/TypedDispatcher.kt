/*
 * One class implementing many single-method callback interfaces. Only convertGamma,
 * createCollection and buildComponents branch on dispatchId; the rest ignore it. It wraps
 * contexts, logs impression-store and sign-in outcomes, encodes report payloads as UTF-8 JSON,
 * converts between linear and sRGB values, creates empty collections, builds Firebase components,
 * and turns attestation results into token results through completed Play services tasks.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.database.DatabaseRegistrar
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

// dispatchId selects which behaviour the shared methods provide
class TypedDispatcher(
    val dispatchId: Int
) : ContextAdapter,
    OnFailureListener,
    ErrorConsumer,
    DoubleTransform,
    InstanceFactory,
    Mapper<ReportPayload, ByteArray>,
    SuccessContinuation<AttestationResult, AttestationToken>,
    Continuation<AttestationToken, Task<TokenResult>>,
    ComponentProvider,
    CompletionAction {
    fun wrapContext(context: Context): Context {
        return ContextLocalizer.wrap(context)
    }

    override fun accept(error: Any?) {
        Log.e("FIAM.Headless", "Impression store write failure")
    }

    public override fun apply(payload: ReportPayload): ByteArray {
        // The payload is encoded by ReportJsonEncoder, then the string is turned into UTF-8 bytes.
        return ReportJsonEncoder.instance.encode(payload).toByteArray(Charset.forName("UTF-8"))
    }

    public override fun convertGamma(value: Double): Double {
        // Id 3 encodes and any other id decodes; for example 0.5 encodes to about 0.735, and 0.5
        // decodes to about 0.214.
        return when (dispatchId) {
            3 -> {
                // sRGB encoding (linear to gamma)
                var d1 = if (value < 0.0) -value else value
                val d2: Double
                if (d1 >= 0.0031308049535603718) {
                    d1 = Math.pow(d1, 0.4166666666666667) - 0.05213270142180095
                    d2 = 0.9478672985781991
                } else {
                    // Below the threshold the curve is linear: 0.001 divided by 0.0774 gives about
                    // 0.0129.
                    d2 = 0.07739938080495357
                }
                Math.copySign(d1 / d2, value)
            }
            else -> {
                // sRGB decoding (gamma to linear)
                val d1 = if (value < 0.0) -value else value
                Math.copySign(
                    if (d1 >= 0.04045) Math.pow(0.9478672985781991 * d1 + 0.05213270142180095, 2.4)
                    else d1 * 0.07739938080495357,
                    value
                )
            }
        }
    }

    public override fun createCollection(): Any {
        // Ids 5 to 12 pick a specific type; any other id, including 0, yields an ArrayDeque.
        return when (dispatchId) {
            5 -> {
                OrderedTreeMap(0, true)
            }
            6 -> {
                LinkedHashMap<Any?, Any?>()
            }
            7 -> {
                TreeMap<Any?, Any?>()
            }
            8 -> {
                ConcurrentHashMap<Any, Any>()
            }
            9 -> {
                ConcurrentSkipListMap<Any, Any>()
            }
            10 -> {
                ArrayList<Any?>()
            }
            11 -> {
                LinkedHashSet<Any?>()
            }
            12 -> {
                TreeSet<Any?>()
            }
            else -> {
                ArrayDeque<Any?>()
            }
        }
    }

    public override fun buildComponents(container: ComponentHolder): Any {
        // Id 0 gives the ABT registrar, 22 the database registrar, and any other id a user-agent
        // publisher built from every LibraryVersionInfo instance in the container.
        return when (dispatchId) {
            0 -> {
                AbtRegistrar.a(container)
            }
            22 -> {
                DatabaseRegistrar.a(container)
            }
            else -> {
                val set = container.instancesOf(LibraryVersionInfo::class.java)
                // lazily created shared registrar, double-checked
                var registrar = LibraryVersionRegistrar.instance
                if (registrar == null) {
                    synchronized(LibraryVersionRegistrar::class.java) {
                        // Reading again under the lock stops two racing threads from each creating
                        // a registrar.
                        registrar = LibraryVersionRegistrar.instance
                        if (registrar == null) {
                            registrar = LibraryVersionRegistrar(0)
                            LibraryVersionRegistrar.instance = registrar
                        }
                    }
                }
                UserAgentPublisherImpl(set, registrar)
            }
        }
    }

    public override fun onFailure(e: Exception) {
        Log.e("AuthMethodPickerActivity", "Failed to sign in with Google ID token", e)
    }

    public override fun run() {
        InAppLogger.logDebug("Impression store write success")
    }

    public override fun then(result: AttestationResult?): Task<AttestationToken> {
        // The converted result is returned in an already-completed task.
        return Tasks.forResult(AttestationToken.fromResult(result))
    }

    public override fun then(task: Task<AttestationToken>): Task<TokenResult> {
        // A failure does not fail the returned task: it completes with a fixed token string plus
        // an AttestationException built from the original exception's message.
        if (task.isSuccessful) {
            return Tasks.forResult(TokenResult.fromToken(task.result))
        }
        val error = AttestationException(task.exception!!.message, task.exception)
        return Tasks.forResult(TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", error))
    }
}
