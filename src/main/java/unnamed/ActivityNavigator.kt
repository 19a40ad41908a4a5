/*
 * Navigator for activity destinations. At construction it keeps the first Activity in the sequence
 * generated from the context. It creates ActivityDestination objects. Its navigate method always
 * throws. Popping the back stack finishes the kept Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context

@NavigatorName("activity")
open class ActivityNavigator(context: Context) : Navigator() {
    val activity: Activity?

    init {
        // Stays null when no element of the generated sequence is an Activity, which popBackStack
        // then treats as nothing to pop.
        this.activity = SequenceBuilder.generate(
            LambdaDispatcher2.instance,
            context
        ).firstOrNull { it is Activity } as Activity?
    }

    final override fun createDestination(): Destination {
        return ActivityDestination(this)
    }

    final override fun navigate(destination: Destination): Destination {
        val activityDestination = destination as ActivityDestination
        val builder = StringBuilder("Destination ")
        throw IllegalStateException(
            ComposeSlots.concat(
                activityDestination.displayName,
                " does not have an Intent set.",
                builder
            ).toString()
        )
    }

    final override fun popBackStack(): Boolean {
        // Returns false without finishing anything when no Activity was found at construction.
        val activity: Activity = this.activity ?: return false
        activity.finish()
        return true
    }
}
