/*
 * One callback carries everything about the tapped vehicle: its icon, sharing counts, surcharge,
 * type and service ids, and its fare as an int.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages;

/**
 * Reports the vehicle tapped in a category car or package list to the screen that shows the list.
 */
public interface CarSelectionInterfaceCategory {
    /**
     * Ids and the surcharge arrive as strings, while the share counts and fare are ints.
     */
    void onCarClick(String map_icon, int share_status, int total_shares, String surcharge_value, String vehicle_type_id,
                    String service_type, String service_type_id, int fare);
}
