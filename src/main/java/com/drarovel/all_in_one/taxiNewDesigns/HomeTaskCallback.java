package com.drarovel.all_in_one.taxiNewDesigns;

/**
 * Routes a finished task's result to one of two static handlers for owner, chosen by kind.
 */
public final class HomeTaskCallback implements NewTaxiHomeActivity.TaskRunner.Callback {
    public final int kind;
    public final NewTaxiHomeActivity$17 owner;

    public HomeTaskCallback(NewTaxiHomeActivity$17 newTaxiHomeActivity$17, int i) {
        this.kind = i;
        this.owner = newTaxiHomeActivity$17;
    }

    @Override // com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity.TaskRunner.Callback
    public final void onComplete(Object obj) {
        // 0 selects the primary handler and any other value the alternate. The result must be a
        // String or the cast throws.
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
