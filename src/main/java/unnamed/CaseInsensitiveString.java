package unnamed;

import java.io.Serializable;

/**
 * Equality ignores case; text must be non-null, since equals and hashCode dereference it.
 */
public final class CaseInsensitiveString implements Serializable {
    public final String text;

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
     * Lowercasing keeps case-only variants hashing alike.
     */
    public final int hashCode() {
        return this.text.toLowerCase().hashCode();
    }

    public final String toString() {
        return text;
    }
}
