/*
 * Lets the user pick an address, returns it to the caller as a SelectedAddress extra named
 * "address", then finishes. Tapping a saved address copies that entry's fields. Tapping current
 * location asks the fused location client for the last known fix, stores it in latLng,
 * reverse-geocodes it on an IO thread and returns the first address line. The add-address path
 * hands control to AddAddressActivity and forwards the result. onCreate must bind views and create
 * the disposable container before any click or lookup runs.
 */
package com.drarovel.all_in_one.common.searchLocation;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.SelectedAddress;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import androidx.recyclerview.widget.DividerItemDecoration;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchLocationActivity extends BaseActivity implements RecyclerViewAdapter.OnItemClickListener {

    /**
     * Set by handleLocation before a lookup starts, and read by returnAddress to fill in the
     * coordinates of the returned address.
     */
    LatLng latLng;
    /**
     * Filled from outside by SearchLocationActivity_MembersInjector; nothing in this class assigns
     * it.
     */
    SessionManager sessionManager;
    @BindView(R.id.txt_toolbar) TextView txt_toolbar;
    @BindView(R.id.llout_current_location) LinearLayout llout_current_location;
    @BindView(R.id.llout_addAddress) LinearLayout llout_addAddress;
    @BindView(R.id.swipeToRefresh) SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.rv_addresslist) RecyclerView rv_addresslist;
    Geocoder geocoder;
    /**
     * Owns the geocoder subscriptions; created in onCreate and disposed in onDestroy.
     */
    CompositeDisposable compositeDisposable;
    RecyclerViewAdapter recyclerViewAdapter;
    FusedLocationProviderClient mFusedLocationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        // Must run before any bound view is touched below; until then the @BindView fields are
        // null.
        ButterKnife.bind(this);
        compositeDisposable = new CompositeDisposable();
        geocoder = new Geocoder(this, Locale.getDefault());
        // reading the location API field initialises it before the client is created
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Pull-to-refresh is switched off, so the spinner changes only through onChanged.
        swipeToRefresh.setEnabled(false);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL);
        rv_addresslist.setLayoutManager(new LinearLayoutManager(this));
        rv_addresslist.addItemDecoration(mDividerItemDecoration);
        recyclerViewAdapter = new RecyclerViewAdapter(this);
        rv_addresslist.setAdapter(recyclerViewAdapter);
        getSavedAddress();

    }

    public void getSavedAddress() {
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        onBackPressed();

    }


    @OnClick(R.id.llout_addAddress)
    public void onaddAddressClick() {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's result to AddAddressActivity, so
        // whatever that activity sets reaches the caller that started this screen. Finishing here
        // removes this screen from the back stack.
        startActivity(new Intent(this, AddAddressActivity.class).setType("addLocation").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();

    }

    @OnClick(R.id.llout_current_location)
    public void oncurrentLocationClick() {
        // getLastLocation can deliver null, for example when there is no recent fix, and
        // handleLocation then does nothing. Only success is listened for, so a failed task also
        // leaves the screen open.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, result -> handleLocation((Location) result));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A disposed container immediately disposes anything added to it afterwards, so a location
        // callback arriving after destruction cannot keep a lookup subscribed.
        compositeDisposable.dispose();
    }


    /**
     * COMPLETED hides the spinner and FETCHING shows it. Any other status leaves it as it is.
     */
    public void onChanged(Status status) {
        if (status.equals(Status.COMPLETED)) {
            swipeToRefresh.setRefreshing(false);
        } else if (status.equals(Status.FETCHING)) {
            swipeToRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onItemClick(ListItemViewModel item) {
        // The payload must be an AddAddressResponse.DataBean; any other type throws
        // ClassCastException.
        AddAddressResponse.DataBean bean = (AddAddressResponse.DataBean) item.payload();
        // The address text is empty when the house name is empty. Otherwise it is the house name
        // and a space, then the floor and a space if present, then the building, a comma and the
        // address if a building is present. For example, house "12", floor "", building "Rose" and
        // address "Main St" give "12 Rose, Main St"; with an empty building the address is dropped
        // too, giving "12 ". The id becomes a string through concatenation with "".
        setResult(Activity.RESULT_OK,
                new Intent()
                        .putExtra("address",
                                new SelectedAddress(bean.getId() + "", bean.getLatitude(), bean.getLongitude()
                                        , bean.getHouse_name().isEmpty() ? "" :
                                        bean.getHouse_name() + " " +
                                                (bean.getFloor().isEmpty() ? "" :
                                                        bean.getFloor() + " ") +
                                                (bean.getBuilding().isEmpty() ? "" :
                                                        bean.getBuilding() + ", " + (bean.getAddress().isEmpty() ? "" : bean.getAddress())))));
        finish();
    }

    /**
     * Reverse-geocodes one coordinate pair into its first address line and passes it to
     * returnAddress on the main thread.
     */
    public void getAddress(double latitude, double longitude, Geocoder geocoder) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        ObservableOnSubscribe<String> onSubscribe = new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // Asks for at most one result. An empty list makes get(0) throw, which becomes
                    // onError and meets the empty error handler, so the screen stays open.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    String cityName = addresses.get(0).getAddressLine(0);
                    emitter.onNext(cityName);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        };
        // the geocoder lookup runs on the subscribe scheduler, results are delivered through both callback schedulers
        // Registered so that onDestroy disposes a lookup still in flight.
        compositeDisposable.add(Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> returnAddress(value), throwable -> { }));
    }

    /**
     * Depends on latLng having been set by handleLocation. Unlike onItemClick, it returns an empty
     * id.
     */
    private void returnAddress(String s) throws Exception {
        setResult(Activity.RESULT_OK,
                new Intent()
                        .putExtra("address", new SelectedAddress("", latLng.latitude, latLng.longitude, s)));
        finish();
    }

    private void handleLocation(Location location) {
        if (location != null) {
            // Stored before the lookup because returnAddress reads the coordinates from this
            // field, not from the geocoder result.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            getAddress(latLng.latitude, latLng.longitude, geocoder);
        }
    }


}
