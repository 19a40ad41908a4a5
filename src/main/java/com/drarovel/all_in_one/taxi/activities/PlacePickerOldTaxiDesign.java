/*
 * Lets the user pick a location and hands it back to the calling screen as a result intent with
 * ADDRESS_NAME, LATITUDE and LONGITUDE extras. onCreate reads the caller's coordinates and VISIBLE
 * flag, fills placeholderRecent with searches stored in Realm, and posts VIEW_ADDRESS; that reply
 * arrives in onFetchComplete and fills placeholder with saved addresses. Tapping the search field
 * opens the Places Autocomplete overlay, whose result comes back through onActivityResult, is
 * stored locally and returned through finalizeActivity. Tapping a row goes through
 * HolderAddress.setOnClick, which for searched predictions first resolves coordinates from a
 * cached or freshly fetched place-details response. Deleting a favourite posts a request and, on
 * success, reloads the list through the same onFetchComplete dispatcher.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelGooglePlacePicker;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.ui.holder.HolderHeader;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.sam.placer.PlaceHolderView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.error.ANError;
import com.androidnetworking.AndroidNetworking;
import unnamed.TextSetter;
import com.sam.placer.annotations.Layout;
import io.realm.Realm;
import io.realm.RealmResults;
import com.google.android.material.snackbar.Snackbar;

public class PlacePickerOldTaxiDesign extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * startActivityForResult in openGooglePlaceAPiDialoge and the check in onActivityResult must
     * use this same value, or picked places are ignored.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;
    private String TAG = "PlacePickerActivity";
    private Handler handler;
    /**
     * Category codes compared against HolderAddress.mType in setdata and setOnClick;
     * CATEGORY_SEARCHED marks rows that carry a place id but no coordinates, so tapping one
     * triggers a place-details lookup.
     */
    int CATEGORY_HOME = 1;
    int CATEGORY_WORK = 2;
    int CATEGORY_OTHER = 3;
    int CATEGORY_SEARCHED = 4;
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    /**
     * Holds the last saved-address list parsed from VIEW_ADDRESS or VIEW_FAVOURITE_LOCATION; it
     * stays null until one of those replies arrives, and the GOOGLE_PLACE_PICKER branch appends it
     * again below the predictions.
     */
    private ModelFavourite modelFavourite;


    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edittext)
    TextView edittext;
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.placeholderRecent)
    PlaceHolderView placeholderRecent;
    @BindView(R.id.set_location_map)
    CardView set_location_map;


    private Realm realm;

    /**
     * Filled from the launching intent in onCreate and sent as the "lat,lng" location in
     * getPlaceAutoCompleteUrl; if the intent has no extras the exception is swallowed and they
     * stay empty strings.
     */
    String LATITUDE = "";
    String LONGITUDE = "";
    String googlemapKey = "";
    /**
     * "1" hides the set-location-on-map card; any other value, null included, shows it.
     */
    String VISIBLE = "";



    /**
     * Static helpers that let HolderAddress callbacks reach the activity's private members;
     * finishWithResult is how a tapped row returns its location.
     */
    static void finishWithResult(PlacePickerOldTaxiDesign cabTypeActivity, String s, String s2, String s3) {
        cabTypeActivity.finalizeActivity(s,s2,s3);
    }

    static SessionManager getSessionManager(PlacePickerOldTaxiDesign cabTypeActivity) {
        return cabTypeActivity.sessionManager;
    }

    static ApiManagerNew getApiManagerNew(PlacePickerOldTaxiDesign cabTypeActivity) {
        return cabTypeActivity.apiManagerNew;
    }

    static String getTag(PlacePickerOldTaxiDesign cabTypeActivity) {
        return cabTypeActivity.TAG;
    }

    /**
     * Appends a HolderHeader and then one HolderAddress row per saved entry, using the address as
     * both title and description and the server id as place_id, which deleteclick later sends back
     * as the id to delete. It does not clear placeholder; callers that want a fresh list clear it
     * first.
     */
    private void addfavouriteBlock(ModelFavourite modelFavourite) throws Exception {
        HolderHeader headerHeaderRecent = new HolderHeader();
        placeholder.addView(headerHeaderRecent);
        if (modelFavourite.getData().size() > 0) {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                placeholder.addView(new HolderAddress(
                        modelFavourite.getData().get(i).getAddress(),
                        modelFavourite.getData().get(i).getAddress(),
                        modelFavourite.getData().get(i).getLatitude(),
                        modelFavourite.getData().get(i).getLongitude(),
                        modelFavourite.getData().get(i).getId() + "",
                        modelFavourite.getData().get(i).getCategory()));
            }
        }
    }

    /**
     * Click handler for the search field; any failure while opening the overlay is only printed.
     */
    private void openPickerClick(View view) {
        try {
            openGooglePlaceAPiDialoge();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    private void openGooglePlaceAPiDialoge() throws Exception {

        {

            // The Places SDK must be initialized before an Autocomplete intent is built; the guard
            // keeps later taps from initializing it again.
            if (!Places.isInitialized()) {
                Places.initialize(getApplicationContext(), Config.getEncodedApiKey(getApplicationContext()));
            }

        }
        // These fields decide what the returned Place carries; onActivityResult reads name,
        // address and lat/lng, so without LAT_LNG getLatLng would be null and the swallowing catch
        // would drop the pick.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG,Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
        ArrayList<String> iso2CountryCode = new ArrayList<>();
        iso2CountryCode.add(sessionManager.getCountryCode());


        // When the app config restricts searching by country, the overlay is limited to the
        // session's country code; otherwise it searches without a country filter. Both branches
        // use the same request code.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountries(iso2CountryCode).build(this);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

        }
        else {
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

        }


    }

    /**
     * Builds a relative query path for the server's address autocomplete endpoint: the input is
     * URL-encoded as UTF-8, location is "LATITUDE,LONGITUDE", radius 1000 and language en are
     * fixed, and the key comes last. Example: input "main st" with LATITUDE "12.9" and LONGITUDE
     * "77.6" gives
     * "user/getGoogleAddress/?input=main+st&location=12.9,77.6&radius=1000&language=en&key=…",
     * since URLEncoder turns a space into "+". If encoding throws, the input value is left empty
     * and the rest is still appended.
     */
    public String getPlaceAutoCompleteUrl(String input) {

        StringBuilder urlString = new StringBuilder();
        urlString.append("user/getGoogleAddress/?input=");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(LATITUDE + "," + LONGITUDE);
        urlString.append("&radius=1000&language=en");
        urlString.append("&key=" + Config.getEncodedApiKey(getApplicationContext()));
        // the API key is left out of the log
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.lastIndexOf("&key=")));
        return urlString.toString();
    }

    /**
     * ApiManagerNew callback: result 0 means a request has started and shows the progress bar; any
     * other value hides it.
     */
    @Override
    public void onAPIRunningState(int result, String taskCode) {
        if (result == 0)
            progressbar.setVisibility(View.VISIBLE);
        else {
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getConnectivityStatus(boolean isConnected) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The overlay returns RESULT_OK with a Place or RESULT_ERROR with a Status; a cancel
        // matches neither branch, so nothing happens and the picker stays open.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    //Use the returned "place" to get location information


                    Place place = Autocomplete.getPlaceFromIntent(data);
                    // GET Address AND CALL FINALIZE ACTIVITY

                    Bundle bundle = data.getExtras();
                    Log.d("*#*# getAddress", bundle.toString());
                    Log.d("*#*# getAddress", place.getAddress() + "");
                    Log.d("*#*# getAttributions", place.getAttributions() + "");
                    Log.d("*#*# getname", place.getName() + "");
                    Log.d("*#*# getId", place.getId() + "");
                    Log.d("*#*# geWebsiteURI", place.getWebsiteUri() + "");


                    // Stores the pick in the local recent-search data that onCreate later lists in
                    // placeholderRecent; the last argument "5" is the type code passed with it.
                    MyApplication.addToDataBase(place.getName(), place.getAddress(), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude),
                            String.valueOf(place.getLatLng().latitude), "5");

                    // The returned address is the name and address joined by one space, e.g.
                    // "Central Station" and "1 Main St" give "Central Station 1 Main St".
                    finalizeActivity(place.getName() + " " + place.getAddress(), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));


                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Log.i("*****", Autocomplete.getStatusFromIntent(data).getStatusMessage());
                }


            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_picker_old_taxi_design);
        // Binding must follow setContentView so the ids exist; every @BindView field is null until
        // this call.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // The activity is passed as both context and listener, so replies come back through
        // onAPIRunningState and onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, this);


        try {
            LATITUDE = getIntent().getExtras().getString("LATITUDE");
            LONGITUDE = getIntent().getExtras().getString("LONGITUDE");
            VISIBLE = getIntent().getStringExtra("VISIBLE");
        } catch (Exception e) {

        }


        googlemapKey = Config.getEncodedApiKey(getApplicationContext());

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no
                // extras.
                finish();
            }
        });

        AutocompleteSessionToken.newInstance();

        // Comparing against the literal keeps a null VISIBLE from throwing.
        if ("1".equals(VISIBLE)) {

            set_location_map.setVisibility(View.GONE);

        } else {
            set_location_map.setVisibility(View.VISIBLE);
        }

        edittext.setOnClickListener(view -> openPickerClick(view));

        set_location_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Like the back button, this finishes with no result, so the caller gets
                // RESULT_CANCELED and handles map selection itself.
                finish();

            }
        });

        // recent searches stored in the local database
        try {

            // The Realm instance is kept in a field because the RealmResults read below stay tied
            // to it.
            realm = Realm.getDefaultInstance();

            RealmResults<SearchData> searchData = realm.where(SearchData.class).findAll();
            searchData.load();
            if (searchData.size() > 0) {


                placeholderRecent.setVisibility(View.VISIBLE);

                // Each stored search becomes a row whose TYPE string is parsed to an int; a
                // non-numeric TYPE throws, and the swallowing catch stops adding rows at that
                // entry.
                for (int i = 0; i < searchData.size(); i++) {
                    Log.e("-----------SearchData", "" + searchData.get(i).getAddress_description());
                    placeholderRecent.addView(new HolderAddress(
                            searchData.get(i).getAddress_name(),
                            searchData.get(i).getAddress_description() + "",
                            searchData.get(i).getLatitude(),
                            searchData.get(i).getLongitude(),
                            searchData.get(i).getPlace_id() + "",
                            Integer.parseInt(searchData.get(i).getTYPE())));

                }
            } else {

                placeholderRecent.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }


        try {
            // Loads saved addresses with no body; the reply is handled under "VIEW_ADDRESS" in
            // onFetchComplete, which replaces placeholder's contents.
            apiManagerNew._post("VIEW_ADDRESS", "api/user/get-address", null, sessionManager);

        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }



    }

    /**
     * Dispatches ApiManagerNew replies by task code; a parsing error in any branch is logged by
     * the catch instead of crashing the screen.
     */
    @Override
    public void onFetchComplete(Object result, String taskCode) {
        try {
            switch (taskCode) {

                case "GOOGLE_PLACE_PICKER":

                    // Parses only the status first, so REQUEST_DENIED and other statuses are
                    // handled without building the prediction model.
                    ModelGoogleApiStatus getApiStatus = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelGoogleApiStatus.class);

                    if (getApiStatus.getStatus().equals("OK")) {

                        ModelGooglePlacePicker modelGooglePlacePicker = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelGooglePlacePicker.class);

                        // Predictions carry no coordinates, so both coordinate slots get the
                        // literal "longitude"; setOnClick never reads them for CATEGORY_SEARCHED
                        // rows and looks up the place id instead.
                        for (int i = 0; i < modelGooglePlacePicker.getPredictions().size(); i++) {


                            placeholder.addView(new HolderAddress(
                                    modelGooglePlacePicker.getPredictions().get(i).getStructured_formatting().getMain_text(),
                                    modelGooglePlacePicker.getPredictions().get(i).getDescription() + "",
                                    "longitude",
                                    "longitude",
                                    modelGooglePlacePicker.getPredictions().get(i).getPlace_id() + "",
                                    CATEGORY_SEARCHED));
                        }


                        // Appended after the predictions without clearing, so the saved addresses
                        // sit below the search results.
                        addfavouriteBlock(modelFavourite);

                    }

                    if (getApiStatus.getStatus().equals("REQUEST_DENIED")) {

                        Snackbar.make(root, "Permission denied from google api console ", Snackbar.LENGTH_SHORT).show();

                    }

                    break;

                case "VIEW_FAVOURITE_LOCATION":


                    modelFavourite = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelFavourite.class);
                    // Clearing and notifying before rebuilding keeps a repeated reply from
                    // duplicating rows.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);


                    break;

                case "DELETE_FAVORITE_LOCATION":


                    // Hides the progress bar that deleteclick showed, whatever the outcome.
                    progressbar.setVisibility(View.GONE);
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelDeleteFavorite.class);


                    // A result of "1" counts as success and reloads through
                    // VIEW_FAVOURITE_LOCATION, handled in the branch above; any other value leaves
                    // the list as it is.
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
                    }
                    break;

                case "VIEW_ADDRESS":

                    // Uses the same model and rebuild steps as VIEW_FAVOURITE_LOCATION.
                    modelFavourite = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelFavourite.class);
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);

                    break;
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
        }
    }


    @Override
    public void onFetchResultZero(String taskCode, String message) {

    }


    /**
     * Every successful pick ends here: the location goes into the result intent as strings with
     * RESULT_OK, then the screen closes. The "" prefix turns a null address into the text "null"
     * rather than a missing extra.
     */
    private void finalizeActivity(String address, String latitude, String longitude) {
        Intent data = new Intent();
        data.putExtra("ADDRESS_NAME", "" + address); // Your address name
        data.putExtra("LATITUDE", latitude);
        data.putExtra("LONGITUDE", longitude);
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * One row in either list, inflated from holder_address by the placer library; as an inner
     * class it uses the activity's progress bar, API manager and session.
     */
    @Layout(R.layout.holder_address)
    public class HolderAddress {
        private String addressName; // name
        private String addressdescription; // address
        private String mLongitude; // ADDRESS LONGITUDE
        private String mLatitude; // ADDRESS LATITUDE
        private String place_id;
        /**
         * Category code that depends on where the row came from: the saved entry's category, the
         * Realm TYPE, or CATEGORY_SEARCHED for predictions.
         */
        int mType;

        public HolderAddress(String addressName, String addressdescription, String mLatitude, String mLongitude, String place_id, int type) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = type;
            this.mLatitude = mLatitude;
            this.mLongitude = mLongitude;
            this.place_id = place_id;
        }


        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;

        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;

        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;

        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;


        /**
         * Run by the library when the row's views are bound. The description is always set; mType
         * then chooses title, icon and delete-button visibility. Home and work rows show fixed
         * string resources instead of addressName, and unknown codes fall back to the plain
         * location look.
         */
        @Resolve
        private void setdata() {

            TextSetter.setText(new StringBuilder(""), addressdescription, addressDescription);
            if (mType == CATEGORY_SEARCHED) {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_location);
            } else if (mType == CATEGORY_OTHER) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (mType == CATEGORY_HOME) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.fav_home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);

            } else if (mType == CATEGORY_WORK) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            } else {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(""), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_location);
            }
        }

        /**
         * Sends place_id as the favourite's id; the button is visible only on home, work and other
         * rows, whose place_id is the server id set in addfavouriteBlock.
         */
        @Click(R.id.delete_favorite_location)
        public void deleteclick() {

            progressbar.setVisibility(View.VISIBLE);

            HashMap<String, String> jobData = new HashMap<>();
            jobData.put("id", place_id);

            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location", jobData, sessionManager);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Row tap. Rows that already hold coordinates finish at once; searched rows first need
         * coordinates looked up by place id.
         */
        @Click(R.id.rl_parent)
        private void setOnClick() {

            if (mType == CATEGORY_SEARCHED) {

                // The cache lookup runs on a background thread, and the progress bar change is
                // posted back through runOnUiThread.
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // place details are cached by place id
                        String placeDetails = sessionManager.isPlaceIDFound(getPlaceId(HolderAddress.this));

                        // An empty string means no cached response for this id, so details are
                        // requested from the server's base URL.
                        if (placeDetails.isEmpty()) {

                            String s = "user/place_details/" + getPlaceId(HolderAddress.this);

                            runOnUiThread(() -> progressbar.setVisibility(View.VISIBLE));


                            AndroidNetworking.get(sessionManager.getDefaultBaseURL() + s).build().getAsString(new StringRequestListener() {
                                @Override
                                public void onError(ANError anError) {
                                    // Shows the networking error message as a toast.
                                    Toast.makeText(PlacePickerOldTaxiDesign.this, "" + anError.getMessage(), Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onResponse(String response) {
                                    try {

                                        progressbar.setVisibility(View.GONE);
                                        ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + response, ModelPlaceIdResponse.class);
                                        // Coordinates come from result.geometry.location; the ""
                                        // prefix turns the numbers into strings for the result
                                        // intent.
                                        String lat = "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat();
                                        String lng = "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng();
                                        // Caches the raw response, once it has parsed with a
                                        // location, so a later tap on the same place takes the
                                        // cached branch.
                                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                sessionManager.setPlacesIDs(getPlaceId(HolderAddress.this), response);
                                            }
                                        });
                                        // The prediction's full description, not its main text,
                                        // becomes ADDRESS_NAME.
                                        finishWithResult(PlacePickerOldTaxiDesign.this, "" + getAddressDescription(HolderAddress.this),
                                                lat, lng);

                                    } catch (Exception e) {
                                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
                                    }
                                }
                            });


                        }
                        else
                            {
                            // The cached raw JSON is parsed exactly as a fresh response would be.
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + placeDetails, ModelPlaceIdResponse.class);
                            finishWithResult(PlacePickerOldTaxiDesign.this, "" + getAddressDescription(HolderAddress.this), "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat(), "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng());

                        }

                    }
                });
            } else {
                // Uses the text shown in address_description, which setdata filled from
                // addressdescription.
                finishWithResult(PlacePickerOldTaxiDesign.this, "" + addressDescription.getText().toString(), mLatitude, mLongitude);
            }
        }


        /**
         * Static accessors that the anonymous Runnable and listener above use to read this row's
         * fields.
         */
        public static String getAddressDescription(HolderAddress holderAddress) {
            return holderAddress.addressdescription;
        }

        public static String getPlaceId(HolderAddress holderAddress) {
            return holderAddress.place_id;
        }


    }

    /**
     * Gson target for the delete reply; only result is read, and "1" means success.
     */
    public class ModelDeleteFavorite {

        private String result;
        private String message;
        private List<?> data;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<?> getData() {
            return data;
        }

        public void setData(List<?> data) {
            this.data = data;
        }
    }
}
