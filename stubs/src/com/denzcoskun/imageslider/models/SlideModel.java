// Stand-in for com.denzcoskun.imageslider (an image slider from JitPack, not served by any registry):
// one slide, showing an image from a URL or, when imageUrl is null, from a drawable resource.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {

    public String imageUrl;
    public int imageRes;
    public String title;
    public ScaleTypes scaleType;

    public SlideModel() {
    }

    public SlideModel(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }
}
