/*
 * Lets the user choose a pickup place and a drop place, then returns both to the activity that
 * started it. Tapping either field stores which one is being edited in whichEditText and opens the
 * Places autocomplete overlay. The chosen place comes back through onActivityResult to
 * finalizeActivity. A pickup choice only updates the pickup fields and label, while a drop choice
 * puts the drop and pickup values into the result intent and finishes. Replies from ApiManagerNew
 * arrive in onFetchComplete by tag: they fill the PlaceHolderView with favourites, reload them
 * after a delete, or add a HolderAddress row for each search prediction.
 */
package com.drarovel.all_in_one.taxi.activities.NewStylePicPlaceActivtity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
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
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.sam.placer.PlaceHolderView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import com.androidnetworking.error.ANError;
import com.androidnetworking.AndroidNetworking;
import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.androidnetworking.interfaces.StringRequestListener;
import unnamed.TextSetter;
import com.sam.placer.annotations.Layout;
import com.google.android.material.snackbar.Snackbar;

/**
 * ApiManagerNew is built with this activity as its listener, so it reports request progress
 * through onAPIRunningState and replies through onFetchComplete, matched by the tag string passed
 * to _post.
 */
public class NewStylePlacePickerActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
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
    @BindView(R.id.edPickUpLocation)
    TextView edPickUpLocation;
    private SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    private ModelFavourite modelFavourite;
    private Handler handler;
    private String TAG = "PlacePickerActivity";
    /**
     * These category codes are compared with a HolderAddress type to choose its icon, its label
     * and whether the delete button shows. Code "4" marks search predictions, whose coordinates
     * are looked up by place id when the row is tapped.
     */
    String CATEGORY_HOME = "1";
    String CATEGORY_WORK = "2";
    String CATEGORY_OTHER = "3";
    String CATEGORY_SEARCHED = "4";
    /**
     * onActivityResult checks this code to tell the autocomplete result apart from other results.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;
    /**
     * Filled from the launching intent and used as the location bias in getPlaceAutoCompleteUrl.
     */
    String LATITUDE = "";
    String LONGITUDE = "";
    String googlemapKey = "";
    /**
     * 1 means the pickup field is being edited and 2 the drop field. finalizeActivity treats any
     * value other than 1 as drop, including the starting 0.
     */
    int whichEditText = 0;
    /**
     * These stay empty strings until a pickup place is chosen. A drop result sent before that
     * carries empty PICK_LATITUDE and PICK_LONGITUDE, while PICKUP_LOCATION still holds the
     * launcher's CURRENT_ADDRESS.
     */
    String PICKUP_LATITUDR = "";
    String PICKUP_LONGITUDE = "";
    String DROP_LATITUDE = "";
    String DROP_LONGITUDE = "";
    String PICKUP_LOCATION = "";
    String DROP_LOCATION = "";

    /**
     * Adds the header row, then walks the favourites list. A null argument throws on getData(),
     * and onFetchComplete catches and logs that.
     */
    private void addfavouriteBlock(ModelFavourite modelFavourite) throws Exception {
        placeholder.addView(new HolderHeader());
        if (!modelFavourite.getData().isEmpty()) {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
            }
        }
    }

    private void onBackClicked() {
        finish();
    }

    /**
     * The flag must be set before the overlay opens, because onActivityResult reads it later to
     * decide which field gets the result.
     */
    private void onDropClicked() {
        try {
            whichEditText = 2;
            openGooglePlaceAPiDialoge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPickUpClicked() {
        try {
            whichEditText = 1;
            openGooglePlaceAPiDialoge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_style__place_picker);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        // If the intent has no extras, getExtras() returns null and the exception is swallowed, so
        // the coordinates stay empty. If CURRENT_ADDRESS is missing, the concatenation on the
        // label shows the text "null".
        try {
            LATITUDE = getIntent().getExtras().getString("LATITUDE");
            LONGITUDE = getIntent().getExtras().getString("LONGITUDE");
            PICKUP_LOCATION = getIntent().getStringExtra("CURRENT_ADDRESS");
            edPickUpLocation.setText("" + PICKUP_LOCATION);

        } catch (Exception e) {
        }
        googlemapKey = sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey();
        back.setOnClickListener(view -> onBackClicked());
        edittext.setOnClickListener(view -> onDropClicked());
        edPickUpLocation.setOnClickListener(view -> onPickUpClicked());
        // Load the saved favourite locations
        try {
            // The reply is handled in onFetchComplete under the VIEW_FAVOURITE_LOCATION tag, which
            // rebuilds the list.
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }
    }

    private void openGooglePlaceAPiDialoge() throws Exception {
        // The Places SDK must be initialized before an Autocomplete intent is built. The check
        // stops it from being initialized again on each tap.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this));
        }
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG);
        // Start the autocomplete intent.
        ArrayList<String> countries = new ArrayList<>();
        countries.add(sessionManager.getCountryCode());
        Intent intent;
        // When the app config turns on country restriction, results are limited to the single
        // country code stored in the session.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).setCountries(countries).build(this);

        } else {
            intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this);

        }
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    /*
     * Builds the address search URL for the input around the current location
     * */
    public String getPlaceAutoCompleteUrl(String input) {
        // Builds a relative path that the caller must put behind a base URL. For example, input
        // "Main St" with LATITUDE "12.9" and LONGITUDE "77.6" gives
        // "user/getGoogleAddress/?input=Main+St&location=12.9,77.6&radius=1000&language=en&key=…".
        // URLEncoder turns the space into '+'. If encoding fails, the input part is simply left
        // out.
        StringBuilder urlString = new StringBuilder("user/getGoogleAddress/?input=");
        try {
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=");
        urlString.append(LATITUDE + "," + LONGITUDE);
        urlString.append("&radius=1000&language=en");
        // Logged before the API key is appended
        Log.d("FINAL URL:::   ", "" + urlString.toString());
        urlString.append("&key=" + Config.getEncodedApiKey(this));
        return urlString.toString();
    }

    @Override
    public void onAPIRunningState(int runningState, String tag) {
        // 0 means a request is in flight. Any other state hides the spinner.
        if (runningState == 0) {
            progressbar.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
                // A cancelled overlay returns RESULT_CANCELED, which falls through both branches
                // and changes nothing. Any exception in this block, such as a missing LatLng, is
                // silently swallowed.
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(intent);
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());
                    // The place name becomes the address label, and the coordinates are passed on
                    // as decimal strings.
                    finalizeActivity(place.getName(), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));
                } else if (resultCode == 2) {
                    // Autocomplete returned an error
                    Log.i("*****", Autocomplete.getStatusFromIntent(intent).getStatusMessage());
                }

            }
        } catch (Exception m) {

        }
    }

    /**
     * Gson target for the delete reply. Only result is checked, and "1" counts as success.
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

    @Override
    public void onFetchComplete(Object results, String tag) {
        try {
            switch (tag) {
                case "VIEW_FAVOURITE_LOCATION":
                    modelFavourite = SingletonGson.getInstance().fromJson("" + results, ModelFavourite.class);
                    // The list is cleared before it is rebuilt, so reloading after a delete does
                    // not duplicate rows.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    break;
                case "DELETE_FAVORITE_LOCATION":
                    // deleteclick shows the spinner directly instead of through onAPIRunningState,
                    // so it is hidden here.
                    progressbar.setVisibility(View.GONE);
                    ModelDeleteFavorite modelDeleteFavorite = SingletonGson.getInstance().fromJson("" + results, ModelDeleteFavorite.class);
                    // A reply without a result field throws here, and the outer catch logs it.
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        // Reload the favourites after a successful delete
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
                // The status is parsed first. The full prediction model is parsed only for "OK",
                // and every other status apart from REQUEST_DENIED shows nothing. Each prediction
                // becomes a searched row that keeps its place id, and the favourites block is
                // appended after the predictions.
                case "GOOGLE_PLACE_PICKER":
                    ModelGoogleApiStatus modelGoogleApiStatus = SingletonGson.getInstance().fromJson("" + results, ModelGoogleApiStatus.class);
                    if (modelGoogleApiStatus.getStatus().equals("OK")) {
                        ModelGooglePlacePicker modelGooglePlacePicker = SingletonGson.getInstance().fromJson("" + results, ModelGooglePlacePicker.class);
                        for (int i = 0; i < modelGooglePlacePicker.getPredictions().size(); i++) {
                            placeholder.addView(new HolderAddress(modelGooglePlacePicker.getPredictions().get(i).getStructured_formatting().getMain_text(), "" + modelGooglePlacePicker.getPredictions().get(i).getDescription(), "longitude", "longitude", "" + modelGooglePlacePicker.getPredictions().get(i).getPlace_id(), CATEGORY_SEARCHED));
                        }
                        addfavouriteBlock(modelFavourite);
                    }
                    if (modelGoogleApiStatus.getStatus().equals("REQUEST_DENIED")) {
                        Snackbar.make(root, "Permission denied from google api console ", Snackbar.LENGTH_SHORT).show();
                    }
            }
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
        }
    }

    /**
     * whichEditText picks the branch. The pickup branch stays on screen so the user can still
     * choose a drop place. The drop branch is the only path that returns a result and closes the
     * activity.
     */
    private void finalizeActivity(String address, String lat, String lng) {
        if (whichEditText == 1) {
            PICKUP_LOCATION = address;
            TextSetter.setPrefixedText(edPickUpLocation, "", address);
            PICKUP_LATITUDR = lat;
            PICKUP_LONGITUDE = lng;
        } else {
            TextSetter.setPrefixedText(edittext, "", address);
            DROP_LOCATION = address;
            DROP_LATITUDE = lat;
            DROP_LONGITUDE = lng;
            // The keys written here are the contract with the caller: the drop place under
            // ADDRESS_NAME, LATITUDE and LONGITUDE, and the pickup place under the PICK_ prefixed
            // keys.
            Intent intent = new Intent();
            intent.putExtra("ADDRESS_NAME", "" + DROP_LOCATION);
            intent.putExtra("LATITUDE", DROP_LATITUDE);
            intent.putExtra("LONGITUDE", DROP_LONGITUDE);
            intent.putExtra("PICKUP_LOCATION", PICKUP_LOCATION);
            intent.putExtra("PICK_LATITUDE", PICKUP_LATITUDR);
            intent.putExtra("PICK_LONGITUDE", PICKUP_LONGITUDE);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onFetchResultZero(String tag, String message) {
    }

    @Layout(R.layout.holder_address)
    public class HolderAddress {
        private String addressName;
        private String addressdescription;
        private String mType;
        private String mLatitude;
        private String mLongitude;
        private String place_id;

        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;

        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;
        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;

        public HolderAddress(String addressName, String addressdescription, String latitude, String longitude, String place_id, String type) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            mType = type;
            mLatitude = latitude;
            mLongitude = longitude;
            this.place_id = place_id;
        }

        /**
         * Runs each time the row is bound. Home and work rows show string resources in place of
         * addressName. A type that matches no category leaves mainAddress and the icon as the
         * layout defines them.
         */
        @Resolve
        private void setdata() {
            TextSetter.setText(new StringBuilder(), addressdescription, addressDescription);

            if (mType.equals("" + CATEGORY_SEARCHED)) {
                delete_favorite_location.setVisibility(View.GONE);
                TextSetter.setText(new StringBuilder(), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_location);
            }
            if (mType.equals("" + CATEGORY_OTHER)) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                TextSetter.setText(new StringBuilder(), addressName, mainAddress);
                addressImage.setImageResource(R.drawable.ic_favorite_black_24dp);
            }
            if (mType.equals("" + CATEGORY_HOME)) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.home));
                addressImage.setImageResource(R.drawable.ic_home_black_24dp);
            }
            if (mType.equals("" + CATEGORY_WORK)) {
                delete_favorite_location.setVisibility(View.VISIBLE);
                mainAddress.setText("" + getResources().getString(R.string.work));
                addressImage.setImageResource(R.drawable.ic_work_black_24dp);
            }
        }

        /**
         * Searched rows have no coordinates yet, so they are resolved by place id on a worker
         * thread. Every other row finishes at once with its stored values.
         */
        @Click(R.id.address_main_layout)
        private void setOnClick() {
            if (mType.equals("" + CATEGORY_SEARCHED)) {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // An empty string means no details reply is cached for this place id.
                        String response = sessionManager.isPlaceIDFound(place_id);
                        // Use the cached place details if present, else fetch them
                        if (response.isEmpty()) {
                            String apiUrl = "user/place_details/" + place_id;
                            // This code runs on the executor thread, so changes to views are
                            // posted back to the UI thread.
                            runOnUiThread(() -> progressbar.setVisibility(View.VISIBLE));
                            // Asks the app's own backend for the place details, using the
                            // session's base URL plus the place id path.
                            AndroidNetworking.get(sessionManager.getDefaultBaseURL() + apiUrl).build().getAsString(new StringRequestListener() {
                                @Override
                                public void onError(ANError error) {
                                    Toast.makeText(NewStylePlacePickerActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response1) {
                                    try {
                                        progressbar.setVisibility(View.GONE);
                                        //Convert Object
                                        ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson("" + (response1), ModelPlaceIdResponse.class);
                                        // Concatenating with "" gives the string form of the
                                        // numeric coordinate, which is what finalizeActivity
                                        // expects.
                                        String lat = "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat();
                                        String lng = "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng();
                                        // Caching runs on its own thread, only once the reply
                                        // has parsed with a location.
                                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                sessionManager.setPlacesIDs(place_id, response1);
                                            }
                                        });
                                        // The full description is passed, not the main text, so
                                        // the caller gets the complete address line.
                                        finalizeActivity("" + addressdescription, lat, lng);
                                    } catch (Exception e) {
                                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
                                    }
                                }
                            });
                        } else {
                            // The cached JSON is parsed on the worker thread, and only
                            // finalizeActivity, which touches views, is posted to the UI thread.
                            ModelPlaceIdResponse modelPlaceIdResponse = SingletonGson.getInstance().fromJson(response, ModelPlaceIdResponse.class);
                            runOnUiThread(() -> finalizeActivity("" + addressdescription, "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLat(), "" + modelPlaceIdResponse.getResult().getGeometry().getLocation().getLng()));
                        }
                    }
                });
                // Returning here stops the searched row from also reaching the direct finalize
                // call below.
                return;
            }
            // The address is the text currently shown in the description view, not the stored
            // field.
            finalizeActivity("" + addressDescription.getText().toString(), mLatitude, mLongitude);
        }

        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            // Sends the row's place_id as the "id" to delete. The DELETE_FAVORITE_LOCATION case in
            // onFetchComplete hides the spinner and reloads the list if the delete succeeds.
            progressbar.setVisibility(View.VISIBLE);
            HashMap<String, String> HashMAp = new HashMap<String, String>();
            HashMAp.put("id", place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location", HashMAp, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
