/*
 * Binds one carrier row in a PlaceHolderView list. It shows the carrier's name and vehicle image,
 * and a tap on the row stores the row position in SessionManager as the chosen carrier, reports
 * the carrier through HolderCarrierListeners and redraws the row. A row counts as selected when
 * the stored carrier string equals its position, and the selected row's name turns yellow. The
 * info icon opens a dialog with a ViewPager of description pages, a row of dots and next/previous
 * buttons. The dialog, its listeners, the inner pager adapter and addBottomDots all share layouts,
 * dotsLayout, viewPager and click_postion, so showDailogCarInfo sets these before the dots are
 * drawn or the adapter is attached.
 */
package com.drarovel.all_in_one.taxi.holders.delivery;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCarrier;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;
import androidx.viewpager.widget.PagerAdapter;

@Layout(R.layout.holder_carriers)
public class HolderCarrier {

    /**
     * The row index in ph_carrier; this is the value saved as the chosen carrier and compared
     * against it when highlighting.
     */
    @Position
    int position;

    @com.sam.placer.annotations.View(R.id.tv_carrier)
    TextView tv_carrier;
    @com.sam.placer.annotations.View(R.id.iv_car_carriers)
    ImageView iv_car_carriers;

    @com.sam.placer.annotations.View(R.id.iv_info_car)
    ImageView iv_info_car;
    @com.sam.placer.annotations.View(R.id.ll_carrier_custome)
    LinearLayout ll_carrier_custome;

    Context context;
    /**
     * Receives the carrier data each time this row is tapped.
     */
    HolderCarrierListeners holderCarsListeners;
    ModelResponseCarrier.DataBean carrierBean;
    SessionManager sessionManager;
    /**
     * The list that holds this row; kept so a selection change can ask it to redraw.
     */
    PlaceHolderView ph_carrier;

    ViewPager viewPager;
    public PagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt on each addBottomDots call, with one TextView per page.
     */
    private TextView[] dots;
    private int[] layouts;
    /**
     * Index of the page shown in the info dialog, from 0 to layouts.length - 1. The page listener
     * and both buttons keep it in step with the pager.
     */
    int click_postion = 0;


    FragmentManager supportFragmentManager;

    public HolderCarrier(MainScreenActivity context, ModelResponseCarrier.DataBean carrierBean, HolderCarrierListeners holderCarsListeners, PlaceHolderView ph_carrier, FragmentManager supportFragmentManager) {

        this.context = context;
        this.holderCarsListeners = holderCarsListeners;
        this.carrierBean = carrierBean;
        // Each holder makes its own SessionManager, but the carrier selection it reads and writes
        // is what links the rows to each other.
        sessionManager = new SessionManager(context);
        this.ph_carrier = ph_carrier;
        this.supportFragmentManager = supportFragmentManager;
    }

    @Resolve
    private void onResolve() {

        tv_carrier.setText(carrierBean.getName());
        // Applies the highlight for the current stored selection as soon as the row is bound.
        setBackground_car();

        iv_info_car.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {

                    showDailogCarInfo();
                } catch (Exception e) {
                    Log.i("****", "" + e.getMessage());
                }

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }

    @Click(R.id.ll_carrier_custome)
    private void selected() {


        // The position is saved before setBackground_car runs, so that method already sees this
        // row as the selected one.
        sessionManager.setCarriers(position);
        holderCarsListeners.selectedCarrier(carrierBean);
        setBackground_car();

    }

    @Click(R.id.iv_info_car)
    private void selectedInfo() {

        try {

            showDailogCarInfo();
        } catch (Exception e) {
            // A failure while building the dialog is logged and swallowed, so the tap does not
            // crash the screen.
            Log.i("****", "" + e.getMessage());
        }
    }

    private void setBackground_car() {

        // The selection is stored as text, so the position is turned into a string before
        // comparing. For example, position 2 matches a stored "2" but position 12 does not.
        if (sessionManager.getCarriers().equals("" + position)) {
            Glide.with(context).load(carrierBean.getVehicleTypeImage()).into(iv_car_carriers);
            tv_carrier.setTextColor(context.getResources().getColor(R.color.yellow_placeholder));
            iv_info_car.setVisibility(View.GONE);
        } else {
            iv_info_car.setVisibility(View.GONE);
            Glide.with(context).load(carrierBean.getVehicleTypeImage()).into(iv_car_carriers);

        }
        // Asks the whole list to redraw after the highlight changes.
        ph_carrier.refresh();

    }

    public interface HolderCarrierListeners {
        void selectedCarrier(ModelResponseCarrier.DataBean carrierBean);
    }


    /**
     * Inner, non-static class, so it reads layouts and context from the enclosing holder. It makes
     * one page per entry in layouts.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates with attachToRoot false and then adds the view itself, as PagerAdapter
            // expects instantiateItem to do.
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // A page's key object is the inflated view itself, so identity comparison is enough.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }


    private void showDailogCarInfo() {

        // Uses a translucent theme without a title bar, so the dialog layout draws over the screen
        // with no dialog frame.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_for_carinfo);
        // The back key and outside taps do not close it; only the cancel view dismisses it.
        dialog.setCancelable(false);

        dotsLayout = (LinearLayout) dialog.findViewById(R.id.layoutDots);
        viewPager = (ViewPager) dialog.findViewById(R.id.view_pager_delivery);
        // Four entries, so the pager shows four pages and the dot row has four dots.
        layouts = new int[]{
                R.layout.car_descreption,
                R.layout.car_descreption,
                R.layout.car_descreption,
                R.layout.car_descreption};

        // The field survives between openings, so it is reset to the first page each time a dialog
        // is built.
        click_postion = 0;
        // Must come after dotsLayout and layouts are assigned, because addBottomDots uses both.
        addBottomDots(0);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // Swiping keeps the dots and click_postion matched to the visible page.
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
                click_postion = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        };
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        dialog.findViewById(R.id.btn_next_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only while a later page exists. With 4 layouts, a press on page 3
                // shows the toast and stays.
                if (click_postion < layouts.length - 1) {
                    // move to next screen
                    click_postion = click_postion + 1;
                    Log.i("** ddd", "" + click_postion);
                    addBottomDots(click_postion);

                    // Changing the page also fires onPageSelected, which redraws the dots for the
                    // same index.
                    viewPager.setCurrentItem(click_postion);

                } else {

                    Toast.makeText(context, "No more details", Toast.LENGTH_SHORT).show();
                }
            }
        });


        dialog.findViewById(R.id.btn_previous_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves back only while above page 0; on page 0 it shows the toast.
                if (click_postion > 0) {
                    click_postion = click_postion - 1;

                    addBottomDots(click_postion);

                    viewPager.setCurrentItem(click_postion);

                } else {

                    Toast.makeText(context, "No more details", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();


    }


    /**
     * Rebuilds the dot row from scratch on every call. All dots get the inactive colour indexed by
     * currentPage, then the current dot gets the active colour at the same index. Both colour
     * arrays therefore need at least layouts.length entries.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        int[] colorsActive = context.getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = context.getResources().getIntArray(R.array.array_dot_inactive);

        // Clears the old dots first so repeated calls do not append extra rows.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(context);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setGravity(4);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // Guards the empty case, where there is no dot to mark as current.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }


}
