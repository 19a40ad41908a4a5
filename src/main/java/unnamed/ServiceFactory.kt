/*
 * Builds one of two products on each get call, chosen by the constructor: a session data store or
 * a service. Each product is built fresh from values pulled out of the three providers. The two
 * constructors give the same fields different roles, so sourceProvider holds the app context in
 * one case and yields the service config in the other.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext

class ServiceFactory : ValueFactory {
  // 0 builds the session data store, any other value builds the service.
  val kind: Int
  val sourceProvider: ValueProvider
  val workContextProvider: ValueProvider
  val extraProvider: ProviderRef

  /**
   * Sets kind 1, so get builds a Service from the work context, the config and the delegate.
   */
  constructor(
    workContextProvider: InstanceProvider,
    sourceProvider: ProviderRef,
    extraProvider: ProviderRef
  ) {
    kind = 1
    this.workContextProvider = workContextProvider
    this.sourceProvider = sourceProvider
    this.extraProvider = extraProvider
  }

  override fun get(): Any? {
    when (kind) {
      0 -> {
        // Reads the context directly from the provider's instance instead of calling get.
        val appContext = (sourceProvider as InstanceProvider).instance as Context
        val blockingDispatcher = workContextProvider.get() as CoroutineContext
        val sessionDataSerializer = extraProvider.get() as SessionDataSerializer
        return StoreFactory.create(
          sessionDataSerializer,
          FallbackHandler(DefaultValueLambda(sessionDataSerializer, 0)),
          ScopeFactory.create(blockingDispatcher),
          ContextLambda(appContext, 6)
        )
      }
      else -> {
        val workContext = workContextProvider.get() as CoroutineContext
        val config = sourceProvider.get() as ServiceConfig
        val delegate = extraProvider.get() as ServiceDelegate
        return Service(workContext, config, delegate)
      }
    }
  }

  constructor(
    sourceProvider: InstanceProvider,
    workContextProvider: InstanceProvider,
    extraProvider: ProviderRef
  ) {
    kind = 0
    this.sourceProvider = sourceProvider
    this.workContextProvider = workContextProvider
    this.extraProvider = extraProvider
  }
}
