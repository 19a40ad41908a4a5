// Stand-in for com.google.android.gms:play-services-maps (Circle): a circle kept on the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {
    private final GoogleMap map;
    private LatLng center;
    private double radius;

    public Circle(GoogleMap map, CircleOptions options) {
        this.map = map;
        center = options.center;
        // Only the centre and radius are kept; the options' stroke colour, fill colour and stroke
        // width are dropped.
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        map.circles.remove(this);
    }
}
