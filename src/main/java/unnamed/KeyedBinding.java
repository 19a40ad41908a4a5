/*
 * Holder whose three final fields, set once in the constructor, pair a StatusConverter key and an
 * index with a BindingValue.
 */
package unnamed;

public final class KeyedBinding {
    public final BindingValue binding;
    public final int index;
    public final StatusConverter key;

    public KeyedBinding(final StatusConverter key, final int index, final BindingValue binding) {
        this.key = key;
        this.index = index;
        this.binding = binding;
    }
}
