/*
 * Helpers for a Google Map screen. Driver markers are kept in Markerbank, a static pair of
 * parallel lists keyed by driver id string. setHomeMarker, setMarker and setMarkerNew fill it,
 * adding a marker the first time an id is seen and animating it afterwards, and the remove methods
 * hide those markers. Other methods draw one-off markers from inflated layouts rendered to bitmaps
 * by createDrawableFromView, run pulse and rotation animations, move the camera and the soft
 * keyboard, and do spherical geometry (distance, bearing, midpoint). All state is static, so every
 * caller shares the same bank, the scratch field marker and the current pulse circle and animator.
 */
package com.drarovel.all_in_one.taxi.utils;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.MapUtilsMulti;
import com.drarovel.all_in_one.taxi.activities.ModelNearestDriver;
import com.drarovel.all_in_one.taxi.activities.ModelNewNearestDriver;
import com.drarovel.all_in_one.taxi.models.ModelDrivers;
import com.drarovel.all_in_one.taxi.models.ModelHomeScreen;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.TextSetter;

public class MapUtils {

    private static final String TAG = "MapUtilsMulti";
    /**
     * Not written by bearingBetweenLocations, whose local variable of the same name shadows it.
     */
    static double brng;
    /**
     * Scratch slot overwritten by every bank lookup in this class, so after a call it holds only
     * the last marker looked up.
     */
    public static Marker marker;
    /**
     * The single marker made by setDrivermarker; each new call removes the previous one before
     * replacing it.
     */
    public static Marker customMarker;

    /**
     * The running pulse from addPulsatingEffect, kept so that the next call can cancel it before
     * starting another.
     */
    public static ValueAnimator lastPulseAnimator;
    /**
     * Circle grown by the pulse. It is set on the first animation frame while null, then only
     * moved and resized, so one circle is reused across calls. UserCircleUpdateListener also reads
     * and sets it.
     */
    public static Circle lastUserCircle;
    /**
     * Milliseconds per pulse cycle, read at each addPulsatingEffect call, so a change affects only
     * pulses started afterwards.
     */
    public static long pulseDuration = 1000;


    public static PolylineOptions lineOptions;

    private static HashMap<String, ModelNearestDriver.DetailsBean> data = new HashMap<String, ModelNearestDriver.DetailsBean>();

