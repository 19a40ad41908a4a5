/*
 * Lists package categories from the PACKAGE_LIST extra as one HolderGoodsWeight per category. Each
 * holder gets the unit and the SELECTED_PACKAGES list. The holders report changes through
 * EventBus: a ModelSelectedPackage adds or replaces an entry, an Integer id removes one, and an
 * EventPackageQuantity updates quantity and unit. The OK button returns the resulting list as
 * PACKAGE_LIST. Registration happens in onCreate and ends in onDestroy, and the handlers run on
 * the main thread.
 */
package com.drarovel.all_in_one.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.holders.delivery.HolderGoodsWeight;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.events.EventPackageQuantity;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponsePackageList;
import com.sam.placer.PlaceHolderView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public class GoodsTypeActivity extends BaseActivity {


    @BindView(R.id.ph_weighttype)
    PlaceHolderView ph_weighttype;




    private  ModelResponsePackageList modelResponsePackageList;
    private ArrayList<ModelSelectedPackage> modelSelectedPackageList;

    private SessionManager mSessionManager;
    private ApiManagerNew mApiManager;
    /**
     * Not read by any method shown here.
     */
    ArrayList<String> al_weght= new ArrayList<>();


    private void initObjects(){

        mSessionManager = new SessionManager(this);

        if (getIntent()!=null){
            // SELECTED_PACKAGES may be absent, which leaves the list null until the first event
            // arrives.
            modelSelectedPackageList=(ArrayList<ModelSelectedPackage>)getIntent().getExtras().getSerializable("SELECTED_PACKAGES");
            modelResponsePackageList = (ModelResponsePackageList)getIntent().getExtras().get("PACKAGE_LIST");
            // Needs a non-null PACKAGE_LIST, because setDataToViews reads its categories directly.
            setDataToViews(modelResponsePackageList);
            if (modelSelectedPackageList!=null) {
                DrarovelLog.logD("*****Intent", SingletonGson.getInstance().toJson(modelSelectedPackageList));
            }else {

                DrarovelLog.logD("*****Intent", "null");
            }

            if (modelResponsePackageList!=null)
                DrarovelLog.logD("*****Intent", SingletonGson.getInstance().toJson(modelResponsePackageList));
            else

                DrarovelLog.logD("*****Intent Response Model", "null");
        }
    }

    /**
     * Linear search by id. Returns the first matching position, or -1 when the id is not in the
     * list.
     */
    private int getIndexToBeUpdated(ModelSelectedPackage modelSelectedPackage) {
        for (int i = 0; i < modelSelectedPackageList.size(); i++) {
            if (modelSelectedPackageList.get(i).getId() == modelSelectedPackage.getId()) {
                return i;
            }
        }
        return -1;
    }

    private void setDataToViews(ModelResponsePackageList modelResponsePackageList) {



        // One holder per category, in category order. Every holder receives the same unit and the
        // same selected list.
        for (int i = 0; i <modelResponsePackageList.getData().getCategories().size() ; i++) {

            ph_weighttype.addView(new HolderGoodsWeight(GoodsTypeActivity.this,modelResponsePackageList.getData().getCategories().get(i),modelResponsePackageList.getData().getUnit(),modelSelectedPackageList));

        }



    }

    private void subscribeEvents() {
        // The check stops a second register call for this subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_type);
        ButterKnife.bind(this);
        initObjects();
        subscribeEvents();



        findViewById(R.id.back_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });




        findViewById(R.id.ll_ok_package).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is null only when no packages came in and no event has arrived. A list
                // emptied by removals is still returned.
                if (modelSelectedPackageList == null) {
                    Toast.makeText(GoodsTypeActivity.this, "Select packages", Toast.LENGTH_SHORT).show();
                } else {

                    setResult(RESULT_OK, new Intent().putExtra("PACKAGE_LIST", modelSelectedPackageList));
                    finish();
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModelSelectedPackage event) {
        // Created lazily so the first selection can be stored even when the intent carried no
        // list.
        if (modelSelectedPackageList == null)
            modelSelectedPackageList = new ArrayList<>();
        int index = getIndexToBeUpdated(event);
        // Adds the package when its id is new and replaces the entry with that id otherwise, so
        // the list keeps at most one entry per id.
        if (index == -1)
            modelSelectedPackageList.add(event);
        else
            modelSelectedPackageList.set(index, event);
        DrarovelLog.logD("*********", new Gson().toJson(modelSelectedPackageList));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer packageId) {
        int i = 0;
        int indexToBeRemoved = -1;
        for (ModelSelectedPackage modelSelectedPackage : modelSelectedPackageList) {
            if (modelSelectedPackage.getId() == packageId) {
                indexToBeRemoved = i;
                break;
            }
            i++;
        }
        // Only the first entry with that id is removed; an unknown id changes nothing.
        if (indexToBeRemoved > -1)
            modelSelectedPackageList.remove(indexToBeRemoved);
        DrarovelLog.logD("*********", new Gson().toJson(modelSelectedPackageList));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPackageQuantity event) {
        int indexToBeUpdated = -1;
        int i = 0;
        ModelSelectedPackage packageObject = null;
        for (ModelSelectedPackage modelSelectedPackage : modelSelectedPackageList) {
            if (modelSelectedPackage.getId() == event.getPackageId()) {
                indexToBeUpdated = i;
                packageObject = modelSelectedPackage;
                // Changes the matching entry in place; an id that is not in the list leaves it
                // unchanged.
                packageObject.setQuantity(event.getQuantity());
                packageObject.setQuantityUnit(event.getQuantityUnit());
                break;
            }
            i++;
        }
        if (indexToBeUpdated > -1)
            modelSelectedPackageList.set(indexToBeUpdated, packageObject);
        DrarovelLog.logD("*********", new Gson().toJson(modelSelectedPackageList));
    }
}
