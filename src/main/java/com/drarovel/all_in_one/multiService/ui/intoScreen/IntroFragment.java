/*
 * Builds intro pages whose whole view is a bare View filled with one colour taken from the
 * argument bundle.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One page of the intro pager: a plain page in the given background colour.
 */
public class IntroFragment extends Fragment {

    /**
     * The values go into the arguments Bundle so they are still there when the system recreates
     * the fragment.
     */
    public static IntroFragment newInstance(int backgroundColor, int page) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt("bg_color", backgroundColor);
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        // requireArguments throws if the fragment was created without arguments; a missing
        // bg_color key reads as 0, which is a fully transparent colour.
        view.setBackgroundColor(requireArguments().getInt("bg_color"));
        return view;
    }
}
