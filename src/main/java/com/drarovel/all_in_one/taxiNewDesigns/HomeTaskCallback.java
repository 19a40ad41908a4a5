/*
 * Routes a finished task's value to one of two static GeoLinkDialogListener handlers, chosen by
 * the kind set at construction: 0 goes to the click handler and any other value goes to the retry
 * handler. The owner is passed along unchanged.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

public final class HomeTaskCallback implements NewTaxiHomeActivity.TaskRunner.Callback {
    public final int kind;
    public final GeoLinkDialogListener owner;

    public HomeTaskCallback(GeoLinkDialogListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity.TaskRunner.Callback
    public final void onComplete(Object result) {
        switch (this.kind) {
            case 0:
                // The cast to String throws ClassCastException before the handler runs if the
                // result is some other type, while null passes through.
                GeoLinkDialogListener.onPostExecuteGeoFromClick(this.owner, (String) result);
                return;
            default:
                GeoLinkDialogListener.onPostExecuteGeoFromRetry(this.owner, (String) result);
                return;
        }
    }
}
