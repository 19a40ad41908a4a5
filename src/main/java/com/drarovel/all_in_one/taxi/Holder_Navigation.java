/*
 * Renders one entry of the navigation drawer and forwards taps on it to the screen that hosts the
 * drawer. The placer library inflates layout_nav_item, injects the three view fields and the row
 * position, then calls setData to fill the row from the navigation_drawer list in the app config
 * held by SessionManager. Filling reads the entry at the constructor's position, while a tap reads
 * the entry at the injected pos, so both indexes must point into the same list. A tap sends that
 * entry's slug to onNavigationMenuClick on whichever of the five listed activity types is the
 * host.
 */
package com.drarovel.all_in_one.taxi;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.NewMainActivity;
import com.drarovel.all_in_one.taxiNewDesigns.NewTaxiHomeActivity;
import com.bumptech.glide.Glide;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.layout_nav_item)
public class Holder_Navigation
{


    /**
     * Used only as the Glide context when loading the icon.
     */
    Context context;

    /**
     * Source of the app config; each access walks the getAppConfig chain again rather than caching
     * the entry.
     */
    SessionManager sessionManager;

    @com.sam.placer.annotations.View(R.id.nav_icon)
    ImageView nav_icon;

    @com.sam.placer.annotations.View(R.id.tv_item_name)
    TextView tv_item_name;

    @com.sam.placer.annotations.View(R.id.ll_item)
    LinearLayout ll_item;

    /**
     * Filled in by the placer library with the row's position; read only by onItemClick.
     */
    @Position
    int pos;

    /**
     * Index supplied by whoever builds the row; read only by setData to pick the icon, name and
     * colour.
     */
    int position;

    Activity activity;

    public Holder_Navigation(Context context, SessionManager sessionManager, int position , Activity activity)
    {
        this.context = context;
        this.sessionManager = sessionManager;
        this.position=position;
        this.activity=activity;

    }

    @Click(R.id.ll_item)
    public void onItemClick() {
            // The slug is joined with an empty string, so a null slug arrives as the text "null".
            // If the host is none of the listed types, the tap does nothing.
            if(activity instanceof MainActivity) {
                ((MainActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug() + "");
            }
        else if(activity instanceof ModuleSelectionScreen) {
                ((ModuleSelectionScreen) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug() + "");
            }
            else if(activity instanceof NewMainActivity) {
                ((NewMainActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug() + "");
            }

            else if(activity instanceof NewTaxiHomeActivity) {
                ((NewTaxiHomeActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug() + "");
            }

            else if(activity instanceof MainScreenActivity) {
                ((MainScreenActivity) activity).onNavigationMenuClick(sessionManager.getAppConfig().getData().getNavigation_drawer().get(pos).getSlug() + "");
            }





    }


    @Resolve
    public void setData()
    {
        // Appending an empty string turns a missing image into the text "null", both here and in
        // the Glide load below.
        Log.e("Icon",sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getImage()+"");



        Glide.with(context).load(sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getImage()+"").into(nav_icon);
        tv_item_name.setText(sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getName() + "");
        try
        {
            // The tint runs one second later and uses one fixed colour for every row, whatever the
            // entry's own colours are. It is posted before the text colour is parsed, so it still
            // runs if that parse fails.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nav_icon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#045cb4"))); // Value is in Hex format

                }
            }, 1000);

            // Color.parseColor throws IllegalArgumentException on a malformed string, including
            // the "null" produced when text_colour is missing. The catch then logs the error and
            // the name keeps its layout colour.
            tv_item_name.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getNavigation_drawer().get(position).getText_colour()+""));

        }catch (Exception e)
        {
            Log.e("Ajcnc",e+"");
        }

    }
}
