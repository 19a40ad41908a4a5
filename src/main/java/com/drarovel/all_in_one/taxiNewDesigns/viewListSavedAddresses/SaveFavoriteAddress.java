/*
 * Lets the user save one address as a home, work or custom-named favorite and posts it to the
 * server. onCreate seeds address, LAT and LNG from intent extras and wires three category tiles,
 * which set favorite_address to "1", "2" or "3". Tapping the destination row opens a Places
 * autocomplete overlay, and onActivityResult replaces those three fields with the picked place.
 * Save checks that an address and a category exist, fills a parameter map and posts it under the
 * ADD_FAVOURITE_LOCATION tag. The APIFETCHER callbacks for that tag show or hide the loader and
 * open the saved-address list once the server result is "1".
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.ModelAddAddress;
import com.drarovel.all_in_one.taxi.utils.Config;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.LoadingDialog;
import unnamed.TextSetter;
import unnamed.ParamBuilderHelpers;

public class SaveFavoriteAddress extends BaseActivity implements ApiManagerNew.APIFETCHER {
    /**
     * Marks the autocomplete launch so onActivityResult can tell its result apart from others; the
     * value only has to match in those two places.
     */
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 332;


    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.home)
    LinearLayout home;
    @BindView(R.id.work)
    LinearLayout work;
    @BindView(R.id.others)
    LinearLayout others;
    @BindView(R.id.name_layout)
    LinearLayout name_layout;
    @BindView(R.id.address_name)
    EditText address_name;
    @BindView(R.id.enter_address)
    TextView enter_address;
    @BindView(R.id.work_image)
    ImageView work_image;
    @BindView(R.id.home_image)
    ImageView home_image;
    @BindView(R.id.other_image)
    ImageView other_image;


    @BindView(R.id.home_text)
    TextView home_text;
    @BindView(R.id.other_text)
    TextView other_text;
    @BindView(R.id.work_text)
    TextView work_text;
    /**
     * Empty until a tile is tapped, then "1" for home, "2" for work or "3" for other; save refuses
     * to post while it is still empty.
     */
    String favorite_address = "";
    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    /**
     * Made non-cancelable below, so the user cannot dismiss it while a save request is running.
     */
    LoadingDialog progressDialog;

    /**
     * address, LAT and LNG start from the intent extras and are overwritten by each successful
     * autocomplete pick; save reads whatever they hold when it is tapped.
     */
    String address = "";
    String LAT = "";
    String LNG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_favorite_address);
        ButterKnife.bind(this);

        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setLoadingText(getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Prefixing an empty string turns a missing extra into the text "null", so these fields
        // are never Java null and the equals calls on address cannot throw.
        address = "" + getIntent().getStringExtra("ADDRESS");
        LAT = "" + getIntent().getStringExtra("LAT");
        LNG = "" + getIntent().getStringExtra("LNG");

        // The starting address goes into enter_address; places picked later are written to
        // tv_destination instead, so enter_address keeps the value from the intent.
        TextSetter.setText(new StringBuilder(""),address,enter_address);

        // Each tile handler sets the state of all three tiles: red #e74c3c for the chosen tile and
        // grey #95a5a6 for the other two. The display therefore stays consistent in any tap order.
        // Home and work hide the custom-name field; only others shows it.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name_layout.setVisibility(View.GONE);
                favorite_address = "1";
                home.setBackgroundResource(R.drawable.custom_link_red_color);
                home_text.setTextColor(Color.parseColor("#e74c3c"));
                home_image.setImageResource(R.drawable.ic_red_home);
                other_image.setImageResource(R.drawable.ic_location);
                other_text.setTextColor(Color.parseColor("#95a5a6"));
                others.setBackgroundResource(R.drawable.custom_button_link);
                work.setBackgroundResource(R.drawable.custom_button_link);
                work_text.setTextColor(Color.parseColor("#95a5a6"));
                work_image.setImageResource(R.drawable.ic_work_black_24dp);
            }
        });

        work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favorite_address = "2";
                name_layout.setVisibility(View.GONE);
                home.setBackgroundResource(R.drawable.custom_button_link);
                home_text.setTextColor(Color.parseColor("#95a5a6"));
                home_image.setImageResource(R.drawable.ic_home_black_24dp);
                other_image.setImageResource(R.drawable.ic_location);
                other_text.setTextColor(Color.parseColor("#95a5a6"));
                others.setBackgroundResource(R.drawable.custom_button_link);
                work.setBackgroundResource(R.drawable.custom_link_red_color);
                work_text.setTextColor(Color.parseColor("#e74c3c"));
                work_image.setImageResource(R.drawable.red_work_icon);
            }
        });

        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favorite_address = "3";
                name_layout.setVisibility(View.VISIBLE);
                home.setBackgroundResource(R.drawable.custom_button_link);
                home_text.setTextColor(Color.parseColor("#95a5a6"));
                home_image.setImageResource(R.drawable.ic_home_black_24dp);
                other_image.setImageResource(R.drawable.ic_red_color);
                other_text.setTextColor(Color.parseColor("#e74c3c"));
                others.setBackgroundResource(R.drawable.custom_link_red_color);
                work.setBackgroundResource(R.drawable.custom_button_link);
                work_text.setTextColor(Color.parseColor("#95a5a6"));
                work_image.setImageResource(R.drawable.ic_work_black_24dp);
            }
        });

        findViewById(R.id.cardViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        // Any exception while building the Places intent, for example while reading the app
        // config, is printed, and the tap then does nothing.
        findViewById(R.id.llDestination).setOnClickListener(view -> {
            try {

                openGooglePlaceAPiDialoge();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(view -> {

            // The address is checked first, so when both the address and the category are missing
            // the user sees the address message.
            if (address.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.please_select_add), Toast.LENGTH_SHORT).show();
                return;
            }
            if (favorite_address.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.please_select_a_category), Toast.LENGTH_SHORT).show();
                return;
            }


            // Only the other category sends other_name, taken from the trimmed text of
            // address_name; an empty name is not rejected here.
            if (favorite_address.equals("3")) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.clear();
                // latitude, longitude, location and category are put into the map while the argument is built
                hashMap.put("other_name",
                        ParamBuilderHelpers.appendPutAndRenew(
                                ParamBuilderHelpers.appendPutAndRenew(
                                        ParamBuilderHelpers.appendPutAndRenew(
                                                ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), LAT, hashMap, "latitude", ""),
                                                LNG, hashMap, "longitude", ""),
                                        address, hashMap, "location", ""),
                                favorite_address, hashMap, "category", "")
                                .append(address_name.getText().toString().trim())
                                .toString());

                try {
                    // If starting the post throws, the error is swallowed and the screen stays as
                    // it is, with no message to the user.
                    apiManagerNew._post("ADD_FAVOURITE_LOCATION", "api/user/add-favourite-location", hashMap, sessionManager);
                } catch (Exception e) {
                }
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.clear();

                StringBuilder builder = ParamBuilderHelpers.appendPutAndRenew(
                        ParamBuilderHelpers.appendPutAndRenew(
                                ParamBuilderHelpers.appendPutAndRenew(new StringBuilder(""), LAT, hashMap, "latitude", ""),
                                LNG, hashMap, "longitude", ""),
                        address, hashMap, "location", "");
                ParamBuilderHelpers.appendAndPut(favorite_address, "category", builder, hashMap);

                try {
                    apiManagerNew._post("ADD_FAVOURITE_LOCATION", "api/user/add-favourite-location", hashMap, sessionManager);
                } catch (Exception e) {
                }
            }


        });

    }

    private void openGooglePlaceAPiDialoge() throws Exception {
        // Places has to be initialized once per process; the check stops repeated taps from
        // initializing it again. Locale.US sets the language of the returned results.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), Config.getEncodedApiKey(this), Locale.US);
        }

        // Set the fields to specify which types of place data to return.
        List<Place.Field> fields = Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

        // List of countries for which search results need to be shown.
        ArrayList<String> countries = new ArrayList<>();
        // The session's country code is applied only when the app config turns on country
        // restriction below.
        countries.add(sessionManager.getCountryCode());

        Intent intent;
        // When the flag is off, the overlay searches without a country filter and the countries
        // list goes unused.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isRestrict_country_wise_searching()) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .setCountries(countries)
                    .build(this);
        } else {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields).build(this);
        }

        // The pick comes back through onActivityResult under PLACE_AUTOCOMPLETE_REQUEST_CODE.
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    Place  place = Autocomplete.getPlaceFromIntent(data);
                    Log.d("*#*# getAddress", data.getExtras().toString());
                    Log.d("*#*# getAddress", "" + place.getAddress());
                    Log.d("*#*# getAttributions", "" + place.getAttributions());
                    Log.d("*#*# getname", "" + place.getName());
                    Log.d("*#*# getId", "" + place.getId());
                    Log.d("*#*# geWebsiteURI", "" + place.getWebsiteUri());
                    // If the place has no coordinates, getLatLng returns null and this line
                    // throws; the empty catch below swallows the error, so LAT, LNG and address
                    // keep their earlier values.
                    LAT = String.valueOf(place.getLatLng().latitude);
                    LNG = String.valueOf(place.getLatLng().longitude);
                    tv_destination.setText("" + place.getAddress());
                    address = place.getAddress();
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i("*****", status.getStatusMessage());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFetchComplete(Object result, String tag_name) {
        try {
            switch (tag_name) {
                case "ADD_FAVOURITE_LOCATION":
                    // A parse failure or a missing result field throws into the catch below, which
                    // prints it and leaves the user on this screen.
                    ModelAddAddress response = SingletonGson.getInstance().fromJson("" + String.valueOf(result), ModelAddAddress.class);

                    // Only a result of "1" navigates; any other value leaves the form open, and
                    // this method shows no message.
                    if (response.getResult().equals("1")) {
                        final Intent intent = new Intent(SaveFavoriteAddress.this, ViewListSavedAddress.class);
                        intent.putExtra("BOOKING_TYPE", "1");
                        intent.putExtra("PICK_LAT", "");
                        intent.putExtra("PICK_LNG", "");
                        intent.putExtra("PICK_LOC", "");
                        startActivity(intent);
                        // Finishing here removes the filled form, so pressing back in the list
                        // does not return to it.
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchResultZero(String response, String tag_name) {
        // Shows the response text as given, with no tag check, so it covers every request this
        // screen makes.
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAPIRunningState(int event, String TAG) {
        try {
            switch (TAG) {
                case "ADD_FAVOURITE_LOCATION":
                    // Event 0 shows the loader; any other value dismisses it.
                    if (event == 0) {
                        progressDialog.showLoading();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-out as the back card, so both ways of leaving the screen look the
        // same.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

}
