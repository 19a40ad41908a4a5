/*
 * Shows trip history split by service. On view creation, setNavView finds the "ALL SERVICES" cell
 * in the model passed through newInstance and picks a segment id and type from it. It adds a
 * TripSegment row per service when there is more than one, then shows the matching child history
 * fragment. Tapping a row calls onClick, which refreshes the rows and swaps the child. Children
 * live in R.id.container under the child fragment manager, so manager must be set before
 * setNavView runs.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.delivery.fragments.TripHistoryDeliveryFragment;
import com.drarovel.all_in_one.multiService.ui.trip.TripSegment;
import com.drarovel.all_in_one.taxi.Fragments.TripHistoryTaxiFragment;
import com.sam.placer.PlaceHolderView;

import androidx.fragment.app.FragmentTransaction;

public class TripHistoryFragment extends Fragment implements TripSegment.onClickInter {

    /**
     * Packs the model, the starting segment type, the type flag and the coordinates into the
     * arguments, which onCreate reads back under the same keys.
     */
    public static TripHistoryFragment newInstance(ModelMultService param1, String type, int segmentType, Double lat, Double lng) {
        TripHistoryFragment fragment = new TripHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ModelMultService, param1);
        args.putString(SegmentType, type);
        args.putInt(TYPE, segmentType);
        args.putDouble(LAT,lat);
        args.putDouble(LNG,lng);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ModelMultService = "modelMultService";
    private static final String SegmentType = "segment_type";
    private static final String TYPE = "type";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    Double lat,lng;
    @BindView(R.id.placeHolderModule)
    PlaceHolderView placeHolderModule;

    private ModelMultService modelMultService;
    /**
     * Empty means no segment was requested, so setNavView falls back to the first service.
     */
    private String segment_type = "";
    int selctedModule, type;
    FragmentTransaction transaction;
    private FragmentManager manager;
    Fragment fragment;
    private void setNavView() {

        placeHolderModule.setLayoutManager(new LinearLayoutManager(getContext()));
        for (int i = 0; i < modelMultService.getData().size(); i++) {


            // Only a cell titled exactly "ALL SERVICES" is used; if several cells carry that
            // title, replaceFragment runs once for each of them.
            if (modelMultService.getData().get(i).getCell_title().equals("ALL SERVICES")) {
                for (int j = 0; j < modelMultService.getData().get(i).getCell_contents().size(); j++) {
                    // segment_type changes inside this loop, so at most the first pass can take
                    // the else branch; once a type is set, later passes compare titles against it.
                    if (!segment_type.equals("")) {

                        // A service whose title equals the type becomes the selection. A sub-group
                        // of 2 then turns the type into "GROCERY", otherwise a group id of 2 turns
                        // it into "HANDYMAN", and otherwise the title stays as the type.
                        if (modelMultService.getData().get(i).getCell_contents().get(j).getTitle().equals(segment_type)) {

                            selctedModule = modelMultService.getData().get(i).getCell_contents().get(j).getId();

                            if (modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group()!=null &&
                                    modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group() == 2){
                                segment_type ="GROCERY";
                            }
                            else if(modelMultService.getData().get(i).getCell_contents().get(j).getSegment_group_id() == 2){
                                segment_type ="HANDYMAN";
                            }
                        }
                    } else {
                        // With no type requested, the first service's id is chosen while the group
                        // checks read entry j; this branch runs only on the first pass, where j is
                        // 0, so both come from the same entry.
                        selctedModule = modelMultService.getData().get(i).getCell_contents().get(0).getId();
                        if (modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group()!=null &&
                                modelMultService.getData().get(i).getCell_contents().get(j).getSegment_sub_group() == 2){
                            segment_type ="GROCERY";
                        }
                        else if(modelMultService.getData().get(i).getCell_contents().get(j).getSegment_group_id() == 2){
                            segment_type ="HANDYMAN";
                        }
                        else {
                            // Without a group match, the first service's own title becomes the
                            // type, and later passes then match it by title.
                            segment_type = modelMultService.getData().get(i).getCell_contents().get(0).getTitle();
                        }
                    }

                    // Rows are added only when the cell holds more than one service; a single
                    // service gets no selector row.
                    if (modelMultService.getData().get(i).getCell_contents().size() > 1)

                        placeHolderModule.addView(new TripSegment(getContext(), modelMultService.getData().get(i).getCell_contents().get(j), this, selctedModule));


                }
                // Runs after the inner loop, so the last matching selection and type decide which
                // history is shown.
                replaceFragment(segment_type, selctedModule);
            }

        }
    }


    @Override
    public void onClick(String type, int id) {
        // The rows are refreshed before the swap. type is reset to 0, so any child opened from a
        // tap receives 0 under TYPE rather than the value from the arguments.
        placeHolderModule.refresh();
        this.type =0;
        replaceFragment(type, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            modelMultService = (ModelMultService) getArguments().getSerializable(ModelMultService);
            segment_type = getArguments().getString(SegmentType);
            type = getArguments().getInt(TYPE);
            // getDouble yields 0.0 for a missing key, so lat and lng are non-null whenever
            // arguments exist.
            lat = getArguments().getDouble(LAT);
            lng = getArguments().getDouble(LNG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trip_history2, container, false);
        ButterKnife.bind(this, view);
        // The child manager ties the history fragments to this fragment; it must be set before
        // setNavView, which calls replaceFragment.
        manager = getChildFragmentManager();
        view.findViewById(R.id.back).setVisibility(View.INVISIBLE);
        TextView txt_toolbar = (TextView) view.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(getResources().getString(R.string.history));

        setNavView();
        return view;
    }

    /**
     * TAXI gets a new taxi history fragment; DELIVERY, GROCERY, FOOD and HANDYMAN a new delivery
     * history fragment. Any other type removes the current child, if there is one. Each replace is
     * tagged with the type.
     */
    public void replaceFragment(String type, int selctedModule) {

        Bundle bundle = new Bundle();
        // Every child gets the segment id, this fragment's current type flag, the coordinates and
        // the resolved type name.
        bundle.putInt("segment_id", selctedModule);
        bundle.putInt(TYPE, this.type);
        bundle.putDouble(LAT, lat);
        bundle.putDouble(LNG, lng);
        bundle.putString("segment_type", type);

        if (type.equals("GROCERY")||type.equals("FOOD")) {
            Log.e("##type",""+this.type);
            fragment = new TripHistoryDeliveryFragment();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment,type);
            transaction.commit();
        }
        else if (type.equals("TAXI")) {
            fragment = new TripHistoryTaxiFragment();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment,type);
            transaction.commit();
        }
        else if (type.equals("HANDYMAN")) {
            fragment = new TripHistoryDeliveryFragment();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment,type);
            transaction.commit();
        }
        else if (type.equals("DELIVERY")) {
            fragment = new TripHistoryDeliveryFragment();
            fragment.setArguments(bundle);
            transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment,type);
            transaction.commit();
        }  else {
            // Only the last child this fragment created is removed; if none has been created yet,
            // an unknown type leaves the container unchanged.
            if (fragment!= null) {
                transaction = manager.beginTransaction();

                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }
}
