/*
 * Wraps a Google map fragment in a custom layout and draws a trip on it: single destination
 * markers, an encoded route polyline, and a driver marker that glides between location updates.
 * setMapView must run first, because it requests the map asynchronously and every drawing method
 * uses the map delegate stored in onMapReady. createStillPolyline draws the route and remembers
 * its encoded points. editPolyLine later trims that line as the driver moves, and falls back to
 * the OnFetchRoute callback when there is no route or the position is off it. updateCarLocation
 * shares the previous and current position fields with the animation listeners it starts.
 */
package com.drarovel.all_in_one.common.customviews.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.MapUtilsMulti;
import com.drarovel.all_in_one.taxi.activities.ModelDirection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.BoundsBuilder;
import unnamed.CameraAnimationCallback;
import unnamed.CameraUpdates;
import unnamed.CommonUtils;
import com.google.android.gms.maps.model.Marker;
import unnamed.MapDelegate;
import unnamed.MapPolyline;
import unnamed.MapPolylineOptions;
import unnamed.MapReadyCallback;
import unnamed.MarkerConfig;

public class MapView extends LinearLayout implements MapReadyCallback{
    MapDelegate googleMap;
    Context mcontext;
    /**
     * Encoded route text, set by createStillPolyline only when it decodes to more than one point;
     * while it stays empty, editPolyLine asks OnFetchRoute for a route instead of trimming.
     */
    private  String POLYLINE = "";
    /**
     * Markers added by setDobleMarker and removed by clearMap; the driver marker is never put in
     * this list, so clearMap leaves it on the map.
     */
    List<Marker> markersOnMap = new ArrayList<>();
    private Marker drivermarker = null;
    private MapPolyline mPolyline;
    OnMapViewListeners onMapViewListeners;
    /**
     * Endpoints of the current car animation; previousLatLng stays null until the first
     * updateCarLocation call, which places the marker without animating.
     */
    private LatLng previousLatLng = null, currentLatLng = null;
    OnFetchRoute onFetchRoute;
    public interface OnMapViewListeners{
        void onMapReady();
        void OnException(String exceptionClass, Exception e);
    }
    public interface OnMapClear{
        void onMapClear();
    }
    /**
     * Called by editPolyLine with the driver position and destination whenever no usable route
     * polyline exists.
     */
    public interface OnFetchRoute{
        void onFetchRouteMethod(LatLng from, LatLng to);
    }
    public MapView(Context context) {
        super(context);
        initializeViews(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(context);
    }
    /**
     * Inflates the views in the layout.
     *
     * @param context the current context for the view.
     */
    private void initializeViews(Context context) {
        mcontext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.mapview, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    private void notifyMapReady(){
        onMapViewListeners.onMapReady();
    }

    /**
     * Expects the fragment manager to hold a SupportMapFragment with id map; the listeners are
     * stored before getMapAsync so that notifyMapReady has a listener when the callback arrives.
     */
    public void setMapView(FragmentManager fragmentManager, OnMapViewListeners onMapViewListeners, OnFetchRoute onFetchRoute){
        this.onMapViewListeners = onMapViewListeners;
        this.onFetchRoute = onFetchRoute;
        ((SupportMapFragment) fragmentManager.findFragmentById(R.id.map)).getMapAsync(this);
    }
    @Override
    public void onMapReady(MapDelegate googleMap) {
        // Until this runs, googleMap is null, so drawing calls made earlier have no map to draw
        // on.
        this.googleMap = googleMap;
        // The listener's onMapReady is called as soon as the map delegate is ready.
        notifyMapReady();
    }

    /**
     * Clears the existing markers and route first, then in the clear callback adds one marker at
     * to, drawn by inflating the icon_to layout and turning it into a bitmap, and moves the camera
     * without animation to fit both from and to with padding 180.
     */
    public void setDobleMarker(LatLng from, int icon_from, LatLng to, int icon_to, String url, boolean isPolyLine) {
            clearMap(() -> {
                View marker_view = ((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(icon_to, null);
                MarkerConfig markerOptions = new MarkerConfig();
                markerOptions.position(to);
                markerOptions.icon = CommonUtils.iconFromBitmap(MapUtilsMulti.createDrawableFromView(mcontext, marker_view));
                markersOnMap.add(googleMap.addMarker(markerOptions));
                BoundsBuilder bounds = new BoundsBuilder();
                bounds.include(from);
                bounds.include(to);
                bounds.build();
                googleMap.moveCamera(CameraUpdates.forBounds(bounds.build(), 180));
            });
    }

    private void clearPolyLine(){
        // Any exception from removing the old line is ignored, so a failed removal never stops a
        // new route from being drawn.
        try{
            if(mPolyline!=null){
                mPolyline.remove();
            }
        }catch (Exception e){

        }
    }
    public void createStillPolyline(ModelDirection modelDirection, String route){
        try{
            this.clearPolyLine();
            // Every decoded point goes into both the polyline options and the bounds box; the
            // camera animates to that box, and the line is added only when the animation finishes,
            // so a cancelled animation leaves no line.
            List<LatLng> pointsFromEncoded = AnalyticsHelper.decodePath(route);
            BoundsBuilder bounds = new BoundsBuilder();
            MapPolylineOptions polylineOptions = new MapPolylineOptions();
            polylineOptions.width = 8f;
            polylineOptions.color = -16777216;
            for (LatLng points : pointsFromEncoded) {
                polylineOptions.add(points);
                bounds.include(points);
            }
            LatLngBounds bounds1 = bounds.build();
            googleMap.animateCamera(CameraUpdates.forBounds(bounds1, 180), new CameraAnimationCallback() {
                @Override
                public void onFinish() {
                    mPolyline = googleMap.addPolyline(polylineOptions);
                }

                @Override
                public void onCancel() {

                }
            });
        }catch (Exception e) {
        }
        // This check sits outside the try, so it runs even when drawing failed; POLYLINE is taken
        // from modelDirection's poly point, not from route, and is kept only when it decodes to
        // two or more points.
        if(AnalyticsHelper.decodePath(modelDirection.getData().getPoly_point()).size()>1){
            POLYLINE = ""+modelDirection.getData().getPoly_point();
        }
    }
    public void editPolyLine(LatLng latLng, LatLng destination, float bearing) {
        if(POLYLINE.equals("") || mPolyline == null){
            onFetchRoute.onFetchRouteMethod(latLng, destination);
            return;
        }
        // A result of -1 is treated as the driver being off the drawn route, which triggers a
        // fresh route fetch in the else branch.
        int t = AnalyticsHelper.indexOnPath(latLng, mPolyline.getPoints());
        if (t != -1) {
            List<LatLng> latLngList = mPolyline.getPoints();
            // Drops points 0 through t. Example: points [A,B,C,D,E] with t = 1 lose A and B,
            // leaving [C,D,E], and the next line turns the first point into latLng, giving
            // [latLng,D,E].
            for (int i = 0; i <= t; i++) {
                latLngList.remove(0);
            }

            latLngList.set(0, latLng);
            // The line is removed and redrawn from the trimmed list with the same width and color
            // as createStillPolyline, rather than edited in place.
            mPolyline.remove();
            MapPolylineOptions polylineOptions = new MapPolylineOptions();
            polylineOptions.width = 8f;
            polylineOptions.color = -16777216;
            for (LatLng latLng1 : latLngList) {
                polylineOptions.add(latLng1);
            }
            mPolyline = googleMap.addPolyline(polylineOptions);
        } else {
            onFetchRoute.onFetchRouteMethod(latLng, destination);
        }

    }
    /**
     * Calls onMapClear synchronously after removal, so callers such as setDobleMarker can redraw
     * straight away. Removing mPolyline inside try means a null line, before any route was drawn,
     * is ignored; mPolyline itself is not reset.
     */
    public void clearMap(OnMapClear onMapClear){
        for(int i = 0; i < markersOnMap.size(); i++){
            markersOnMap.get(i).remove();
        }
        try{
            mPolyline.remove();
        }catch (Exception e){

        }
        markersOnMap.clear();
        onMapClear.onMapClear();
    }

    private void moveCameraToLocation(MapDelegate googleMap, LatLng latLng) throws Exception{
        // Centres the camera on latLng at zoom 14.
        googleMap.setCameraBounds(CameraUpdates.forLocation(latLng, 14f));
    }


    public void updateCarLocation(LatLng finalPosition, int vehicleIcon) {
        // Only the first call creates the driver marker, so vehicleIcon is used once and ignored
        // on later calls.
        if(drivermarker == null)
            drivermarker = MapUtilsMulti.setNormalmarker(googleMap, finalPosition, vehicleIcon, "");

        if (previousLatLng == null) {
            currentLatLng = finalPosition;
            previousLatLng = finalPosition;
            drivermarker.setPosition( finalPosition );
            drivermarker.setAnchor(0.5f, 0.5f);
            return;
        }
        // The last target becomes the start and finalPosition the new end; the animator listener
        // reads these fields live, so a newer call redirects an animation that is already running.
        previousLatLng = currentLatLng;
        currentLatLng = finalPosition;
        ValueAnimator valueAnimator = MapUtilsMulti.carAnimator();
        long start = SystemClock.uptimeMillis();
        LinearInterpolator interpolator = new LinearInterpolator();
        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            if (currentLatLng != null && previousLatLng != null) {
                float v = valueAnimator1.getAnimatedFraction();
                Log.e("####", currentLatLng + " " + previousLatLng);
                // Only moves the marker when both latitude and longitude changed
                if (currentLatLng.latitude != previousLatLng.latitude
                        && currentLatLng.longitude != previousLatLng.longitude) {
                    // Linear blend by animated fraction: with v 0.25, previous longitude 10 and
                    // current 14, lng is 0.25*14 + 0.75*10 = 11.
                    double lng = v * currentLatLng.longitude + (1 - v) * previousLatLng.longitude;
                    double lat = v * currentLatLng.latitude + (1 - v) * previousLatLng.latitude;
                    LatLng newPos = new LatLng(lat, lng);
                    drivermarker.setPosition( newPos );
                    if(previousLatLng!=null){
                        // Bearing from the animation start to the current interpolated point; the
                        // runnable reapplies it, reposting every 16 ms until 1000 ms have passed
                        // since start, and skips NaN bearings. Each animation frame posts another
                        // such runnable.
                        Float bearing1  = MapUtilsMulti.getRotation(previousLatLng, newPos);
                        Runnable runnable1 = new Runnable() {
                            @Override
                            public void run() {
                                long elapsed = SystemClock.uptimeMillis() - start;
                                float t = interpolator.getInterpolation((float)elapsed/ 1000);
                                Log.e("rotation",  "Nan" + String.valueOf(bearing1));
                                if(!bearing1.isNaN())
                                    getDrivermarker(MapView.this).setRotation(bearing1);
                                if (t < 1.0) {
                                    handler.postDelayed(this, 16);
                                }
                            }
                        };
                        handler.post(runnable1);
                    }
                }
                // Keeps the icon centred on its position on every frame.
                drivermarker.setAnchor(0.5f, 0.5f);
            }
        });
        valueAnimator.start();


    }

    /**
     * Static accessor used by the rotation runnable to reach the private driver marker.
     */
    public static Marker getDrivermarker(MapView mapView) {
        return mapView.drivermarker;
    }

    /**
     * Replaces mPolyline directly, without removing the current line from the map.
     */
    public static void setMPolyline(MapView mapView, MapPolyline polyline) {
        mapView.mPolyline = polyline;
    }
}
