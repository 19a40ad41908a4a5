/*
 * Single-method callback interface receiving the new enabled state as a boolean.
 */
package unnamed;

public interface EnabledListener {
    public void onEnabledChanged(boolean enabled);
}
