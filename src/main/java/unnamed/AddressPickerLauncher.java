/*
 * Registers an address autocomplete result launcher on a caller activity and adds a lifecycle
 * observer to a host activity. The launcher field stays null until registerLaunchers runs. The
 * registry map starts empty.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import com.stripe.android.paymentsheet.addresselement.AutocompleteContract;

import java.util.LinkedHashMap;

public final class AddressPickerLauncher {
    public final LauncherHost host;
    public final LinkedHashMap registry;
    public ResultLauncher launcher;

    public AddressPickerLauncher(LauncherHost host) {
        this.host = host;
        this.registry = new LinkedHashMap();
    }

    public final void registerLaunchers(
            ComponentActivity caller,
            ComponentActivity host) {
        launcher = caller.registerForActivityResult(AutocompleteContract.a, new ActivityResultCallbacks(this, 3));
        // This is the method parameter, which shadows the host field of the same name.
        host.getLifecycle().a(new LauncherLifecycleObserver(this, 0));
    }
}
