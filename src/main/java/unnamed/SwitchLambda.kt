/*
 * Packs three one-argument behaviours into one class, chosen by switchIndex: 0 marks a
 * SemanticsScope with markerKey only when flag is false, 1 returns TRUE when flag is set and the
 * given state otherwise, and any other index copies a ButtonModel with flag, passing null through.
 */
package unnamed

import kotlin.Unit

public class SwitchLambda(val switchIndex: Int, val flag: Boolean) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        when (this.switchIndex) {
            0 -> {
                val semantics = item as SemanticsScope
                if (!this.flag) {
                    semantics.set(SemanticsActions.markerKey, Unit)
                }
                return Unit
            }

            1 -> {
                val targetState = item as TargetState
                return if (this.flag) java.lang.Boolean.TRUE else targetState
            }

            else -> {
                val buttonModel = item as ButtonModel?
                return if (buttonModel != null) ButtonModel.copyWith(buttonModel, this.flag) else null
            }
        }
    }
}
