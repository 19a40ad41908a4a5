/*
 * Gives the scope a flag that is true only when focus is globally enabled and this node's view has
 * something focusable.
 */
package unnamed;

public final class FocusStateUpdater extends ModifierNode implements FocusPropertiesNode {
    @Override
    public final void updateFocusable(FocusPropertiesScope focusPropertiesScope) {
        boolean enabled = FocusFlags.enabled;
        focusPropertiesScope.d(enabled && NodeViews.requireView(this).hasFocusable());
    }
}
