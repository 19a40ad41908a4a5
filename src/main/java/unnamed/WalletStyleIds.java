/*
 * Holds fixed integer resource identifiers for pay-button themes and for wallet-fragment styles
 * and text appearances, referenced by constant name.
 */
package unnamed;

public abstract class WalletStyleIds {
    public static final int PayButtonGenericDarkTheme = 2132083105;
    public static final int PayButtonGenericLightTheme = 2132083106;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2132083729;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2132083730;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2132083731;
    public static final int WalletFragmentDefaultStyle = 2132083732;
}
