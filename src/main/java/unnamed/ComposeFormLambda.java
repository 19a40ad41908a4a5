/*
 * Renders one of two Compose form inputs, chosen by variant, which the constructor fixes. The
 * (boolean, ContextBridge, String, Function1, ValueHolder) constructor gives variant 0, a text
 * input drawn by ShippingParser.renderInput. The other constructor gives variant 1, a
 * FormTextField bound to a focus target. The untyped fields hold different types per variant, and
 * invoke casts them back. Each branch wraps remembered callbacks in start/end group pairs, so they
 * are built once and reused on recomposition.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFormLambda implements Function2 {
    // Selects which composable body invoke renders.
    public final int variant;
    /**
     * Variant 0 casts this to ContextBridge, variant 1 to FocusTarget.
     */
    public final Object target;
    public final ValueHolder state;
    /**
     * A String of input text in variant 0, a FormState in variant 1.
     */
    public final Object payload;
    public final boolean enabled;
    /**
     * A Function1 used as the input's handler in variant 0, a TextFieldController in variant 1.
     */
    public final Object handler;

    public ComposeFormLambda(FocusTarget target, ValueHolder state, FormState payload, boolean enabled, TextFieldController handler) {
        this.variant = 1;
        this.target = target;
        this.state = state;
        this.payload = payload;
        this.enabled = enabled;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ComposeContext composer = (ComposeContext) obj;
                // Low two bits equal to 2 mean no input changed; if the composer also allows
                // skipping, the whole group is skipped and nothing is redrawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1647448970);
                    Object G = composer.rememberedValue();
                    EmptyMarker emptyMarker = ComposeMarkers.EMPTY;
                    // EMPTY means nothing is remembered in this slot yet, so the handler is
                    // created on the first composition only and reused afterwards.
                    if (G == emptyMarker) {
                        G = new InteractionHandler(this.state, 3);
                        composer.updateRememberedValue(G);
                    }
                    Function1 positionCallback = (Function1) G;
                    composer.endGroup(false);
                    UiModifier modifier = androidx.compose.ui.layout.a.e(BaseModifier.INSTANCE, positionCallback);
                    composer.startReplaceGroup(1647472411);
                    Function1 disabledCallback;
                    // When enabled, the input gets null in this callback slot; when disabled, it
                    // gets a remembered ActionHandler(11) built inside its own nested group within
                    // the outer one.
                    if (this.enabled) {
                        disabledCallback = null;
                    } else {
                        composer.startReplaceGroup(1647474877);
                        Object remembered = composer.rememberedValue();
                        if (remembered == emptyMarker) {
                            remembered = new ActionHandler(11);
                            composer.updateRememberedValue(remembered);
                        }
                        disabledCallback = (Function1) remembered;
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                    ContextBridge contextBridge = (ContextBridge) this.target;
                    String text = (String) this.payload;
                    composer.startReplaceGroup(1647453570);
                    Object G1 = composer.rememberedValue();
                    if (G1 == emptyMarker) {
                        G1 = new ActionHandler(12);
                        composer.updateRememberedValue(G1);
                    }
                    Function1 function1 = (Function1) G1;
                    composer.endGroup(false);
                    composer.startReplaceGroup(1647455938);
                    Object G2 = composer.rememberedValue();
                    if (G2 == emptyMarker) {
                        G2 = new ActionHandler(13);
                        composer.updateRememberedValue(G2);
                    }
                    Function1 function12 = (Function1) G2;
                    composer.endGroup(false);
                    ShippingParser.renderInput(contextBridge, text, modifier, null, function1, function12, null, null, disabledCallback, (Function1) this.handler, composer, 1769472, 408);
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposeContext composer2 = (ComposeContext) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    float f = 4;
                    BaseModifier base = BaseModifier.INSTANCE;
                    boolean z = true;
                    UiModifier d = androidx.compose.ui.focus.a.b(androidx.compose.foundation.layout.a.j(base, 0.0F, f, 1), (FocusTarget) this.target);
                    composer2.startReplaceGroup(-101209824);
                    ValueHolder valueHolder = this.state;
                    boolean f2 = composer2.changed(valueHolder);
                    Object G3 = composer2.rememberedValue();
                    // Unlike the variant 0 handlers, this one is rebuilt whenever the composer
                    // reports that the state holder changed, so it never keeps an old holder.
                    if (f2 || G3 == ComposeMarkers.EMPTY) {
                        G3 = new InteractionHandler(valueHolder, 6);
                        composer2.updateRememberedValue(G3);
                    }
                    Function1 function13 = (Function1) G3;
                    composer2.endGroup(false);
                    UiModifier c = androidx.compose.ui.focus.a.c(d, function13);
                    SignUpStep step = ((FormState) this.payload).step;
                    // For example, the step InputtingRemainingFields passes 6, and any other step
                    // passes 7.
                    int i = step == SignUpStep.InputtingRemainingFields ? 6 : 7;
                    // The field is editable only when enabled and the step is not VerifyingEmail;
                    // enabled true with step VerifyingEmail gives false.
                    boolean editable = !this.enabled || step == SignUpStep.VerifyingEmail ? false : z;
                    FormTextField.render((TextFieldController) this.handler, editable, i, c, null, 0, 0, null, false, false, composer2, 0, 1008);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 0; its parameter order differs from the variant 1 constructor.
     */
    public ComposeFormLambda(boolean enabled, ContextBridge target, String payload, Function1 handler, ValueHolder state) {
        this.variant = 0;
        this.enabled = enabled;
        this.target = target;
        this.payload = payload;
        this.handler = handler;
        this.state = state;
    }
}
