/*
 * Home screen fragment that greets the user by time of day, shows the notification count and the
 * current address, and opens the search, place-picker and notification screens. The address for
 * the argument coordinates comes first from the platform Geocoder, run off the main thread by
 * TaskRunner and LongRunningTask and handed to onPostExecute; an empty result or one containing
 * "Unnamed" leads to a server lookup through ApiManagerNew whose reply lands in onFetchComplete.
 * The shown address is cached in userName so a recreated view reuses it, and onDestroy clears it.
 * Picker and search results return through onActivityResult and go on to the host activity.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.model.ModelGoogleApiStatus;
import com.drarovel.all_in_one.multiService.model.ModelReverseGeocode;
import com.drarovel.all_in_one.multiService.ui.SearchService.SearchScreenActivity;
import com.drarovel.all_in_one.multiService.ui.placepicker.NewPlacePickerActivity;
import com.drarovel.all_in_one.multiService.ui.setting.NotificationActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.ModelGetAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sam.placer.PlaceHolderView;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import unnamed.TextSetter;

/**
 * Implements ApiManagerNew.APIFETCHER so the ApiManagerNew built in onCreate reports back through
 * onFetchComplete, onFetchResultZero and onAPIRunningState; only onFetchComplete has a body that
 * acts.
 */
public class MultiHomeFragment extends Fragment implements ApiManagerNew.APIFETCHER {

