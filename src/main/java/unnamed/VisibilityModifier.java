/*
 * Focus-properties node that reads the current input mode from the composition locals and marks
 * its element unfocusable while that mode's value is 1, focusable otherwise.
 */
package unnamed;

public final class VisibilityModifier extends ModifierNode implements CompositionLocalReader, FocusPropertiesNode {
    @Override // unnamed.FocusPropertiesNode
    public final void applyFocusProperties(FocusPropertiesScope scope) {
        int i = ((InputMode) ((InputModeManager) Preconditions2.currentValueOf(this, CompositionKeys.inputMode)).modeState.getValue()).value;
        scope.setCanFocus(!(i == 1));
    }
}
