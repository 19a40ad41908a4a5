/*
 * Captures the arguments of one ImagePicker.render call and forwards them, together with the
 * composer, every time the lambda is invoked. The flags given to render come from
 * BitUtils2.adjustFlags on a fixed constant, not from the caller's second argument. The captured
 * references never change after construction.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    public final List items;
    public final SavedMethod state;
    public final ManageMode lazyListState;
    public final ListenerHolder listenerHolder;
    public final boolean enabled;
    public final Function0 contentBlock;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final PageState pageState;
    public final Modifier2 extraModifier;

    public ComposeLambda2(List items, SavedMethod state, ManageMode lazyListState, ListenerHolder listenerHolder, boolean enabled, Function0 contentBlock, Function1 onSelect, Function1 onDismiss, PageState pageState, Modifier2 extraModifier, int flags) {
        this.items = items;
        this.state = state;
        this.lazyListState = lazyListState;
        this.listenerHolder = listenerHolder;
        this.enabled = enabled;
        this.contentBlock = contentBlock;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.pageState = pageState;
        this.extraModifier = extraModifier;
    }

    @Override
    public final Object invoke(Object o, Object o2) {

        ComposeContext composable = (ComposeContext) o;
        ((Integer) o2).getClass();
        // Same constant every call, so render receives identical flags on each invocation.
        int flags = BitUtils2.adjustFlags(134217729);

        // onSelect and onDismiss are both Function1, so swapping them here would compile but
        // invert the two callbacks; keep the order matching render's parameters.
        ImagePicker.render(
            this.items,
            this.state,
            this.lazyListState,
            this.listenerHolder,
            this.enabled,
            this.contentBlock,
            this.onSelect,
            this.onDismiss,
            this.pageState,
            this.extraModifier,
            composable,
            flags
        );

        return Unit.INSTANCE;
    }
}
