/*
 * Suspends while it collects the view model's event flow, handing each event to a
 * SwitchingFlowCollector built with the launch payload and the Link activity.
 */
package unnamed

import com.stripe.android.link.LinkActivity

class LinkActivityCollector(private val viewModel: Cache2, private val payload: LinkLaunchPayload, private val activity: LinkActivity) {
    internal suspend fun collectLinkActivity() {
        viewModel.events.flow.collect(SwitchingFlowCollector(6, payload, activity))
    }
}
