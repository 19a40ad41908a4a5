/*
 * Exposes one shared KeyDeriver constant that implementers can use as a default.
 */
package unnamed;

public interface Defaults {
    KeyDeriver DEFAULT_PARAMS = new KeyDeriver((byte) 0, 15);
}
