/*
 * Read-only view of a list of locales, with access by index, size, emptiness, a language tag and
 * the underlying value.
 */
package unnamed;

import java.util.Locale;

public interface LocaleListView {
    Locale get(int index);

    int size();

    String getLanguageTag();

    Object getValue();

    boolean isEmpty();
}
