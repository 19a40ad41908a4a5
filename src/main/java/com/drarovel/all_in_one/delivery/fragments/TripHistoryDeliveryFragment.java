/*
 * Shows a two-tab pager for one module id, held as a decimal string that starts as "22": tab 0 is
 * the active list and tab 1 the past list. onCreateView inflates the layout, binds the tab strip
 * and pager through ButterKnife, logs the stored app configuration, then attaches a PagerAdapter
 * and links the tabs to the pager. Data(int) swaps in a new module id and rebuilds the adapter the
 * same way. The inner adapter reads selctedModule on every getItem and getItemId call, so that
 * field is the state it shares with the fragment.
 */
package com.drarovel.all_in_one.delivery.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.Fragments.ActiveFragment;
import com.drarovel.all_in_one.taxi.Fragments.PastFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;


public class TripHistoryDeliveryFragment extends Fragment {
    @BindView(R.id.tab_layout)
    TabLayout viewpagertab;
    @BindView(R.id.container)
    ViewPager container1;


    SessionManager sessionManager;

    PagerAdapter pagerAdapter;
    /**
     * The value must parse as a long, because getItemId passes it to Long.parseLong.
     */
    String selctedModule = "22";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trip_active_fragment, container, false);
        // Binding must come before the adapter setup below, because viewpagertab and container1
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getContext());
        setNavView();
        ActiveFragment activeFragment = ActiveFragment.newInstance(selctedModule);
        PastFragment pastFragment = PastFragment.newInstance(1,selctedModule);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the host activity.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        container1.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set first.
        viewpagertab.setupWithViewPager(container1);
        return view;
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * getString needs an attached context, so the adapter can only be built while the fragment
         * is attached; the array length fixes the page count at two.
         */
        String fragmens_name [] = {getString(R.string.active), getString(R.string.past)};

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmens_name.length;
        }

        /**
         * FragmentPagerAdapter tags and reuses page fragments by this id, so mixing in the module
         * keeps pages of different modules apart. For example, module "22" with two pages gives
         * ids 44 and 45, and module 5 gives 10 and 11.
         */
        @Override
        public long getItemId(int position) {
            return Long.parseLong(selctedModule) * getCount() + position;
        }

        @Override
        public Fragment getItem(int i) {
            if(i == 0){
                return ActiveFragment.newInstance(selctedModule);
            }else{
                // Only position 1 reaches this branch, so the past list always receives 1 as its
                // first argument.
                return PastFragment.newInstance(i,selctedModule);
            }
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return fragmens_name[position];
        }

    }




    /**
     * Call this only after onCreateView, since it uses the bound views; the new adapter yields new
     * item ids, so fresh pages are built for the new module.
     */
    public void Data(int moduleId){
        selctedModule = String.valueOf(moduleId);
        ActiveFragment activeFragment = ActiveFragment.newInstance(selctedModule);
        PastFragment pastFragment = PastFragment.newInstance(1,selctedModule);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        container1.setAdapter(pagerAdapter);
        viewpagertab.setupWithViewPager(container1);

    }

    /**
     * Reads the cached app configuration from SessionManager and logs its data section as JSON.
     */
    private void setNavView() {
        ModelAppConfiguration modelAppConfiguration = sessionManager.getAppConfig();
        ModelAppConfiguration.DataBean modelData = modelAppConfiguration.getData();
        Log.e("#####", new Gson().toJson(modelData));
    }
}
