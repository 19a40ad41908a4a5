/*
 * A single Function0 class that returns one of three values tied to the 3DS2 transaction activity,
 * chosen by `kind`. Kind 0 reads field `k`, kind 1 inflates the transaction layout and wraps it in
 * a binding, and any other kind returns `f` or throws if it is null.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentContainerView
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity

public class TransactionActivityLambda(
    public val activity: Stripe3ds2TransactionActivity,
    public val kind: Int,
) : Function0<Any?> {

    public override fun invoke(): Any? =
        when (kind) {
            0 -> activity.k
            1 -> {
                // The layout is inflated with no parent and is not attached. A null result throws
                // NullPointerException with the message "rootView".
                val fragContainer: View =
                    activity.getLayoutInflater().inflate(LayoutResources.stripe_3ds2_transaction_layout, null, false)
                        ?: throw NullPointerException("rootView")
                // The layout's root must be a FragmentContainerView, or this cast throws
                // ClassCastException.
                TransactionViewBinding(fragContainer as FragmentContainerView)
            }
            else -> {
                // A null `f` is reported as an uninitialized lateinit `args` property.
                activity.f
                    ?: throw UninitializedPropertyAccessException("lateinit property args has not been initialized")
            }
        }
}
