/*
 * Holds an immutable pairing of a text label with a value of any type.
 */
package unnamed;

public final class LabeledValue {
    public final String label;
    public final Object value;

    public LabeledValue(String str, Object obj) {
        this.label = str;
        this.value = obj;
    }
}