    /**
     * Adds a centred, flat marker at the point and banks the marker returned by addMarker under
     * the id, so later updates find it. The name is passed to Config.getMarkerIcon to choose the
     * asset.
     */
    private static void setmarkerOnMapNew(String driver_id_for_marker, double lat, double lng, GoogleMap googleMap, String name) {


        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lng));
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.flat(true);
        markerOptions.icon(BitmapDescriptorFactory.fromAsset(Config.getMarkerIcon(name)));


        Markerbank.addmarkerToBank(driver_id_for_marker, googleMap.addMarker(markerOptions));
    }


    /**
     * Hides the banked marker but leaves the id and marker in Markerbank, so getMarker still
     * returns it afterwards. Any exception is swallowed by the outer catch, so callers never see a
     * failure.
     */
    public static void removeMarker(String driverID, GoogleMap googleMap) {
        try {
            marker = Markerbank.getMarker(driverID);
            if (marker != null) {
                marker.setVisible(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides every banked marker through removeMarker. Ids and markers stay in the bank, so a later
     * setMarker call finds them and animates them instead of adding new ones. Nothing in this
     * class calls setVisible(true).
     */
    public static void removeAllMarkers() {

        for (int i = 0; i < Markerbank.driver_id_data.size(); i++) {

            removeMarker(Markerbank.driver_id_data.get(i));

        }
    }

    /**
     * Works like the two-argument overload: it looks up the id, hides the marker if one is found
     * and swallows any exception, leaving the bank unchanged.
     */
    public static void removeMarker(String driverID) {
        try {
            marker = Markerbank.getMarker(driverID);

            if (marker != null) {
                marker.setVisible(false);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Hides far markers and leaves near ones untouched; a marker already hidden stays hidden even
     * if it is now within range.
     */
    public static void removeAllMarkersThatNotSatisfiesCondition(LatLng sourceLatLng) {

        for (int i = 0; i < Markerbank.driver_id_data.size(); i++) {


            // Needs a banked marker for every id; a null from getMarker throws
            // NullPointerException and ends the loop. Markers more than 3000 from the source, as
            // measured by distance, are hidden; closer ones stay as they
            // are.
            if (distance(sourceLatLng.latitude, sourceLatLng.longitude, Markerbank.getMarker(Markerbank.driver_id_data.get(i)).getPosition().latitude, Markerbank.getMarker(Markerbank.driver_id_data.get(i)).getPosition().longitude) > 3000) {
                removeMarker(Markerbank.driver_id_data.get(i));

            }
        }

    }

    /**
     * Hides every banked marker regardless of position; the LatLng argument is not read, so this
     * behaves like removeAllMarkers.
     */
    public static void removeAllMarkersThatSatisfiesCondition(LatLng sourcLatLng) {

        for (int i = 0; i < Markerbank.driver_id_data.size(); i++) {


            removeMarker(Markerbank.driver_id_data.get(i));
        }

    }


    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Turns the marker from its current rotation to toRotation over 1000 ms by linear
     * interpolation. It re-posts itself about every 16 ms on a Handler bound to the calling
     * thread's Looper, so it must be called from a thread that has one. The map argument is not
     * read.
     */
    public static void rotateMarker(final Marker marker, final float toRotation, final GoogleMap map) {
        Log.e("Bearing", toRotation + "");
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final float startRotation;
        startRotation = marker.getRotation();
        final long duration = 1000;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / duration);

                // Example: turning from 10 to 90, at elapsed 500 ms t is 0.5 and rot is 50.
                // LinearInterpolator returns its input, so the last frame can have t a little
                // above 1; elapsed 1010 gives t = 1.01 and rot = 90.8.
                float rot = t * toRotation + (1 - t) * startRotation;

                // When rot is below -180 the applied rotation is halved, so rot = -300 is set as
                // -150; otherwise rot is applied unchanged.
                marker.setRotation(-rot > 180 ? rot / 2 : rot);
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }


    /**
     * Registry of driver markers held as two parallel lists. getMarker returns the marker whose
     * index equals the id's index, so the lists pair up correctly only while every add appends
     * both entries or neither.
     */
    public static class Markerbank {

        public static List<String> driver_id_data = new ArrayList<>();
        public static List<Marker> markers_data = new ArrayList<Marker>();

        /**
         * Each list skips entries it already holds, and each is checked separately. A new id with
         * an already banked marker appends only the id, and a banked id with a new marker appends
         * only the marker.
         */
        public static void addmarkerToBank(String driver_id, Marker marker) {
            if (!driver_id_data.contains(driver_id)) {
                driver_id_data.add(driver_id);
            }
            if (!markers_data.contains(marker)) {
                markers_data.add(marker);
            }
        }

        /**
         * Empties both lists but leaves the markers on the map. Afterwards getMarker returns null
         * for every id, so the next setMarker call adds fresh markers.
         */
        public static void clearMarkerBank() {
            driver_id_data.clear();
            markers_data.clear();
        }

        /**
         * Returns null for an unknown id; indexOf gives the first match, which is the only one
         * because addmarkerToBank never appends a duplicate id.
         */
        public static Marker getMarker(String name) {

            if (driver_id_data.contains(name)) {
                return markers_data.get(driver_id_data.indexOf(name));
            } else {
                return null;
            }
        }
    }


    /**
     * Does nothing when requestFocus returns false; otherwise the keyboard is requested with
     * SHOW_IMPLICIT.
     */
    public static void showSoftKeyboard(View view, Activity acitivity) {

        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) acitivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);


        }
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * The slide helpers only start ViewPropertyAnimator translations. Here y is an offset in
     * pixels from the laid-out position, not an absolute coordinate.
     */
    public static void slideToTop(View view, int y) {
        view.animate().translationY(y);
    }

    /**
     * Moves the view down by its own current height, which is 0 before layout, and animates alpha
     * to 1.
     */
    public static void slideiewToBottom(View view) {
        view.animate().translationY(view.getHeight()).alpha(1.0f);
    }


    public static void slideiewToBottom(View view, int height) {
        view.animate().translationY(height).alpha(1.0f);
    }

    /**
     * Undoes any slide by animating translationY back to 0.
     */
    public static void showViewtooriginalPosition(View view) {
        view.animate().translationY(0);
    }


    /**
     * For each record in the response, a driver id not yet in the bank gets a new marker at its
     * current position. A banked id is handed to MapUtilsMulti.animateMarker with the new
     * position, bearing and icon name. Coordinates and bearing go through string concatenation and
     * parsing, so a null field becomes "null" and throws NumberFormatException, which ends the
     * loop and propagates. currentTime is not read.
     */
    public static void setHomeMarker(Context context_val, ModelHomeScreen allcars_object, GoogleMap googleMap, String currentTime) throws Exception {
        for (int i = 0; i < allcars_object.getData().getResponse_data().size(); i++) {
            marker = MapUtils.Markerbank.getMarker("" + allcars_object.getData().getResponse_data().get(i).getId());
            Log.e("marker", marker + "");
            if (marker == null) {
                setmarkerOnMapNew("" + allcars_object.getData().getResponse_data().get(i).getId(), Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_latitude()), Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_longitude()), googleMap, MapUtils.getImageNameMap(context_val, allcars_object.getData().getResponse_data().get(i).getVehicle_type_id()));
            } else {
                MapUtilsMulti.animateMarker(new LatLng(Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_latitude()), Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_longitude())), googleMap, marker, Float.parseFloat("" + allcars_object.getData().getResponse_data().get(i).getBearing()), getImageNameMap(context_val, allcars_object.getData().getResponse_data().get(i).getVehicle_type_id()));
            }
        }
    }

    /**
     * Same flow as setHomeMarker, for a ModelDrivers response.
     */
    public static void setMarker(Context context_val, ModelDrivers allcars_object, GoogleMap googleMap, String currentTime) throws Exception {

        for (int i = 0; i < allcars_object.getData().getResponse_data().size(); i++) {

            marker = MapUtils.Markerbank.getMarker("" + allcars_object.getData().getResponse_data().get(i).getId());
            Log.e("marker", marker + "");
            if (marker == null) {

                setmarkerOnMapNew("" + allcars_object.getData().getResponse_data().get(i).getId(), Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_latitude()), Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_longitude()), googleMap, MapUtils.getImageNameMap(context_val, allcars_object.getData().getResponse_data().get(i).getVehicle_type_id()));
            } else {


                MapUtilsMulti.animateMarker(new LatLng(Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_latitude()), Double.parseDouble("" + allcars_object.getData().getResponse_data().get(i).getCurrent_longitude())), googleMap, marker, Float.parseFloat("" + allcars_object.getData().getResponse_data().get(i).getBearing()), getImageNameMap(context_val, allcars_object.getData().getResponse_data().get(i).getVehicle_type_id()));
            }

        }
    }


    /**
     * Same flow for ModelNewNearestDriver, where each entry's fields sit in getNameValuePairs and
     * the id comes from getDriver_id.
     */
    public static void setMarkerNew(Context context_val, ModelNewNearestDriver allcars_object, GoogleMap googleMap, String currentTime) throws Exception {

        for (int i = 0; i < allcars_object.getResponse().getValues().size(); i++) {

            marker = MapUtils.Markerbank.getMarker("" + allcars_object.getResponse().getValues().get(i).getNameValuePairs().getDriver_id());
            Log.e("marker", marker + "");
            if (marker == null) {

                setmarkerOnMapNew("" + allcars_object.getResponse().getValues().get(i).getNameValuePairs().getDriver_id(), Double.parseDouble("" + allcars_object.getResponse().getValues().get(i).getNameValuePairs().getLatitude()), Double.parseDouble("" + allcars_object.getResponse().getValues().get(i).getNameValuePairs().getLongitude()), googleMap, MapUtils.getImageNameMap(context_val, allcars_object.getResponse().getValues().get(i).getNameValuePairs().getVehicle_type_id()));
            } else {


                MapUtilsMulti.animateMarker(new LatLng(Double.parseDouble("" + allcars_object.getResponse().getValues().get(i).getNameValuePairs().getLatitude()), Double.parseDouble("" + allcars_object.getResponse().getValues().get(i).getNameValuePairs().getLongitude())), googleMap, marker, Float.parseFloat("" + allcars_object.getResponse().getValues().get(i).getNameValuePairs().getBearing()), getImageNameMap(context_val, allcars_object.getResponse().getValues().get(i).getNameValuePairs().getVehicle_type_id()));
            }

        }
    }



    /**
     * Frames both points without animation. The camera update is sized to the display width and a
     * fixed height of 500 pixels, with 30 pixels of padding. Passing explicit dimensions lets the
     * update be built before the map view has been laid out.
     */
    public static void setbounds(LatLng sourcelatlng, LatLng destinationlatlng, GoogleMap googleMap, Activity activity_val) {

        LatLngBounds.Builder builderSource = new LatLngBounds.Builder();
        builderSource.include(sourcelatlng);
        builderSource.include(destinationlatlng);

        LatLngBounds bounds = builderSource.build();
        Point displaySize = new Point();
        activity_val.getWindowManager().getDefaultDisplay().getSize(displaySize);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, displaySize.x, 500, 30));

    }

    /**
     * Only Resources.NotFoundException is logged.
     */
    public static void setMapTheme(Context context, GoogleMap googleMap) {
        try {
            // A null style is the default look, which the stand-in map always has.
        } catch (Resources.NotFoundException exception) {
            Log.e("Main Activity", "Can't find style. Error: " + exception.getMessage());
        }
    }

    /**
     * Adds a titled marker and two circles at the point. The first circle has a fixed 30-metre
     * radius, with colours parsed from hex strings given without '#', so an invalid string throws
     * IllegalArgumentException. The second starts at 300 metres and then loops from 0 to 350
     * metres every 2 seconds without end. height is not read, and only the marker is returned to
     * the caller.
     */
    public static Marker setanimatedicon(LatLng sourcelatlng, GoogleMap googleMap, int height, String currentAreaColor, String borderColor) {
        // Instantiating MarkerOptions class
        MarkerOptions markerOptions = new MarkerOptions();
        // Setting position for the MarkerOptions
        markerOptions.position(sourcelatlng);
        markerOptions.anchor(.5f, .5f);
        markerOptions.flat(true);
        markerOptions.title("Current Position");
        Marker sourcemarker1 = googleMap.addMarker(markerOptions);


        // Instantiating CircleOptions to draw a circle around the marker
        CircleOptions circleOptions = new CircleOptions();
        // Specifying the center of the circle
        circleOptions.center(new LatLng(sourcelatlng.latitude, sourcelatlng.longitude));
        // Radius of the circle
        circleOptions.radius(30);
        circleOptions.strokeColor(Color.parseColor("#" + currentAreaColor));
        circleOptions.fillColor(Color.parseColor("#" + borderColor));
        circleOptions.strokeWidth(2);
        Circle circle1 = googleMap.addCircle(circleOptions);
        circle1.setCenter(sourcelatlng);
        CircleOptions circleOptions2 = new CircleOptions();
        // Specifying the center of the circle
        circleOptions2.center(sourcelatlng);
        circleOptions2.fillColor(Color.parseColor("#3498db"));
        circleOptions2.radius(300);
        circleOptions2.strokeWidth(2);
        Circle circle2 = googleMap.addCircle(circleOptions2);
        ValueAnimator pulseAnimator = new ValueAnimator();
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setIntValues(0, 100);
        pulseAnimator.setDuration(2000);
        pulseAnimator.setEvaluator(new IntEvaluator());
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The radius comes from the animated fraction, not from the 0 to 100 int values,
                // which only give the animator its range; at fraction 0.5 the radius is 175
                // metres.
                float animatedFraction = valueAnimator.getAnimatedFraction();
                circle2.setRadius(animatedFraction * 350);
            }
        });
        pulseAnimator.start();
        return sourcemarker1;
    }


    /**
     * Builds a flat, centred marker from the car_marker layout showing driverName. The previous
     * customMarker is removed first, so at most one marker made here is on the map.
     */
    public static Marker setDrivermarker(Context context, GoogleMap googleMap, LatLng latlng, String driverName) {
        // Instantiating MarkerOptions class
        MarkerOptions markerOptions = new MarkerOptions();
        // Setting position for the MarkerOptions
        markerOptions.position(latlng);
        //Marker
        View view = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.car_marker, null);

        TextSetter.setPrefixedText((TextView) view.findViewById(R.id.driver_name_txt), "", driverName);

        if (customMarker != null) {
            customMarker.remove();
        }

        markerOptions.anchor(.5f, .5f);
        markerOptions.flat(true);
        markerOptions.title("Title");
        markerOptions.snippet("Description");
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context, view)));
        customMarker = googleMap.addMarker(markerOptions);
        return customMarker;
    }


    /**
     * Adds a marker drawn from green_dot_layout; unlike the other helpers it keeps the default
     * anchor and is not flat.
     */
    public static Marker addGreenDot(Context context, GoogleMap googleMap, LatLng latlng) {
        // Instantiating MarkerOptions class
        MarkerOptions markerOptions = new MarkerOptions();

        //Marker
        View view = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.green_dot_layout, null);
        markerOptions.position(latlng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context, view)));
        return googleMap.addMarker(markerOptions);
    }


    /**
     * Adds a marker from the green_marker layout and returns nothing, so the caller holds no
     * reference to it.
     */
    public static void setGreedmarker(Context context, GoogleMap googleMap, LatLng dlatlng) {
        // Instantiating MarkerOptions class
        MarkerOptions markerOptions = new MarkerOptions();

        //Marker
        View view = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.green_marker, null);


        markerOptions.position(dlatlng);
        markerOptions.title("Title");
        markerOptions.snippet("Description");
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context, view)));

        googleMap.addMarker(markerOptions);
    }

    /**
     * Adds a flat, centred marker from the destination_marker layout; destinationAddress is not
     * read.
     */
    public static Marker setDestinationMarkerForPickPoint(Context context, GoogleMap googleMap, LatLng markerPosition, String destinationAddress) {
        // Instantiating MarkerOptions class
        MarkerOptions markerOptions = new MarkerOptions();

        //Marker
        View view = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.destination_marker, null);

        markerOptions.anchor(.5f, .5f);
        markerOptions.flat(true);
        markerOptions.position(markerPosition);
        markerOptions.title("Title");
        markerOptions.snippet("Description");
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context, view)));

        return googleMap.addMarker(markerOptions);

    }

    /**
     * Renders a view that is not attached to a window into a bitmap for use as a marker icon;
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The raw pixel counts are passed as MeasureSpecs. For ordinary screen sizes their mode
        // bits are zero, which means UNSPECIFIED, so the view measures to its content size. A view
        // that measures to zero width or height makes createBitmap throw IllegalArgumentException.
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Marker from custom_marker_layout showing tripNumber over a coloured block. color is a colour
     * resource id passed to getResources().getColor, not an ARGB value, so an unknown id throws
     * Resources.NotFoundException.
     */
    public static Marker addLayoutAsMarker(Context context, GoogleMap googleMap, LatLng markerPosition, String tripNumber, int color) {
        // Instantiating MarkerOptions class
        MarkerOptions markerOptions = new MarkerOptions();


        //Marker
        View view = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_marker_layout, null);
        TextView tripNumberTxt = (TextView) view.findViewById(R.id.num_txt);
        LinearLayout colorBlock = (LinearLayout) view.findViewById(R.id.color_block);
        tripNumberTxt.setText("" + tripNumber);
        colorBlock.setBackgroundColor(context.getResources().getColor(color));

        markerOptions.position(markerPosition);
        markerOptions.anchor(.5f, .5f);
        markerOptions.flat(true);

        markerOptions.title("Title");
        markerOptions.snippet("Description");

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(context, view)));

        Marker m = googleMap.addMarker(markerOptions);
        return m;
    }


    /**
     * Loads the image through AppUtils.handleSamplingAndRotationBitmap, compresses it to JPEG at
     * quality 100 and Base64-encodes the bytes. Base64.DEFAULT inserts line breaks into the
     * output, and any error propagates to the caller.
     */
    public static String getBase64mage(Context context, String imageUrl) throws Exception {
        Bitmap bitmap = AppUtils.handleSamplingAndRotationBitmap(context, imageUrl);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Bearing in degrees found by quadrant, treating the latitude and longitude differences as the
     * sides of a flat right triangle. Example: begin (0,0) and end (1,1) give atan(1) = 45, while
     * begin (1,0) and end (0,1) give 90 - 45 + 90 = 135. The four branches cover every ordering of
     * non-NaN coordinates, so -1 is returned only when a coordinate is NaN.
     */
    private float getBearing(LatLng begin, LatLng end) {
        double lat = Math.abs(begin.latitude - end.latitude);
        double lng = Math.abs(begin.longitude - end.longitude);

        if (begin.latitude < end.latitude && begin.longitude < end.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)));
        } else if (begin.latitude >= end.latitude && begin.longitude < end.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 90);
        } else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude) {
            return (float) (Math.toDegrees(Math.atan(lng / lat)) + 180);
        } else if (begin.latitude < end.latitude && begin.longitude >= end.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(lng / lat))) + 270);
        }
        return -1;
    }

    /**
     * Maps a vehicle type id to an asset file name. Ids not listed fall to car.png, and several
     * ids share water.png or bus.png; context is not read.
     */
    public static String getImageNameMap(Context context, int type) {
        String image_name = "";

        switch (type) {

            case 1017:
                image_name = "taxi.png";
                break;

            case 992:
                image_name = "crane.png";
                break;
            case 993:
                image_name = "pengo.png";
                break;
            case 963:
                image_name = "water.png";
                break;
            case 1000:
                image_name = "water.png";
                break;
            case 1001:
                image_name = "water.png";
                break;
            case 964:
                image_name = "truck_new.png";
                break;

            case 928:
                image_name = "bus.png";
                break;
            case 1002:
                image_name = "bus.png";
                break;
            case 1048:
                image_name = "water.png";
                break;
            default:
                image_name = "car.png";
                break;
        }
        return image_name;
    }


    /**
     * Animates the layout height from the current measured height to endHeight over 300 ms,
     * writing each value into the view's LayoutParams, which requests a new layout. The view must
     * already have LayoutParams.
     */
    public static void animateHeightOfLayout(int endHeight, View view) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(view.getMeasuredHeight(),
                endHeight);

        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });

        heightAnimator.setDuration(300);
        heightAnimator.start();
    }

    /**
     * Initial great-circle bearing from the first point to the second, in degrees normalised to
     * [0, 360) by adding 360 and taking the remainder. Example: (0,0) to (0,1) gives y = sin(dLon)
     * and x = 0, so atan2 yields 90.
     */
    public static double bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {
        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Returns widthPixels unchanged, a count of physical pixels, with no division by screen
     * density.
     */
    public static int getScreenWidthInDPs(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowmanager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Haversine distance in metres on a sphere of radius 6371000. Example: one degree of latitude
     * along a meridian gives dLat = 0.017453, a = 7.6e-5, c = 0.017453 and about 111195 metres.
     * The result is cast to float before being widened back to double, so it keeps only float
     * precision.
     */
    public static double distance(double lat1, double lon1, double lat2,
                                  double lon2) {

        double R = 6371000; // metres

        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = R * c;
        return (float) d;
    }

    /// <summary>
    /// This function is used to get a center latLong of two locations
    /// </summary>
    /// <param name="lat1">Location1 Latitude</param>
    /// <param name="lng1">Location1 longitude</param>
    /// <param name="lat2">Location2 Latitude</param>
    /// <param name="lng2">Location2 longitude</param>
    /// <returns></returns>
    public static LatLng getCenterOfTwoLocations(double lat1, double lng1, double lat2, double lng2) {
        // dLon is computed from the degree values before lat1, lat2 and lng1 are converted below;
        // lng2 is used only on this line.
        double dLon = Math.toRadians(lng2 - lng1);

        //convert to radians
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        lng1 = Math.toRadians(lng1);

        double Bx = Math.cos(lat2) * Math.cos(dLon);
        double By = Math.cos(lat2) * Math.sin(dLon);
        // Example: (0,0) and (0,90) give Bx = 0 and By = 1, so lat3 = atan2(0, sqrt 2) = 0 and
        // lon3 = atan2(1, 1), which is 45 degrees.
        double lat3 = Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By));
        double lon3 = lng1 + Math.atan2(By, Math.cos(lat1) + Bx);
        // Prints the midpoint in degrees to standard output on every call.
        System.out.println(Math.toDegrees(lat3) + " " + Math.toDegrees(lon3));

        return new LatLng(Math.toDegrees(lat3), Math.toDegrees(lon3));
    }

    /**
     * Cancels the previous pulse, moves the existing user circle to the new point and starts a new
     * pulse that grows the circle (adding it at the point if there is none); requireNonNull throws
     * for a null point before the circle is touched.
     */
    public static void addPulsatingEffect(LatLng userLatlng, GoogleMap googleMap, Context context) {
        // Cancelling first stops the old animator's listener from resizing lastUserCircle
        // alongside the new one.
        if(lastPulseAnimator != null)
        {
            lastPulseAnimator.cancel();
            Log.d("onLocationUpdated: ", "cancelled");
        }
        if(lastUserCircle != null) {
            java.util.Objects.requireNonNull(userLatlng, "center must not be null.");
            lastUserCircle.setCenter(userLatlng);
        }
        // On the first frame the lambda adds the circle if none exists, and afterwards it only
        // resizes it. Each cycle takes the radius from 0 up to 350 metres over pulseDuration, then
        // restarts.
        lastPulseAnimator = valueAnimate(350, pulseDuration, animation -> {
            if (lastUserCircle != null) {
                lastUserCircle.setRadius((Float) animation.getAnimatedValue());
            } else {
                lastUserCircle = googleMap.addCircle(new CircleOptions().center(userLatlng)
                        .radius((Float) animation.getAnimatedValue()).fillColor(Color.parseColor("#3498db")).strokeWidth(2));
            }
        });
    }

    /**
     * Creates and starts a float animator from 0 to radius that repeats until cancelled. It is
     * already running when returned, so the caller must keep the reference to stop it. Like any
     * ValueAnimator, it must be started on a thread that has a Looper.
     */
    public static ValueAnimator valueAnimate(float radius, long duration, ValueAnimator.AnimatorUpdateListener updateListener) {
        Log.d("valueAnimate: ", "called");
        ValueAnimator a = ValueAnimator.ofFloat(0, radius);
        a.setDuration(duration);
        a.addUpdateListener(updateListener);
        a.setRepeatCount(ValueAnimator.INFINITE);
        a.setRepeatMode(ValueAnimator.RESTART);
        a.start();

        return a;
    }

}
