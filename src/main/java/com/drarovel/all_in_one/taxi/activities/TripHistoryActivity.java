/*
 * Shows trip history as two swipeable tabs, active and past, for a module id passed in the intent
 * extra "selctedModule". onCreate sets the layout, binds views and sets up the back button, then
 * reads the extra and logs the stored app configuration. After that it attaches PagerAdapter to
 * the ViewPager2 and links the TabLayout with a mediator that labels tabs from a string array. The
 * adapter reads selctedModule each time it creates a fragment, so the extra must be read before
 * the adapter is set.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.ActiveFragment;
import com.drarovel.all_in_one.taxi.Fragments.PastFragment;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;


public class TripHistoryActivity extends com.drarovel.all_in_one.multiService.baseClass.BaseActivity {

    /**
     * Used when the intent carries no "selctedModule" extra.
     */
    String selctedModule="1";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.select_trips)
    PlaceHolderView select_trips;
    SessionManager sessionManager;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.container)
    ViewPager2 container;
    @BindView(R.id.viewpagertab)
    TabLayout viewpagertab;
    @BindView(R.id.root_action_bar)
    LinearLayout rootActionBar;

    PagerAdapter pagerAdapter;
    @BindView(R.id.placeHolderModule)
    PlaceHolderView placeHolderModule;
    @BindView(R.id.llSegmentScreen)
    LinearLayout llSegmentScreen;

    @BindView(R.id.llTripHistory)
    LinearLayout llTripHistory;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_history);
        // Binding must follow setContentView, since the annotated fields are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra returns null, so the default "1" is kept. An empty string is not null
        // and replaces the default.
        if(getIntent().getStringExtra("selctedModule")!= null){
            selctedModule = getIntent().getStringExtra("selctedModule");
        }
        setNavView();
        // Index 0 is the active title and index 1 the past title. These match adapter positions 0
        // and 1.
        String[] arrTabTitle={getString(R.string.active),getString(R.string.past)};
        pagerAdapter = new PagerAdapter(TripHistoryActivity.this);
        container.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        container.setOffscreenPageLimit(2);

        // The mediator calls the lambda once per adapter position. The position indexes
        // arrTabTitle, so the array length must be at least getItemCount, here 2.
        TabLayoutMediator tabMediator = new TabLayoutMediator(viewpagertab, container,
                (tab, position) -> TripHistoryActivity.configureTab(arrTabTitle, tab, position));
        // Attaching creates the tabs from the adapter and keeps tab selection and page swipes in
        // step.
        tabMediator.attach();
    }

    public static void configureTab(String[] arrTabTitle, TabLayout.Tab tab, int position) {

        setTabTitle(arrTabTitle, tab, position);
    }

    private static void setTabTitle(String[] arrTabTitle, TabLayout.Tab tab, int position) {
        // A position past the array's end would throw ArrayIndexOutOfBoundsException, for example
        // position 2 if the page count were raised to 3.
        tab.setText(arrTabTitle[position]);
    }

    private void setNavView(){
        // Reads the configuration from the session and writes it to the log as JSON; nothing else
        // in this screen uses it.
        ModelAppConfiguration.DataBean dataBean =  sessionManager.getAppConfig().getData();
        Log.e("#####", new Gson().toJson(dataBean));
    }

    /**
     * Declared as an inner class so createFragment can read the activity's current selctedModule.
     */
    public class PagerAdapter extends FragmentStateAdapter {

        final int PAGE_COUNT = 2;

        public PagerAdapter(FragmentActivity activity1) {
            super(activity1);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment;
            // Position 0 gets ActiveFragment and every other position gets PastFragment. With two
            // pages, only position 1 takes the else branch.
            if (position==0){
                fragment =ActiveFragment.newInstance(selctedModule);

            }else{
                // PastFragment also receives the page position, which is always 1 while the count
                // is 2.
                fragment =PastFragment.newInstance(position,selctedModule);
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages. It must stay in step with arrTabTitle's length in onCreate.
            return PAGE_COUNT;
        }
    }

}
