/*
 * Shows a price card for a chosen area as horizontal service tabs above a swipeable pager of
 * RateCardFragment pages, one page per vehicle type. onCreate requests the area list. The "AREA"
 * reply picks the first area and requests its rate card. The "RATE_CARD" reply rebuilds the tabs
 * and the pager. Tab clicks and the area dialog change the shared SELECTED_POSITION and pos
 * fields, which HolderServices reads to highlight a tab and Adapter reads to choose which
 * service's vehicle types to page through.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.TestMo;
import com.drarovel.all_in_one.common.Log;
import com.drarovel.all_in_one.common.customviews.typefaces.FontCache;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Fragments.RateCardFragment;
import com.drarovel.all_in_one.taxi.models.ModelArea;
import com.sam.placer.PlaceHolderView;

import java.util.HashMap;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Layout;
import unnamed.LoadingDialog;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.google.gson.Gson;
import com.google.android.material.snackbar.Snackbar;

public class PriceCardActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Parsed rate-card reply read by every tab holder and by Adapter; it stays null until the
     * first "RATE_CARD" response arrives.
     */
    private TestMo modelPriceCard;
    /**
     * Parsed area list, null until the "AREA" response; the area dialog indexes into it by the row
     * the user picks.
     */
    private ModelArea modelArea;



    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.area_text)
    TextView areaText;

    @BindView(R.id.area_btn)
    LinearLayout areaBtn;
    private String TAG = "PriceCardActivity";
    /**
     * Request parameters reused for every rate-card call, so each call clears it before putting
     * area and segment_id.
     */
    private HashMap<String, String> data = new HashMap<>();
    /**
     * Area id sent with the next rate-card request; it is set from the first area on load and from
     * the dialog pick afterwards.
     */
    private String AREA_ID = "";
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    LoadingDialog progressDialog;
    /**
     * Index of the highlighted service tab; 0 after load and after each area change.
     */
    int SELECTED_POSITION = 0;
    /**
     * Pager mode: 0 pages through service 0's vehicle types, 1 pages through those of
     * SELECTED_POSITION; only a tab click sets 1.
     */
    int pos;
    /**
     * Intent extra choosing the endpoint: null or "1" use the plain price card, any other value
     * uses the delivery price card.
     */
    String type;
    String segment;

    /**
     * Code 0 means a request started and shows the loader; any other code hides it, but only if it
     * is visible.
     */
    @Override
    public void onAPIRunningState(int code, String url) {
        // 0 - running, otherwise completed

        if (code == 0) {
            progressDialog.showLoading();

        } else {
            if (progressDialog.isVisible()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * ButterKnife.bind must run before the bound views are used, and progressDialog and
     * apiManagerNew must exist before callAreaListAPI, because the request callbacks use both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_card);
        ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(""+getString(R.string.loading));
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(this);
        // Horizontal layout so the service tabs scroll sideways as a strip.
        placeholder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        type = getIntent().getStringExtra("type");
        segment = getIntent().getStringExtra("segment");
        callAreaListAPI();

        areaBtn.setOnClickListener(view -> openAreaDialog(view));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    /**
     * apiName is the tag passed to _post, so each reply is routed to its own case. A parse failure
     * or an empty data list (get(0) throws) is caught, shown in a Snackbar and logged.
     */
    @Override
    public void onFetchComplete(Object response, String apiName) {
        try {
            switch (apiName) {
                case "AREA":
                    Gson gson2 = SingletonGson.getInstance();
                    modelArea = gson2.fromJson("" + String.valueOf(response), ModelArea.class);
                    // The first area is the default selection until the user picks another in the
                    // dialog.
                    AREA_ID = "" + modelArea.getData().get(0).getId();
                    areaText.setText("" + modelArea.getData().get(0).getAreaName());
                    for (int i = 0; i < modelArea.getData().size(); i++) {
                        AREA_ID = "" + modelArea.getData().get(0).getId();
                        callRateCardAPI();

                    }
                    break;

                case "RATE_CARD":
                    Gson gson3 = SingletonGson.getInstance();
                    modelPriceCard = gson3.fromJson("" + String.valueOf(response), TestMo.class);
                    // Old tabs are removed first so tabs from an earlier area do not pile up after
                    // an area change.
                    placeholder.removeAllViews();
                    // One holder per service entry; the library injects each holder's index into
                    // mPosition.
                    for (int i = 0; i < modelPriceCard.getData().size(); i++) {
                        placeholder.addView(new HolderServices(PriceCardActivity.this));
                    }
                    placeholder.getViewAdapter().notifyDataSetChanged();
                    // The pager is rebuilt after the tabs so that it reads the modelPriceCard that
                    // was just parsed.
                    setAdapterForPagers();
                    break;
            }
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while parsing "), TAG);
        }
    }

    /**
     * Called when a request returns no result; s is shown to the user unchanged.
     */
    @Override
    public void onFetchResultZero(String s, String apiName) {
        Snackbar.make(root, "" + s, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * One tab in the service strip, inflated from holder_services and bound through the placer
     * annotations.
     */
    @Layout(R.layout.holder_services)
    public class HolderServices {

        Context context;

        @com.sam.placer.annotations.View(R.id.service_name)
        TextView serviceName;

        @Position
        int mPosition;

        public HolderServices(Context context) {
            this.context = context;
        }

        /**
         * Runs each time the tab is bound, including after placeholder.refresh(). The selected tab
         * gets the bold font on the primary colour and the others get the light font on grey, so
         * only one tab looks selected.
         */
        @Resolve
        private void setData() {
            Typeface typefaceBold = FontCache.getTypeface("fonts/amman_font_bold.ttf",context);
            Typeface typefaceRegular = FontCache.getTypeface("fonts/amman_font_light.ttf",context);
            serviceName.setText(" "+modelPriceCard.getData().get(mPosition).getServiceName()+" ");

            if (SELECTED_POSITION == mPosition) {
                    serviceName.setTypeface(typefaceBold);
                    serviceName.setBackgroundResource(R.color.colorPrimary);
                } else {
                serviceName.setTypeface(typefaceRegular);
                serviceName.setBackgroundResource(R.color.icons_8_muted_grey);
                }
        }

        /**
         * For example, tapping the third tab sets SELECTED_POSITION to 2 and pos to 1. Refreshing
         * then moves the highlight, and the new adapter's getCount returns the size of
         * data.get(2)'s vehicle_type list.
         */
        @Click(R.id.service_name)
        private void performClick() {
            SELECTED_POSITION = mPosition;
            pos=1;
            com.drarovel.all_in_one.common.Log.d("price ","setting pos in onclick : "+pos);
            placeholder.refresh();
            com.drarovel.all_in_one.common.Log.d("pppp","selected different area ");
            try {
                setAdapterForPagers();
            } catch (Exception e) {
                Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The segment extra is read again on each call. For example, type "2" posts area and
     * segment_id to the delivery endpoint, and the reply comes back through onFetchComplete as
     * "RATE_CARD".
     */
    private void callRateCardAPI() {
        segment = getIntent().getStringExtra("segment");
        try {
            if (type==null) {
                data.clear();
                data.put("area", "" + AREA_ID);
                data.put("segment_id", segment);
                apiManagerNew._post("RATE_CARD", "api/user/pricecard", data, sessionManager);
            }
            else if(type.equals("1")){
                data.clear();
                data.put("area", "" + AREA_ID);
                data.put("segment_id", segment);
                apiManagerNew._post("RATE_CARD", "api/user/pricecard", data, sessionManager);
            } else {
                data.clear();
                data.put("area", "" + AREA_ID);
                data.put("segment_id", segment);
                apiManagerNew._post("RATE_CARD", "api/user/pricecard-delivery", data, sessionManager);
            }

        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling api "), TAG);
        }

    }

    /**
     * Takes no parameters (null map); the reply arrives in onFetchComplete under "AREA".
     */
    private void callAreaListAPI() {

        try {
            apiManagerNew._post("AREA", "api/user/areas", null, sessionManager);
        } catch (Exception e) {
            ErrorLogger2.logException(e, new StringBuilder("Exception caught while calling API "), TAG);
        }

    }

    /**
     * Rows are added in modelArea order, so the dialog's which index matches the same area entry.
     * If the area list has not loaded yet, modelArea is null and the exception is shown in a
     * Snackbar.
     */
    private void openAreaDialog(View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(PriceCardActivity.this);
            builder.setTitle(R.string.select_area);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                    PriceCardActivity.this,
                    android.R.layout.select_dialog_singlechoice);

            for (int i = 0; i < modelArea.getData().size(); i++) {
                arrayAdapter.add("" + modelArea.getData().get(i).getAreaName());
            }
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AREA_ID = "" + modelArea.getData().get(which).getId();
                    areaText.setText("" + modelArea.getData().get(which).getAreaName());
                    // Logs the value pos held before it is reset below.
                    com.drarovel.all_in_one.common.Log.d("price ","setting pos when click city :"+pos);
                    // Both are reset so that the new area's card opens on the first service, with
                    // tab 0 highlighted and the pager on service 0.
                    pos = 0;
                    SELECTED_POSITION = 0;
                    callRateCardAPI();
                }
            });
            builder.show();
        } catch (Exception e) {
            Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * A new adapter is set each time so that every page is rebuilt from the current data. The
     * padding with clipToPadding false leaves the edges of the neighbouring pages visible; the
     * numbers are raw pixels.
     */
    public void setAdapterForPagers() throws Exception {
        pager.setAdapter(new PriceCardActivity.Adapter(getSupportFragmentManager()));
        pager.setClipToPadding(false);
        pager.setPadding(65, 20, 65, 20);
        pager.setPageMargin(20);

    }

    /**
     * Pages through the vehicle_type list of one service, service 0 or SELECTED_POSITION depending
     * on pos.
     */
    public class Adapter extends FragmentStatePagerAdapter{

        public Adapter(FragmentManager fm) {
            super(fm);
        }



        @Override
        public RateCardFragment getItem(int position) {
            // Any pos other than 1 falls back to service 0, which matches getCount for the two
            // values pos takes, 0 and 1.
            if (pos!=1 ) {
                return new RateCardFragment(modelPriceCard.getData().get(0).getVehicle_type().get(position));
            } else
                return new RateCardFragment(modelPriceCard.getData().get(SELECTED_POSITION).getVehicle_type().get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages carry no titles.
            return "";
        }

        @Override
        public int getCount() {
            if (pos==0 ) {
                com.drarovel.all_in_one.common.Log.d("price","when pos == 0  we get :"+pos);
                return modelPriceCard.getData().get(0).getVehicle_type().size();
            } else {
                com.drarovel.all_in_one.common.Log.d("price","when pos == 1 we get :"+pos);
                return modelPriceCard.getData().get(SELECTED_POSITION).getVehicle_type().size();
            }


        }
    }
}
