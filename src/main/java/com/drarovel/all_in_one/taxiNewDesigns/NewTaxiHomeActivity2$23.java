package com.drarovel.all_in_one.taxiNewDesigns;

import java.util.TimerTask;

/**
 * On each timer run, starts LongRunningTask on outer.targetLocation. It passes the field itself
 * rather than a copy.
 */
class NewTaxiHomeActivity2$23 extends TimerTask {
  final NewTaxiHomeActivity2 outer;

  void NewTaxiHomeActivity2$23__onPostExecuteFromTimer(String result) {
    outer.onPostExecute(result);
  }

  @Override
  public void run() {
    NewTaxiHomeActivity2.TaskRunner runner = new NewTaxiHomeActivity2.TaskRunner();
    runner.executeAsync(outer.new LongRunningTask(outer.targetLocation), new TimerTaskCallback(this, 1));
  }

  public NewTaxiHomeActivity2$23(NewTaxiHomeActivity2 outer) {
    super();
    this.outer = outer;
  }
}
