/*
 * Shows one transfer package as a selectable label in a PlaceHolderView list, with the chosen
 * package kept in the static MainActivity.SELECTED_TRANSFER_PACKAGE. A click on an unselected item
 * stores its id and refreshes the list, so every item's setdata redraws it. The listener is then
 * told which package was chosen and where it sits.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;

@Layout(R.layout.holder_package_item)
public class HolderTransferPackageItem {
    /**
     * The list library sets this to the item's position, and it is passed to the listener on
     * click.
     */
    @Position
    private int mPosition;

    @com.sam.placer.annotations.View(R.id.package_name)
    TextView packageN;

    private Context context;
    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data;
    private PlaceHolderView mPlaceHolderView;
    private PackageTransferSelected packageSelected;

    public HolderTransferPackageItem(Context context, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data, PlaceHolderView mPlaceHolderView, PackageTransferSelected packageSelceted) {
        try {
            this.context = context;
            this.data = data;
            this.mPlaceHolderView = mPlaceHolderView;
            this.packageSelected = packageSelceted;
        } catch (Exception e) {

        }
    }

    @Click(R.id.mainContainer)
    private void onRootClick() {
        try {
            // A click on the selected item is ignored. For example, with id 2 selected, tapping
            // item 7 stores 7 before refresh, so item 7 redraws filled and item 2 redraws
            // bordered.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE != data.getId()) {
                MainActivity.SELECTED_TRANSFER_PACKAGE = data.getId();
                mPlaceHolderView.refresh();
                packageSelected.onTransferPackageSelected(data, mPosition);
            }

        } catch (Exception e) {
            // Failures, such as a null listener or null data, are logged and the selection step
            // stops there.
            Log.e("EXCEPTION", e.getMessage());
        }
    }

    public interface PackageTransferSelected {
        void onTransferPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int position);
    }


    @Resolve
    private void setdata() {
        // The name is set in its own try, so a failure here is logged and the styling below still
        // runs.
        try {
            packageN.setText("" + data.getName());
        } catch (Exception e) {
            Log.e("EXCEPTION", e.getMessage());
        }
        Typeface boldf = FontCache.getTypeface("fonts/amman_font_bold.ttf", context);
        Typeface lightf = FontCache.getTypeface("fonts/amman_font_light.ttf", context);
        try {
            // The selected item gets the filled background and the bold font. Every other item
            // gets the bordered background and the light font. An error is logged and the label
            // keeps its last style.
            if (MainActivity.SELECTED_TRANSFER_PACKAGE == data.getId()) {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#333333"));
                packageN.setTypeface(boldf);
            } else {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(lightf);
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", e.getMessage());
        }
    }
}
