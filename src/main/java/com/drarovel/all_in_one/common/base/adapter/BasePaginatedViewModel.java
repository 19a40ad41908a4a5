/*
 * Base for list screens that load items of type T from a request of type R. fetchData checks
 * connectivity, sets status to FETCHING, then subscribes to the Single from the matching
 * onFetchData overload. deliver posts the list to dataResponse and sets COMPLETED on success or
 * error, and the subscription joins the shared CompositeDisposable. fetchDataIfNecessary loads
 * only while the list is null or empty, and onReset posts IDLE and an empty list.
 */
package com.drarovel.all_in_one.common.base.adapter;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePaginatedViewModel<T, R> extends BaseViewModel {


NetworkConnection networkConnection;
public MutableLiveData<List<T>> dataResponse=new MutableLiveData<>();
public MutableLiveData<Status> status=new MutableLiveData<>();
CompositeDisposable compositeDisposable;

    public BasePaginatedViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection) {
        super(compositeDisposable, networkConnection);
        this.compositeDisposable = compositeDisposable;
    }

public void fetchData(R request)
{
    // With no connection the method returns before status changes, so status keeps its old value
    // and message carries the error.
    if (!checkInternetConnection()) {
        return;
    }
    status.setValue(Status.FETCHING);
    CompositeDisposable compositeDisposable = this.compositeDisposable;
    // The onFetchData overloads in this class return null, so the overload reached here must
    // produce a Single for deliver to subscribe to.
    compositeDisposable.add(deliver(onFetchData(request)));
}

/**
 * The fetched result goes to dataResponse and status becomes COMPLETED when the request ends.
 */
private Disposable deliver(Single<List<T>> fetched) {
    // No scheduler is set, so these callbacks run on whatever thread the Single emits on.
    // postValue is used because that thread may not be the main thread.
    return fetched.subscribe(
            data -> {
                dataResponse.postValue(data);
                status.postValue(Status.COMPLETED);
            },
            throwable -> status.postValue(Status.COMPLETED));
}

public Single<List<T>> onFetchData(R request, String lastModifier, int seek) {
    return null;
}

public Single<List<T>> onFetchData(R request, String lastModifier) {
    return null;
}

public Single<List<T>> onFetchData(R request) {
    return null;
}

/**
 * Returns the fetched data.
 */
public LiveData<List<T>> getData() {
    return dataResponse;
}

/**
 * Clears the data and resets the status to idle.
 */
public void onReset() {
    onCleared();
    status.postValue(Status.IDLE);

    // These values are posted, so isEmpty can still see the old list until the main thread applies
    // them.
    dataResponse.postValue(new ArrayList<>());
}



/**
 * Checks if data is empty.
 *
 * @return empty
 */
public boolean isEmpty() {
    return dataResponse.getValue() == null || dataResponse.getValue().size() == 0;
}

/**
 * Fetches data only if none is loaded yet.
 */
public void fetchDataIfNecessary(R obj) {
    if (isEmpty()) {
        fetchData(obj);
    }
}

public void fetchDataIfNecessary(R request, String lastModifier) {
    if (isEmpty()) {
        fetchData(request,lastModifier);
    }
}

public void fetchData(R request,String lastModifier)
{
    if (!checkInternetConnection()) {
        return;
    }

    status.setValue(Status.FETCHING);
    CompositeDisposable compositeDisposable = this.compositeDisposable;
    compositeDisposable.add(deliver(onFetchData(request, lastModifier)));
}
}
