/*
 * Deferred call that runs one of five static calls, chosen by kind, when it is invoked with a
 * composer, passing the four stored values as that call's arguments. Kind 0 to 3 select Action,
 * renderMap, parseError and ComposeRenderer.render. Any other kind selects ContentRenderer.render.
 * The first argument to invoke must be the composer and the second an Integer. Every branch
 * returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2{

    /**
     * The four slots carry the arguments of the chosen call, so their runtime types must match the
     * casts in that branch, or invoke throws ClassCastException.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final int kind;

    /**
     * Fixes kind to 3 and stores the string in first and the bridge in second; case 3 reads them
     * back as (second, first), so the bridge comes first in the call.
     */
    public ActionInvoker(ContextBridge bridge,
                         String string,
                         Modifier2 modifier2,
                         Function1 function1,
                         int i) {
        this.kind = 3;
        this.second = bridge;
        this.first = string;
        this.third = modifier2;
        this.fourth = function1;
    }

    public ActionInvoker(
            Object fifth,
            Object sixth,
            Object seventh,
            Object eighth,
            int ninth,
            int kind) {
        this.kind = kind;
        this.first = fifth;
        this.second = sixth;
        this.third = seventh;
        this.fourth = eighth;

    }


    @Override
    public final Object invoke(Object obj, Object changed) {
        ComposerContext composer = (ComposerContext) obj;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                ActionsKt.Action((String) this.first, (String) second, (String) this.third, (String) this.fourth, composer, BitUtils2.dirtyBits(1));
                return Unit.INSTANCE;

            case 1:


                MapSupport.renderMap((MapState) this.first, (Function1) this.second, (Function1) this.third, (Modifier2) this.fourth, composer, BitUtils2.dirtyBits(1));


                return Unit.INSTANCE;

            case 2:


                PaymentErrorParser.parseError((ResultState) this.first, (Function1) this.second, (Function0) this.third, (Function0) this.fourth, composer, BitUtils2.dirtyBits(1));


                return Unit.INSTANCE;

            case 3:


                ComposeRenderer.render((ContextBridge) second, (String) this.first, (Modifier2) this.third, (Function1) this.fourth, composer, BitUtils2.dirtyBits(1));


                return Unit.INSTANCE;

            default:

                // This branch passes 49 to dirtyBits where every other branch passes 1.
                ContentRenderer.render((FlowHolder) this.first, (FlowSnapshot) this.second, (Modifier2) this.third, (LayoutOptions) fourth, composer, BitUtils2.dirtyBits(49));

                return Unit.INSTANCE;
        }
    }
}
