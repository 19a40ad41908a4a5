// Stand-in for com.google.android.gms:play-services-maps (UiSettings): keeps the gesture/control switches set.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean scrollGestures = true, zoomGestures = true, rotateGestures = true, myLocationButton, zoomControls;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = zoomGestures = rotateGestures = enabled;
    }
}
