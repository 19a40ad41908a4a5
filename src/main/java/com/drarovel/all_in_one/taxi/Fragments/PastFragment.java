/*
 * Shows a paged list of past bookings for one module. onCreateView reads the module from the
 * arguments, wires the adapter and a pagination scroll listener, then requests the first page
 * through callPastRidesAPI. Replies come back through the ApiManagerNew callbacks under the tag
 * TRIP_HISTORY_PAST. onFetchComplete parses each reply, appends its rows and keeps the reply,
 * whose next_url the scroll listener posts to for the following page. The flags isRunningLooading,
 * isLoading and isLastPage are shared between the request code, the callbacks and the scroll
 * listener.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.adapter.PaginationScrollListener;
import com.drarovel.all_in_one.taxi.activities.adapter.TripPastHistoryAdapter;
import com.drarovel.all_in_one.taxi.models.ModelFragmentPastRides;

import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger2;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class PastFragment extends BaseFragment implements ApiManagerNew.APIFETCHER {

    private static final int PAGE_START = 1;
    /**
     * Set when the first-page request starts and cleared only after a reply is parsed;
     * loadMoreItems sends nothing while it is true.
     */
    private boolean isRunningLooading = false;
    /**
     * Written by onAPIRunningState and onFetchComplete, and read only through the scroll
     * listener's isLoading().
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a reply carries an empty next_url, which stops loadMoreItems from posting.
     */
    private boolean isLastPage = false;
    private SessionManager sessionManager;
    @BindView(R.id.root)
    LinearLayoutCompat root;
    @BindView(R.id.place_holder)
    RecyclerView placeHolder;
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;
    private int currentPage = PAGE_START;
    private java.lang.String TAG = "PastFragment";
    private ApiManagerNew apiManagerNew;
    private TripPastHistoryAdapter mAdapter;
    /**
     * Latest parsed reply; loadMoreItems reads its next URL, so it must hold the page after the
     * last one received.
     */
    private ModelFragmentPastRides modelFragmentPastRides;
    /**
     * Module of this instance, read from its arguments in onCreateView.
     */
    String selectedModule1="0";

    /**
     * Picks request parameters from the module string: "22" sends request_type PAST with
     * segment_id 2; "2" sends only type 2; any unlisted value such as "0" or "1" falls to the last
     * branch with type 1 and segment_id 1. Every request sent here uses the same tag, so each
     * reply lands in the same case of onFetchComplete.
     */
    private void callPastRidesAPI() {
        Log.i("callPastRidesAPI", "not more load");
        // Raised before sending, so a scroll during the first request does not post a second page.
        isRunningLooading = true;
        try {
            HashMap<java.lang.String, java.lang.String> stringStringHashMap = new HashMap<>();

            if (selectedModule1.equals("22")){
                stringStringHashMap.put("request_type", "PAST");
                stringStringHashMap.put("segment_id", "2");

                apiManagerNew._post("TRIP_HISTORY_PAST", "api/user/booking/history", stringStringHashMap, sessionManager);
            }else if(selectedModule1.equals("2")){
                stringStringHashMap.put("type", "2");
                apiManagerNew._post("TRIP_HISTORY_PAST", "api/user/booking/history", stringStringHashMap, sessionManager);
            }else if(selectedModule1.equals("7")){
                // no past history request for this module
            }else if (selectedModule1.equals("3")) {

            }else if(selectedModule1.equals("4")){
                // parameters are prepared, but no request is sent for this module
                HashMap<String, String> params = new HashMap<>();
                params.put("segment_id","4");
                params.put("type", "3");
            }
            else {
                stringStringHashMap.put("type", "1");
                stringStringHashMap.put("segment_id", "1");
                stringStringHashMap.put("request_type", "PAST");
                apiManagerNew._post("TRIP_HISTORY_PAST", "api/user/booking/history", stringStringHashMap, sessionManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * page is not stored. Only the module string is kept, in this fragment's arguments.
     */
    public static PastFragment newInstance(int page, String selctedModule) {
        PastFragment fragmentFirst = new PastFragment();
        Bundle args = new Bundle();
        args.putString("selectedModule", selctedModule);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.past_fragment, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // A missing or null value gives "0", which selects the last branch in
            // callPastRidesAPI.
            selectedModule1 = getArguments().getString("selectedModule", "0");
        }
        // Passing this fragment as the listener routes results to onAPIRunningState,
        // onFetchResultZero and onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, getActivity());
        sessionManager = new SessionManager(getActivity());


        mAdapter = new TripPastHistoryAdapter(getActivity(), new TripPastHistoryAdapter.ItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // Opens the trip details screen with the tapped row's booking id, turned into
                // text, under BOOKING_ID.
                startActivity(new Intent(getActivity(), SpecificTripDetailsActivity.class).putExtra("BOOKING_ID",mAdapter.getItem(position).getBooking_id()+""));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        placeHolder.setLayoutManager(linearLayoutManager);
        placeHolder.setItemAnimator(new DefaultItemAnimator());
        placeHolder.setAdapter(mAdapter);


        // Later pages send the same segment parameters as the first page of the selected
        // module.
        placeHolder.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                Log.i("callPastRidesAPI", "more load");
                try {
                    HashMap<java.lang.String, java.lang.String> stringStringHashMap = new HashMap<>();
                    if (selectedModule1.equals("22")) {
                        stringStringHashMap.put("request_type", "PAST");
                        stringStringHashMap.put("segment_id", "2");
                    } else if (selectedModule1.equals("2")) {
                        stringStringHashMap.put("type", "2");
                    } else {
                        stringStringHashMap.put("request_type", "PAST");
                        stringStringHashMap.put("segment_id", "1");
                    }

                    // The parameters are built either way, but a request goes out only when no
                    // first-page request is pending and the last reply had a next URL.
                    if (!isRunningLooading && !isLastPage) {
                        // The path is the next_url of the latest reply, not the fixed history
                        // path.
                        apiManagerNew._post("TRIP_HISTORY_PAST", "" + modelFragmentPastRides.getData().getExtra_data().getNext_url(), stringStringHashMap, sessionManager);

                    }
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
                }
            }


            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
        });
        // The first page is requested only after the adapter and listener are in place, so rows
        // from the reply have a list to go into.
        callPastRidesAPI();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAPIRunningState(int state, String requestFor) {
        try {
            // State 0 marks a request as running; any other value marks it finished.
            if (state == 0) {
                isLoading = true;
            } else {
                isLoading = false;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFetchResultZero(String requestFor, String result) {

        try {

                // A zero-result reply for any tag hides the list and shows the empty label;
                // nothing here switches them back.
                tvNoRecordFound.setVisibility(View.VISIBLE);
                placeHolder.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchComplete(Object result, String requestFor) {

        // Only TRIP_HISTORY_PAST has work; the other listed tags and any unknown tag are ignored.
        switch (requestFor) {
            case "TRIP_HISTORY_PAST":
                try {
                    java.lang.String json = "" + result;
                    modelFragmentPastRides = SingletonGson.getInstance().fromJson(json, ModelFragmentPastRides.class);
                    List<ModelFragmentPastRides.DataBean.BookingDataBean> list = modelFragmentPastRides.getData().getBooking_data();
                    // An empty next_url marks this as the last page.
                    this.isLastPage = modelFragmentPastRides.getData().getExtra_data().getNext_url().isEmpty();
                    isRunningLooading = false;
                    // With 7 rows isLoading becomes true; with 10 or more it becomes false. The
                    // scroll listener reads this value.
                    isLoading = list.size()<10;
                    // Rows are appended, so pages accumulate in the order their replies arrive.
                    mAdapter.addAll(list);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
                }


                break;


            case "GROCERY_SCHEDULED_ORDER":
                break;

            case "FOOD_SCHEDULED_ORDER":
                break;
            case "HANDYMAN_PAST":
                break;
        }
    }
}
