/*
 * Builds one of two screen models, chosen by which public constructor made the factory. Each
 * public constructor passes the private one a fixed kind and three untyped dependencies, and
 * create(Class) casts them back according to that kind. Kind 0 builds the signup model from
 * services taken out of the link component's signup providers. Any other kind builds the payment
 * model from the payment component. The overloads that take extras hand this factory to
 * FactoryDefaults.
 */
package unnamed

import android.app.Application
import kotlin.reflect.KClass

class AppViewModelFactory private constructor(
    val kind: Int,
    val dependency: Any?,
    val secondDependency: Any?,
    val thirdDependency: Any?,
) : ViewModelFactoryContract {

    /**
     * Sets kind 0, so create builds a SignupViewModel from these three values.
     */
    constructor(
        signupMode: SignupMode,
        componentHandle: ComponentHandle?,
        linkComponent: LinkComponent,
    ) : this(0, signupMode, componentHandle, linkComponent)

    /**
     * Sets kind 1, so create takes the else branch and builds a PaymentViewModel.
     */
    constructor(
        application: Application?,
        logger: Logger3,
        paymentComponent: PaymentComponent?,
    ) : this(1, application, logger, paymentComponent)

    override fun create(modelClass: Class<*>): ScreenModel {
        // The requested modelClass is never checked, so kind alone decides which model comes back.
        return when (kind) {
            0 -> {
                // These casts rely on the constructor that set kind 0 having stored the
                // dependencies in this order.
                val mode = dependency as SignupMode
                val handle = secondDependency as ComponentHandle?
                val component =
                    (thirdDependency as LinkComponent).componentHolder.value as SignupComponent
                SignupViewModel(
                    handle,
                    mode,
                    (component.providers.apiClientProvider as Provider2<ApiClient2>).get(),
                    (component.providers.configStoreProvider as Provider2<ConfigStore>).get(),
                    (component.providers.analyticsProvider as Provider2<AnalyticsTracker>).get(),
                    (component.providers.loggerProvider as Provider2<Logger3>).get()
                )
            }

            else -> {
                // Application and component may be null here, because the kind-1 constructor
                // accepts nullable values for both.
                val application = dependency as Application?
                val logger = secondDependency as Logger3
                val component = thirdDependency as PaymentComponent
                val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                PaymentViewModel(
                    component,
                    ErrorReporter2(
                        logger,
                        PaymentLogger.instance
                    ),
                    WebViewConfig(
                        application,
                        component.args,
                        Utf8.from("PaymentAuthWebViewActivity")
                    )
                )
            }
        }
    }

    override fun create(kClass: KClass<*>, extras: ModelExtras): ScreenModel =
        FactoryDefaults.createForKClass(
            this,
            kClass,
            extras
        )

    override fun create(modelClass: Class<*>, extras: ModelExtras): ScreenModel =
        FactoryDefaults.createForClass(
            this,
            modelClass,
            extras
        )
}
