// Stand-in for com.google.android.gms:play-services-maps (SupportMapFragment), which needs Google Play services.
// The map is a plain view; the GoogleMap it hands to getMapAsync callers keeps what the code sets on it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                map.setViewSize(right - left, bottom - top));
        // The SDK's own controls: the my-location button (id 2) in a RelativeLayout beside the view with id 1
        RelativeLayout controls = new RelativeLayout(inflater.getContext());
        View one = new View(inflater.getContext());
        one.setId(1);
        controls.addView(one);
        // The button is always added, with no image and no click action, whatever
        // setMyLocationEnabled or UiSettings say, whereas the SDK shows it only when the
        // my-location layer and the button are both on.
        ImageView myLocationButton = new ImageView(inflater.getContext());
        myLocationButton.setId(2);
        controls.addView(myLocationButton, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.addView(controls);
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
