/*
 * Placeholder row with no fields or handlers; it only inflates holder_no_vehicle_found.
 */
package com.drarovel.all_in_one.taxi.holders;

import com.drarovel.all_in_one.R;

import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_no_vehicle_found)
public class HolderNoVehicleFound {
    public HolderNoVehicleFound() {
    }
}
