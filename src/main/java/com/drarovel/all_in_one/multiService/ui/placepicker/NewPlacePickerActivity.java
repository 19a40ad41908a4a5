/*
 * Lets the user choose a place and hands it back to the calling screen as an activity result.
 * Recent searches come from the local Realm store, favourites come from the server, and a search
 * dialog backed by PlacesAutoCompleteAdapter lists matches as the user types. Server replies come
 * back through onFetchComplete, routed by tag, and fill the shared placeholder list with
 * HolderAddress rows. Every pick, whether a row click, a dialog selection or an autocomplete
 * result, ends in finalizeActivity, which returns the address name and coordinates and closes the
 * screen.
 */
package com.drarovel.all_in_one.multiService.ui.placepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.SearchData;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelFavourite;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelGooglePlacePicker;
import com.drarovel.all_in_one.multiService.model.ModelPlaceIdResponse;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.drarovel.all_in_one.taxiNewDesigns.setAddress.PlacesAutoCompleteAdapter;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.sam.placer.PlaceHolderView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import com.androidnetworking.error.ANError;
import com.androidnetworking.AndroidNetworking;
import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.androidnetworking.interfaces.StringRequestListener;
import unnamed.TextSetter;
import com.sam.placer.annotations.Layout;
import com.google.gson.Gson;
import io.realm.Realm;
import io.realm.RealmResults;
import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as the callback target for ApiManagerNew replies and progress changes, and as the click
 * listener for the search dialog's adapter. All of these callbacks share the placeholder list,
 * modelFavourite and the current dialog.
 */
