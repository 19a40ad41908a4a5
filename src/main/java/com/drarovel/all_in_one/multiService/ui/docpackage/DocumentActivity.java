/*
 * Shows the user's required documents with their verification status, opens the upload screen for
 * one that is not uploaded or was rejected, and confirms submission once none is left un-uploaded.
 * Each onResume posts the "DOCUMENT" request, so the list is fetched again after returning from
 * the upload screen, and onFetchComplete rebuilds the PlaceHolderView with one HolderDocumentItem
 * per entry. The parsed reply is kept in a field that the submit button reads.
 */
package com.drarovel.all_in_one.multiService.ui.docpackage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelUserDocument;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.sam.placer.PlaceHolderView;

import unnamed.ErrorLogger2;
import unnamed.LoadingDialog;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Layout;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.Gson;

public class DocumentActivity extends BaseActivity implements ApiManagerNew.APIFETCHER{

    /**
     * Tag passed to ErrorLogger2 when a reply can't be handled.
     */
    private static final String TAG = "DOCUMENT_ACTIVITY";
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    @BindView(R.id.back)
    RelativeLayout back;
    SessionManager sessionManager;

    ApiManagerNew apiManager;
    LoadingDialog progressDialog;
    /**
     * Holds the last parsed "DOCUMENT" reply, whatever its result; null until the first reply
     * arrives.
     */
    ModelUserDocument modelUserDocument;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);
        ButterKnife.bind(this);
        apiManager = new ApiManagerNew(this, this);
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        sessionManager = new SessionManager(this);

    }

    @Override
    public void onAPIRunningState(int reqCode, String callingFunction) {
    }

    @Override
    public void onFetchComplete(Object jorsonarray, String callingFunction) {
        try {
            switch (callingFunction) {

                case "DOCUMENT":
                    Gson mGson = SingletonGson.getInstance();
                    modelUserDocument = mGson.fromJson("" + String.valueOf(jorsonarray), ModelUserDocument.class);
                    // Only a result of "1" (any case) rebuilds the list; otherwise the rows
                    // already shown stay.
                    if (modelUserDocument.getResult()
                            .equalsIgnoreCase("1")) {
                        // Errors while clearing the old rows are printed and ignored so the new
                        // rows are still added.
                        try {
                            placeholder.refresh();
                            placeholder.getAdapter().notifyDataSetChanged();
                            placeholder.removeAllViews();
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // One row per document, in the reply's order.
                        for (int i = 0; i < modelUserDocument.getData().size(); i++) {
                            placeholder.addView(new HolderDocumentItem(modelUserDocument.getData().get(i)));
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Any parsing or row-building error is logged with TAG instead of crashing the
            // activity.
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught onfetchcomplete "), TAG);
        }
    }

    @Override
    public void onFetchResultZero(String callingFunction, String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sent with null params on every resume, so statuses changed on the upload screen show
            // up when the user returns.
            apiManager._post("DOCUMENT","api/user/userDocList",null,sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Layout(R.layout.item_document_list)
    public class HolderDocumentItem {

        ModelUserDocument.DataBean dataBean;
        @com.sam.placer.annotations.View(R.id.document_name_txt)
        private TextView document_name_txt;
        @com.sam.placer.annotations.View(R.id.document_status_txt)
        private TextView document_status_txt;
        @Position
        private int mPosition;

        public HolderDocumentItem(ModelUserDocument.DataBean dataBean) {
            this.dataBean = dataBean;

        }

        @Resolve
        private void onResolved() {
            try {
                document_name_txt.setText("" + dataBean.getDocumentname());
                // A null or non-numeric status makes parseInt throw; the error is printed and the
                // status text keeps its layout value.
                setViewAccordingToStatus(Integer.parseInt("" + dataBean.getDocument_verification_status()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Click(R.id.main_relative)
        private void OnRootElementClick() {
            // Only status "0" (not uploaded) or "3" (rejected) opens the uploader; other rows
            // ignore taps. Extras are sent as strings, a null value as "null".
            if (dataBean.getDocument_verification_status().equalsIgnoreCase("0") || dataBean.getDocument_verification_status().equalsIgnoreCase("3")) {
                startActivity(new Intent(DocumentActivity.this, PhotoUploaderActivity.class).putExtra("DOCUMENT_ID", "" + dataBean.getId()).putExtra("EXPIRY_DATE", "" + dataBean.getExpire_date()).putExtra("DOCUMENT_NUMBER_FIELD", "" + dataBean.getDocument_number_required()));
            }

        }
        /**
         * Maps 0 to upload, 1 to pending, 2 to verified and 3 to rejected; any other value leaves
         * the text unchanged.
         */
        public void setViewAccordingToStatus(int status_int) {
            switch (status_int) {
                case 0:
                    document_status_txt.setText(R.string.upload_document);
                    break;
                case 1:
                    document_status_txt.setText(R.string.verification_pending);
                    break;
                case 2:
                    document_status_txt.setText(R.string.verified);
                    break;
                case 3:
                    document_status_txt.setText(R.string.rejected);
                    break;
            }
        }
    }

    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // Before the first reply has been parsed, submit does nothing.
                if (modelUserDocument != null) {
                    for (int i = 0; i < modelUserDocument.getData().size(); i++) {
                        // Any document still at "0" blocks submission; rejected ones at "3" do
                        // not.
                        if (modelUserDocument.getData().get(i).getDocument_verification_status().equalsIgnoreCase("0")) {
                            Toast.makeText(this, "" + getResources().getString(R.string.upload_documennt), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Not cancelable; OK just finishes the activity without sending a request.
                    AlertDialog.Builder builder_final = new AlertDialog.Builder(DocumentActivity.this);
                    builder_final.setTitle(R.string.Alert);
                    builder_final.setMessage(R.string.your_document_is_under_verification_process);
                    builder_final.setCancelable(false);


                    builder_final.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            DocumentActivity.this.finish();

                        }
                    });
                    builder_final.show();
                }

                break;
        }

    }
}
