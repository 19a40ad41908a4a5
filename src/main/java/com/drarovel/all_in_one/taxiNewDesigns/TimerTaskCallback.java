package com.drarovel.all_in_one.taxiNewDesigns;

import java.util.TimerTask;

/**
 * Hands a timer task's result to LocationTimerTask (both kinds, since the two home
 * activities were joined into one class).
 */
public final class TimerTaskCallback implements NewTaxiHomeActivity.TaskRunner.Callback {
    public final int kind;
    public final TimerTask task;

    public TimerTaskCallback(TimerTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override // com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity.TaskRunner.Callback
    public final void onComplete(Object result) {
        // Both kinds expect a LocationTimerTask task; a result that is not a String throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                LocationTimerTask.onPostExecuteFromTimer((LocationTimerTask) this.task, (String) result);
                return;
            default:
                LocationTimerTask.onPostExecuteFromTimer((LocationTimerTask) this.task, (String) result);
                return;
        }
    }
}
