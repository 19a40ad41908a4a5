/*
 * Shows the vehicles of one package in a horizontal list and reports the tapped vehicle, with its
 * package, to a callback. onCreateView reads the service types from
 * MainActivity.mModelViewServcesAndCars, takes the one at fragPosition and passes its first
 * package to setDataInsidePlaceHolder. That method sets the layout manager and, 200 ms later,
 * fills the list with one HolderCarPerPackage per vehicle, or with a single HolderNoVehicleFound
 * if filling throws. A tap stores the holder's position, refreshes the list and calls the
 * CarSelectionInterface, which is looked up from the parent fragment or the activity when none was
 * passed in. SELECTED_PACKAGE_POSITION and fragemntContext are static, so every instance of this
 * fragment shares them.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.holders.HolderNoVehicleFound;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxi.utils.CarSelectionInterface;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;

import java.util.List;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import unnamed.ErrorLogger2;

public class PackageFragments extends BaseFragment {
    private boolean IS_VIEW_CREATED= false;
    private boolean IS_VIEW_VISIBLE= false;
    /**
     * Index into the service types; it is set only by the three-argument constructor and defaults
     * to 0.
     */
    private int fragPosition;
    /**
     * May be null; the first holder tap then looks it up.
     */
    private CarSelectionInterface carSelectionInterface;
    private final String TAG="PackageFragments";
    SessionManager sessionManager;
    /**
     * This page's own list: a package chosen for this page fills it, and its holders' clicks act on it.
     */
    PlaceHolderView placeholder;
    /**
     * Static and overwritten on each onCreateView, so it holds the context of the most recently
     * created page; it is passed to every holder for Glide.
     */
    public static Context fragemntContext;
    /**
     * Static; set by setDataInsidePlaceHolder and sent as the package position on every tap, so
     * every page sees the last value set.
     */
    public static int SELECTED_PACKAGE_POSITION;

    public PackageFragments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_typefragment, container, false);
        placeholder= (PlaceHolderView) view.findViewById(R.id.placeholder);
        sessionManager = new SessionManager(getContext());
        fragemntContext = getContext();
        // Any failure, such as a missing model, an out-of-range fragPosition or a service type
        // with no packages (where get(0) throws IndexOutOfBoundsException), shows the message as a
        // toast and leaves the list empty.
        try {
            ModelViewServcesAndCars model = MainActivity.mModelViewServcesAndCars;
            ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean selectedPackage=null;
            List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean> li = model.getData().getResponse_data().getService_types();
            // Always the first package, recorded as position 0.
            selectedPackage = li.get(fragPosition).getPackageX().get(0);
            setDataInsidePlaceHolder(selectedPackage,0);
        }catch (Exception e)
        {
            Toast.makeText(getActivity(), ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }



        IS_VIEW_CREATED=true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The position is recorded at once, but the list is filled 200 ms later through a Handler on
     * the calling thread's Looper.
     */
    public void setDataInsidePlaceHolder(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean  packageObj, int position)
    {
        placeholder.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        SELECTED_PACKAGE_POSITION = position;
        new Handler().postDelayed(() -> populatePlaceholder(packageObj), 200);


    }

    /**
     * Clears the list, then adds the holders; failures from the adapter notify or the refresh are
     * ignored so that the filling goes on.
     */
    private void populatePlaceholder(ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean selectedPackage) {

        try {

            placeholder.removeAllViews();
            try {
                placeholder.getAdapter().notifyDataSetChanged();
                placeholder.refresh();
            } catch (Exception exception) {

            }

            // One holder per vehicle in package order, each given the package id as a string.
            for (int i = 0; i < selectedPackage.getVehicles().size(); i++) {
                Log.e("!!!!!!!!!","!!!!!!!");

                placeholder.addView(new HolderCarPerPackage(fragemntContext, sessionManager,
                        selectedPackage.getVehicles().get(i), selectedPackage.getId()+""));
            }
        }catch (Exception exception)
        {
            Log.e("#############e",exception.getMessage());
            placeholder.removeAllViews();
            try {
                placeholder.getAdapter().notifyDataSetChanged();
                placeholder.refresh();
            } catch (Exception e) {

            }
            placeholder.addView(new HolderNoVehicleFound());

            ErrorLogger2.logException(exception,new StringBuilder("Exception caught while calling API "),TAG);
        }
    }

    /**
     * Only logs when the page is both visible and created, and any exception is ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {

            this.IS_VIEW_VISIBLE = isVisibleToUser;
            if (IS_VIEW_VISIBLE && IS_VIEW_CREATED) {
                DrarovelLog.logD("############", "set first item as selected in placeholder ");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Draws one vehicle of the package and handles its tap, using the context and SessionManager
     * given to its constructor.
     */
    @Layout(R.layout.holder_car_item)
    public class HolderCarPerPackage {
        @Position
        int mPosition;
        @com.sam.placer.annotations.View(R.id.car_highligt)
        TextView carHighligt;
        @com.sam.placer.annotations.View(R.id.car_name)
        TextView carName;
        @com.sam.placer.annotations.View(R.id.car_image)
        ImageView carImage;
        @com.sam.placer.annotations.View(R.id.eta_view)
        TextView eta_view;
        @com.sam.placer.annotations.View(R.id.est_fare_view)
        TextView est_fare_view;
        @com.sam.placer.annotations.View(R.id.selected_box)
        LinearLayout selectedBox;

        SessionManager sessionManager;
        Context context;

        private ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean.VehiclesBeanX mVehicleBean;
        private String mPackageId;

        /**
         * Shadows the outer static field and holds the context passed to this holder's
         * constructor.
         */
        Context fragemntContext;
        public HolderCarPerPackage(Context fragemntContext5, SessionManager sessionManager, ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean.VehiclesBeanX vehiclesBeanX,
                                   String packageId)
        {
            this.fragemntContext=fragemntContext5;
            this.mVehicleBean=vehiclesBeanX;
            this.mPackageId=packageId;
            this.sessionManager=sessionManager;
        }


        /**
         * The position is stored and the list refreshed before the callback is looked up, so both
         * happen even when no callback is found and the method returns early.
         */
        @Click(R.id.card_view)
        private void onClick() {
            SELECTED_CAR_POSITION = mPosition;
            sessionManager.setCarTypeRental(SELECTED_CAR_POSITION);
            placeholder.refresh();

            if (carSelectionInterface == null) {
                // The parent fragment is checked before the activity, and the one found is kept
                // for later taps.
                if (getParentFragment() instanceof CarSelectionInterface) {
                    carSelectionInterface = (CarSelectionInterface) getParentFragment();
                } else if (getActivity() instanceof CarSelectionInterface) {
                    carSelectionInterface = (CarSelectionInterface) getActivity();
                } else {
                    return;
                }
            }

            // Ride-now is checked first, and at most one of the two ride values is replaced with
            // 0; for example, a null ride-now is sent as 0 while ride-later is sent as it is.
            if(mVehicleBean.getRide_now()==null)
            {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(),0
                        ,mVehicleBean.getRide_later(),mVehicleBean.getSurcharge()
                        ,mVehicleBean.getId() + "", mPackageId + "", mVehicleBean.getService_type_id(), SELECTED_PACKAGE_POSITION);
            } else if(mVehicleBean.getRide_later()==null) {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(),0
                        ,mVehicleBean.getSurcharge()
                        ,mVehicleBean.getId() + "", mPackageId + "", mVehicleBean.getService_type_id(), SELECTED_PACKAGE_POSITION);
            }
            else {
                carSelectionInterface.onCarClick(mVehicleBean.getMap_icon(), mVehicleBean.getRide_now(), mVehicleBean.getRide_later(),mVehicleBean.getSurcharge()
                        ,mVehicleBean.getId() + "", mPackageId + "", mVehicleBean.getService_type_id(), SELECTED_PACKAGE_POSITION);
            }
        }
        @Resolve
        public void setdata() {
            Log.e("##############pppp", "@@@@@@@@@@@@@@@@@");
            Glide.with(fragemntContext).load(mVehicleBean.getVehicleTypeImage()).into(carImage);
            // The highlight follows this fragment's SELECTED_CAR_POSITION; the value saved with
            // setCarTypeRental is not read here.
            if (SELECTED_CAR_POSITION == mPosition) {

                selectedBox.setVisibility(View.VISIBLE);
            } else {
                selectedBox.setVisibility(View.GONE);
            }
            carName.setText(mVehicleBean.getVehicleTypeName() + "");

            if (!mVehicleBean.getEta().equals("")) {
                eta_view.setVisibility(View.VISIBLE);
                eta_view.setText(mVehicleBean.getEta() + "");
            } else {
                eta_view.setText("");
            }

            if (!mVehicleBean.getEstimate_fase().equals("")) {
                est_fare_view.setVisibility(View.VISIBLE);
                est_fare_view.setText(mVehicleBean.getEstimate_fase() + "");
            } else {
                est_fare_view.setVisibility(View.GONE);
                est_fare_view.setText("");
            }
        // Shows the base fare of the first price card; with no price cards the text is left as it
        // was.
        if(mVehicleBean.getPrice_card().size()>0)
        {
            carHighligt.setText("" + mVehicleBean.getPrice_card().get(0).getBase_fare());
        }
        }



    }

    /**
     * Only the page index and the callback are kept; the vehicles are read from MainActivity's
     * model in onCreateView.
     */
    public PackageFragments(List<ModelViewServcesAndCars.DataBean.ResponseDataBean.ServiceTypesBean.PackageBean> packageBeans, int fragPosition, CarSelectionInterface carSelectionInterface)
    {
        this.fragPosition=fragPosition;
        this.carSelectionInterface=carSelectionInterface;
    }
    /**
     * Starts at 0, so the first vehicle is highlighted until a tap changes it.
     */
    private int SELECTED_CAR_POSITION=0;


}
