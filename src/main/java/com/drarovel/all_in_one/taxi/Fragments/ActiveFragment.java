/*
 * Lists the user's active bookings in a RecyclerView for one service module, fetched through
 * ApiManagerNew with this fragment as its callback. newInstance stores the module in the arguments
 * and in a static field, and onCreate builds the API manager and session. onCreateView binds the
 * views, wires the adapter and the scroll listener, then calls callActiveAPI. Replies come back
 * through onFetchComplete, which parses them and appends rows, or through onFetchResultZero, which
 * swaps the list for a no-records message. The isLoading and isLastPage fields are shared between
 * those callbacks and the scroll listener that reads them.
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
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.SpecificTripDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.adapter.PaginationScrollListener;
import com.drarovel.all_in_one.taxi.activities.adapter.TripActiveHistoryAdapter;
import com.drarovel.all_in_one.taxi.models.ModelFragmentActiveRideds;

import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger2;
import androidx.recyclerview.widget.DefaultItemAnimator;

public class ActiveFragment extends BaseFragment implements ApiManagerNew.APIFETCHER {

    /**
     * Created in onCreate with this fragment as the callback, which happens before onCreateView
     * issues the first request.
     */
    private ApiManagerNew apiManagerNew;
    ModelFragmentActiveRideds modelFragmentActiveRideds;
    @BindView(R.id.place_holder)
    RecyclerView placeHolder;
    @BindView(R.id.root)
    LinearLayoutCompat root;
    private int currentPage = PAGE_START;

    /**
     * Set from the next_url of each reply and read by the scroll listener's isLastPage override.
     */
    private boolean isLastPage = false;
    /**
     * Written by both onAPIRunningState and onFetchComplete and read by the scroll listener, so
     * whichever callback wrote last decides the value.
     */
    private boolean isLoading = false;
    private boolean isRunningLooading = false;
    private static final int PAGE_START = 1;

    private TripActiveHistoryAdapter mAdapter;
    /**
     * This field is static and holds the module from the most recent newInstance call. Each
     * instance reads its own module from its arguments.
     */
    static String selectedModule1;
    private static final String ARG_SELECTED_MODULE = "selected_module";
    private String TAG = "ActiveFragment";
    @BindView(R.id.tvNoRecordFound)
    TextView tvNoRecordFound;

    private SessionManager sessionManager;

    public static ActiveFragment newInstance(String selectedModule) {
        ActiveFragment fragment = new ActiveFragment();
        selectedModule1 = selectedModule;
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_MODULE, selectedModule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiManagerNew = new ApiManagerNew(this, getActivity());
        sessionManager = new SessionManager(getActivity());
    }


    @Override
    public void onAPIRunningState(int i, String s) {
        try {
            // A state of 0 sets isLoading; any other value clears it.
            if (i == 0) {
                isLoading = true;
            } else {
                isLoading = false;
            }
        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.active_fragment, container, false);
        ButterKnife.bind(this, view);
        // A new adapter is made on each view creation, so each fetch fills an empty list. A tap
        // opens SpecificTripDetailsActivity with the tapped row's booking id, turned into a
        // string, under the BOOKING_ID extra.
        mAdapter = new TripActiveHistoryAdapter(getActivity(), new TripActiveHistoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), SpecificTripDetailsActivity.class).putExtra("BOOKING_ID", "" + mAdapter.getItem(position).getBooking_id()));

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        placeHolder.setLayoutManager(linearLayoutManager);
        placeHolder.setItemAnimator(new DefaultItemAnimator());
        placeHolder.setAdapter(mAdapter);

        // The listener reads isLastPage and isLoading live through these overrides, so updates
        // from the API callbacks take effect without registering it again.
        placeHolder.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {


            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Issued once per view creation, after the adapter is attached, so the reply has a list to
        // fill.
        callActiveAPI();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void callActiveAPI() {

        try {
            isRunningLooading = true;
            // The arguments take priority, and the static field is the fallback only when the key
            // is absent. A null module makes equals throw, which the catch below logs, so no
            // request is sent.
            String selectedModule1 = getArguments() != null && getArguments().containsKey(ARG_SELECTED_MODULE)
                    ? getArguments().getString(ARG_SELECTED_MODULE) : ActiveFragment.selectedModule1;
            // Module 22 posts request_type ACTIVE and segment_id 2 to the history endpoint. Module
            // 2 posts type 2 to the history/active endpoint. Modules 7, 3 and 4 post nothing. Any
            // other module posts type 2, segment_id 1 and request_type ACTIVE to the history
            // endpoint. Every post uses the TRIP_HISTORY_ACTIVE flag, which onFetchComplete
            // switches on.
            if (selectedModule1.equals("22")) {
                HashMap<String, String> commonKeyValue = new HashMap<>();

                commonKeyValue.put("request_type", "ACTIVE");
                commonKeyValue.put("segment_id", "2");

                apiManagerNew._post("TRIP_HISTORY_ACTIVE", "api/user/booking/history", commonKeyValue, sessionManager);

            } else if (selectedModule1.equals("2")) {
                HashMap<String, String> commonKeyValue = new HashMap<>();
                commonKeyValue.put("type", "2");
                apiManagerNew._post("TRIP_HISTORY_ACTIVE", "api/user/booking/history/active", commonKeyValue, sessionManager);
            } else if (selectedModule1.equals("7")) {

            } else if (selectedModule1.equals("3")) {

            } else if (selectedModule1.equals("4")) {
                HashMap<String, String> commonKeyValue = new HashMap<>();
                commonKeyValue.put("segment_id", "4");
                commonKeyValue.put("type", "2");

            } else {
                HashMap<String, String> commonKeyValue = new HashMap<>();

                commonKeyValue.put("type", "2");
                commonKeyValue.put("segment_id", "1");
                commonKeyValue.put("request_type", "ACTIVE");

                apiManagerNew._post("TRIP_HISTORY_ACTIVE", "api/user/booking/history", commonKeyValue, sessionManager);


            }

        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);

        }

    }

    @Override
    public void onFetchComplete(Object response, String FLAG) {

        // Only TRIP_HISTORY_ACTIVE does any work; the other listed flags and unknown ones pass
        // through with no effect.
        switch (FLAG) {
            case "TRIP_HISTORY_ACTIVE":
                try {

                    // The reply is turned into a string before parsing. A null anywhere along
                    // data, booking_data, extra_data or next_url throws into the catch, which logs
                    // it and adds no rows.
                    modelFragmentActiveRideds = SingletonGson.getInstance().fromJson("" + String.valueOf(response), ModelFragmentActiveRideds.class);
                    List<ModelFragmentActiveRideds.DataBean.BookingDataBean> dataList = modelFragmentActiveRideds.getData().getBooking_data();
                    isLastPage = modelFragmentActiveRideds.getData().getExtra_data().getNext_url().isEmpty();
                    isRunningLooading = false;
                    // For example, a page of 7 rows sets isLoading to true, and a page of 10 or
                    // more sets it to false.
                    isLoading = dataList.size() < 10;
                    mAdapter.addAll(dataList);
                } catch (Exception e) {
                    ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
                }
                break;
            case "GROCERY_SCHEDULED_ORDER":

                break;
            case "HANDYMAN_ONGOING":

                break;
            case "FOOD_SCHEDULED_ORDER":

                break;
        }

    }

    @Override
    public void onFetchResultZero(String FLAG, String messgae) {
        try {
            // Hides the list whatever rows it already holds and shows the no-record text in its
            // place.
            placeHolder.setVisibility(View.GONE);
            if(tvNoRecordFound!=null)
            tvNoRecordFound.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }


}
