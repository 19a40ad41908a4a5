package com.drarovel.all_in_one.taxiNewDesigns;

import java.util.TimerTask;

/**
 * Hands a timer task's result to NewTaxiHomeActivity$23 (both kinds, since the two home
 * activities were joined into one class).
 */
public final class TimerTaskCallback implements NewTaxiHomeActivity.TaskRunner.Callback {
    public final int kind;
    public final TimerTask task;

    public TimerTaskCallback(TimerTask timerTask, int i) {
        this.kind = i;
        this.task = timerTask;
    }

    @Override // com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity.TaskRunner.Callback
    public final void onComplete(Object obj) {
        // Both kinds expect a NewTaxiHomeActivity$23 task; a result that is not a String throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                NewTaxiHomeActivity$23.onPostExecuteFromTimer((NewTaxiHomeActivity$23) this.task, (String) obj);
                return;
            default:
                NewTaxiHomeActivity$23.onPostExecuteFromTimer((NewTaxiHomeActivity$23) this.task, (String) obj);
                return;
        }
    }
}
