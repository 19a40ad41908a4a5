/*
 * One compose lambda class that draws a dialog button in one of three forms, chosen by variant.
 * Variant 0 draws a full-width link-styled button whose colors come from LinkTheming.LOCAL_COLORS.
 * Variant 1 wraps a variant-0 instance inside LinkTheming.apply. Every other variant, including
 * the 2 set by the three-argument constructor, draws a text button tagged
 * simple_dialog_confirm_button. Each form first checks whether the composer can skip the whole
 * body.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogButtonLambda implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final String text;
    public final boolean enabled;

    /**
     * Always yields variant 2, the text-button form. Its arguments come in a different order from
     * the four-argument constructor.
     */
    public DialogButtonLambda(String text, boolean enabled, Function0 onClick) {
        this.variant = 2;
        this.onClick = onClick;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        boolean enabled = this.enabled;
        EmptyUiModifier modifier = EmptyUiModifier.INSTANCE;
        Function0 onClick = this.onClick;
        String text = this.text;
        switch (variant) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                // When the low two bits of the second argument equal 2 and the composer is
                // skipping, the body is skipped; any other value redraws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Fills the full width, takes its height from the theme's buttonHeight and
                    // carries the LinkButtonTestTag test tag.
                    UiModifier taggedModifier = androidx.compose.ui.platform.a.a(androidx.compose.foundation.layout.c.a(androidx.compose.foundation.layout.c.c(modifier,
                            1.0F), Float.NaN, ThemeAccess.dimens(composer).buttonHeight), "LinkButtonTestTag");
                    float verticalPadding = ButtonSpacing.VERTICAL_PADDING;
                    CornerShape shape = CornerShapes.rounded(StyleConfig.current.shapes.cornerRadius);
                    float zero = 0;
                    ButtonElevation elevation = ButtonStyles.elevation(zero, zero, zero, zero, zero, composer, 28086, 0);
                    composer.startGroup(-443512897);
                    CompositionKey colorsKey = LinkTheming.LOCAL_COLORS;
                    LinkColors colors = (LinkColors) composer.consume(colorsKey);
                    composer.endGroup(false);
                    long primaryColor = colors.primary;
                    // Colors are read again in a separate group. Both reads supply the primary
                    // color, filling the first and third color arguments below.
                    composer.startGroup(-443512897);
                    LinkColors colors1 = (LinkColors) composer.consume(colorsKey);
                    composer.endGroup(false);
                    ButtonColors buttonColors = ButtonStyles.colors(primaryColor, 0L, colors1.primary, composer, 0, 10);
                    float horizontal = ButtonSpacing.HORIZONTAL_PADDING;
                    float vertical = ButtonSpacing.VERTICAL_PADDING;
                    // Uses the same horizontal and vertical padding on opposite sides.
                    PaddingInsets padding = new PaddingInsets(horizontal, vertical, horizontal, vertical);
                    ComposableBody content = Lambdas.composable(-1019595551, new LinkButtonLabel(text, 0), composer);
                    Buttons.button(this.onClick, taggedModifier, this.enabled, elevation, shape, null, buttonColors, padding, content,
                            composer, 905969664, 72);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                UiComposer composer = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Hands the captured onClick, enabled and text to a variant-0 lambda, so both
                    // forms show the same label and action.
                    LinkTheming.apply(false, Lambdas.composable(123468017, new DialogButtonLambda(onClick, enabled, text, 0), composer),
                            composer, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                UiComposer composer = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UiModifier taggedModifier = androidx.compose.ui.platform.a.a(modifier, "simple_dialog_confirm_button");
                    composer.startGroup(-1803938456);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    // The click action is rebuilt only when onClick changed or nothing has been
                    // stored yet. Otherwise the stored IndexedAction is reused across
                    // recompositions.
                    if (changed || remembered == EmptySlot.INSTANCE) {
                        remembered = new IndexedAction(14, onClick);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 clickAction = (Function0) remembered;
                    composer.endGroup(false);
                    // In this branch, enabled goes to the TextContent label rather than to
                    // textButton.
                    Buttons.textButton(clickAction, taggedModifier, false, null, null, null,
                            Lambdas.composable(1995969808, new TextContent(text, 2, enabled), composer), composer,
                            805306416, 508);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for variants 0 and 1; the variant value decides which branch invoke runs.
     */
    public DialogButtonLambda(Function0 onClick, boolean enabled, String text, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.enabled = enabled;
        this.text = text;
    }
}
