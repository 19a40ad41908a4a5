/*
 * Names a revocation reason by a non-null string and offers three shared constants, with equality
 * and hashing based only on that string.
 */
package unnamed;

import java.util.Objects;

public final class RevocationReason {
	public final String reason;
	public static final RevocationReason UNSPECIFIED = new RevocationReason("unspecified");
	public static final RevocationReason COMPROMISED = new RevocationReason("compromised");
	public static final RevocationReason SUPERSEDED = new RevocationReason("superseded");

	public RevocationReason(String reason) {
		this.reason = Objects.requireNonNull(reason);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof RevocationReason)) return false;
		RevocationReason that = (RevocationReason) other;
		// Any instance built with the same text equals the matching constant, so new
		// RevocationReason("compromised") equals COMPROMISED.
		return Objects.equals(this.reason, that.reason);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(reason);
	}

	@Override
	public String toString() {
		return reason;
	}
}
