/*
 * Checked exception that carries a message and, optionally, the Throwable that caused it.
 */
package unnamed;

public class ConfigException2 extends Exception {
    public ConfigException2(final String msg) {
        super(msg);
    }

    @SuppressWarnings("SameParameterValue")
    public ConfigException2(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
