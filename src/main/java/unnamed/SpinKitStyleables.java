/*
 * The index constants 0 and 1 are the two positions of the two-element SpinKitView array.
 */
package unnamed;

public abstract class SpinKitStyleables {
	public static final int SpinKitView_SpinKit_Color = 0;
	public static final int SpinKitView_SpinKit_Style = 1;
	public static final int[] SpinKitView = { 2130968588, 2130968589 };
}
