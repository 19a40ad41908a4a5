/*
 * Holds the US-ASCII charset and a fallback text encoding, and builds TokenMatcher instances that
 * flag names starting with a colon as pseudo.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.BitSet;

public abstract class AsciiTokenFactory {
    public static final Charset ASCII;
    public static final TextEncoding fallback;

    static {
        ASCII = Charset.forName("US-ASCII");
        fallback = TextEncodings.defaultEncoding;
    }

    public static TokenMatcher newTokenMatcher(String userAgent, TokenConverter converter) {
        // An empty string is never pseudo, and the isEmpty check keeps charAt(0) from throwing on
        // it.
        boolean pseudo = !userAgent.isEmpty() && userAgent.charAt(0) == ':';
        // only read here; the value itself is not used
        BitSet allowedChars = BaseTokenKey.allowedChars;
        return new TokenMatcher(userAgent, pseudo, converter);
    }
}
