/*
 * Factory that builds a ViewFactoryHolder from its captured context, view factory, composition
 * context, state registry and type id, and returns the holder's layout node.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import androidx.compose.ui.node.Owner

class ViewLayoutNodeFactory(val context: Context, val factory: (Context) -> View, val compositionContext:JJ, val saveableStateRegistry: U32, val typeId:Int, val view: View):() -> Any {
    override fun invoke(): Any {
        // The captured view must implement Owner, or this cast throws.
        val owner = view as Owner
        return ViewFactoryHolder(context,factory,compositionContext,saveableStateRegistry,typeId, owner).layoutNode
    }
}
