/*
 * Resolves the SJIS, GB2312 and EUC_JP charsets once at class load, keeping null for any the
 * runtime lacks. It also records whether the platform default charset is one of the two Japanese
 * encodings.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetConstants {
    public static final Charset defaultCharset = Charset.defaultCharset();
    /**
     * True only if the default charset equals SJIS or EUC_JP; GB2312 plays no part in this test.
     */
    public static final boolean defaultIsCjk;
    /**
     * Null when the runtime does not support the charset, so callers must check before use.
     */
    public static final Charset gb2312;
    public static final Charset sjis;

    static {
        Charset sjisCharset;
        try {
            sjisCharset = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException e) {
            sjisCharset = null;
        }
        sjis = sjisCharset;
        Charset gb2312Charset;
        try {
            gb2312Charset = Charset.forName("GB2312");
        } catch (UnsupportedCharsetException e2) {
            gb2312Charset = null;
        }
        gb2312 = gb2312Charset;
        Charset eucjp;
        try {
            eucjp = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException e3) {
            eucjp = null;
        }
        // The null checks keep a missing charset from breaking the comparison; EUC_JP is resolved
        // only for this test and is not stored.
        defaultIsCjk = (sjis != null && sjis.equals(defaultCharset)) || (eucjp != null && eucjp.equals(defaultCharset));
    }
}
