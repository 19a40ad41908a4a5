/*
 * Function object that, when given a composer, passes its five captured values to a composable.
 */
package unnamed

class AnimationLambda(
    val saveForFutureUse:Boolean,
    val modifier: ie1,
    val config: ni0,
    val callback: ek0,
    val title:String,
    changed: Int
):(LJ, Int) -> Unit {

    // Re-runs the composable with the captured arguments.
    override fun invoke(lj: LJ, changedFlags: Int) {
        // The incoming changedFlags argument is ignored, and the flags are built from a fixed
        // value instead.
        val flags = oV2.N(1572871)
        androidx.compose.animation.a.d(saveForFutureUse,modifier,config,callback,title,lj,flags)
    }
}
