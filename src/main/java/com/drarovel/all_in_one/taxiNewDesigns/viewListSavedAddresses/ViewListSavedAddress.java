/*
 * Shows the user's saved addresses fetched from the server, and lets the user return one to the
 * caller, delete one, or open a place picker to add one. onResume posts VIEW_FAVOURITE_LOCATION,
 * and ApiManagerNew reports back through onAPIRunningState, which drives the loading dialog, and
 * onFetchComplete, which parses the JSON into ModelFavourite and adds one HolderAddress row per
 * entry. A row's delete button posts DELETE_FAVORITE_LOCATION, and its completion clears the rows
 * and fetches the list again. Tapping a row's description calls finalizeActivity, which sets
 * RESULT_OK with the address and coordinates and finishes.
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.PlacePickerActivity;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import org.json.JSONArray;

import unnamed.TextSetter;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import unnamed.LoadingDialog;
import unnamed.ErrorLogger2;

/**
 * Implementing APIFETCHER lets apiManagerNew, built with this activity as its listener, deliver
 * each response here, routed by the type string given to _post.
 */
public class ViewListSavedAddress extends BaseActivity implements  ApiManagerNew.APIFETCHER {

    private String TAG="ViewListSavedAddress";
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    @BindView(R.id.placeHolderView) PlaceHolderView placeHolderView;
    @BindView(R.id.top_view)View top_view;
    LoadingDialog progressbar;

    private ModelFavourite modelFavourite;

