/*
 * Wraps a string so that equality ignores case, letting it act as a set or map key where case-only
 * variants match, with a hash code that agrees with that equality.
 */
package unnamed;

import java.io.Serializable;

public final class CaseInsensitiveString implements Serializable {
    public final String text;

    /**
     * The text must not be null, since equals and hashCode both call methods on it.
     */
    public CaseInsensitiveString(String text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof CaseInsensitiveString) {
            String otherText = ((CaseInsensitiveString) obj).text;
            if (this.text.equalsIgnoreCase(otherText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folding each character as equalsIgnoreCase does keeps case-only variants hashing alike.
     */
    public final int hashCode() {
        int h = 0;
        for (int i = 0; i < this.text.length(); ) {
            int cp = this.text.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    public final String toString() {
        return text;
    }
}
