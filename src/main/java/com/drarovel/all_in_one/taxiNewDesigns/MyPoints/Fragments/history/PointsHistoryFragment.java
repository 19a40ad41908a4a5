/*
 * Shows the user's points history and loads it from the server. onCreate builds the API helper and
 * session, and onCreateView then inflates the layout, binds the views, attaches a new adapter with
 * a vertical LinearLayoutManager and posts to api/user/scores_history at once. The answer comes
 * back through the APIFETCHER callbacks: onFetchComplete parses the JSON with Gson and appends its
 * entries to the adapter, onFetchResultZero swaps the list for a no-record message, and
 * onAPIRunningState sets isLoading. onCreate must run before onCreateView, because callActiveAPI
 * needs both objects it creates.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger2;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class PointsHistoryFragment extends BaseFragment implements ApiManagerNew.APIFETCHER {
    @BindView(R.id.place_holder)
    RecyclerView placeHolder;
    @BindView(R.id.root)
    LinearLayoutCompat root;
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;
    /**
     * Holds the most recent parsed response; each HISTORY_POINT result overwrites it.
     */
    ModelFragmentPointsHistory modelFragmentPointsHistory;
    private PointsHistoryAdapter mAdapter;
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private String TAG = "PointsHistory";
    private boolean isLoading = false;
    static String selectedModule1;


    /**
     * An empty constructor is required
     */
    public PointsHistoryFragment() {

    }


    /**
     * Return the Fragment
     */
    public static PointsHistoryFragment newInstance() {
        return new PointsHistoryFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment passes itself as the APIFETCHER, so ApiManagerNew calls this fragment's
        // onFetch and onAPIRunningState methods.
        apiManagerNew = new ApiManagerNew(this, getActivity());
        sessionManager = new SessionManager(getActivity());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.active_fragment, container, false);
        ButterKnife.bind(this, view);
        // The handler body is empty, so a tap on a row is received but does nothing.
        mAdapter = new PointsHistoryAdapter(getActivity(), new PointsHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {



            }
        });

        // LinearLayoutManager lays the rows out vertically by default.
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        placeHolder.setLayoutManager(mLayoutManager2);
        placeHolder.setItemAnimator(new DefaultItemAnimator());
        placeHolder.setAdapter(mAdapter);
        // Runs each time the view is created; because a new adapter is also made here, a recreated
        // view starts empty and is filled again rather than showing entries twice.
        callActiveAPI();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }




    @Override
    public void onFetchComplete(Object result, String apitype) {
        switch (apitype) {
            // Only this request tag is handled; results for any other apitype fall through and are
            // ignored.
            case "HISTORY_POINT":

                List<ModelFragmentPointsHistory.DataBean> listt = null;
                try {
                    // Concatenating with "" passes the result to Gson as a String; malformed JSON
                    // throws, the catch below logs it, and the list stays as it was.
                    modelFragmentPointsHistory = SingletonGson.getInstance().fromJson("" + result, ModelFragmentPointsHistory.class);
                    listt = modelFragmentPointsHistory.getData();


                    // If getData() returned null, addAll throws and is logged; an empty list
                    // leaves an empty RecyclerView, because only onFetchResultZero shows the
                    // no-record text.
                    mAdapter.addAll(listt);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),
                            "" + TAG);
                }


                break;

        }
    }

    @Override
    public void onFetchResultZero(String error_code, String message) {
        try {
            // Nothing in this class makes the list visible again, so after this the no-record
            // message stays until the view is recreated.
            placeHolder.setVisibility(View.GONE);
            if (tvNoRecordFound != null)
                tvNoRecordFound.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }


    @Override
    public void onAPIRunningState(int apistate, String apitype) {
        try {
            // apistate 0 sets isLoading to true, and any other value sets it to false.
            if (apistate == 0) {
                isLoading = true;

            } else {
                isLoading = false;
            }
        } catch (Exception e) {
        }
    }




    private void callActiveAPI() {
        try {
            // The request carries no parameters of its own; sessionManager is handed to _post
            // together with it.
            HashMap<String, String> hashMap = new HashMap<>();

            // The "HISTORY_POINT" tag comes back as apitype in onFetchComplete, so the two strings
            // must match or the result is ignored.
            apiManagerNew._post("HISTORY_POINT", "api/user/scores_history", hashMap, sessionManager);



        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "),
                    "" + TAG);
        }
    }
}
