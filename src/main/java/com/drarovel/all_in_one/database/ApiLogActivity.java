/*
 * Shows the stored API log rows as a list, filters them as the user types, and opens a detail
 * dialog when a row is tapped. onCreate loads every row once, and each text change reruns the
 * search query. Either way the result passes through loadSubscription to displayList on the main
 * thread. setDataOnView then adds one HolderApiLogTable per row to the placeholder, and a tap on a
 * row reaches showApiDialog through displayApiDialog. A header button shares the session's access
 * token as plain text.
 */
package com.drarovel.all_in_one.database;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiLogActivity extends BaseActivity {
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.filter_btn)
    ImageView filterBtn;
    SessionManager sessionManager;
    /**
     * Holds the delivery of the latest query result. A newer query unsubscribes it, so an older
     * list cannot arrive after a newer one.
     */
    Subscription loadSubscription;
    /**
     * Holds the row-by-row stream that fills the list. Each new list stops the previous stream, so
     * rows from an older result stop being added.
     */
    Subscription rowsSubscription;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_log);
        ButterKnife.bind(this);
        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sessionManager = new SessionManager(this);
        findViewById(R.id.rlShareToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The leading "" + turns a null token into the text "null" instead of putting null
                // into the extra.
                sendIntent.putExtra(Intent.EXTRA_TEXT, ""+sessionManager.getAccessToken());
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);

            }
        });
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The query runs here, on the thread that calls the watcher, before the Observable
                // exists. Observable.just only carries the finished list, so the io scheduler
                // below does not move the database read to another thread.
                List<ApiLogTable> apiLogTables = new AnalyticsDbManager().getApiLogs(""+sequence);
                if (loadSubscription != null) loadSubscription.unsubscribe();
                loadSubscription = Observable.just(apiLogTables)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<ApiLogTable>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<ApiLogTable> apiLogTables) {
                                try {
                                    // Old rows are cleared only here, just before the new list is
                                    // added. The first load in onCreate adds to a placeholder that
                                    // has not been filled yet.
                                    placeholder.removeAllViews();
                                } catch (Exception e) {

                                }
                                displayList(ApiLogActivity.this, apiLogTables);
                            }
                        });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The first fill shows every row in timestamp order; like the search, this read runs on
        // the thread calling onCreate.
        List<ApiLogTable> apiLogTables = new AnalyticsDbManager().getApiLogs();
        loadSubscription = Observable.just(apiLogTables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ApiLogTable>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ApiLogTable> apiLogTables) {
                        displayList(ApiLogActivity.this, apiLogTables);
                    }
                });
    }

    /**
     * These static entry points take the activity explicitly and forward to its private methods.
     */
    public static void displayList(ApiLogActivity activity, List<ApiLogTable> locations) {
        activity.setDataOnView(locations);
    }

    public static void displayApiDialog(ApiLogActivity activity, ApiLogTable apiLogTable) {
        activity.showApiDialog(apiLogTable);
    }

    /**
     * Emits the rows one at a time and adds each row as its own view on the main thread, in list
     * order.
     */
    private void setDataOnView(List<ApiLogTable> locations) {
        if (rowsSubscription != null) rowsSubscription.unsubscribe();
        rowsSubscription = Observable.from(locations)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiLogTable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiLogTable apiLogTable) {
                        // Each row view gets a callback that opens the detail dialog for the row
                        // it shows.
                        placeholder.addView(new HolderApiLogTable(apiLogTable, new HolderApiLogTable.OnApilog() {
                            @Override
                            public void OnLogClick(ApiLogTable apiLogTable) {
                                displayApiDialog(ApiLogActivity.this, apiLogTable);
                            }
                        }));
                    }
                });

    }


    private void showApiDialog(ApiLogTable apiLogTable) {

        // A new dialog is created on each tap and holds the tapped row.
        ApiLogViewerDialog newFragment = ApiLogViewerDialog.getInstance(apiLogTable);
        newFragment.show(getSupportFragmentManager(), "api");

    }




    /**
     * Closes this screen and returns to the previous one.
     */
    public void onBackButtonClick(View view) {
        finish();
    }
}
