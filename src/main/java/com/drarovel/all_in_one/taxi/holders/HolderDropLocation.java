/*
 * Shows one drop-off address: the constructor keeps the string and the @Resolve method writes it
 * into the drop_off text view, showing a null address as "null".
 */
package com.drarovel.all_in_one.taxi.holders;

import android.widget.TextView;

import com.drarovel.all_in_one.R;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.item_drop_off)
public class HolderDropLocation {
    String address;
    public HolderDropLocation(String address) {
        this.address = address;
    }
    @com.sam.placer.annotations.View(R.id.drop_off)
    TextView drop_off;
    @Resolve
    private void onResolved() {
        drop_off.setText(""+address);
    }
}
