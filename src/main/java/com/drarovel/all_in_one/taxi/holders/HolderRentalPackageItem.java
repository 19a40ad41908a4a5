/*
 * Shows one rental package as a selectable label in a PlaceHolderView list. The chosen package is
 * kept in the static MainActivity.SELECTED_RENTAL_PACKAGE, which every item reads. Clicking an
 * item that is not selected stores its id and refreshes the whole list, so each item repaints as
 * selected or not. The listener then gets the package and its list position.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.sam.placer.PlaceHolderView;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;

@Layout(R.layout.holder_package_item)
public class HolderRentalPackageItem {
    /**
     * The list library fills this in with the item's position, and it is passed on to the listener
     * on click.
     */
    @Position
    private int mPosition;

    @com.sam.placer.annotations.View(R.id.package_name)
    TextView packageN;

    private Context context;
    private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data;
    private PlaceHolderView mPlaceHolderView;
    private PackageRentalSelected packageSelected;

    public HolderRentalPackageItem(Context context, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean data, PlaceHolderView mPlaceHolderView, PackageRentalSelected packageSelceted) {
        this.context=context;
        this.data=data;
        this.mPlaceHolderView=mPlaceHolderView;
        this.packageSelected=packageSelceted;
    }

    @Click(R.id.mainContainer)
    private void onRootClick() {
        // Clicking the already selected item does nothing, so the listener is not told twice. For
        // example, if id 3 is selected and item 5 is tapped, id 5 is stored, item 5 redraws filled
        // and item 3 redraws bordered.
        if(MainActivity.SELECTED_RENTAL_PACKAGE!=data.getId()){
            MainActivity.SELECTED_RENTAL_PACKAGE=data.getId();
            // The id must be stored before refresh, because refresh re-runs setdata on every item,
            // and setdata compares against the shared id.
            mPlaceHolderView.refresh();
            packageSelected.onRentalPackageSelected(data,mPosition);
        }
    }


    public interface PackageRentalSelected {
        void onRentalPackageSelected(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean packageBean, int position);
    }



    @Resolve
    private void setdata() {
        // Any exception while binding is caught and ignored, so the label keeps whatever it last
        // showed.
        try {
            packageN.setText(""+data.getName());
            if(MainActivity.SELECTED_RENTAL_PACKAGE==data.getId()){
                packageN.setBackground(context.getResources().getDrawable(R.drawable.filled_corner_color_primary));
                packageN.setTextColor(Color.parseColor("#FFFFFF"));
                packageN.setTypeface(null, Typeface.BOLD);
            }else {
                packageN.setBackground(context.getResources().getDrawable(R.drawable.black_corner_border));
                packageN.setTextColor(Color.parseColor("#bbbbbb"));
                packageN.setTypeface(null, Typeface.NORMAL);
            }
        }catch(Exception e){

        }
    }
}
