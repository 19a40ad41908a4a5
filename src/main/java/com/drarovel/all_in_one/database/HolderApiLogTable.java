/*
 * Binds one ApiLogTable record to a row view: setdataonBiew writes its API name, formatted time,
 * request body, response and URL into five TextViews. A click on the root hands that same record
 * to the OnApilog callback given to the constructor. getString turns a seconds timestamp string
 * into formatted text, and setdataonBiew uses it for the date.
 */
package com.drarovel.all_in_one.database;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.drarovel.all_in_one.R;

import java.util.Calendar;
import java.util.Locale;

import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_api_log)
public class HolderApiLogTable {

    ApiLogTable ApiLog;
    OnApilog onApilog;

    public HolderApiLogTable(ApiLogTable mData, OnApilog onApilog) {
        ApiLog=mData;;
        this.onApilog=onApilog;
    }

    // The timestamp is given in seconds.
    public static String getString(String timeStamp, String format) throws Exception {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        String apiname = timeStamp;
        Long ts = Long.parseLong(apiname);
        cal.setTimeInMillis(ts * 1000L);
        String date = DateFormat.format("" + format, cal).toString();
        return date;

    }

    public interface OnApilog {
        void OnLogClick(ApiLogTable ApiLog);
    }

    @com.sam.placer.annotations.View(R.id.date)
    TextView date;
    @com.sam.placer.annotations.View(R.id.apiname)
    TextView apiname;
    @com.sam.placer.annotations.View(R.id.postinf_params)
    TextView postinf_params;
    @com.sam.placer.annotations.View(R.id.response)
    TextView response;
    @com.sam.placer.annotations.View(R.id.url)
    TextView url;

    @Click(R.id.cord_layout)
    public void onRootClick() {
        onApilog.OnLogClick(ApiLog);
    }


    @Resolve
    public void setdataonBiew() {

        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        apiname.setText(ApiLog.getApiname() + "");
        // If the timestamp does not parse, the exception is swallowed and the date view keeps
        // whatever text it already had.
        try {
            date.setText(getString(ApiLog.getTmestamp(), "E hh:mm: a") + "");
        } catch (Exception e) {
        }

        postinf_params.setText("BODY: "+ApiLog.getPostingparams());
        response.setText("RESPONSE: "+ApiLog.getResponse());

        url.setText(ApiLog.getUrl()+"");
    }


}
