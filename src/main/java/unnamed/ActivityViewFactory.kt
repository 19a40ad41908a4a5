/*
 * Turns a PaymentAuthWebViewActivity and an integer selector into one of four results on demand.
 * Selector 0 inflates the activity layout and binds its four required child views. Selector 1
 * reads the PaymentComponent passed in the launching intent. Selector 2 picks an ExecutionHandler
 * from the activity's f value. Any other selector builds an AuthViewModelFactory from that same
 * value.
 */
package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.stripe.android.view.PaymentAuthWebView
import com.stripe.android.view.PaymentAuthWebViewActivity

/**
 * extras is fixed at construction, so each instance always yields the same kind of result when
 * invoked; any value other than 0, 1 or 2 falls to the view-model factory branch.
 */
class ActivityViewFactory(private val activity: PaymentAuthWebViewActivity, private val extras: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (extras) {
            0 -> {
                val rootView = activity.layoutInflater.inflate(StripeLayoutIds.stripe_payment_auth_web_view_activity, null, false)
                // Holds the id of the view being looked up, reported if it is missing
                var missingId = ViewIds2.progress_bar
                // The lookups are nested, so missingId is left holding the first id whose view was
                // not found, and the throw below reports that id.
                val progressBar = ViewBindingUtils.findChildView(missingId, rootView) as CircularProgressIndicator?

                if (progressBar != null) {
                    missingId = ViewIds2.toolbar
                    val toolbar = ViewBindingUtils.findChildView(missingId, rootView) as Toolbar?

                    if (toolbar != null) {
                        missingId = ViewIds2.web_view
                        val webView = ViewBindingUtils.findChildView(missingId, rootView) as PaymentAuthWebView?

                        if (webView != null) {
                            missingId = ViewIds2.web_view_container
                            val webViewContainer = ViewBindingUtils.findChildView(missingId, rootView) as FrameLayout?

                            if (webViewContainer != null) {
                                return PaymentAuthWebViewBinding(rootView as CoordinatorLayout, progressBar, toolbar, webView, webViewContainer)
                            }
                        }
                    }
                }

                // Reached only when one of the four lookups returned null; the message names the
                // missing view through its resource name.
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }

            1 -> {
                return activity.intent.getParcelableExtra<PaymentComponent>("extra_args")
            }

            2 -> {
                // A null component and a disabled component both produce the disabled handler.
                val paAuthParams = activity.f.value as PaymentComponent?
                val useEnabledHandler = paAuthParams != null && paAuthParams.isEnabled
                return if (useEnabledHandler) {
                    ExecutionHandler.enabled
                } else {
                    ExecutionHandler.disabled
                }
            }

            else -> {
                val application = activity.application
                val analyticsRequestFactory = activity.i()
                // A null value fails with IllegalArgumentException instead of building the
                // factory.
                val paAuthParams = activity.f.value as PaymentComponent? ?: throw IllegalArgumentException("Required value was null.")
                return AuthViewModelFactory(application, analyticsRequestFactory, paAuthParams)
            }
        }
    }
}
