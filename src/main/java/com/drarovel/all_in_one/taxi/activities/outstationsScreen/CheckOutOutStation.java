package com.drarovel.all_in_one.taxi.activities.outstationsScreen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.sam.placer.PlaceHolderView;

/**
 * The outstation checkout: shows the pick-up and drop the caller passes in. CheckOutActivity
 * finishes it through the static activity once a booking is confirmed.
 */
public class CheckOutOutStation extends BaseActivity {

    public static Activity activity;

    PlaceHolderView placeHolderSingle, placeHolderRound;
    TextView pick_up_location_txt, destination_txt, tvSelectedOneWayDate, tvSelectedRoundtripDate;
    LinearLayout llBack, llSelectOneWayDate, llSelectRoundTrip;
    RelativeLayout llSelectpackage, root;
    CardView progressBar;
    RadioGroup radio_group;
    RadioButton radio1, radio2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_out_station);
        ButterKnife.bind(this);
        activity = this;
        pick_up_location_txt.setText(getIntent().getStringExtra("PICK_LOCATION"));
        destination_txt.setText(getIntent().getStringExtra("DROP_LOCATION"));
        llBack.setOnClickListener(v -> finish());
    }
}
