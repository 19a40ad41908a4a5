/*
 * One selectable chip in the list of transfer packages, styled by whether its package id equals
 * MainActivity.SELECTED_TRANSFER_PACKAGE. A click on an unselected chip stores its id there,
 * refreshes the PlaceHolderView so every chip rebinds, and reports the package and position to the
 * PackageTransferSelected listener. Errors in click and bind are logged instead of thrown.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_package_item)
public class HolderTransferPackageItemCategory {

    /**
     * Filled by PlaceHolderView with the chip's index in the list.
     */
    @Position
    private int mPosition;
    private PlaceHolderView mPlaceHolderView;
    private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data;
    private Context context;
    private PackageTransferSelected packageSelected;

    @com.sam.placer.annotations.View(R.id.package_name)
    TextView packageN;


    public HolderTransferPackageItemCategory(Context context, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data, PlaceHolderView mPlaceHolderView, PackageTransferSelected packageTrasnferSelected) {
        try {
            this.context = context;
            this.data = data;
            this.mPlaceHolderView = mPlaceHolderView;
            this.packageSelected = packageTrasnferSelected;
        } catch (Exception e) {

        }
    }


    @Click(R.id.root_layout)
    private void onRootClick() {
        try {
            // Only a change of selection acts; clicking the selected chip again does nothing.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE != data.getId()) {
                MainActivity.SELECTED_TRANSFER_PACKAGE = data.getId();
                // Refreshing before the callback lets all chips restyle before the listener runs.
                mPlaceHolderView.refresh();
                packageSelected.onTransferPackageSelected(data, mPosition);

            }
        } catch (Exception e) {
            Log.e("EXCEPTION", e.getMessage());
        }
    }

    @Resolve
    private void setdata() {
        try {
            // Kept in its own try, so a failure here still lets the chip be styled below.
            packageN.setText(data.getName() + "");
        } catch (Exception e) {
            Log.e("EXCEPTION", e.getMessage());
        }
        Typeface typeface_bold = FontCache.getTypeface("fonts/amman_font_bold.ttf", context);
        Typeface typeface_regular = FontCache.getTypeface("fonts/amman_font_light.ttf", context);
        try {
            // Selected chips get the filled background, dark text and bold font; the rest get a
            // border, light grey text and the light font.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE == data.getId()) {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#333333"));
                packageN.setTypeface(typeface_bold);
            } else {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(typeface_regular);

            }

        } catch (Exception e) {

            Log.e("EXCEPTION", e.getMessage());
        }
    }

    /**
     * Implemented by the owner of the transfer list to be told the picked package and its index.
     */
    public interface PackageTransferSelected {
        void onTransferPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean keyValue, int position);
    }
}
