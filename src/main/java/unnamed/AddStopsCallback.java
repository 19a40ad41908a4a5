/*
 * Adapts one AddStopsActivity to two listener interfaces, forwarding camera-idle events and
 * completed task results to that activity's static handlers.
 */
package unnamed;

import com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity;

public final class AddStopsCallback implements MapCameraListener, AddStopsActivity.TaskRunner.Callback {
    public final AddStopsActivity activity;

    public AddStopsCallback(AddStopsActivity addStopsActivity) {
        this.activity = addStopsActivity;
    }

    @Override // unnamed.MapCameraListener
    public void onCameraIdle() {
        AddStopsActivity.handleCameraIdle(this.activity);
    }

    @Override // AddStopsActivity.TaskRunner.Callback
    public void onComplete(Object obj) {
        // The result is cast to String, so a result of any other type throws ClassCastException
        // here.
        AddStopsActivity.handleTaskResult(this.activity, (String) obj);
    }
}
