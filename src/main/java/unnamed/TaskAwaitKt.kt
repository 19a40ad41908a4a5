package unnamed

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns the task itself when it has already completed; otherwise suspends
 * until the completion listener resumes the continuation.
 */
suspend fun Task<*>.awaitTask(): Any? {
    if (this.isComplete) {
        return this
    }

    return suspendCancellableCoroutine<Any?> { continuation ->
        addOnCompleteListener(ListenerExecutors.direct, ContinuationResumer(continuation))
    }
}

fun <T> Task<T>.toResult(): Result<T> {
    // isSuccessful is checked first, so result is read only from a succeeded task.
    return when {
        isSuccessful -> {
            Result.success(result)
        }
        isCanceled -> {
            Result.failure(CancellationException("Task was canceled"))
        }
        else -> {
            val exception = exception
            // A failed task with no exception still yields a failure, never a success.
            Result.failure(exception ?: Exception("Unknown error occurred"))
        }
    }
}
