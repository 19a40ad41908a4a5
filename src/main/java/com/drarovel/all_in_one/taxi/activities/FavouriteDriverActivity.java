/*
 * Shows the signed-in user's favourite drivers as a list that the user can refresh by pulling
 * down. onCreate builds the screen, binds the annotated views and posts the favourite-drivers
 * request through ApiManagerNew, with this activity as the listener. The replies come back through
 * the APIFETCHER callbacks: onFetchComplete adds one HolderFavouriteDriver row per driver,
 * onFetchResultZero shows a Snackbar, and onAPIRunningState shows or hides the refresh spinner.
 * apiManagerNew and sessionManager are created in onCreate, and the refresh listener and the
 * callbacks use them afterwards.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.HolderFavouriteDriver;
import com.drarovel.all_in_one.taxi.models.ModelFavouriteDrivers;
import com.sam.placer.PlaceHolderView;

import unnamed.ErrorLogger2;
import com.google.android.material.snackbar.Snackbar;

public class FavouriteDriverActivity extends BaseActivity implements ApiManagerNew.APIFETCHER{

    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    private SessionManager sessionManager;
    @BindView(R.id.swiperefreshLayout)
    SwipeRefreshLayout swiperefreshLayout;
    @BindView(R.id.root)
    LinearLayout root;
    private ApiManagerNew apiManagerNew;

    @BindView(R.id.back)
    ImageView back;
    private final String TAG = "FavouriteDriverActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_driver);
        // The binding must run after setContentView, because it looks the views up in the layout
        // that call inflated. It fills placeholder, swiperefreshLayout, root and back through
        // FavouriteDriverActivity_ViewBinding.
        ButterKnife.bind(this);
        // The activity is passed as the fetcher, so this manager's replies arrive in the three
        // callbacks below.
        apiManagerNew = new ApiManagerNew(FavouriteDriverActivity.this, this);
        sessionManager = new SessionManager(this);
        try {
            // "VIEW_FAVOURITE_DRIVER" is the API type tag that the callbacks receive back. The
            // body is null.
            apiManagerNew._post("VIEW_FAVOURITE_DRIVER", "api/user/favourite/drivers", null, sessionManager);
        }catch (Exception ex){
            // The exception is logged and not rethrown, so the screen still opens, with an empty
            // list.
            ErrorLogger2.logException(ex,new StringBuilder("Exception caught while calling API "),TAG);
        }

        back.setOnClickListener(this::handleBackClick);

        swiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    apiManagerNew._post("VIEW_FAVOURITE_DRIVER", "api/user/favourite/drivers", null, sessionManager);
                    // onFetchComplete only appends rows. The old rows are removed here so that a
                    // refresh does not show every driver twice.
                    placeholder.removeAllViews();
                }catch (Exception ex){
                    ErrorLogger2.logException(ex,new StringBuilder(""),TAG);
                }

            }
        });

    }

    @Override
    public void onFetchComplete(Object result, String API_TYPE) {
        // The raw result is parsed with the shared Gson instance into ModelFavouriteDrivers. Its
        // data list holds one entry per favourite driver.
        ModelFavouriteDrivers modelFavouriteDrivers = ErrorLogger2.parseJson("",result,SingletonGson.getInstance(),ModelFavouriteDrivers.class);
        // Rows are added in list order, so three drivers give three rows. Each holder receives
        // root and placeholder, so it can use the screen and the list itself.
        for (int i = 0; i < modelFavouriteDrivers.getData().size(); i++) {
            placeholder.addView(new HolderFavouriteDriver(FavouriteDriverActivity.this,
                    modelFavouriteDrivers.getData().get(i),
                    sessionManager,root,placeholder));
        }
    }

    @Override
    public void onFetchResultZero(String API_TYPE, String msg) {
        // The Snackbar is attached to root and shows the API type tag.
        Snackbar.make(root,""+API_TYPE,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int type, String API_TYPE) {
        // A type of 0 turns the spinner on. Any other value turns it off.
        if (type == 0) {
            swiperefreshLayout.setRefreshing(true);
        } else {
            swiperefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Finishing the activity returns to the previous screen.
     */
    private void handleBackClick(View v) {
        finish();
    }

}
