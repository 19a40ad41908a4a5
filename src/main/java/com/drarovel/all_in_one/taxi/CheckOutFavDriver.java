/*
 * Posts the "checkout" extra from the launching intent to api/user/favouritedrivers and shows one
 * Holder_Checkout_FavDriver row per driver in the response. ApiManagerNew reports back through the
 * APIFETCHER callbacks: onAPIRunningState drives the swipe spinner, onFetchComplete parses the
 * response and adds rows, and onFetchResultZero shows the empty-list text. Tapping a row's book
 * area calls getDriverId, which hands the chosen id back to the caller and closes the screen.
 * Pull-to-refresh sends the same request again.
 */
package com.drarovel.all_in_one.taxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.ErrorLogger2;

public class CheckOutFavDriver extends BaseActivity implements ApiManagerNew.APIFETCHER  {
    private final String TAG = "FavouriteDriverActivity";
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    @BindView(R.id.placeholder) PlaceHolderView placeholder;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.root) LinearLayout root;
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.nofav) TextView nofav;



    private void closeScreen(View view){
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_fav_driver);
        // Must run after setContentView so the @BindView fields resolve; the listeners set below
        // dereference back and swiperefreshLayout.
        ButterKnife.bind(this);
        // The holders call this constructor as (listener, context), so passing this twice makes
        // the activity both the callback receiver and the context.
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        //add checkout request here
        try {
            HashMap<String, String> map = new HashMap<>();
            // String concatenation turns a missing extra into the text "null" rather than a null
            // value, so the map always holds a non-null string.
            map.put("checkout", "" + getIntent().getStringExtra("checkout"));
            // The task tag comes back in every callback, but this screen handles all callbacks the
            // same way whatever the tag.
            apiManagerNew._post("Checkout_fav_driver", "api/user/favouritedrivers", map, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),TAG);
        }

        // back
        back.setOnClickListener(view -> closeScreen(view));

        // swipe listener
        swiperefreshLayout.setOnRefreshListener(() -> checkoutFavDriversRequest());
    }




    /**
     * Pull-to-refresh handler: sends the same request as onCreate and, unlike onCreate, also
     * clears the rows already on screen.
     */
    private void checkoutFavDriversRequest(){
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("checkout", "" + getIntent().getStringExtra("checkout"));
            apiManagerNew._post("Checkout_fav_driver", "api/user/favouritedrivers", map, sessionManager);
            placeholder.removeAllViews();
        } catch (Exception e) {
            ErrorLogger2.logException(e,new StringBuilder(""),TAG);
        }
    }



    /**
     * Called from a row's book tap: returns driver_id under the extra "driver_id" with result code
     * 112, then finishes, so the caller must match 112 in its onActivityResult.
     */
    public void getDriverId(String driver_id)
    {
        Log.d("**driver_id",driver_id);
        Intent intent = new Intent();
        intent.putExtra("driver_id", driver_id);
        setResult(112, intent);
        finish();

    }


    // status will be 0 when user call api
    @Override
    public void onAPIRunningState(int status, String task) {
        // 0 starts the spinner; any other status stops it.
        if(status == 0)
            swiperefreshLayout.setRefreshing(true);
        else
            swiperefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFetchComplete(Object responce, String task) {
        Log.d("**SCRIPT===",""+responce);
        // Parses the raw response into ModelFavouriteCheckOut using the shared Gson instance.
        ModelFavouriteCheckOut ModelFavouriteCheckOut = ErrorLogger2.parseJson("",responce,
                SingletonGson.getInstance(), ModelFavouriteCheckOut.class);
        // Rows are added only when result is "1"; any other value leaves both the list and the
        // nofav text as they are.
        if (ModelFavouriteCheckOut.getResult().equals("1")) {
            nofav.setVisibility(View.GONE);
            for (int i=0;i<ModelFavouriteCheckOut.getData().size();i++){
                // Each row receives this activity so its book tap can call getDriverId, plus root
                // as the anchor for its snackbars.
                placeholder.addView(new Holder_Checkout_FavDriver(CheckOutFavDriver.this, ModelFavouriteCheckOut.getData().get(i), sessionManager, root, placeholder, ""+getIntent().getStringExtra("checkout"),CheckOutFavDriver.this));
            }
           }
    }

    @Override
    public void onFetchResultZero(String responce,String task) {
        // Shows the empty-list text but keeps any rows already shown.
        nofav.setVisibility(View.VISIBLE);
    }

}
