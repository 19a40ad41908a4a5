/*
 * One selectable chip in a list of rental packages, showing the package name styled by whether its
 * id matches MainActivity.SELECTED_RENTAL_PACKAGE. A click writes the new id into that shared
 * static, refreshes the PlaceHolderView so every chip rebinds with the new selection, and then
 * reports the package and its position to the PackageRentalSelected listener.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.ModelViewServcesAndCarsCategory;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_package_item)
public class HolderRentalPackageItemCategory {

    /**
     * Set by PlaceHolderView to the row's index and passed to the listener with the package.
     */
    @Position
    private int mPosition;
    private PlaceHolderView mPlaceHolderView;
    private ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data;
    private Context context;
    private PackageRentalSelected packageSelected;
    @com.sam.placer.annotations.View(R.id.package_name)
    TextView packageN;


    public HolderRentalPackageItemCategory(Context context, ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean data,PlaceHolderView mPlaceHolderView, PackageRentalSelected packageRentalSelected) {
        this.context = context;
        this.data = data;
        this.mPlaceHolderView = mPlaceHolderView;
        this.packageSelected = packageRentalSelected;

    }


    @Click(R.id.root_layout)
    private void onRootClick() {

        // Clicking the chip that is already selected does nothing, so the listener hears each
        // selection once.
        if(MainActivity.SELECTED_RENTAL_PACKAGE != data.getId())
        {
            MainActivity.SELECTED_RENTAL_PACKAGE = data.getId();
            // The refresh comes before the callback, so the chips already show the new choice when
            // the listener runs.
            mPlaceHolderView.refresh();
            packageSelected.onRentalPackageSelected(data, mPosition);

        }

    }
    @Resolve
    private void setdata()
    {
        // Both fonts are fetched through FontCache on every bind.
        Typeface typeface_bold = FontCache.getTypeface("fonts/amman_font_bold.ttf", context);
        Typeface typeface_regular = FontCache.getTypeface("fonts/amman_font_light.ttf", context);
        try {


            packageN.setText(data.getName()+"");

            // Selected means a filled primary background, dark text and bold font; otherwise a
            // bordered background, light grey text and light font. Any exception leaves the chip
            // partly styled.
            if(MainActivity.SELECTED_RENTAL_PACKAGE == data.getId())
            {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#333333"));
                packageN.setTypeface(typeface_bold);
            }
            else
            {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(typeface_regular);

            }

        }
        catch (Exception e)
        {
        }

    }
    /**
     * Implemented by the list's owner to learn which package was picked and at which index.
     */
    public interface PackageRentalSelected {
        void onRentalPackageSelected(ModelViewServcesAndCarsCategory.DataBean.ResponseDataBean.ServiceTypesBean.ArrCategoryBean.PackagesBean keyValue, int position);
    }
}
