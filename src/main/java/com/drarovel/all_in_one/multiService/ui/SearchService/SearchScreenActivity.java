/*
 * Shows a searchable list of service segments for a location. onCreate reads the lat and lng
 * extras from the launching intent and posts them to the segments endpoint. The API manager
 * reports loading state through onAPIRunningState and results through onFetchComplete or
 * onFetchResultZero. onFetchComplete flattens the "ALL SERVICES" section into sortData and hands
 * it to a ListViewAdapter, after which each query text change filters that adapter. A row tap
 * finishes this activity with the chosen entry as its result.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LoadingDialog;

public class SearchScreenActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER, SearchView.OnQueryTextListener {

    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.listview)
    ListView list;
    SearchView editsearch;
    LoadingDialog progressDialog;
    ApiManagerNew apiManagerNew;
    /**
     * Flattened rows built by onFetchComplete. The adapter shows this same list and filters it in
     * place.
     */
    List<ModelMultService.DataBean.CellContentsBean> sortData = new ArrayList<>();
    SessionManager sessionManager;
    ListViewAdapter adapter;
    ModelMultService multService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);
        ButterKnife.bind(this);
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        progressDialog = new LoadingDialog(this);
        ivBack.setOnClickListener(this);
        editsearch = (SearchView) findViewById(R.id.search_segment);
        editsearch.setOnQueryTextListener(this);
        // If the extras are missing, callActiveAPI throws. The exception is only printed, so the
        // screen stays open with no list contents.
        try {
            callActiveAPI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callActiveAPI() throws Exception {
        Log.e("***Multi"+"4","Multi"+"4");
        HashMap<String, String> hashMap = new HashMap<>();
        // getDouble returns 0.0 when the key is absent from the extras bundle. The value is sent
        // in its string form, such as "12.5".
        hashMap.put("latitude", "" + getIntent().getExtras().getDouble("lat"));
        hashMap.put("longitude", "" + getIntent().getExtras().getDouble("lng"));
        // onFetchResultZero checks for the "MULTI_SERVICE_API" tag before it hides the list.
        apiManagerNew._postMatrix("MULTI_SERVICE_API", "api/user/segments", hashMap, sessionManager);
    }


    @Override
    public void onAPIRunningState(int state, String message) {
        try {
            // The state argument is not read. The dialog is dismissed if it is currently added or
            // visible and shown otherwise, so the calls must arrive in start/finish pairs. Errors
            // from the dialog are swallowed.
            if (progressDialog.isAdded() || progressDialog.isVisible()) {
                progressDialog.dismiss();
            } else {
                progressDialog.showDialog();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onFetchComplete(Object response, String apiname) {
        try {
            // Parses the response text into the model. Any parse or null-field error jumps to the
            // empty catch and leaves the list without an adapter.
            multService = SingletonGson.getInstance().fromJson("" + String.valueOf(response), ModelMultService.class);
            // sortData is not cleared here, so a second response would append to the rows already
            // collected.
            for (int i = 0; i < multService.getData().size(); i++) {
                // Only sections whose title is exactly "ALL SERVICES" are used.
                if (multService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                    for (int j = 0; j < multService.getData().get(i).getCell_contents().size(); j++) {
                        // Each segment is added once as itself and then once more for each entry
                        // in its service list. A segment with two services therefore gives three
                        // rows, and all three share its id, title, image and the other copied
                        // fields.
                        sortData.add(multService.getData().get(i).getCell_contents().get(j));
                        // One extra entry per service, named after the service
                        for (int k = 0; k < multService.getData().get(i).getCell_contents().get(j).getArr_services().size(); k++) {

                            sortData.add(new ModelMultService.DataBean.CellContentsBean(multService.getData().get(i).getCell_contents().get(j).getId(),
                                    multService.getData().get(i).getCell_contents().get(j).getBusiness_segment_id(),
                                    multService.getData().get(i).getCell_contents().get(j).getTitle(),
                                    multService.getData().get(i).getCell_contents().get(j).getArr_services().get(k).getServiceName(),
                                    multService.getData().get(i).getCell_contents().get(j).getImage(),
                                    multService.getData().get(i).getCell_contents().get(j).getRedirect_url(),
                                    multService.getData().get(i).getCell_contents().get(j).getPrice_card_owner(),
                                    multService.getData().get(i).getCell_contents().get(j).getSegment_group_id(),
                                    multService.getData().get(i).getCell_contents().get(j).getSegment_sub_group(),
                                    multService.getData().get(i).getCell_contents().get(j).getIs_coming_soon(),
                                    multService.getData().get(i).getCell_contents().get(j).getAmount_for(),
                                    multService.getData().get(i).getCell_contents().get(j).getOpen_time(),
                                    multService.getData().get(i).getCell_contents().get(j).getClose_time(),
                                    multService.getData().get(i).getCell_contents().get(j).getRating(),
                                    multService.getData().get(i).getCell_contents().get(j).isIs_business_segment_open(),
                                    "",
                                    multService.getData().get(i).getCell_contents().get(j).getTime(),
                                    multService.getData().get(i).getCell_contents().get(j).getAmount(),
                                    multService.getData().get(i).getCell_contents().get(j).getCurrency(),
                                    multService.getData().get(i).getCell_contents().get(j).getArr_services()
                            ));
                        }
                    }
                }
            }
            list.setVisibility(View.VISIBLE);
            adapter = new ListViewAdapter(SearchScreenActivity.this, sortData, getIntent().getExtras().getDouble("lat"), getIntent().getExtras().getDouble("lng"));
            list.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFetchResultZero(String errorMessageText, String apiname) {
        // Only the segments request hides the list when it returns no results.
        if (apiname.equals("MULTI_SERVICE_API")) {
            list.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change goes to filter, including an empty one, which restores the full list.
        // Before onFetchComplete has created the adapter, the call throws and the exception is
        // swallowed.
        try {
            if (null != newText && !newText.equals("null") && !newText.equals("")) {
                adapter.filter(newText);
            } else {
                adapter.filter(newText);
            }
        } catch (Exception e) {
        }
        return false;
    }
}
