/*
 * Runs as a WorkManager job that asks the server to auto-cancel a booking. doWork reads the "id"
 * string from the work input and hands it to callLocationUpdaterAPI. That method posts it as
 * booking_id to the autocancel endpoint through ApiManagerNew, tagged "AUTO_CANCEL". The worker
 * registers itself as the API listener, but its callbacks are empty, so the server's reply does
 * not change the job's result.
 */
package com.drarovel.all_in_one.multiService;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.HashMap;

import androidx.work.ListenableWorker;

public class CancelTripService extends Worker implements ApiManagerNew.APIFETCHER {
    private static final String TAG = "CancelTripService";
    String id="";
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;
    Context context;



    public CancelTripService(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);

        apiManagerNew = new ApiManagerNew(this,appContext);
        sessionManager = new SessionManager(appContext);
        context=appContext;
    }
    private void callLocationUpdaterAPI(String id) {
        HashMap<String,String> data = new HashMap();
        // The concatenation turns a missing id into the text "null" rather than a null value.
        data.put("booking_id",""+id);
        try {
            apiManagerNew._post("AUTO_CANCEL", "api/user/booking/autocancel", data,sessionManager);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    public static class CancelEvent{
        int id;

    }

    @Override
    public void onAPIRunningState(int code, String service) {

    }

    @Override
    public void onFetchComplete(Object taskResult, String service) {

    }

    @Override
    public void onFetchResultZero(String success, String service) {

    }

    @Override
    public ListenableWorker.Result doWork() {

        try{
            id = getInputData().getString("id");

                Log.i("onStartCommand",""+id);
                callLocationUpdaterAPI(id);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The job reports success even after an exception, so WorkManager will not retry it.
        return ListenableWorker.Result.success();
    }
}
