package com.drarovel.all_in_one.taxiNewDesigns;

import java.util.TimerTask;

/**
 * One class serves both home activities; kind picks the target and must match the timer task's
 * actual class.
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
        // 0 expects a NewTaxiHomeActivity$23 task, any other value a NewTaxiHomeActivity$23. A
        // mismatch throws ClassCastException, as does a result that is not a String.
        switch (this.kind) {
            case 0:
                NewTaxiHomeActivity$23.onTimerTaskResult((NewTaxiHomeActivity$23) this.task, (String) obj);
                return;
            default:
                NewTaxiHomeActivity$23.onPostExecuteFromTimer((NewTaxiHomeActivity$23) this.task, (String) obj);
                return;
        }
    }
}
