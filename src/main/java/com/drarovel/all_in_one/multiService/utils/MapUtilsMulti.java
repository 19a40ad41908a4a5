/*
 * Marker helpers for Google Maps. setNormalmarker adds a centred flat marker and returns it;
 * animateMarker moves a marker with a ValueAnimator whose update callback sets a new position on
 * every frame. ValueAnimator needs a thread with a Looper, normally the main thread, to call
 * animateMarker from.
 */
package com.drarovel.all_in_one.multiService.utils;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapUtilsMulti {

    /**
     * Moves the marker in a straight line from where it is to destination over 1000 ms and turns
     * it to bearing. The icon text is taken as given; the marker keeps the icon it was added with.
     */
    public static void animateMarker(final LatLng destination, GoogleMap googleMap, final Marker marker, float bearing, String icon) {
        // The start is read once, before the animation, so every frame interpolates between the
        // same two points.
        final LatLng start = marker.getPosition();
        // The rotation jumps to the bearing at once; only the position is animated.
        marker.setRotation(bearing);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // With the linear interpolator the fraction grows evenly from 0 to 1 over the 1000
                // ms.
                float t = valueAnimator.getAnimatedFraction();
                // Plain linear blend of latitude and longitude: at t = 0.5, going from (10, 20) to
                // (12, 24), the marker sits at (11, 22).
                marker.setPosition(new LatLng(start.latitude + (destination.latitude - start.latitude) * t,
                        start.longitude + (destination.longitude - start.longitude) * t));
            }
        });
        animator.start();
    }

    /**
     * Adds a flat marker centred on the position with the drawable as its icon; mapIcon is the
     * server's icon address, which the drawable stands in for.
     */
    public static Marker setNormalmarker(GoogleMap googleMap, LatLng latLng, int drawable, String mapIcon) {
        // anchor(0.5, 0.5) puts the icon's centre, not its bottom edge, on latLng. flat(true)
        // keeps it lying on the map surface, so setRotation turns it relative to the map.
        return googleMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).flat(true)
                .icon(BitmapDescriptorFactory.fromResource(drawable)));
    }
}
