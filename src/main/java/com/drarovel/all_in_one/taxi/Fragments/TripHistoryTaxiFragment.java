/*
 * Hosts two tabs, active trips and past trips, in a ViewPager, both built for one module string.
 * onCreateView binds the views and creates sessionManager before setNavView reads from it, then
 * installs a PagerAdapter and links the tab bar to the pager. Data switches the module and
 * installs a fresh adapter. getItemId mixes the module into each page id, so pages cached for an
 * earlier module are not reused.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;


public class TripHistoryTaxiFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout viewpagertab;
    @BindView(R.id.container)
    ViewPager container1;
    SessionManager sessionManager;
    String selctedModule = "1";

    private void setNavView() {

        // Reads the stored app configuration and logs it as JSON; sessionManager must already be
        // set.
        ModelAppConfiguration.DataBean configuration = sessionManager.getAppConfig().getData();
        Log.e("#####", new Gson().toJson(configuration));

    }

    public void Data(int selectedModule1) {
        // Assigning selctedModule inside the argument updates the field that getItem and getItemId
        // read afterwards.
        ActiveFragment fragmentFirst = ActiveFragment.newInstance(selctedModule=String.valueOf(selectedModule1));
        PastFragment fragment = PastFragment.newInstance(1,selctedModule);
        // A new adapter makes the pager rebuild its pages for the new module.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        container1.setAdapter(pagerAdapter);
        viewpagertab.setupWithViewPager(container1);
    }

    PagerAdapter pagerAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trip_active_fragment, container, false);
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getContext());
        setNavView();
        ActiveFragment fragmentFirst = ActiveFragment.newInstance(selctedModule);
        PastFragment fragment = PastFragment.newInstance(1,selctedModule);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        container1.setAdapter(pagerAdapter);
        viewpagertab.setupWithViewPager(container1);
        return view;
    }

    public class PagerAdapter extends FragmentPagerAdapter {


        /**
         * Titles are read when the adapter is created, so the fragment must be attached by then;
         * their count also sets the page count of two.
         */
        String[] fragmens_name = {getString(R.string.active),getString(R.string.past)};

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the active tab; any other position builds a past tab for the current
            // module.
            if (position == 0) {
                return ActiveFragment.newInstance(selctedModule);
            } else{
                return PastFragment.newInstance(position,selctedModule);
            }
        }

        @Override
        public long getItemId(int position) {
            // Module hash in the high 32 bits plus the position; for module "1" (hash 49) and
            // position 1 the id is 49 << 32 + 1 = 210453397505.
            return ((long) selctedModule.hashCode() << 32) + position;
        }

        @Override
        public int getCount() {
            return fragmens_name.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmens_name[position];
        }
    }

}
