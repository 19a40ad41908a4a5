/*
 * Shows one API log row in a dialog: the API name, the endpoint, the posted parameters and the
 * response as a JSON tree. If the tree cannot be set up, it shows the response as plain text
 * instead. ApiLogActivity creates it through getInstance with the tapped row, and onCreateView
 * wires the close button and the two share buttons. Both share actions send text/plain through the
 * system chooser; one sends the URL and body, the other also adds the response.
 */
package com.drarovel.all_in_one.database;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.yuyh.jsonviewer.library.JsonRecyclerView;

import androidx.fragment.app.DialogFragment;

public class ApiLogViewerDialog extends DialogFragment {
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.share_with_response_btn)
    TextView shareWithResponseBtn;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.url)
    TextView url;
    @BindView(R.id.posting_param)
    TextView postingParam;
    @BindView(R.id.rv_json)
    JsonRecyclerView rvJson;
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Set only by the one-argument constructor and not kept in the fragment arguments, so a dialog
     * built through the empty constructor starts with null here.
     */
    private ApiLogTable mData;

    /**
     * The fragment framework can use this empty constructor to recreate the dialog.
     */
    public ApiLogViewerDialog() {
    }

    public ApiLogViewerDialog(ApiLogTable apiLogTable) {
        mData = apiLogTable;
    }

    public static ApiLogViewerDialog getInstance(ApiLogTable apiLogTable) {
        ApiLogViewerDialog report = new ApiLogViewerDialog(apiLogTable);
        return report;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.api_log_dialog, container, false);
        ButterKnife.bind(this, rootView);
        // With no row there is nothing to show, so the dialog closes itself and returns the
        // inflated view unfilled.
        if (mData == null) {
            dismiss();
            return rootView;
        }
        // The "" + prefix turns a null name or null parameters into the text "null".
        header.setText("" + mData.getApiname());
        url.setText("Endpoint: " + mData.getUrl());
        postingParam.setText("" + mData.getPostingparams());
        try {
            // If binding or configuring the tree throws, the catch hides the tree and shows the
            // raw response text in errorText.
            rvJson.bindJson(mData.getResponse());
            rvJson.setTextSize(16);   //字体大小
            rvJson.setScaleEnable(true);  //是否支持缩放
        } catch (Exception e) {
            errorText.setVisibility(View.VISIBLE);
            rvJson.setVisibility(View.GONE);
            errorText.setText("" + mData.getResponse());
        }
        closeBtn.setOnClickListener(view -> onCloseClick(ApiLogViewerDialog.this, view));
        shareBtn.setOnClickListener(view -> onShareClick(ApiLogViewerDialog.this, view));
        shareWithResponseBtn.setOnClickListener(view -> onShareWithResponseClick(ApiLogViewerDialog.this, view));
        return rootView;
    }

    public static void onCloseClick(ApiLogViewerDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onShareWithResponseClick(ApiLogViewerDialog dialog, View view) {
        // Any exception while building or starting the share is caught and ignored, so a failed
        // share leaves the dialog as it is.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "API: " + dialog.mData.getUrl() + "\nBODY: " + dialog.mData.getPostingparams() + "\nRESPONSE: " + dialog.mData.getResponse());
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            dialog.startActivity(shareIntent);
        } catch (Exception e) {

        }
    }

    public static void onShareClick(ApiLogViewerDialog dialog, View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Sends the same message as the share with response, minus the RESPONSE line. String
        // concatenation shows a null field as the text "null".
        sendIntent.putExtra(Intent.EXTRA_TEXT, "API: " + dialog.mData.getUrl() + "\nBODY: " + dialog.mData.getPostingparams());
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        dialog.startActivity(shareIntent);
    }


}
