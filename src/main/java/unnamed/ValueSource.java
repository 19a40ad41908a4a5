/*
 * Contract for testing whether a value is accepted and producing the next value.
 */
package unnamed;

public interface ValueSource {
    boolean accepts(Object value);
    Object nextValue();
}
