/*
 * Shared view model base that holds the CompositeDisposable and NetworkConnection passed to its
 * constructor, and exposes three untyped LiveData values. checkInternetConnection gates work and
 * reports a lost connection through message. getAddress runs a reverse geocoding lookup off the
 * main thread, publishes the first address line to address and adds its subscription to the shared
 * disposable.
 */
package com.drarovel.all_in_one.common.base;

import android.location.Geocoder;

import com.drarovel.all_in_one.common.NetworkConnection;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseViewModel extends ViewModel {



    public CompositeDisposable compositeDisposable;

NetworkConnection networkConnection;

    public MutableLiveData message = new MutableLiveData();
    public MutableLiveData address = new MutableLiveData();
    public MutableLiveData selected_addrees = new MutableLiveData();

    public BaseViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection) {
        this.compositeDisposable = compositeDisposable;
        this.networkConnection = networkConnection;
    }



    @Override
    public void onCleared() {
        super.onCleared();
    }




    /**
     * Returns the connectivity result. On false it also sets message with setValue, so callers
     * must be on the main thread.
     */
    public boolean checkInternetConnection() {
        if (networkConnection.isNetworkConnected()) {
            return true;
        } else {

            message.setValue("Internet connection lost, please retry again");
            return false;
        }
    }


public void getAddress(double lat, double lng, Geocoder geocoder) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Looks up the first address line in the background and stores it in address.
        SingleOnSubscribe<String> onSubscribe = new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                try {
                    // Asks the geocoder for at most one result. An empty result list makes get(0)
                    // throw, and that exception is passed to onError.
                    String addressLine = geocoder.getFromLocation(lat, lng, 1).get(0).getAddressLine(0);
                    emitter.onSuccess(addressLine);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        };
        // The lookup runs on the computation scheduler and results are observed on the main
        // thread, which setValue requires. The empty error handler drops failures, so address
        // keeps its previous value.
        compositeDisposable.add(Single.create(onSubscribe)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressLine -> address.setValue(addressLine), throwable -> { }));
}

}
