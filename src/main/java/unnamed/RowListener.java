/*
 * Two callbacks, onFirst and onLast, each receiving a LifecycleCallbacks.
 */
package unnamed;

public interface RowListener
{
	void onFirst(LifecycleCallbacks callback);

	void onLast(LifecycleCallbacks callback);
}
