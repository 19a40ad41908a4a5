// Stand-in for com.google.android.gms:play-services-maps (Projection): screen points from the camera by the Web
// Mercator projection (256 dp world at zoom 0, camera target at the view's centre; tilt and bearing ignored).
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        double world = 256 * Resources.getSystem().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double x = (mercatorX(location) - mercatorX(camera.target)) * world;
        double y = (mercatorY(location) - mercatorY(camera.target)) * world;
        return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
    }

    private static double mercatorX(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double mercatorY(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
