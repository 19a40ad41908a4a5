/*
 * Stores an owner and a kind, then on completion casts the result to String and hands both to a
 * static handler. Kind 0 takes the click path, and every other kind, including negatives, takes
 * the retry path.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

/**
 * Same routing as HomeTaskCallback, for the NewTaxiHomeActivity handlers.
 */
public final class HomeTwoTaskCallback implements NewTaxiHomeActivity.TaskRunner.Callback {
    public final int kind;
    public final GeoLinkDialogListener owner;

    public HomeTwoTaskCallback(GeoLinkDialogListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity.TaskRunner.Callback
    public final void onComplete(Object result) {
        // Only 0 is tested, so kinds 1 and 7 behave identically.
        switch (this.kind) {
            case 0:
                GeoLinkDialogListener.onPostExecuteGeoFromClick(this.owner, (String) result);
                return;
            default:
                GeoLinkDialogListener.onPostExecuteGeoFromRetry(this.owner, (String) result);
                return;
        }
    }
}
