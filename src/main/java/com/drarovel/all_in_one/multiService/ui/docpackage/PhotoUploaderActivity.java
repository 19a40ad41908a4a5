/*
 * Lets the user pick an image for one document and copies it into the app cache as a File. It can
 * also collect an expiry date and a document number, then posts everything as one multipart
 * request. The intent extras decide at creation which of the two input fields are shown, and
 * upload() then requires exactly the visible ones. A pick fills documentImage through
 * onActivityResult. The server's reply comes back through the APIFETCHER callbacks: success closes
 * the screen, and a zero result only shows the message.
 */
package com.drarovel.all_in_one.multiService.ui.docpackage;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Uploads the photo of one document from DocumentActivity (extras DOCUMENT_ID, EXPIRY_DATE "1" when
 * the document has an expiry date, DOCUMENT_NUMBER_FIELD "1" when it has a number) to
 * api/user/uploadDocument as multipart, then goes back to the list.
 */
public class PhotoUploaderActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * Request code that ties the result in onActivityResult to the pick started from the image
     * view.
     */
    private static final int PICK_IMAGE = 130;

    ImageView img_document;
    LinearLayout llDocumentNumber;
    EditText edDocumnetNumber;
    TextView edt_date;
    /**
     * Stays null until a picked image has been copied; upload() refuses to send while it is null.
     */
    File documentImage;
    SessionManager sessionManager;
    ApiManagerNew apiManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_uploader);
        sessionManager = new SessionManager(this);
        // This activity is also the callback receiver, so replies arrive in onFetchComplete and
        // onFetchResultZero below.
        apiManager = new ApiManagerNew(this, this);
        img_document = findViewById(R.id.img_document);
        llDocumentNumber = findViewById(R.id.llDocumentNumber);
        edDocumnetNumber = findViewById(R.id.edDocumnetNumber);
        edt_date = findViewById(R.id.edt_date);
        // Only the exact string "1" shows the field; a missing extra gives null and hides it.
        llDocumentNumber.setVisibility("1".equals(getIntent().getStringExtra("DOCUMENT_NUMBER_FIELD")) ? View.VISIBLE : View.GONE);
        edt_date.setVisibility("1".equals(getIntent().getStringExtra("EXPIRY_DATE")) ? View.VISIBLE : View.GONE);
        // One listener for all four controls; onViewClicked dispatches on the clicked view's id.
        for (int id : new int[]{R.id.back, R.id.img_document, R.id.edt_date, R.id.btn_upload_document}) {
            findViewById(id).setOnClickListener(view -> onViewClicked(this, view));
        }
    }

    /**
     * Static bridge that forwards to the private instance handler of the given activity.
     */
    public static void onViewClicked(PhotoUploaderActivity activity, View view) {
        activity.onViewClicked(view);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_document:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.edt_date:
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date and counts months from 0, hence month + 1. For
                // example, month index 2 and day 5 are written as YYYY-03-05. Locale.ENGLISH keeps
                // ASCII digits whatever the device locale.
                new DatePickerDialog(this, (picker, year, month, day) -> edt_date.setText(
                        String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day)),
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_upload_document:
                upload();
                break;
        }
    }

    private void upload() {
        // Checked first, so a missing photo is reported before any field check.
        if (documentImage == null) {
            Toast.makeText(this, R.string.upload_document, Toast.LENGTH_SHORT).show();
            return;
        }
        // Fields hidden at creation are skipped, so a document without an expiry date or number
        // can be uploaded with those left blank.
        if ((edt_date.getVisibility() == View.VISIBLE && edt_date.getText().toString().isEmpty())
                || (llDocumentNumber.getVisibility() == View.VISIBLE && edDocumnetNumber.getText().toString().trim().isEmpty())) {
            Toast.makeText(this, R.string.require_field_missing, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // A missing DOCUMENT_ID extra is sent as the text "null" because of the "" prefix.
        params.put("document_id", "" + getIntent().getStringExtra("DOCUMENT_ID"));
        // Both text keys are always sent, including for fields hidden at creation.
        params.put("expire_date", edt_date.getText().toString());
        params.put("document_number", edDocumnetNumber.getText().toString().trim());
        HashMap<String, File> files = new HashMap<>();
        files.put("document_image", documentImage);
        // The tag "UPLOAD_DOCUMENT" is handed back to the callbacks, and these ignore it.
        apiManager._post_image("UPLOAD_DOCUMENT", "api/user/uploadDocument", params, files, sessionManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the previous file and preview untouched.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // If the copy throws, documentImage keeps its previous value and the preview is
                // not changed.
                documentImage = copyToCache(data.getData());
                img_document.setImageURI(data.getData());
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private File copyToCache(Uri uri) throws Exception {
        // Named by document id, so picking again for the same document overwrites the same cache
        // file.
        File file = new File(getCacheDir(), "document_" + getIntent().getStringExtra("DOCUMENT_ID") + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports the end of the stream; try-with-resources
            // closes both streams even when a step fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // Any successful reply counts as uploaded: the user is told verification is pending and
        // the screen closes.
        Toast.makeText(this, R.string.verification_pending, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // The screen stays open, so the user can pick or edit and try again.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
