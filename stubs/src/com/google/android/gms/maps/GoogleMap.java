// Stand-in for com.google.android.gms:play-services-maps (GoogleMap), which renders with Google Play services.
// Here the map renders nothing: it keeps the camera, markers, polylines and circles the code sets and calls the
// camera-move-started / camera-idle listeners after the camera moves (posted to the main looper) and the click
// listeners when the map is clicked (performClick).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0, MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2, MAP_TYPE_TERRAIN = 3,
            MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1, REASON_API_ANIMATION = 2, REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = 2, maxZoom = 21;
    private boolean myLocationEnabled;
    private LatLngBounds cameraBounds;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        CameraPosition to = update.move.apply(camera);
        // A target outside the bounds keeps the old target instead of moving toward it, whereas
        // the SDK moves the target to the nearest point inside the bounds.
        LatLng target = cameraBounds == null || cameraBounds.contains(to.target) ? to.target : camera.target;
        camera = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, to.zoom)), to.tilt, to.bearing);
        // As a map does, the listeners hear of the move after it, on the main thread (not inside this call).
        new Handler(Looper.getMainLooper()).post(() -> {
            if (moveStartedListener != null) {
                moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
            if (idleListener != null) {
                idleListener.onCameraIdle();
            }
        });
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        // onFinish runs at once, inside this call and before the posted move listeners fire,
        // whereas the SDK calls it on the main thread after the animation has run.
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * This does nothing and never calls onCancel, because every move here finishes at once and
     * there is nothing left to stop.
     */
    public final void stopAnimation() {
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    public final void clear() {
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public final void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // This only records the flag and never checks location permission, whereas the SDK throws
        // SecurityException if permission is missing.
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraBounds = bounds;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** What a tap on the map at latLng does: the click listener hears it (a tap on a marker goes to the marker listener). */
    public final void performClick(LatLng latLng) {
        for (Marker marker : markers) {
            if (marker.getPosition().equals(latLng) && markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
                return;
            }
        }
        if (clickListener != null) {
            clickListener.onMapClick(latLng);
        }
    }

    private int viewWidth, viewHeight;

    /** The map view's size in pixels, set by SupportMapFragment when its view is laid out. */
    final void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    public final Projection getProjection() {
        return new Projection(camera, viewWidth, viewHeight);
    }
}
