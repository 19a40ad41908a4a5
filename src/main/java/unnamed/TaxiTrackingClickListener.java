/*
 * One click listener class shared by several buttons of the taxi tracking activity. The index
 * chosen at construction picks which static activity handler each click calls, passing the
 * activity and the clicked view.
 */
package unnamed;

import android.view.View;

import com.drarovel.all_in_one.taxi.activities.TrackingActivityOldTaxiDesign;

public final class TaxiTrackingClickListener implements View.OnClickListener {
    /**
     * Indices 0 to 5 map to specific handlers. Any other value, including negatives, opens the SOS
     * screen.
     */
    public final int index;

    public final TrackingActivityOldTaxiDesign activity;

    public TaxiTrackingClickListener(TrackingActivityOldTaxiDesign activity, int index) {
        this.index = index;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so exactly one handler runs per click.
        switch (this.index) {
            case 0:
                TrackingActivityOldTaxiDesign.startTipScreen(this.activity, view);
                return;
            case 1:
                TrackingActivityOldTaxiDesign.openChatScreen(this.activity, view);
                return;
            case 2:
                TrackingActivityOldTaxiDesign.openPlacePicker(this.activity, view);
                return;
            case 3:
                TrackingActivityOldTaxiDesign.showQrCodeDialog(this.activity, view);
                return;
            case 4:
                TrackingActivityOldTaxiDesign.shareRideLink(this.activity, view);
                return;
            case 5:
                TrackingActivityOldTaxiDesign.requestCancelReasons(this.activity, view);
                return;
            // The default branch catches every index outside 0 to 5, e.g. 6 or -1.
            default:
                TrackingActivityOldTaxiDesign.openSosScreen(this.activity, view);
        }
    }
}
