/*
 * Holds a ResultMap and, at construction, registers a CallbackAdapter over itself with the
 * aggregator's registry. Set-change notifications are ignored.
 */
package unnamed;

import java.util.Set;

public final class SetListener implements SetCallback
{
	public final ResultMap callback;

	public SetListener(Aggregator aggregator, ResultMap assetMap)
	{
		this.callback = assetMap;
		CallbackAdapter observableFuture = new CallbackAdapter(this, 1);
		aggregator.registry.zzf(observableFuture);
	}

	@Override
	public final void onSetChanged(Set visibilityArraySet)
	{
	}
}
