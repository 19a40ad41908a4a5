package com.drarovel.all_in_one.common.base;

import android.location.Geocoder;

import com.drarovel.all_in_one.common.NetworkConnection;

import unnamed.AtomicDisposable;
import unnamed.CallbackObserver;
import unnamed.CompositeDisposable;
import unnamed.Disposable2;
import unnamed.DisposableHelper;
import unnamed.ExceptionUtils;
import unnamed.MainThreadScheduler;
import unnamed.MainThreadSchedulers;
import unnamed.MutableLiveData;
import unnamed.NullChecks;
import unnamed.ObserveOnObserver;
import unnamed.Scheduler;
import unnamed.Schedulers;
import unnamed.ScopedViewModel;
import unnamed.SingleCreate;
import unnamed.SingleEmitter;
import unnamed.SingleEmitterImpl;
import unnamed.SingleOnSubscribe;
import unnamed.SingleResultObserver;
import unnamed.SubscribeObserver;

/**
 * Shared base for view models. It holds the disposable container, the network check and LiveData
 * for messages and addresses.
 */
public class BaseViewModel extends ScopedViewModel {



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
     * Returns true when connected. Otherwise it puts the lost-connection text into message and
     * returns false.
     */
    public boolean checkInternetConnection() {
        if (networkConnection.isNetworkConnected()) {
            return true;
        } else {

            message.setValue("Internet connection lost, please retry again");
            return false;
        }
    }


/**
 * Resolves lat and lng to the first address line on the computation scheduler, then hands the line
 * to address on the main thread.
 */
public void getAddress(double lat, double lng, Geocoder geocoder) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Looks up the first address line in the background and stores it in address.
        SingleOnSubscribe onSubscribe = new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) throws Exception {
                try {
                    // An empty geocoder result makes get(0) throw. That exception, like any other
                    // geocoder failure, reaches the emitter as an error instead of a value.
                    String addressLine = geocoder.getFromLocation(lat, lng, 1).get(0).getAddressLine(0);
                    ((SingleEmitterImpl) emitter).onSuccess(addressLine);
                } catch (Exception e) {
                    ((SingleEmitterImpl) emitter).onError(e);
                }
            }
        };
        SingleCreate source = new SingleCreate(onSubscribe, 1);
        Scheduler scheduler = Schedulers.COMPUTATION;
        NullChecks.requireNonNull(scheduler, "scheduler is null");
        MainThreadScheduler mainThread = MainThreadSchedulers.mainThread();
        CallbackObserver observer = new CallbackObserver(addressLine -> address.setValue(addressLine));
        try {
            SingleResultObserver observeOnObserver = new ObserveOnObserver(observer, mainThread, 1);
            try {
                SubscribeObserver subscribeOnObserver = new SubscribeObserver(observeOnObserver, source);
                // onSubscribe reaches downstream before the work is scheduled, so a disposable
                // exists before any result can arrive.
                observeOnObserver.onSubscribe(subscribeOnObserver);
                Disposable2 scheduled = scheduler.scheduleDirect(subscribeOnObserver);
                AtomicDisposable task = subscribeOnObserver.task;
                // The scheduled task is stored in the subscribe observer, so disposing that
                // observer also reaches the pending work.
                DisposableHelper.replace(task, scheduled);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                ExceptionUtils.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ExceptionUtils.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        // The observer goes into the shared container, which ties the lookup's lifetime to it.
        compositeDisposable.add(observer);
}

}
