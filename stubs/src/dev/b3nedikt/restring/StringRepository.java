// Stand-in for dev.b3nedikt.restring:restring (StringRepository): the replacement strings, per locale.
package dev.b3nedikt.restring;

import java.util.Locale;
import java.util.Map;

public interface StringRepository {
    Map<Locale, Map<String, CharSequence>> getStrings();
}
