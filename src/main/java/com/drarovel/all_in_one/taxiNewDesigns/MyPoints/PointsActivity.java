/*
 * Hosts two swipeable tabs: the first page redeems points through NewReplacementFragment and the
 * second shows history through PointsHistoryFragment. onCreate binds the views, creates the
 * session and logs the stored app configuration. It then attaches the ViewPager2 adapter and a
 * TabLayoutMediator that names each tab from a title array whose order matches the adapter's page
 * order. The back button closes the activity.
 */
package com.drarovel.all_in_one.taxiNewDesigns.MyPoints;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.NewReplacement.NewReplacementFragment;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.history.PointsHistoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;


public class PointsActivity extends BaseActivity {
   @BindView(R.id.back)
   ImageView back;
   @BindView(R.id.container)
   ViewPager2 container;
   PagerAdapter pagerAdapter;
   @BindView(R.id.placeHolderModule)
   PlaceHolderView placeHolderModule;
   @BindView(R.id.root)
   LinearLayout root;
   @BindView(R.id.select_trips)
   PlaceHolderView select_trips;
   SessionManager sessionManager;
   @BindView(R.id.viewpagertab)
   TabLayout viewpagertab;

   /**
    * Used by the tab mediator; position must be below the array length, which is 2 here.
    */
   public static void setTabTitle(String[] params, TabLayout.Tab tab, int position) {
      tab.setText(params[position]);
   }

   /**
    * Only logs the configuration data as JSON; getAppConfig() on the session must return a
    * non-null object.
    */
   private void setNavView() {
      ModelAppConfiguration.DataBean data = this.sessionManager.getAppConfig().getData();
      Log.e("#####", new Gson().toJson(data));
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_points_history);
      ButterKnife.bind(this);
      this.sessionManager = new SessionManager(this);
      this.back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            PointsActivity.this.finish();
         }
      });
      this.setNavView();
      String[] titles = new String[]{this.getString(R.string.replace_points), this.getString(R.string.points_replacement_history)};
      PointsActivity.PagerAdapter adapter = new PointsActivity.PagerAdapter(this);
      this.pagerAdapter = adapter;
      this.container.setAdapter(adapter);
      // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
      // reload the offer list.
      this.container.setOffscreenPageLimit(2);
      (new TabLayoutMediator(this.viewpagertab, this.container, (tab, position) -> setTabTitle(titles, tab, position))).attach();
   }

   /**
    * Position 0 builds the redemption page and any other position builds the history page.
    * getItemCount returns the literal 2 rather than PAGE_COUNT, so both values and the titles
    * array must change together.
    */
   public class PagerAdapter extends FragmentStateAdapter {
      final int PAGE_COUNT = 2;

      public PagerAdapter(FragmentActivity activity) {
         super(activity);
      }

      @Override
      public Fragment createFragment(int position) {
         return position == 0 ? NewReplacementFragment.newInstance() : PointsHistoryFragment.newInstance();
      }

      @Override
      public int getItemCount() {
         return 2;
      }
   }
}
