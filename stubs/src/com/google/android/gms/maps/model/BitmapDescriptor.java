// Stand-in for com.google.android.gms:play-services-maps (BitmapDescriptor): the marker image, kept as a Bitmap, an asset name or a resource id.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;
    public final String asset;
    public final int resourceId;

    BitmapDescriptor(Bitmap bitmap, String asset, int resourceId) {
        this.bitmap = bitmap;
        this.asset = asset;
        this.resourceId = resourceId;
    }
}
