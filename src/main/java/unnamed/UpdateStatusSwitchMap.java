/*
 * Maps UpdateStatus ordinals to switch case numbers: MISSING to 1, OUTDATED to 2, and every other
 * status to 0.
 */
package unnamed;

public abstract class UpdateStatusSwitchMap {
	public static final int[] $EnumSwitchMapping$0;

	static {
		int[] mapping = new int[UpdateStatus.values().length];
		mapping[UpdateStatus.MISSING.ordinal()] = 1;
		mapping[UpdateStatus.OUTDATED.ordinal()] = 2;
		$EnumSwitchMapping$0 = mapping;
	}
}
