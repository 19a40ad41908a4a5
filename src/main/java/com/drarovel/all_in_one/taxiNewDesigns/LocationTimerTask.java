/*
 * Reverse-geocodes the home screen's targetLocation on every timer run. Each run starts a fresh
 * TaskRunner, TimerTaskCallback receives the result with this task and tag 1, and
 * onPostExecuteFromTimer forwards a result to outer.onPostExecute.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import java.util.TimerTask;

/**
 * On each timer run, starts LongRunningTask on outer.targetLocation. It passes the field itself
 * rather than a copy.
 */
class LocationTimerTask extends TimerTask {
  final NewTaxiHomeActivity outer;

  static void onPostExecuteFromTimer(LocationTimerTask self, String result) {
    self.outer.onPostExecute(result);
  }

  @Override
  public void run() {
    NewTaxiHomeActivity.TaskRunner runner = new NewTaxiHomeActivity.TaskRunner();
    runner.executeAsync(outer.new LongRunningTask(outer.targetLocation), new TimerTaskCallback(this, 1));
  }

  public LocationTimerTask(NewTaxiHomeActivity outer) {
    super();
    this.outer = outer;
  }
}
