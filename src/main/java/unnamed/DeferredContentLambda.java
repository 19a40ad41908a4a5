/*
 * Captures the arguments of one of three composable render calls so they can run later as a
 * Function2 whose first argument is the Composer. Each constructor fixes kind and fills shared
 * slots in its own layout. invoke switches on kind, casts the slots back to their real types and
 * forwards them with a computed flags mask. The second invoke argument is never read.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredContentLambda implements Function2 {

    /**
     * Selects the render call in invoke: 0 goes to OtpFieldContent, 1 to ListRenderer, any other
     * value to ResourceResolver.
     */
    public final int kind;
    public final Modifier2 modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * The six Object slots hold different types for each kind, so a constructor and its invoke
     * case must agree on which slot holds what, or the casts throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Kind 0 passes this to render as an ordinary argument; kinds 1 and 2 use it as the changed
     * mask fed to BitUtils2.updateFlags.
     */
    public final int value;

    /**
     * The trailing changed parameter is not stored; the kind 0 branch of invoke always uses the
     * fixed mask 4097 instead.
     */
    public DeferredContentLambda(String label, boolean firstFlag, StateHolder stateHolder, OTPElement ePhoneNumberElement, int value, ThemeSpec themeSpec, Modifier2 modifier, boolean secondFlag, SheetState sheetState, String text, int changed) {
        this.kind = 0;
        this.first = label;
        this.firstFlag = firstFlag;
        this.third = stateHolder;
        this.fourth = ePhoneNumberElement;
        this.value = value;
        this.fifth = themeSpec;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.sixth = sheetState;
        this.second = text;
    }

    public DeferredContentLambda(List list, ListStyling styling, boolean firstFlag, boolean secondFlag, Function0 triggerLoadMore, Function1 onPageChanged, Function1 onSwipeToLoadMore, Modifier2 modifier, PagerState pagerState, int value) {
        this.kind = 1;
        this.first = list;
        this.second = styling;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.third = triggerLoadMore;
        this.fourth = onPageChanged;
        this.fifth = onSwipeToLoadMore;
        this.modifier = modifier;
        this.sixth = pagerState;
        this.value = value;
    }

    public DeferredContentLambda(Modifier2 modifier, boolean firstFlag, boolean secondFlag, String label, String title, TextStyleSpec titleStyle, ColorSpec titleColor, SetAsDefaultPaymentMethodElement setAsDefaultElement, Function0 onClickSetAsDefault, int value) {
        this.kind = 2;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.first = label;
        this.second = title;
        this.third = titleStyle;
        this.fourth = titleColor;
        this.fifth = setAsDefaultElement;
        this.sixth = onClickSetAsDefault;
        this.value = value;
    }

    /**
     * p1 must be a Composer; p2 is ignored, and every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                String label = (String) this.first;
                StateHolder stateHolder = (StateHolder) this.third;
                OTPElement ePhoneNumberElement = (OTPElement) this.fourth;
                ThemeSpec themeSpec = (ThemeSpec) this.fifth;
                SheetState sheetState = (SheetState) this.sixth;
                String text = (String) this.second;
                Composer composer = (Composer) p1;
                // Fixed mask, independent of any constructor argument.
                int flags = BitUtils2.updateFlags(4097);
                OtpFieldContent.render(label, this.firstFlag, stateHolder, ePhoneNumberElement, this.value, themeSpec, this.modifier, this.secondFlag, sheetState, text, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) this.first;
                ListStyling styling = (ListStyling) this.second;
                Function0 triggerLoadMore = (Function0) this.third;
                Function1 onPageChanged = (Function1) this.fourth;
                Function1 onSwipeToLoadMore = (Function1) this.fifth;
                PagerState pagerState = (PagerState) this.sixth;
                Composer composer = (Composer) p1;
                // OR with 1 forces the low bit on; for example value 6 becomes 7 before
                // updateFlags.
                int flags = BitUtils2.updateFlags(this.value | 1);
                ListRenderer.render(list, styling, this.firstFlag, this.secondFlag, triggerLoadMore, onPageChanged, onSwipeToLoadMore, this.modifier, pagerState, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 2 is the only other value a constructor sets, so this branch serves the third
            // constructor.
            default: {
                String label = (String) this.first;
                String title = (String) this.second;
                TextStyleSpec titleStyle = (TextStyleSpec) this.third;
                ColorSpec titleColor = (ColorSpec) this.fourth;
                SetAsDefaultPaymentMethodElement setAsDefaultElement = (SetAsDefaultPaymentMethodElement) this.fifth;
                Function0 onClickSetAsDefault = (Function0) this.sixth;
                Composer composer = (Composer) p1;
                int flags = BitUtils2.updateFlags(this.value | 1);
                ResourceResolver.render(this.modifier, this.firstFlag, this.secondFlag, label, title, titleStyle, titleColor, setAsDefaultElement, onClickSetAsDefault, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
