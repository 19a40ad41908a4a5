/*
 * Animation update listener that sets each frame's float value as the radius of the shared
 * MapUtils.lastUserCircle, creating that circle at the stored point on a frame where none exists.
 * It works like the lambda in MapUtils.addPulsatingEffect, but a circle it creates gets a red fill
 * and a stroke colour taken from the colorPrimary resource.
 */
package com.drarovel.all_in_one.taxi.utils;

import android.animation.ValueAnimator;
import android.content.Context;

import com.drarovel.all_in_one.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.internal.Preconditions;

class UserCircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GoogleMap googleMap;
    final LatLng userLatlng;
    final Context context;

    public UserCircleUpdateListener(GoogleMap googlemap, LatLng userLatlng, Context context) {
        this.googleMap = googlemap;
        this.userLatlng = userLatlng;
        this.context = context;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (MapUtils.lastUserCircle != null) {
            MapUtils.lastUserCircle.setRadius((Float) animation.getAnimatedValue());
        } else {
            CircleOptions circleOptions = new CircleOptions();
            // checkNotNull throws for a null point before any circle is added, so lastUserCircle
            // stays null.
            Preconditions.checkNotNull(userLatlng, "center must not be null.");
            circleOptions.center(userLatlng);
            circleOptions.radius((Float) animation.getAnimatedValue());
            circleOptions.fillColor(0xffff0000);
            circleOptions.strokeColor(context.getResources().getColor(R.color.colorPrimary));
            MapUtils.lastUserCircle = googleMap.addCircle(circleOptions);

        }
    }
}
