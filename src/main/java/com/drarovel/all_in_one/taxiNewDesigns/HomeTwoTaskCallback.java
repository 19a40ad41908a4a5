package com.drarovel.all_in_one.taxiNewDesigns;

/**
 * Same routing as HomeTaskCallback, for the NewTaxiHomeActivity handlers.
 */
public final class HomeTwoTaskCallback implements NewTaxiHomeActivity.TaskRunner.Callback {
    public final int kind;
    public final NewTaxiHomeActivity$17 owner;

    public HomeTwoTaskCallback(NewTaxiHomeActivity$17 newTaxiHomeActivity2$17, int i) {
        this.kind = i;
        this.owner = newTaxiHomeActivity2$17;
    }

    @Override // com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity.TaskRunner.Callback
    public final void onComplete(Object obj) {
        // 0 sends the result to the click handler, anything else to the retry handler; the result
        // must be a String.
        switch (this.kind) {
            case 0:
                NewTaxiHomeActivity$17.onPostExecuteGeoFromClick(this.owner, (String) obj);
                return;
            default:
                NewTaxiHomeActivity$17.onPostExecuteGeoFromRetry(this.owner, (String) obj);
                return;
        }
    }
}
