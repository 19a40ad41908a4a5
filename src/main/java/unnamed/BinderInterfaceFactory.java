package unnamed;

import android.os.IBinder;

/**
 * Implementations decide which interface type the returned Object is.
 */
public interface BinderInterfaceFactory {
	/**
	 * Cast an {@link IBinder} object into an instance of the interface.
	 *
	 * @param binder to cast.
	 * @return instance of the interface
	 */
	Object asInterface(IBinder binder);
}
