package com.drarovel.all_in_one.taxi.holders;

import android.widget.TextView;

import com.drarovel.all_in_one.R;

import unnamed.BindViewAnnotation;
import unnamed.OnBindAnnotation;
import unnamed.ValueAnnotation;

/**
 * Shows one drop-off address. A null address shows as "null" because of the "" + prefix.
 */
@ValueAnnotation(R.layout.item_drop_off)
public class HolderDropLocation {
    String address;
    public HolderDropLocation(String address) {
        this.address = address;
    }
    @BindViewAnnotation(R.id.drop_off)
    TextView drop_off;
    @OnBindAnnotation
    private void onResolved() {
        drop_off.setText(""+address);
    }
}
