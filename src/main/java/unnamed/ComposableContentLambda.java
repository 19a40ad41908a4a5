/*
 * Compose content lambda that receives a composer and a change-flags int. When the flags and the
 * composer allow it, the whole group is skipped. Otherwise it shows either the item list through
 * ItemListContent.show or a centered PaymentFieldCheck.render, depending on showContent. Each
 * branch is wrapped in its own start/end group pair.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final boolean showContent;
    public final ContentState pagerState;
    public final List itemList;
    public final Function1 onItemClick;
    public final int flags;

    public ComposableContentLambda(boolean showContent, ContentState pagerState, List itemList, Function1 onItemClick, int flags) {
        this.showContent = showContent;
        this.pagerState = pagerState;
        this.itemList = itemList;
        this.onItemClick = onItemClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposeContext composable = (ComposeContext) o;
        // Low two bits equal to 2, together with isSkipping, lets the composer reuse the previous
        // output instead of running either branch.
        if ((((Number) o2).intValue() & 3) == 2 && composable.isSkipping()) {
            composable.skipGroup();
        } else if (this.showContent) {
            // The two branches use different group keys, so the composer keeps their state apart
            // when showContent flips.
            composable.startGroup(560235913);
            ContentState state = this.pagerState;
            List list = this.itemList;
            Function1 function1 = this.onItemClick;
            ItemListContent.show(state, list, function1, composable, 0);
            // Each startGroup must be matched by this endGroup on the same path, or the composer's
            // group nesting breaks.
            composable.endGroup(false);
        } else {
            composable.startGroup(560481681);
            AlignmentValue alignment = AlignmentCenter.value;
            ModifierRoot modifier = ModifierRoot.INSTANCE;
            // flags is the value captured at construction; the trailing constant is passed through
            // unchanged.
            PaymentFieldCheck.render(this.flags, null, alignment, modifier, composable, 3504);
            composable.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