    Calendar c;
    /**
     * Greeting text chosen in onCreateView from the current hour read through c.
     */
    String day = "";
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;

    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.llSearch)
    CardView llSearch;


    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    LoadingDialog progressDialog;
    private ApiManagerNew apiManagerNew;
    /**
     * Request code compared in onActivityResult; any other code that returns RESULT_OK is handled
     * there as a search result.
     */
    private final int PLACE_PICKER_ACTIVITY = 111;
    private final int SEARCH_ACTIVITY = 112;
    private SessionManager sessionManager;
    private static final String ARG_TEXT = "arg_text";
    private static final String ARG_COLOR = "arg_color";
    OnFrgamentChange onFrgamentChange;
    private LatLng CURRENT_LOCATION;
    /**
     * Boxed coordinates read from the arguments in onCreate; they stay null if that read fails.
     */
    Double lat, lng;
    Location targetLocation;
    public ModelReverseGeocode modelReverseGeocode = null;
    /**
     * newInstance reuses one static instance.
     */
    public static Fragment frag;
    TextView txt_notification;
    /**
     * Cached display address, cut to 30 characters plus "..." when long; null means no address is
     * known yet, which makes onCreateView start a lookup.
     */
    String userName;

    /**
     * Creates the shared instance on the first call only; every call then replaces its arguments
     * with a new Bundle holding text, color, coordinates under "lat" and "lng", and the service
     * model under "data".
     */
    public static Fragment newInstance(Double latitude, Double longitude, String text,
                                        ModelMultService multService,
                                        int color) {
        if (frag == null)
            frag = new MultiHomeFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        args.putInt(ARG_COLOR, color);
        args.putDouble("lat", latitude);
        args.putDouble("lng", longitude);
        args.putSerializable("data", multService);

        frag.setArguments(args);

        return frag;
    }

    /**
     * Keeps a shortened copy in userName but shows the full text now. Example: a 45-character
     * address sets userName to its first 30 characters plus "..." (33 characters) while tvLocation
     * gets all 45; a 29-character address is used as is in both.
     */
    private void setAddressTet(String  address){

        if(address.length() >=30) {
            userName=address.substring(0,30) +"...";
            tvLocation.setText(address);

        }else{
            userName=address;
            tvLocation.setText(address);
        }
    }


    private static void onDialogClick(DialogInterface dialogInterface, int i) {

    }


    /**
     * Passes the coordinates as strings; the chosen place comes back in onActivityResult under
     * PLACE_PICKER_ACTIVITY.
     */
    private void startPlacePickerActivity() {
        Intent intent = new Intent(getContext(), NewPlacePickerActivity.class);
        intent.putExtra("LATITUDE", "" + lat);
        intent.putExtra("LONGITUDE", "" + lng);
        startActivityForResult(intent, PLACE_PICKER_ACTIVITY);
    }


    /**
     * Needs the view already bound, since placeholder is cleared first; the host activity is cast
     * to OnFrgamentChange, which throws ClassCastException if it does not implement it.
     */
    public void setData(ModelMultService multService) {
        placeholder.removeAllViews();
        this.multService = multService;
        onFrgamentChange = (OnFrgamentChange) getActivity();
    }


    ModelMultService multService;

    @Override
    public void onStart() {
        super.onStart();
    }

    OnAddressChangeListenr onAddressChangeListenr;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiManagerNew = new ApiManagerNew(this, getActivity());
        sessionManager = new SessionManager(getActivity());
        progressDialog = new LoadingDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.multi_getting_services));
        // One catch covers missing arguments and a host that is not an OnAddressChangeListenr;
        // because of the order, a failed cast leaves lat and lng set but multService unread, and
        // the error is dropped silently.
        try {
            lat = getArguments().getDouble("lat");
            lng = getArguments().getDouble("lng");
            onAddressChangeListenr = (OnAddressChangeListenr) getActivity();
            multService = (ModelMultService) getArguments().getSerializable("data");
        } catch (Exception e) {
        }

    }

    int counter = 0;

    @OnClick(R.id.notification)
    public void onClickNotification(){
        startActivity(new Intent(getContext(), NotificationActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Looked up by hand before ButterKnife binds the other views; refreshNotificationCount
        // relies on this field.
        txt_notification = (TextView) view.findViewById(R.id.notification);

        // Keeps this instance across configuration changes, so userName survives and onCreateView
        // shows it instead of repeating the lookup.
        setRetainInstance(true);
        ButterKnife.bind(this, view);

        onFrgamentChange = (OnFrgamentChange) getActivity();


        // The search card expects a result under SEARCH_ACTIVITY; the floating button below opens
        // the same screen without one, so choices made from it never reach onActivityResult.
        llSearch.setOnClickListener(v -> {
            startActivityForResult(
                    new Intent(getContext(), SearchScreenActivity.class)
                            .putExtra("lat", lat)
                            .putExtra("lng", lng),
                    SEARCH_ACTIVITY
            );
        });

        fab.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchScreenActivity.class)
                    .putExtra("lat", lat)
                    .putExtra("lng", lng)
            );
        });


        llLocation.setOnClickListener(v -> {
            startPlacePickerActivity();
        });


        c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

        // Hour buckets: 0-11 morning, 12-15 afternoon, 16-23 evening, with the last two branches
        // picking the same string. Example: hour 14 gives good_afternoon, hour 21 gives
        // good_evening.
        if (timeOfDay >= 0 && timeOfDay < 12) {
            day = getResources().getString(R.string.good_morning);
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            day = getResources().getString(R.string.good_afternoon);
        } else if (timeOfDay >= 16 && timeOfDay < 21) {
            day = getResources().getString(R.string.good_evening);
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            day = getResources().getString(R.string.good_evening);
        }

        TextSetter.setText(new StringBuilder().append(day).append(" "),
                sessionManager.getUserDetails().get("user_first_name"),
                txt_user_name
        );

        // Concatenating with "" builds a string, so setText shows it as text.
        txt_notification.setText("" + sessionManager.getNotificationCount());

        // Looks the address up only when none is cached.
        if (userName == null)
            callReverGeoCodeApi();
        else
            tvLocation.setText(userName);
        return view;
    }

    /**
     * Takes the coordinates from the arguments again rather than from lat and lng, stores them in
     * targetLocation for the server fallbacks, and runs doInBackground on a worker thread; its
     * result reaches onPostExecute on the main thread. Each call builds a new TaskRunner and so a
     * new single-thread executor.
     */
    private void callReverGeoCodeApi() {
        try {
            targetLocation = new Location("");
            targetLocation.setLatitude(getArguments().getDouble("lat"));
            targetLocation.setLongitude(getArguments().getDouble("lng"));

            new TaskRunner().executeAsync(
                    new LongRunningTask(targetLocation), (data) -> {
                        onPostExecute(data);
                    });
        } catch (Exception e) {
        }


    }

    @Override
    public void onFetchComplete(Object data, String TAG) {
        // TAG names the request: REVERSE_GEOCODE carries the server's reverse-geocode model,
        // GOOGLE_PLACE_PICKER the raw address-lookup reply; other tags fall through untouched.
        switch (TAG) {
            case "REVERSE_GEOCODE":
                modelReverseGeocode = ErrorLogger2.parseJson("", data, SingletonGson.getInstance(), ModelReverseGeocode.class);
                // Unlike setAddressTet, this path shows the shortened text, and it also stores the
                // reported country code in the session.
                if (modelReverseGeocode.getData().getAddress().length() >= 30) {
                    userName = modelReverseGeocode.getData().getAddress().substring(0, 30) + "...";
                } else {
                    userName = modelReverseGeocode.getData().getAddress();
                }

                tvLocation.setText(userName);
                sessionManager.setCountrCode(modelReverseGeocode.getData().getCountry_code());
                break;

            case "GOOGLE_PLACE_PICKER":

                try {

                    ModelGetAddress modelGetAddress = null;
                    // Parses the reply twice: first only its status, and only an "OK" reply is
                    // read as a full address list.
                    if (SingletonGson.getInstance().fromJson(data + "", ModelGoogleApiStatus.class).getStatus().equals("OK")) {
                        String status;
                        modelGetAddress = SingletonGson.getInstance().fromJson(data + "", ModelGetAddress.class);
                        status = modelGetAddress.getResults().get(0).getFormatted_address();
                        // Picks the first formatted address not containing "Unnamed", checking at
                        // most three. Example: if results 0 and 1 contain it, result 2 is shown.
                        // If fewer results exist, get throws and the catch shows result 0 anyway.
                        try {
                            // Skip "Unnamed" results and fall back to the next ones
                            if (status.contains("Unnamed")) {
                                if (modelGetAddress.getResults().get(1).getFormatted_address().contains("Unnamed")) {
                                    setAddressTet("" + modelGetAddress.getResults().get(2).getFormatted_address());
                                } else {
                                    setAddressTet("" + modelGetAddress.getResults().get(1).getFormatted_address());
                                }
                            } else {
                                setAddressTet(status);
                            }
                        } catch (Exception e) {
                            setAddressTet(""+status);
                        }

                    }
                } catch (Exception e) {

                }


                break;
        }
    }

    @Override
    public void onFetchResultZero(String s, String TAG) {

    }

    @Override
    public void onAPIRunningState(int STATE, String TAG) {

    }

    /**
     * Runs one Callable on its own background thread and posts the result to the main looper, so
     * the callback may touch views. If the callable throws, the trace is printed and the callback
     * is never called.
     */
    public static class TaskRunner {
        private final Executor executor = Executors.newSingleThreadExecutor();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public interface Callback<R> {
            void onComplete(R result);
        }

        public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
            executor.execute(() -> {
                try {
                    final R result = callable.call();
                    handler.post(() -> callback.onComplete(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Runs on the TaskRunner thread via LongRunningTask and uses only loc[0]. It asks the platform
     * Geocoder for one address; an empty string result makes onPostExecute ask the server instead.
     */
    public String doInBackground(Location... loc) {

        String strAddress = "";

        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        String result = null;

        Location loc1 = loc[0];
        List<Address> addressList = null;

        try {
            // Geocoder throws IOException when its lookup service is unreachable and
            // IllegalArgumentException for a latitude or longitude out of range.
            addressList = geocoder.getFromLocation(loc1.getLatitude(),
                    loc1.getLongitude(), 1);
        } catch (IOException e) {
            Log.e("LocationSampleActivity",
                    "IO Exception in getFromLocation()");
            e.printStackTrace();

            // Fall back to the server-side address lookup
            try {
                // Server fallback, sent from this worker thread; its reply comes back through
                // onFetchComplete under GOOGLE_PLACE_PICKER.
                apiManagerNew._getgoogleAPI(
                        "GOOGLE_PLACE_PICKER",
                        "user/getGoogleAddress/" + targetLocation.getLatitude() + "," +
                                targetLocation.getLongitude());
            } catch (Exception e1) {
            }


            return "";
        } catch (IllegalArgumentException e2) {
            String errorString = "Illegal arguments "
                    + Double.toString(loc1.getLatitude()) + " , "
                    + Double.toString(loc1.getLongitude())
                    + " passed to address service";
            Log.e("LocationSampleActivity", errorString);
            e2.printStackTrace();
            // The message is returned as the result, and since it is non-empty and lacks
            // "Unnamed", onPostExecute shows it as the address.
            return errorString;
        }

        if (addressList != null && addressList.size() > 0) {
            Address address = addressList.get(0);

            try {
                String country_code = addressList.get(0).getCountryCode();
                // The country code is saved even when the address text ends up empty.
                sessionManager.setCountrCode(country_code);
            } catch (Exception e) {

            }

            Log.i("***Address", "" + address);
            strAddress = "" + (address.getMaxAddressLineIndex() > 0 ? strAddress : address
                    .getAddressLine(0));

        } else {

            try {
                apiManagerNew._getgoogleAPI(
                        "GOOGLE_PLACE_PICKER",
                        "user/getGoogleAddress/" + targetLocation.getLatitude() + "," +
                                targetLocation.getLongitude());
            } catch (Exception e) {
            }

            return "";
        }

        result = strAddress;


        return result;
    }

    /**
     * Main-thread step: an empty result or one containing "Unnamed" triggers the server lookup;
     * otherwise userName gets the shortened form and tvLocation the full one. The catch swallows
     * any failure.
     */
    public void onPostExecute(String result) {
        try {
            if (!result.equals("")) {
                if (result.contains("Unnamed")) {
                    apiManagerNew._getgoogleAPI(
                            "GOOGLE_PLACE_PICKER",
                            "user/getGoogleAddress/" + targetLocation.getLatitude() + "," +
                                    targetLocation.getLongitude());

                } else {
                    if (result.length() >= 30) {
                        userName = result.substring(0, 30) + "...";
                    } else {
                        userName = result;
                    }


                    tvLocation.setText(result);

                }
            } else {
                apiManagerNew._getgoogleAPI(
                        "GOOGLE_PLACE_PICKER",
                        "user/getGoogleAddress/" + targetLocation.getLatitude() + "," +
                                targetLocation.getLongitude());
            }

        } catch (Exception e) {

        }
    }

    /**
     * Adapts doInBackground to Callable for TaskRunner; being an inner class it keeps a reference
     * to this fragment while the task runs.
     */
    public class LongRunningTask implements Callable<String> {
        private final Location input;

        public LongRunningTask(Location input) {
            this.input = input;
        }

        @Override
        public String call() {
            return doInBackground(input);
        }
    }

    /**
     * For the host to call when the count changes; the catch covers a call made before
     * onCreateView has set txt_notification.
     */
    public void refreshNotificationCount() {
        try {
            txt_notification.setText(sessionManager.getNotificationCount() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_PICKER_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker must return a non-empty ADDRESS_NAME plus LATITUDE and LONGITUDE as
                // parseable strings; a missing coordinate becomes the text "null" and
                // Double.parseDouble throws NumberFormatException.
                if (data != null && !data.getExtras().getString("ADDRESS_NAME").equals("")) {
                    Log.e("#####", data.toString());
                    if (data.getExtras().getString("ADDRESS_NAME").length() >= 30) {
                        userName = data.getExtras().getString("ADDRESS_NAME").substring(0, 30) + "...";
                    }else{
                        userName = data.getExtras().getString("ADDRESS_NAME");
                    }

                    String lat1 = "" + data.getStringExtra("LATITUDE");
                    String lng1 = "" + data.getStringExtra("LONGITUDE");
                    final LatLng latLng = new LatLng(Double.parseDouble(lat1),
                            Double.parseDouble(lng1));
                    // The host gets the new coordinates before the label changes; the label shows
                    // the shortened name.
                    onAddressChangeListenr.onAddressSelected(latLng);
                    tvLocation.setText(userName);
                }
            }
        } else {
            // Any request code other than PLACE_PICKER_ACTIVITY lands here; the search screen's
            // result must carry "title" and a CellContentsBean under "data", passed on to the host
            // with an empty list type.
            if (resultCode == Activity.RESULT_OK) {
                onFrgamentChange.fragmentChangeListner(data.getExtras().getString("title"),
                        (ModelMultService.DataBean.CellContentsBean) data.getExtras().getSerializable("data"), "");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the cache makes the next view of the reused static instance look the address up
        // again.
        userName = null;
    }

    /**
     * Implemented by the host activity, which onCreateView and setData cast to this type.
     */
    public interface OnFrgamentChange {
        void fragmentChangeListner(String tag, ModelMultService.DataBean.CellContentsBean data,
                                   String listtype);
    }

    /**
     * Implemented by the host activity; onCreate casts to it and onActivityResult sends picked
     * coordinates through it.
     */
    public interface OnAddressChangeListenr {
        void onAddressSelected (LatLng latLng);
    }

}