public class NewPlacePickerActivity extends BaseActivity implements ApiManagerNew.APIFETCHER,
        PlacesAutoCompleteAdapter.ClickListener {

    /**
     * Used as the source label when exceptions are passed to ErrorLogger2.
     */
    private String TAG = "PlacePickerActivity";

    /**
     * onActivityResult only handles results that carry this request code.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;
    /**
     * initialize session manager
     */
    private SessionManager sessionManager;

    /**
     * Initialize Progressbar
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Intializes root layout
     */
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * initializes ApiManagerNew for API calls
     */
    private ApiManagerNew apiManagerNew;

    /**
     * Initializes Place holder view to hold address
     */
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    /**
     * Holds the rows for recently searched addresses read from Realm in onCreate. It stays hidden
     * when the store is empty.
     */
    @BindView(R.id.placeholder_recent)
    PlaceHolderView placeholderRecent;

    /**
     * Initializes model Favourite
     */
    private ModelFavourite modelFavourite;

    /**
     * Initialize Realm instances
     */
    private Realm realm;

    /**
     * These category codes are compared against the favourite category from the server and the
     * stored TYPE of recent searches. setdata picks the row's title, icon and delete button from
     * them, and any other value falls to the plain location style.
     */
    int CATEGORY_HOME = 1;
    int CATEGORY_WORK = 2;
    int CATEGORY_OTHER = 3;
    /**
     * Marks rows built from search predictions. Clicking one of these looks up coordinates by
     * place id instead of using the row's stored latitude and longitude.
     */
    int CATEGORY_SEARCHED = 4;


    /**
     * Custom Dialoge
     */
    Dialog dialog;
    /**
     * Points at the results list of the dialog most recently opened by showCustomDialog, which the
     * text watcher shows and hides.
     */
    private RecyclerView recyclerView;

    /**
     * Adapter to show Auto complete search result
     */
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Debounce handler for search typing. It is created on the first text change and reused
     * afterwards so that a pending search can be cancelled.
     */
    private Handler handler2;

    /**
     * Initializes BackButton
     */
    @BindView(R.id.back)
    ImageView back;

    /**
     * Initializes EditText
     */
    @BindView(R.id.edittext)
    TextView edittext;

    /**
     * Intializes Latitude
     */
    String LATITUDE = "";

    /**
     * Intializes Longitude
     */
    String LONGITUDE = "";
    /**
     * LATITUDE and LONGITUDE hold the caller's position. getPlaceAutoCompleteUrl uses them as the
     * location bias.
     */
    private Handler handler;
    String googlemapKey = "";


    /**
     * Intitializes
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set and ButterKnife bound before any @BindView field is used
        // below.
        super.onCreate(savedInstanceState);

        //set content view
        setContentView(R.layout.activity_new_place_picker);

        //Initialize butterknife
        ButterKnife.bind(this);

        //Initialize sessionManager
        sessionManager = new SessionManager(this);

        //Initialize Api manager
        apiManagerNew = new ApiManagerNew(this, this);


        //Get Latitude and longitude in params
        try {
            // If the intent has no extras, the exception is swallowed and both values stay "". If
            // extras exist but a key is missing, getString returns null, and the URL builder later
            // appends the text "null".
            LATITUDE = getIntent().getExtras().getString("LATITUDE");
            LONGITUDE = getIntent().getExtras().getString("LONGITUDE");
        } catch (Exception e) {

        }


        // Taken from the app config stored in the session.
        googlemapKey = sessionManager.getAppConfig().getData().getGeneral_config().getGoogleKey();
        /**
         * Initializes back button and its click listner
         */
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });


        AutocompleteSessionToken.newInstance();
        /**
         * Set Edittext onclick listner to open a Autocomplete Search Dialoge
         */
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onEditTextClicked(view);

            }
        });


        // Show recently searched addresses from the local database
        try {
            // Each stored search becomes a row. Integer.parseInt on TYPE throws for non-numeric
            // text, and the empty catch then stops loading the remaining rows without any message.
            realm=  Realm.getDefaultInstance();
            RealmResults<SearchData> d = realm.where(SearchData.class).findAll();
            d.load();
            if (!d.isEmpty()) {
                placeholderRecent.setVisibility(View.VISIBLE);
                for(int i=0;i<d.size();i++){
                    Log.e("-----------SearchData",""+d.get(i).getAddress_description());
                    placeholderRecent.addView(new HolderAddress(d.get(i).getAddress_name(), "" + d.get(i).getAddress_description(), d.get(i).getLatitude(), d.get(i).getLongitude(), d.get(i).getPlace_id()+"", Integer.parseInt( d.get(i).getTYPE())));

                }
            }else{
                placeholderRecent.setVisibility(View.GONE);
            }
        }catch (Exception e){}

        // Hit the server API
        try {
            // Asks for the user's saved favourites. The reply lands in onFetchComplete under this
            // tag and fills the main placeholder list.
            apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "" + TAG);
        }
    }

    private void onEditTextClicked(View view) {
        try {
            // Any failure while starting Places or building the dialog is only printed. The screen
            // then stays as it was.
            openGooglePlaceAPiDialoge();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onCloseClicked(View view) {
        // Dismisses the dialog held in the field, which is the one opened most recently.
        dialog.dismiss();
    }


    /**
     * This method is called after completing API Call requested
     *
     * @param result This returns Api response output
     * @param tag    This represents Api name
     */
    @Override
    public void onFetchComplete(Object result, String tag) {
        try {
            // Each branch parses the raw reply with the shared Gson instance. Any parse error or
            // missing field lands in the single catch at the bottom and is logged, so no later
            // branch runs for that reply.
            switch (tag) {
                case "GOOGLE_PLACE_PICKER":
                    Gson jsonParser2 = SingletonGson.getInstance();
                    String fieldTypeString = String.valueOf(result);
                    ModelGoogleApiStatus status = jsonParser2.fromJson("" + fieldTypeString, ModelGoogleApiStatus.class);

                    // On "OK" the predictions are added as searched rows and the favourites are
                    // appended after them. If no favourites reply has arrived yet, modelFavourite
                    // is null and the resulting exception is caught and logged below.
                    if (status.getStatus().equals("OK")) {
                        Gson jsonParser = SingletonGson.getInstance();
                        String fieldTypeString2 = String.valueOf(result);
                        final ModelGooglePlacePicker modelGooglePlacePicker = jsonParser.fromJson("" + fieldTypeString2, ModelGooglePlacePicker.class);

                        for (int i = 0; i < modelGooglePlacePicker.getPredictions().size(); i++) {
                            // The row gets the prediction's main text as its title, its
                            // description and its place id. Its coordinate arguments are never
                            // read, because searched rows resolve coordinates through place_id in
                            // setOnClick.
                            placeholder.addView(new HolderAddress(modelGooglePlacePicker.getPredictions().get(i).getStructured_formatting().getMain_text(), "" + modelGooglePlacePicker.getPredictions().get(i).getDescription(), "longitude", "longitude", "" + modelGooglePlacePicker.getPredictions().get(i).getPlace_id(), CATEGORY_SEARCHED));
                        }
                        addfavouriteBlock(modelFavourite);
                    }

                    if (status.getStatus().equals("REQUEST_DENIED")) {
                        Snackbar.make(root, "Permission denied from google api console ", Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                case "VIEW_FAVOURITE_LOCATION":
                    Gson jsonParser = SingletonGson.getInstance();
                    String fieldTypeString3 = String.valueOf(result);
                    modelFavourite = jsonParser.fromJson("" + fieldTypeString3, ModelFavourite.class);
                    // The list is cleared before the favourites are added again. That way a reload
                    // after a delete replaces the rows instead of duplicating them.
                    placeholder.removeAllViews();
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    addfavouriteBlock(modelFavourite);
                    break;
                case "DELETE_FAVORITE_LOCATION":
                    progressbar.setVisibility(View.GONE);
                    Gson jsonParser1 = SingletonGson.getInstance();
                    String fieldTypeString1 = String.valueOf(result);
                    ModelDeleteFavorite modelDeleteFavorite = jsonParser1.fromJson("" + fieldTypeString1, ModelDeleteFavorite.class);
                    // The delete counts as successful only when result is the string "1". In that
                    // case the favourites are fetched again so the removed row disappears. Any
                    // other value leaves the list unchanged.
                    if (modelDeleteFavorite.getResult().equals("1")) {
                        apiManagerNew._post("VIEW_FAVOURITE_LOCATION", "api/user/get-favourite-location", null, sessionManager);
                    }
                    break;
            }
        } catch (Exception e) {

            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
        }

    }

    @Override
    public void onFetchResultZero(String tag, String message) {

    }


    @Override
    public void onAPIRunningState(int flag, String tag) {
        // A flag of 0 shows the progress bar. Any other value hides it.
        if (flag == 0) {
            progressbar.setVisibility(View.VISIBLE);
        } else {
            progressbar.setVisibility(View.GONE);
        }
    }


    /**
     * Called with the result of the autocomplete activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                // A successful pick is saved to the local store for the recent list, then returned
                // as "name address" with its coordinates. A RESULT_ERROR only logs the status, and
                // a cancel does nothing.
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);

                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());

                    MyApplication.addToDataBase(place.getName(),place.getAddress(),
                            String.valueOf(place.getLatLng().latitude),String.valueOf(place.getLatLng().longitude),
                            String.valueOf(place.getLatLng().latitude),"5");

                    finalizeActivity(place.getName() + " " + place.getAddress(), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);

                    Log.i("*****", status.getStatusMessage());
                }
            } catch (Exception e) {
            }

        }

    }


    private void openGooglePlaceAPiDialoge() throws Exception {
        // Initialize the SDK

        if ( !Places.isInitialized()) {
            // Places is initialised only once per process, with US locale. Later dialog openings
            // skip this step.
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this), Locale.US);
        }
        showCustomDialog(0);
    }


    private void showCustomDialog(int option) {

        // A new Dialog and layout are built on each call and stored in the field. The adapter is
        // created once and reused, so only its option and click listener are updated here.
        dialog = new Dialog(NewPlacePickerActivity.this);
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText editText = dialogView.findViewById(R.id.editTextSearch);
        ImageView imageView = dialogView.findViewById(R.id.close);
        imageView.setOnClickListener(view -> onCloseClicked(view));
        recyclerView = dialogView.findViewById(R.id.recyclerViewResults);
        // Adds the shared filterTextWatcher, which works on whichever recyclerView was assigned
        // most recently, meaning this dialog's list.
        editText.addTextChangedListener(filterTextWatcher);

        if (mAutoCompleteAdapter == null) {
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this, option);
        }
        mAutoCompleteAdapter.setOption(option);
        recyclerView.setLayoutManager(new LinearLayoutManager(NewPlacePickerActivity.this, RecyclerView.VERTICAL, false));


        // Selections in the list come back through ItemClick with the option set here.
        // openGooglePlaceAPiDialoge passes 0, which is the only option ItemClick acts on.
        mAutoCompleteAdapter.setClickListener(this);
        recyclerView.setAdapter(mAutoCompleteAdapter);
        mAutoCompleteAdapter.notifyDataSetChanged();
        dialog.show();
    }

    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Old results are cleared at once on every keystroke, before the delay, so stale
            // matches never show next to new text.
            mAutoCompleteAdapter.getmResultList().clear();
            recyclerView.getRecycledViewPool().clear();
            mAutoCompleteAdapter.notifyDataSetChanged();
            Runnable runnable = () -> {
                // Only trimmed text of four or more characters is searched, in lowercase. For
                // example, "  Park " trims to "Park", which is length 4, so "park" is filtered.
                // "Par" is length 3, so the list is hidden instead.
                if (s.toString().trim().length() >= 4) {
                    mAutoCompleteAdapter.getFilter().filter(s.toString().trim().toLowerCase());


                    if (recyclerView.getVisibility() == View.GONE)
                        recyclerView.setVisibility(View.VISIBLE);
                } else {
                    if (recyclerView.getVisibility() == View.VISIBLE)
                        recyclerView.setVisibility(View.GONE);
                }
            };
            // Any runnable still pending from earlier typing is removed. As a result only the last
            // edit within one second starts a filter.
            if (handler2 != null) {
                handler2.removeCallbacksAndMessages(null);
            } else {
                handler2 = new Handler();
            }
            handler2.postDelayed(runnable, 1000 /* the delay specified in milliseconds */);

        }
    };

    /**
     * The caller reads the ADDRESS_NAME, LATITUDE and LONGITUDE extras. Prefixing the name with ""
     * turns a null name into the text "null" rather than a missing extra.
     */
    private void finalizeActivity(String name, String latitude, String longitude) {
        Intent intent = new Intent();
        intent.putExtra("ADDRESS_NAME", "" + name);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Row view for the PlaceHolderView lists, inflated from holder_address. It keeps the values it
     * is built with until the library binds it, then fills the views in setdata.
     */
    @Layout(R.layout.holder_address)
    public class HolderAddress {
        @com.sam.placer.annotations.View(R.id.address_description)
        TextView addressDescription;

        @com.sam.placer.annotations.View(R.id.main_address)
        TextView mainAddress;

        @com.sam.placer.annotations.View(R.id.delete_favorite_location)
        ImageView delete_favorite_location;


        @com.sam.placer.annotations.View(R.id.address_image)
        ImageView addressImage;
        /**
         * mType holds one of the CATEGORY_ codes, or another number taken straight from stored or
         * server data. place_id carries the Google place id for searched rows and the server
         * record id for favourites.
         */
        int mType;

        private String addressName, addressdescription, mLatitude, mLongitude, place_id;

        public HolderAddress(String addressName, String addressdescription, String latitude, String longitude, String id, int type) {
            this.addressName = addressName;
            this.addressdescription = addressdescription;
            this.mType = type;
            this.mLatitude = latitude;
            this.mLongitude = longitude;
            this.place_id = id;
        }

        /**
         * Runs when the row is bound. Home and work rows show localised labels instead of the
         * address name, and only categories HOME, WORK and OTHER show the delete button.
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
                mainAddress.setText("" + getResources().getString(R.string.home));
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

        @Click(R.id.delete_favorite_location)
        public void deleteclick() {
            // Sends the row's id to the delete endpoint. The progress bar is hidden and the list
            // refreshed later, in the DELETE_FAVORITE_LOCATION branch of onFetchComplete.
            progressbar.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("id", place_id);
            try {
                apiManagerNew._post("DELETE_FAVORITE_LOCATION", "api/user/delete-favourite-location", params, sessionManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Click(R.id.root)
        private void setOnClick() {

            // Searched rows have no usable coordinates, so they are resolved by place id off the
            // main thread. Other rows return at once, using the text shown in the description view
            // and their stored coordinates.
            if (mType == CATEGORY_SEARCHED) {
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Use the cached place details if present, otherwise fetch them
                        String responseFromStorage=sessionManager.isPlaceIDFound(place_id);
                        // An empty string from the session cache means no stored details for this
                        // id, so they are fetched from the server as "user/place_details/<id>" on
                        // the default base URL.
                        if(responseFromStorage.isEmpty()){
                            String url = "user/place_details/" + place_id;
                            runOnUiThread(() -> progressbar.setVisibility(View.VISIBLE));
                            AndroidNetworking.get(sessionManager.getDefaultBaseURL() + url).build().getAsString(new StringRequestListener() {
                                @Override
                                public void onError(ANError error) {
                                    Toast.makeText(NewPlacePickerActivity.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    try {

                                        progressbar.setVisibility(View.GONE);
                                        ModelPlaceIdResponse placeIdResponse = SingletonGson.getInstance().fromJson(""+response, ModelPlaceIdResponse.class);
                                        String lat = "" + placeIdResponse.getResult().getGeometry().getLocation().getLat();
                                        String lng = "" + placeIdResponse.getResult().getGeometry().getLocation().getLng();
                                        // The raw reply is cached on a background thread, keyed by
                                        // place id. A later click on the same prediction can then
                                        // skip the network call through the else branch.
                                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                sessionManager.setPlacesIDs(place_id,response);
                                            }
                                        });
                                        finalizeActivity("" + addressdescription, lat, lng);
                                    } catch (Exception e) {
                                        ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), "" + TAG);
                                    }
                                }
                            });
                        }else{
                            // The cached JSON is the same place-details reply stored in
                            // onResponse, so it parses into the same model.
                            ModelPlaceIdResponse placeIdResponse = SingletonGson.getInstance().fromJson(responseFromStorage, ModelPlaceIdResponse.class);
                            finalizeActivity("" + addressdescription, "" + placeIdResponse.getResult().getGeometry().getLocation().getLat(), "" + placeIdResponse.getResult().getGeometry().getLocation().getLng());
                        }
                    }
                });

            } else {
                // Uses the text currently shown in the description view rather than the
                // addressdescription field. For all these categories setdata fills that view from
                // the same value.
                finalizeActivity("" + addressDescription.getText().toString(), mLatitude, mLongitude);
            }
        }

    }

    /**
     * Appends one row per saved favourite, using the address as both title and description and the
     * record id as place_id. It does nothing for an empty list and throws if the model or its data
     * is null, leaving that to the caller's catch.
     */
    private void addfavouriteBlock(ModelFavourite modelFavourite) throws Exception {
        if (modelFavourite.getData().size() > 0) {
            for (int i = 0; i < modelFavourite.getData().size(); i++) {
                placeholder.addView(new HolderAddress(modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getAddress(), modelFavourite.getData().get(i).getLatitude(), modelFavourite.getData().get(i).getLongitude(), modelFavourite.getData().get(i).getId() + "", modelFavourite.getData().get(i).getCategory()));
            }
        }
    }

    @Override
    public void ItemClick(Object item, int option) {
        // Only option 0, the one used by openGooglePlaceAPiDialoge, is handled. Either item type
        // is saved to the local recent store, returned through finalizeActivity, and the open
        // dialog is dismissed.
        if (option == 0) {
            if (item instanceof Place) {
                Place place = (Place) item;
                Log.d("*#*# getAddress", "" + place.getAddress());
                Log.d("*#*# getAttributions", "" + place.getAttributions());
                Log.d("*#*# getname", "" + place.getName());
                Log.d("*#*# getId", "" + place.getId());
                Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());

                // The fifth argument here is the latitude text, while the ModelPlaceIdResponse
                // branch below passes the place id in that position.
                MyApplication.addToDataBase(place.getName(),
                                            place.getAddress(),
                                            String.valueOf(place.getLatLng().latitude),
                                            String.valueOf(place.getLatLng().longitude),
                                            String.valueOf(place.getLatLng().latitude),"5");

                finalizeActivity(place.getName() + " " + place.getAddress(), String.valueOf(place.getLatLng().latitude), String.valueOf(place.getLatLng().longitude));
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (item instanceof ModelPlaceIdResponse) {
                ModelPlaceIdResponse place = (ModelPlaceIdResponse) item;
                Log.d("*#*# getAddress", "" + place.getAddress());
                Log.d("*#*# getname", "" + place.getName());
                Log.d("*#*# PlaceID", "" + place.getPlaceID());
                MyApplication.addToDataBase(place.getName(),
                        place.getAddress(),
                        String.valueOf(place.getResult().getGeometry().getLocation().getLat()),
                        String.valueOf(place.getResult().getGeometry().getLocation().getLng()),
                        String.valueOf(place.getPlaceID()),"5");
                finalizeActivity(place.getName() + " " + place.getAddress(),
                        String.valueOf(place.getResult().getGeometry().getLocation().getLat()), String.valueOf(place.getResult().getGeometry().getLocation().getLng()));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }


    /**
     * Gson target for the delete-favourite reply. Only result is read, and "1" means success.
     */
    public class ModelDeleteFavorite {


        private String message;
        private String result;
        private List<?> data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public List<?> getData() {
            return data;
        }

        public void setData(List<?> data) {
            this.data = data;
        }
    }

    /**
     * Builds a relative autocomplete URL. For example, input "main st" with coordinates 12.9 and
     * 77.6 gives
     * "user/getGoogleAddress/?input=main+st&location=12.9,77.6&radius=1000&language=en&key=..."
     * because URLEncoder turns the space into "+".
     */
    public String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder("user/getGoogleAddress/?input=");
        try {
            // If the encoding is not supported, the input part is left out and the URL continues
            // with the location parameter.
            urlString.append(URLEncoder.encode(input, "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        urlString.append("&location=" + LATITUDE + "," + LONGITUDE);
        urlString.append("&radius=1000&language=en");
        urlString.append("&key=" + Config.getEncodedApiKey(this));
        // Log the URL without the API key
        Log.d("FINAL URL:::   ", urlString.substring(0, urlString.lastIndexOf("&key=")));
        return urlString.toString();
    }
}
