/*
 * Handles the pick-up or drop-off choice for a geo point, writing straight into
 * NewTaxiHomeActivity fields and through its static accessors. Pick-up stops live location updates
 * and turns the point into the current location, the pickup and targetLocation; drop-off only
 * records the drop point. Both then reverse-geocode a copy of the point on a TaskRunner thread and
 * hand the result to HomeTwoTaskCallback with this listener and a tag, 0 for pick-up and 1 for
 * drop-off. The static helpers forward a result to outer.onPostExecuteGeo, which shows it through
 * setAddressTextGeo or asks the server.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.content.DialogInterface;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

// Confirmation dialog: option 0 takes the geo point as pickup, any other option as drop
class GeoLinkDialogListener implements DialogInterface.OnClickListener {
  /**
   * Dialog listener. The chosen geo point becomes the pickup when which is 0 and the drop
   * otherwise.
   */
  final NewTaxiHomeActivity outer;

  /**
   * The point chosen in the dialog. Both branches read its latitude and longitude, so it must not
   * be null.
   */
  final LatLng geoPoint;

  /**
   * Both helpers pass the result unchanged to onPostExecuteGeo and differ only in name.
   */
  static void onPostExecuteGeoFromClick(GeoLinkDialogListener self, String result) {
    self.outer.onPostExecuteGeo(result);
  }

  static void onPostExecuteGeoFromRetry(GeoLinkDialogListener self, String result) {
    self.outer.onPostExecuteGeo(result);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      if (which == 0) {
        // Location updates are stopped before the chosen point becomes the pickup. Both client and
        // callback are checked because either may not exist yet.
        if ((NewTaxiHomeActivity.getFusedLocationClient(outer) != null) && (NewTaxiHomeActivity.getLocationCallback(outer) != null)) {
          // Without this, the next fix in onLocationResult would overwrite PICK_LAT and PICK_LNG
          // and move the camera back to the device.
          NewTaxiHomeActivity.getFusedLocationClient(outer).removeLocationUpdates(NewTaxiHomeActivity.getLocationCallback(outer));
        }
        // Set first, so setAddressTextGeo later applies the resolved address as the pickup. It
        // checks the source point before the drop point.
        outer.geoPointFromIntentSrc = geoPoint;
        try {
          // Current location, PICK_LAT/PICK_LNG, pick location and targetLocation all come from
          // the same point. For example, latitude 28.5 gives PICK_LAT "28.5".
          NewTaxiHomeActivity.setCurrentLocation(outer, new LatLng(geoPoint.latitude, geoPoint.longitude));
          outer.PICK_LAT = NewTaxiHomeActivity.getCurrentLocation(outer).latitude + "";
          outer.PICK_LNG = NewTaxiHomeActivity.getCurrentLocation(outer).longitude + "";
          NewTaxiHomeActivity.setPickLocation(outer, new LatLng(NewTaxiHomeActivity.getCurrentLocation(outer).latitude, NewTaxiHomeActivity.getCurrentLocation(outer).longitude));
          outer.targetLocation = new Location("");
          outer.targetLocation.setLatitude(NewTaxiHomeActivity.getCurrentLocation(outer).latitude);
          outer.targetLocation.setLongitude(NewTaxiHomeActivity.getCurrentLocation(outer).longitude);
          NewTaxiHomeActivity.TaskRunner runner = new NewTaxiHomeActivity.TaskRunner();
          // A copy of targetLocation is handed to the task, so later changes to the field do not
          // reach it. This callback gets 0, and the drop branch passes 1.
          runner.executeAsync(outer.new LongRunningTaskGeo(new Location(outer.targetLocation)), new HomeTwoTaskCallback(GeoLinkDialogListener.this, 0));
        } catch (Exception e) { }
      } else {
        // The drop branch stores only geoPointFromIntentDes; pickup fields and location updates
        // stay untouched.
        outer.geoPointFromIntentDes = geoPoint;
        LatLng geoPointDes = new LatLng(geoPoint.latitude, geoPoint.longitude);
        Location destiLocation = new Location("");
        destiLocation.setLatitude(geoPointDes.latitude);
        destiLocation.setLongitude(geoPointDes.longitude);NewTaxiHomeActivity.TaskRunner runner = new NewTaxiHomeActivity.TaskRunner();
        runner.executeAsync(outer.new LongRunningTaskGeo(new Location(destiLocation)), new HomeTwoTaskCallback(this, 1));

      }
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public GeoLinkDialogListener(NewTaxiHomeActivity outer, LatLng geoPoint) {
    this.outer = outer;
    this.geoPoint = geoPoint;
  }
}
