// Stand-in for the private realtime location SDK com.ixromex.ats_sdk (not served): the events of a
// listened tag (a driver added, moved or removed under its key), plus the answer to the listen call.
package com.ixromex.ats_sdk;

import android.location.Location;

public interface LocationEventListener extends SocketCallback {
    void onAdd(Location location, String key);

    void onChange(Location location, String key);

    void onRemove(Location location, String key);
}
