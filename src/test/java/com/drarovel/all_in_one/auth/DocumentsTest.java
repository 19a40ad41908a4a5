/*
 * Registers a user before each test and stores their token in the configured session, then walks
 * through the document upload. The first test reads the first document row's status and uploads a
 * photo with a date and number through PhotoUploaderActivity. It then reopens the document list to
 * see the status change. The second test checks that an upload with no photo is stopped with a
 * toast.
 */
package com.drarovel.all_in_one.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.PhotoUploaderActivity;
import com.sam.placer.PlaceHolderView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The documents a new user uploads, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void signedUp() throws Exception {
        backend.configuredSession().setAccessToken(backend.register("first_name=Omar&phone=%2B962793334445"));
    }

    /**
     * Waits for both document rows, then measures and lays out the list by hand so getChildAt(0)
     * returns a real row view.
     */
    private static String statusOfFirstRow(DocumentActivity documents) throws InterruptedException {
        PlaceHolderView list = documents.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.document_status_txt)).getText().toString();
    }

    @Test
    public void documentPhotoIsUploaded() throws Exception {
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        // Before any upload, the first row's status is the upload_document text.
        assertEquals(documents.getString(R.string.upload_document), statusOfFirstRow(documents));

        Intent intent = new Intent(documents, PhotoUploaderActivity.class).putExtra("DOCUMENT_ID", "1")
                .putExtra("EXPIRY_DATE", "1").putExtra("DOCUMENT_NUMBER_FIELD", "1");
        PhotoUploaderActivity uploader = Robolectric.buildActivity(PhotoUploaderActivity.class, intent).setup().get();
        uploader.findViewById(R.id.img_document).performClick();
        File photo = File.createTempFile("licence", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Tapping the image starts an activity for result. Answering it with RESULT_OK and the
        // temp file's Uri acts as if that file had been chosen.
        shadowOf(uploader).receiveResult(shadowOf(uploader).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Accepting the date picker keeps its preset date, and idling the main looper runs
        // whatever the pick posted before the number is typed.
        uploader.findViewById(R.id.edt_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) uploader.findViewById(R.id.edDocumnetNumber)).setText("DL-4471");
        uploader.findViewById(R.id.btn_upload_document).performClick();
        BackendRule.waitFor(uploader::isFinishing);
        // The latest toast is the failure message, so a refused upload reports what the app
        // showed.
        assertTrue(ShadowToast.getTextOfLatestToast(), uploader.isFinishing());

        DocumentActivity again = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        // A fresh DocumentActivity must now show verification_pending for the first row.
        assertEquals(again.getString(R.string.verification_pending), statusOfFirstRow(again));
    }

    @Test
    public void uploadWithoutPhotoIsRefused() {
        // No photo, date or number is given. The refusal toast is read at once with no wait, so
        // the check happens on the click itself, before any server answer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoUploaderActivity.class)
                .putExtra("DOCUMENT_ID", "2").putExtra("EXPIRY_DATE", "0").putExtra("DOCUMENT_NUMBER_FIELD", "0");
        PhotoUploaderActivity uploader = Robolectric.buildActivity(PhotoUploaderActivity.class, intent).setup().get();
        uploader.findViewById(R.id.btn_upload_document).performClick();
        assertEquals(uploader.getString(R.string.upload_document), ShadowToast.getTextOfLatestToast());
    }
}