    /**
     * Compared with each entry's getCategory in HolderAddress.setdata to pick the title, icon and
     * delete-button visibility; a category outside 1 to 4 matches no branch, so the row keeps the
     * layout's defaults.
     */
    int CATEGORY_HOME=1,CATEGORY_WORK=2,CATEGORY_OTHER=3,CATEGORY_SEARCHED=4 ;
    String booking_type="",LATER_DATE="",LATER_TIME="";
    String str_pickUp_address ,PICK_LATITUDE ,PICK_LONGITUDE;
    JSONArray jsArray ;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_list_saved_address);
        // getStringExtra returns null when the caller did not supply the extra, so these fields
        // can end up null.
        booking_type=getIntent().getStringExtra("BOOKING_TYPE");
        try{
            LATER_DATE=getIntent().getStringExtra("LATER_DATE");
            LATER_TIME=getIntent().getStringExtra("LATER_TIME");
        }catch (Exception e){}
        initialization();
    }
    @Override public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list each time the activity resumes,
        // including after returning from PlacePickerActivity.
        callApiForViewFavoriteAddress();
    }
    private void callApiForViewFavoriteAddress(){
        try {
            // No body parameters are sent; the type string routes the reply to the matching case
            // in onFetchComplete and onAPIRunningState.
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) { ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);}
    }

    private void initialization(){
        // Must run before placeHolderView or top_view is touched, because the generated binding
        // assigns those fields.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressbar = new LoadingDialog(ViewListSavedAddress.this);
        progressbar.setMessage(getResources().getString(R.string.loading));
        progressbar.setCancelable(false);
        PICK_LATITUDE =getIntent().getStringExtra("PICK_LAT");
        PICK_LONGITUDE =getIntent().getStringExtra("PICK_LNG");
        str_pickUp_address=getIntent().getStringExtra("PICK_LAT");
        findViewById(R.id.cardViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        findViewById(R.id.llAddSavedPlace).setOnClickListener(this::launchPlacePicker);
    }

    private void launchPlacePicker(View view) {
        Intent intent = new Intent(ViewListSavedAddress.this, PlacePickerActivity.class);
        // The ""+ concatenation passes a missing coordinate as the text "null" rather than as a
        // null extra.
        startActivity(intent.putExtra("LATITUDE", ""+PICK_LATITUDE).putExtra("LONGITUDE", ""+PICK_LONGITUDE));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    @Override public void onFetchComplete(Object data, String type) {
        try {
            switch (type) {
                case "DELETE_FAVORITE_LOCATION":
                    // The rows are cleared here because the empty-list branch of the fetch only
                    // hides top_view, so deleting the last entry would otherwise leave its row on
                    // screen.
                    placeHolderView.removeAllViews();
                    callApiForViewFavoriteAddress();
                    break;
                case "VIEW_FAVOURITE_LOCATION":
                    // The response object is turned into a string with ""+ before Gson parses it.
                    modelFavourite = SingletonGson.getInstance().fromJson(""+data, ModelFavourite.class);
                    // If parsing fails or getData() is null, the exception is swallowed by the
                    // catch below and the current rows stay as they were.
                    if(modelFavourite.getData().size()>0){
                        top_view.setVisibility(View.VISIBLE);
                        placeHolderView.removeAllViews();
                        placeHolderView.getViewAdapter().notifyDataSetChanged();
                        addfavouriteBlock(modelFavourite);
                    }else{
                        top_view.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) { }
    }
    @Override public void onFetchResultZero(String data, String type) { }
    @Override public void onAPIRunningState(int state, String type) {
        try {
            switch (type) {
                case "DELETE_FAVORITE_LOCATION":
                case "VIEW_FAVOURITE_LOCATION":
                    // A state of 0 marks a request starting and shows the dialog; any other value
                    // dismisses it.
                    if(state==0){
                        progressbar.showLoading();
                    }else{
                        progressbar.dismiss();
                    }
                    break;
            }
        } catch (Exception e) { }
    }
    /**
     * Rows are added in the order the server returned them; ""+ turns a null title or id into the
     * text "null".
     */
    private void addfavouriteBlock(ModelFavourite modelData) {
        if(modelData.getData().size()>0){
            for(int i=0;i<modelData.getData().size();i++){
                placeHolderView.addView(new HolderAddress(""+modelData.getData().get(i).getAddress_title(),modelData.getData().get(i).getAddress(),
                        modelData.getData().get(i).getLatitude(),
                        modelData.getData().get(i).getLongitude(),""+modelData.getData().get(i).getId(),modelData.getData().get(i).getCategory()));}}
    }
    /**
     * Hands the chosen address back as ADDRESS_NAME, LATITUDE and LONGITUDE; the caller only
     * receives it through onActivityResult if it started this activity for a result.
     */
    private void finalizeActivity(String address, String lat,String lng) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS_NAME", ""+address);
        intent.putExtra("LATITUDE", lat);
        intent.putExtra("LONGITUDE", lng);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Layout(R.layout.holder_save_address)
    public class HolderAddress {
        private String place_id,addressName,addressdescription,mLatitude,mLongitude;
        int mType ;
        public HolderAddress(String addressName,String addressdescription,String mLatitude,String mLongitude,String id,int category) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = category;
            this.mLatitude =mLatitude;
            this.mLongitude =mLongitude;
            this.place_id =id;
        }

        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;
        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;


        @Click(R.id.address_description)
        private void setOnClick() {
            // Returns the text shown in the description view, which setdata filled from
            // addressdescription, paired with this row's coordinates.
            finalizeActivity(""+addressDescription.getText().toString(),mLatitude,mLongitude);
        }
        @Resolve
        private void setdata(){
            // The description is set for every category; only the title, icon and delete button
            // depend on mType.
            TextSetter.setText(new StringBuilder(""), addressdescription, addressDescription);
            if (mType == CATEGORY_SEARCHED) {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_location);}
            if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);}
            // Home and work rows show a fixed localized label instead of the saved addressName.
            if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" +getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);}
            if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" +getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);}
        }

        @Click(R.id.delete_favorite_location)
        public void deleteclick(){
            // The dialog is shown before posting; onAPIRunningState dismisses it when the request ends.
            progressbar.showLoading();
            // The server identifies the entry to delete by the "id" parameter; the reply is
            // handled in the DELETE_FAVORITE_LOCATION case of onFetchComplete.
            HashMap<String,String> paramms = new HashMap<>();
            paramms.put("id", place_id);
            try { apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location",paramms,sessionManager); }
            catch (Exception e) { e.printStackTrace(); }
        }
    }


}
