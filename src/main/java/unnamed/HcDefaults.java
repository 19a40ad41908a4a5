/*
 * Re-exports the two MotionSpec constants of ConnectivityStatus under this class's names.
 */
package unnamed;

public abstract class HcDefaults {
	public static final MotionSpec alternateSpec = ConnectivityStatus.alternateSpec;
	public static final MotionSpec defaultSpec = ConnectivityStatus.defaultSpec;
}
