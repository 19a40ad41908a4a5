/*
 * Wraps the request in a remote call under method key 23705, sends it as a read through the
 * client, and returns what TaskAwaiter.await gives for that task.
 */
package unnamed

import com.google.android.gms.tasks.Task

class ReadyToPayChecker(val paymentsClient: PayApiClient) {
    suspend fun isReadyToPay2(request: ReadyRequest): Any {
        val builder = ApiCallFactory.builder()
        builder.methodKey = 23705
        builder.remoteCall = ReadyRequestCallback(request)
        val apiCall = builder.build()
        val task: Task<*> = paymentsClient.doRead(apiCall)
        return TaskAwaiter.await(task, null)
    }
}
