/*
 * Supplies the intro pager's pages. Every position, including out-of-range ones, gets an
 * IntroFragment built with a white colour and its own position.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class IntroAdapter extends FragmentPagerAdapter {


    public IntroAdapter(FragmentManager fm) {

        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position ) {
            case 0:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);

            case 1:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);

            case 2:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);

            default:
                return IntroFragment.newInstance(Color.parseColor("#FFFFFF"), position);

        }

    }

    @Override
    public int getCount() {
        // Fixed at 3, the same as dotsCount in IntroActivity, so each page has one indicator dot.
        return 3;
    }



}
