/*
 * A Joiner variant that appends only the non-null parts to a StringBuilder, putting the separator
 * from separatorJoiner between them, so null parts leave no empty slots or doubled separators.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

import androidx.core.util.Preconditions;

public final class NonNullJoiner extends Joiner {
    public final Joiner separatorJoiner;

    public NonNullJoiner(Joiner separatorJoiner, Joiner prototype) {
        super(prototype);
        this.separatorJoiner = separatorJoiner;
    }

    @Override
    public final void appendTo(StringBuilder builder, Iterator<?> parts) throws IOException {
        Preconditions.checkNotNull(parts, "parts");

        // append the first non-null part without a separator
        while(parts.hasNext()) {
            Object part = parts.next();
            if (part != null) {
                builder.append(Joiner.toCharSequence(part));
                break;
            }
        }

        // The first loop stops just after the first non-null part, so this loop resumes from
        // there; parts a, null, b give a, separator, b, and all-null or empty input appends
        // nothing.
        while(parts.hasNext()) {
            Object part = parts.next();
            if (part != null) {
                builder.append(this.separatorJoiner.separator);
                builder.append(Joiner.toCharSequence(part));
            }
        }

    }
}
