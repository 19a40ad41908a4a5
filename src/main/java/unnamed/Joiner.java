/*
 * Joins objects into one string with a fixed separator between neighbours, converting each to text
 * with toString unless it already is a CharSequence.
 */
package unnamed;

import java.util.Objects;

public class Joiner {
    public final java.lang.String separator;

    public Joiner(final java.lang.String separatorString) {
        this.separator = Objects.requireNonNull(separatorString);
    }

    /**
     * Takes the prototype's separator as is, so a null prototype throws when its field is read.
     */
    public Joiner(final unnamed.Joiner prototype) {
        this.separator = prototype.separator;
    }

    public static java.lang.CharSequence toCharSequence(final java.lang.Object o) {
        Objects.requireNonNull(o);
        return (o instanceof java.lang.CharSequence) ? ((java.lang.CharSequence) o) : o.toString();
    }

    /**
     * The separator goes only between elements: parts a, b, c with ", " give "a, b, c"; an empty
     * iterator appends nothing, and a null element throws from toCharSequence.
     */
    public void appendTo(final java.lang.StringBuilder builder, final java.util.Iterator<?> parts) throws java.io.IOException {
        if (parts.hasNext()) {
            builder.append(unnamed.Joiner.toCharSequence(parts.next()));
            while (parts.hasNext()) {
                builder.append(separator).append(unnamed.Joiner.toCharSequence(parts.next()));
            }
        }
    }

    public final java.lang.String join(final java.util.Collection<?> parts) {
        final java.util.Iterator<?> iterator = parts.iterator();
        final java.lang.StringBuilder builder = new java.lang.StringBuilder();
        try {
            appendTo(builder, iterator);
        } catch (java.io.IOException e) {
            // StringBuilder appends cannot throw IOException, so only an overriding appendTo could
            // reach this and it surfaces as an AssertionError.
            throw new java.lang.AssertionError(e);
        }
        return builder.toString();
    }
}
