/*
 * Logs a category id and relays it to onNavigationMenuClick when the host is a MainActivity; for
 * any other host the call only logs.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;

import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.taxi.activities.MainActivity;

public class Holder_Navigation_Drawer
{

Activity activity;
Context context;

    public Holder_Navigation_Drawer(Context context , Activity activity) {
        this.activity = activity;
        this.context=context;
    }

    /**
     * A null id is logged as "null" but passed on unchanged.
     */
    public void checkClickData(String category_id){
        Log.d("**ID--HOLDER",category_id+ "");
        if(activity instanceof MainActivity) {
            ((MainActivity) activity).onNavigationMenuClick(category_id);
        }


    }
}
