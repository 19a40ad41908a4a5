/*
 * Holds one shared Holder built from the key names nm, r and hd.
 */
package unnamed;

public abstract class KeyNames {
    public static final Holder KEY_NAMES = Holder.quoteAllToJson("nm", "r", "hd");
}
