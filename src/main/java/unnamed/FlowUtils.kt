/*
 * Top-level helpers: flow combinators that pair a collecting source with a transform object inside
 * Yr0, serial-descriptor mode selection, a dialog composable, error reporting, geometry helpers
 * and a suspending bridge for a Google Play services Task. Each combinator feeds the same flows
 * and transform into both halves of the pair, so the two stay consistent. selectMode relies on
 * unwrapInline to strip inline wrappers before it checks the key kind. awaitTask returns at once
 * for a finished task and otherwise suspends until a completion listener resumes it.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The flows are copied into an array through asList and toList, then cast to CollectableFlow. The
 * plain transform goes to both FlowSource and SixFlowTransform, while the smaller combinators wrap
 * it in a suspend lambda for the source.
 */
fun combineSixFlows(
  flow1: Property2<Any?>,
  flow2: Property2<Any?>,
  flow3: Property2<Any?>?,
  flow4: Property2<Any?>,
  flow5: Property2<Any?>,
  flow6: Property2<Any?>,
  transform: (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
): Yr0<Any?> {
  return Yr0(
    FlowSource(
      11,
      (ListOps.toList(ChannelLogger.asList(arrayOf(flow1, flow2, flow3, flow4, flow5, flow6)))
        as List<CollectableFlow>).toTypedArray(), transform
    ),
    SixFlowTransform(flow1, flow2, flow3, flow4, flow5, flow6, transform)
  )
}

fun combineFourFlows(
    flow1: Property2<Any?>,
    flow2: Property2<Any?>,
    flow3: Property2<Any?>,
    flow4: Property2<Any?>,
    transform: (Any?, Any?, Any?, Any?) -> Any?
): Yr0<Any?> {
  // FlowSource takes a suspending function and FourFlowTransform keeps the plain one, so this
  // lambda only adapts the call shape.
  val suspendTransform: suspend (Any?, Any?, Any?, Any?) -> Any? = { a, b, c, d -> transform(a, b, c, d) }
  return Yr0(
    FlowSource(6, arrayOf<CollectableFlow>(flow1, flow2, flow3, flow4), suspendTransform),
    FourFlowTransform(transform, flow1, flow2, flow3, flow4, 4)
  )
}

fun requireSegment(o: Any?): NodeHandle? {
  // The ClosedMarker sentinel is rejected by identity, and a null passes through the cast as a
  // null handle.
  if (o === ClosedMarker.value) throw IllegalStateException("Does not contain segment")
  return o as NodeHandle?
}

fun mapFlow(
    source: Property2<Any?>,
    mapper: (Any?) -> Any?
): Yr0<Any?> {
  return Yr0(
          FlowSource(12, source, mapper),
          FlowTransform(mapper, source, 0)
  )
}

fun transformFlow(
  source: Property2<Any?>,
  transform: (Any?) -> Any?
): Yr0<Any?> {
  return Yr0(
    wB(
      SuspendLambdaDispatch(null, transform, 7),
      source,
      EmptyCoroutineContext,
      -2,
      ut.SUSPEND
    ),
    FlowTransform(transform, source, 1)
  )
}

fun unwrapInline(
    serialDescriptor: Y92,
    module: ConstantHolder
): Y92 {
  return if (serialDescriptor.e() == SerialKinds.CONTEXTUAL) {
    if (NavHostContent.capturedClass(serialDescriptor) == null) serialDescriptor else serialDescriptor
  } else {
    // Inline descriptors are unwrapped recursively through i(0) until a non-inline one is reached,
    // so nested inline wrappers collapse to the innermost descriptor.
    if (serialDescriptor.isInline) unwrapInline(serialDescriptor.i(0), module) else serialDescriptor
  }
}

@Composable
fun ConfirmationDialog(
  titleText: String,
  message: String?,
  confirmText: String,
  dismissText: String,
  showDismiss: Boolean,
  onConfirmListener: () -> Unit,
  onDismissListener: () -> Unit
) {
  PaymentStyles.ThemedSurface {
    // Arguments follow ConfirmationContent's parameter order, not this function's. Several of them
    // are Strings or lambdas of the same type, so a swapped position would still compile.
    ConfirmationContent(
      message, onDismissListener, onConfirmListener, confirmText, showDismiss, dismissText, titleText
    )
  }
}

fun selectMode(
    contextual2: ModeContext,
    serialDescriptor: Y92
): oP2 {
  when (serialDescriptor.e()) {
    fq2.d -> return oP2.LIST
    fq2.e -> {
      val unwrapInline = unwrapInline(serialDescriptor.i(0), contextual2.module)
      val c = unwrapInline.e()
      // Only a map-like or enum key kind, checked after inline wrappers are stripped, selects MAP.
      // Any other key kind throws the error that keyKindError builds.
      if (c is MapLikeKind || c == SerialKinds.ENUM) {
        return oP2.MAP
      }
      throw EcdhAgreement.keyKindError(unwrapInline)
    }
    is wI1 -> return oP2.POLY_OBJ
    else -> return oP2.OBJ
  }
}

fun wrapValue(value: Any?): StateWrapper = StateWrapper(StateFactory.create(value))

fun isClosedMarker(o: Any?): Boolean {
  return o === ClosedMarker.value
}

// UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
fun isNotContinuationByte(byte: Byte): Boolean {
  // Example: 0xC3 is -61 and returns true, while 0xA9 is -87 and returns false.
  return byte > -65
}

fun reportUndeliverable(throwable: Throwable?) {
  // Null becomes a NullPointerException, the listed types are reported as they are, and anything
  // else is wrapped in NE with the original as its cause.
  val reported = when {
    throwable === null -> NullPointerException(
        "onError called with null. Null values are generally not allowed in 2.x operators and sources."
    )
    throwable is CompletionError ||
        throwable is InterruptError ||
        throwable is IllegalStateException ||
        throwable is NullPointerException ||
        throwable is IllegalArgumentException ||
        throwable is ArgumentError -> throwable
    else -> NE(
        "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $throwable",
        throwable
    )
  }
  // The stack trace is printed first. The current thread's uncaught-exception handler then
  // receives the same throwable, so the error surfaces even when nothing downstream can take it.
  reported.printStackTrace()
  val t = Thread.currentThread()
  t.uncaughtExceptionHandler.uncaughtException(t, reported)
}

fun combineThreeFlows(
    flow1: Property2<Any?>,
    flow2: Property2<Any?>,
    flow3: Property2<Any?>,
    transform: (Any?, Any?, Any?) -> Any?
): Yr0<Any?> {
  val suspendTransform: suspend (Any?, Any?, Any?) -> Any? = { a, b, c -> transform(a, b, c) }
  return Yr0(
          FlowSource(5, arrayOf<CollectableFlow>(flow1, flow2, flow3), suspendTransform),
          ThreeFlowTransform(transform, flow1, flow2, flow3, 0)
  )
}

fun combineTwoFlows(
    flow1: Property2<Any?>,
    flow2: Property2<Any?>,
    transform: (Any?, Any?) -> Any?
): Yr0<Any?> {
  val suspendTransform: suspend (Any?, Any?) -> Any? = { a, b -> transform(a, b) }
  return Yr0(
          TwoFlowSource(flow1, flow2, suspendTransform, 0),
          TwoFlowTransform(transform, flow1, flow2, 8)
  )
}

fun granularityName(i: Int): String {
  if (i == 0) {
    return "GRANULARITY_PERMISSION_LEVEL"
  }
  if (i == 1) {
    return "GRANULARITY_COARSE"
  }
  if (i == 2) {
    return "GRANULARITY_FINE"
  }
  // Any value other than 0, 1 or 2 throws.
  throw IllegalArgumentException()
}

fun Callable<*>?.callScheduler(): TaskScheduler {
  // A null receiver fails at !! inside the try, so that failure, the result check and a failed
  // cast all leave through ErrorWrapper.wrap.
  try {
    val call = this!!.call()
    hW2.Y(call, "Scheduler Callable result can't be null")
    return call as TaskScheduler
  } catch (throwable: Throwable) {
    throw ErrorWrapper.wrap(throwable)
  }
}

fun createRect(topLeft: Long, size: Long): RectBounds {
  val topLeftX = OffsetUtils.x(topLeft)
  val topLeftY = OffsetUtils.y(topLeft)
  // The third and fourth values are the right and bottom edges. With top-left (10, 20) and size 30
  // by 40, the bounds are (10, 20, 40, 60).
  val bottomLeftX = OffsetUtils.x(topLeft) + SizeOperations.width(size)
  val bottomLeftY = OffsetUtils.y(topLeft) + SizeOperations.height(size)
  return RectBounds(topLeftX, topLeftY, bottomLeftX, bottomLeftY)
}

// First value's raw bits go to the high 32 bits, second value's to the low 32 bits.
fun packFloats(val1: Float, val2: Float): Long =
    val1.toRawBits().toLong() shl 32 or (val2.toRawBits().toLong() and 0xffffffffL)

@JvmField
var items: List<Any?>? = null

suspend fun Task<*>.awaitTask(): Any? {
  // A finished task is answered without suspending. Its exception wins over cancellation, and only
  // a successful task returns its result.
  if (this.isComplete) {
    val e = this.exception
    if (e != null) throw e
    if (this.isCanceled) throw CancellationException("Task $this was cancelled.")
    return this.result
  }
  return suspendCoroutineUninterceptedOrReturn { uCont ->
    val cont = ResumableContinuation(1, uCont.intercepted())
    // Cancellability is set up before the listener is registered. The value of getResult is what
    // suspendCoroutineUninterceptedOrReturn hands back: either the suspend marker or a result that
    // is already available.
    cont.initCancellability()
    this.addOnCompleteListener(DirectExecutors.immediate, MultiCallbackAdapter(cont))
    cont.getResult()
  }
}
