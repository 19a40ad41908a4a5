/*
 * Stores two 32-bit ints in one long, the first in the high half and the second in the low half,
 * and adds, subtracts, compares and prints them in that packed form.
 */
package unnamed;

public final class PackedIntPair {
	public final long value;

	public PackedIntPair(long v) {
		value=v;
	}

	public static final boolean areEqual(long a, long b) {
		return a == b;
	}

	public static final long subtract(long a, long b) {
		// Each half is computed in int arithmetic and wraps on its own, and masking the low result
		// stops its sign from spilling into the high half, so (1, -1) minus (0, 1) gives (1, -2).
		long x = (((long) ((int) (a >> 32) - (int) (b >> 32))) << 32)
				| (long) ((int) (a & (long) 4294967295L) - (int) (b & (long) 4294967295L))
				& (long) 4294967295L;
		return x;
	}

	public static final long add(long a, long b) {
		long x = (((long) ((int) (a >> 32) + (int) (b >> 32))) << 32)
				| (long) ((int) (a & (long) 4294967295L) + (int) (b & (long) 4294967295L))
				& (long) 4294967295L;
		return x;
	}

	public static String toPairString(long val) {
		StringBuilder b = new StringBuilder();
		b.append('(');
		b.append((int) (val >> 32));
		b.append(", ");
		b.append((int) (((long) 4294967295L) & val));
		b.append(')');
		return b.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof PackedIntPair))
			return false;
		PackedIntPair x = (PackedIntPair) o;
		return value == x.value;
	}

	@Override
	public final int hashCode() {
		// Uses the same mixing as Long.hashCode, so equal packed values give equal hashes.
		return (int) (value ^ (value >>> 32));
	}

	@Override
	public final String toString() {
		return toPairString(value);
	}
}
