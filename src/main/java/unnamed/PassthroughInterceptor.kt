/*
 * Passes each request down the OkHttp chain unchanged and returns the response it gets back.
 */
package unnamed

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class PassthroughInterceptor(context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
