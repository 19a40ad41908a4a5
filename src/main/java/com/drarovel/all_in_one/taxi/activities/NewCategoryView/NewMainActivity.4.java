package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.HolderbottomSheet;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackageItemCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderRentalPackagesCategory;
import com.drarovel.all_in_one.taxi.activities.NewCategoryView.holders.HolderTransferPackageItemCategory;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.HashMap;
import unnamed.TextSetter;
import unnamed.MapReadyCallback;
import unnamed.ErrorLogger2;
import androidx.core.content.ContextCompat;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import unnamed.CountryCounter;

public class NewMainActivity extends BaseActivity implements
        MapReadyCallback, ApiManagerNew.APIFETCHER, CarSelectionInterfaceCategory, HolderRentalPackagesCategory.HolderCarsListenersForRental,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener, HolderbottomSheet.OnSeatClickListner,
        HolderTransferPackageItemCategory.PackageTransferSelected, HolderRentalPackageItemCategory.PackageRentalSelected
{
    @BindView(R.id.pickupfrom)    TextView pickupfrom;
    @BindView(R.id.dropoff)       TextView dropoff;
    @BindView(R.id.pick_address_txt)    TextView pickAddressTxt;
    @BindView(R.id.drop_address_txt)    TextView dropAddressTxt;
    @BindView(R.id.tvName)         TextView tvName;
    @BindView(R.id.tvPhoneNumber)  TextView tvPhoneNumber;
    @BindView(R.id.iv_profile_pic) CircleImageView ivProfilePic;
    @BindView(R.id.ll_stops)
    LinearLayout llStops;

    @BindView(R.id.pin_color)
    ImageView pinColor;

    @BindView(R.id.rental_packages)          PlaceHolderView rentalPackages;
    @BindView(R.id.transfer_packages)    PlaceHolderView transferPackages;

    @BindView(R.id.package_layout)       LinearLayout packageLayout;
    /**
     * Static package ids are shared across instances and stay 0 until a response with packages
     * arrives.
     */
    public static int               SELECTED_RENTAL_PACKAGE;
    public static int               SELECTED_TRANSFER_PACKAGE;
    @BindView(R.id.img_fav1) ImageView pickFavImage;
    @BindView(R.id.img_fav2) ImageView dropFavImage;

    private SessionManager          sessionManager;
    private HashMap<String,String>  data;
    /**
     * Used as a position in the service type list, not as an id. 0 picks the first entry.
     */
    int NEW_SERVICE_ID                                   = 0;

    public static ModelViewServcesAndCarsCategory       mModelViewServcesAndCars;
    int clearServiceMarker = 0;
    /**
     * 1 highlights pickup and 2 highlights drop. Any other value leaves the styling as it is.
     */
    private int SELECTED_LAYOUT            = 1;
    private ApiManagerNew apiManagerNew;

    /**
     * Rebuilds the package lists from a service response. The first package of each used category
     * becomes the default selection.
     */
    private void setPackagesForRentalAndTransfer(ModelViewServcesAndCarsCategory mModelViewServcesAndCars) throws Exception {

        // This is a static field, so the latest response is shared by every instance and is stored
        // before any parsing can fail.
        this.mModelViewServcesAndCars = mModelViewServcesAndCars;

        // Service type id 1 reads categories 1 and 2, while every other type reads category 0. The
        // list must hold enough categories: the index lookups on this line and the category 1
        // check run outside any try, so a short list throws to the caller.
        if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getId() == 1) {
            // Rental and transfer packages

            if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().size() > 0)
            {
                try{
                    // The first package is the default until a holder reports another choice.
                    this.SELECTED_RENTAL_PACKAGE       = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().get(0).getId();

                    // The list is emptied before adding so a repeated call does not stack
                    // duplicate items.
                    rentalPackages.removeAllViews();
                    rentalPackages.getAdapter().notifyDataSetChanged();
                    rentalPackages.refresh();

                    for(int carnew  = 0;  carnew < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().size() ;carnew++ ) {
                        rentalPackages.addView(new HolderRentalPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(1).getPackages().get(carnew), rentalPackages, this));
                    }
                }
                catch (Exception e){
                    try{
                        Log.e("Exception" , ""+e) ;
                    }catch (Exception e1){
                        Log.e("Exception" , ""+e1) ;
                    }
                }
            }
            // Failures while reading category 2 are swallowed, so a missing category leaves the
            // rental setup from category 1 untouched.
            try{
                if (mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() > 0)
                {

                    // This looks at the service type at position 2, not the selected one. When its
                    // id is 3, category 2 fills the transfer list; otherwise it replaces the
                    // rental list built from category 1.
                    if(mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(2).getId()==3){



                        this.SELECTED_TRANSFER_PACKAGE       = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(0).getId();

                        for(int ik  = 0;  ik < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() ;ik++ ) {
                            transferPackages.addView(new HolderTransferPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(ik), transferPackages, this));
                        }
                    }
                    else{
                        this.SELECTED_RENTAL_PACKAGE       = mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(0).getId();

                        rentalPackages.removeAllViews();
                        rentalPackages.getAdapter().notifyDataSetChanged();
                        rentalPackages.refresh();

                        for(int carnew  = 0;  carnew < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().size() ;carnew++ ) {
                            rentalPackages.addView(new HolderRentalPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(2).getPackages().get(carnew), rentalPackages, this));
                        }
                    }
                }
            }

            catch (Exception e){

            }




        }

        else {


            if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size() > 0)
            {
                // The selection is set before the try, so it stays even if building the list
                // fails.
                this.SELECTED_RENTAL_PACKAGE        = CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(0).getId();

                try{
                    rentalPackages.removeAllViews();
                    rentalPackages.getAdapter().notifyDataSetChanged();
                    rentalPackages.refresh();

                    for(int package_id  = 0;  package_id < mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size();package_id++ ) {
                        rentalPackages.addView(new HolderRentalPackageItemCategory(this, mModelViewServcesAndCars.getData().getResponse_data().getService_types().get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().get(package_id), rentalPackages, this));
                    }

                    // Visibility switches only when every holder was added without an exception.
                    rentalPackages.setVisibility(View.VISIBLE);
                    transferPackages.setVisibility(View.GONE);
                }
                catch (Exception e){

                }



                if (CountryCounter.getServiceTypes(mModelViewServcesAndCars).get(NEW_SERVICE_ID).getArr_category().get(0).getPackages().size() <= 0)
                {
                    MapUtils.animateHeightOfLayout(0, packageLayout);
                }

                clearServiceMarker = 0;
            }
        }

    }

    private void setPickerView()
    {
        if (SELECTED_LAYOUT == 1)
        {
            pickAddressTxt.setTextColor(Color.parseColor("#333333"));
            dropAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));

            pickFavImage.setVisibility(View.VISIBLE);
            pinColor.setColorFilter(ContextCompat.getColor(this,  com.drarovel.all_in_one.R.color.icons_8_muted_green_1));
            dropFavImage.setVisibility(View.GONE);
        }
        else if (SELECTED_LAYOUT == 2)
        {
            pickAddressTxt.setTextColor(Color.parseColor("#bbbbbb"));
            dropAddressTxt.setTextColor(Color.parseColor("#333333"));

            pickFavImage.setVisibility(View.GONE);
            pinColor.setColorFilter(ContextCompat.getColor(this,  com.drarovel.all_in_one.R.color.icons_8_muted_red));
            dropFavImage.setVisibility(View.VISIBLE);
        }
    }

    private void setUpView()
    {
        Log.e("ImageUrl" , ""+sessionManager.getUserDetails().get("user_image"));
        // The photo loads only when the stored value is not the literal text "null".
        if (!sessionManager.getUserDetails().get("user_image").equals("null"))
        {
            Glide.with(this).load("" + sessionManager.getUserDetails().get("user_image")).into(ivProfilePic);
        }

        // Color.parseColor throws on a malformed config value. The catch keeps the layout's
        // default colors.
        try {
            pickupfrom.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getPickup_color()));
            dropoff.setTextColor(Color.parseColor(sessionManager.getAppConfig().getData().getRide_config().getDropoff_color()));
        }catch (Exception e){

        }
        // Builds the shown text as the code, a space, then the number, for example "+91
        // 9876543210".
        TextSetter.setText(new StringBuilder("").append(sessionManager.getUserDetails().get("user_phone_code")).append(" "), sessionManager.getUserDetails().get("user_phone_number"), tvPhoneNumber);
        TextSetter.setText(new StringBuilder("").append(sessionManager.getUserDetails().get("user_first_name")).append(" "), sessionManager.getUserDetails().get("user_last_name"), tvName);

        try{
            // The shared map is cleared so keys from an earlier request do not carry over.
            this.data.clear();
            this.data.put("segment_type", "1");
            apiManagerNew._post("ACTIVE_RIDE", "api/user/booking/active", null, sessionManager);
        }catch (Exception e){
            // A failed call is logged and does not stop the rest of the view setup.
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), "NewMainActivity");
        }
        // The stops row shows only when the config allows multiple destinations.
        llStops.setVisibility(sessionManager.getAppConfig().getData().getRide_config().isMulti_destination() ? View.VISIBLE : View.GONE);


        // Runs last so the pickup or drop styling matches the current SELECTED_LAYOUT.
        setPickerView();
    }
}
