package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.view.View;

import com.drarovel.all_in_one.R;
import androidx.viewpager.widget.ViewPager;


public class IntroPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // every page is expected to carry its index as an Integer tag
        int page = (Integer) view.getTag();

        // At position 0.5 on a 1000px-wide page, the offset is 500, so the description rises 250px
        // and fades to alpha 0.5.
        float offset = position * view.getWidth();
        float alphaFactor = Math.abs(position);
        if (position <= -1.0f || position >= 1.0f || position == 0.0f) {
            // page is fully off screen or fully settled
        } else {
            View layoutError = view.findViewById(R.id.description);
            layoutError.setTranslationY(-offset / 2);
            layoutError.setAlpha(1 - alphaFactor);
            view.findViewById(R.id.computer);
        }
    }


}
