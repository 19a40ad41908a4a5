/*
 * Screen that shows a message taken from the launching intent's no_service extra in a
 * ButterKnife-bound text view.
 */
package com.drarovel.all_in_one.common.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class NoServiceAvailableActivity extends AppCompatActivity {
    @BindView(R.id.no_Service_text)
    TextView no_Service_text;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_service_available);
        // Binding must follow setContentView so the view exists. String concatenation below makes
        // a missing extra display as the text null.
        ButterKnife.bind(this);
        no_Service_text.setText(getIntent().getStringExtra("no_service")+"");
    }
}
