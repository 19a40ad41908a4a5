/*
 * Three horizontal directions, each carrying a signed offset of -1, 0 or +1.
 */
package unnamed;

public enum Direction {
	LEFT(-1), CENTER(0), RIGHT(1);

	public final int value;

	Direction(int i) {
		this.value = i;
	}
}
