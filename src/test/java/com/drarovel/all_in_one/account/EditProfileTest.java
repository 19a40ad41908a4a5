/*
 * Robolectric tests that drive the profile edit screens through their real views and check each
 * save by reading the user back from the backend run by BackendRule and from the SessionManager.
 * They cover the multi-service screen, the taxi screen and the taxi area popup. Before each test,
 * signedIn registers a user, keeps the returned token and writes a matching login session, so
 * every activity is built already signed in. The helpers fill fields, tap save and then block in
 * BackendRule.waitFor until a toast, a session value or the activity finishing shows that the
 * asynchronous request has answered. The photo tests serve a generated JPEG through the shadowed
 * content resolver.
 */
package com.drarovel.all_in_one.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.FcmManager;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.editProfile.EditProfileActivity;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.EditProfileActivityPopup;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit profile (multi-service and taxi screens, the taxi area popup), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Set again before every test; assertions read the screens' saved values back from it.
     */
    private SessionManager session;
    /**
     * Access token of the user registered in signedIn; details() sends it so checks read the
     * server's copy rather than the session.
     */
    private String token;

    /**
     * Registration comes first because the token it returns is what the session and every later
     * request use.
     */
    @Before
    public void signedIn() throws Exception {
        session = backend.configuredSession();
        // The body is form-encoded, so %2B and %40 decode to the + and @ of the phone code and
        // email.
        token = backend.register("first_name=Rana&last_name=Aziz&phone=%2B962790001122&email=rana%40example.com");
        session.setAccessToken(token);
        // The name, email, phone number and phone code given here match what was just registered,
        // so the screens start from the same values the server holds.
        session.createLoginSession("1", "Rana", "Aziz", "rana@example.com", "", "790001122", "+962", "", "1", "1", "1",
                "1", "", "JOD", "1", "0", "1");
    }

    /**
     * Builds a fresh multi-service edit screen, fills four fields with the last name and phone
     * fixed, and taps save; callers then read the toast text to tell success from refusal.
     */
    private EditProfileActivity save(String firstName, String email) throws Exception {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.your_first_name_edit)).setText(firstName);
        ((EditText) edit.findViewById(R.id.your_last_name_edit)).setText("Aziz");
        ((EditText) edit.findViewById(R.id.edt_enter_phone)).setText("790001122");
        ((EditText) edit.findViewById(R.id.email_edttt)).setText(email);
        edit.findViewById(R.id.ll_register).performClick();
        // Both the success and the refusal are reported by toast, so waiting for any toast covers
        // both outcomes before the caller asserts.
        BackendRule.waitFor(() -> ShadowToast.getLatestToast() != null);
        return edit;
    }

    /**
     * Posts an empty body with the token and returns only the data object, so it reflects what the
     * server stored, independent of the session.
     */
    private JSONObject details() throws Exception {
        return backend.postJson("api/user/details", "", token).getJSONObject("data");
    }

    @Test
    public void savedNameAndEmailReachTheServerAndTheSession() throws Exception {
        save("Rania", "rania@example.com");
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Rania", details().getString("first_name"));
        assertEquals("rania@example.com", session.getUserDetails().get("user_email"));
    }

    /** A photo in the gallery: its content URI, which resolves to a JPEG file. */
    private Uri galleryPhoto() throws Exception {
        // Writes a real 40 by 40 JPEG to the cache directory so that reading from the resolved
        // path yields actual image bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://gallery.example/images/7");
        // This cursor always has a first row, puts every column at index 0 and returns the file's
        // path for it, so a lookup of the picked URI's path column lands on the cache file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return photo.getPath(); }
        });
        return picked;
    }

    /**
     * The order is required: getNextStartedActivity only has an intent after the dialog item
     * click, and receiveResult answers that intent with the picked URI.
     */
    private static void pickAndSave(Uri picked) throws Exception {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        edit.findViewById(R.id.driver_image).performClick();
        // Index 1 of the dialog list is the entry whose started activity is answered below.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        edit.findViewById(R.id.ll_register).performClick();
        BackendRule.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void pickedPhotoIsUploadedWithTheProfile() throws Exception {
        Uri picked = galleryPhoto();
        pickAndSave(picked);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        // Only the profile_ prefix is checked, because the rest of the stored name is chosen by
        // the server.
        assertTrue(details().getString("userProfileImage").startsWith("profile_"));
    }

    @Test
    public void pickedPhotoWithoutAFilePathColumnIsUploadedWithTheProfile() throws Exception {
        Uri picked = galleryPhoto();
        // Replaces the cursor from galleryPhoto with one that reports every column missing (-1),
        // so the screen must read the bytes through the input stream registered next, which serves
        // the same JPEG.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return -1; } // as newer pickers serve
        });
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked,
                new FileInputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg")));
        pickAndSave(picked);
        assertTrue(details().getString("userProfileImage").startsWith("profile_"));
    }

    @Test
    public void taxiProfileSavesTheNewName() throws Exception {
        // Written fully qualified because the simple name clashes with the imported multi-service
        // EditProfileActivity.
        com.drarovel.all_in_one.taxi.activities.EditProfileActivity edit =
                Robolectric.buildActivity(com.drarovel.all_in_one.taxi.activities.EditProfileActivity.class).setup().get();
        EditText firstName = edit.findViewById(R.id.first_name_txt);
        TextView phone = edit.findViewById(R.id.phone_txt);
        Spinner areas = edit.findViewById(R.id.spinnerArea);
        BackendRule.waitFor(() -> areas.getCount() > 0); // the areas are asked for once the user details came
        // The phone is shown as code plus number: "+962" followed by "790001122".
        assertEquals("+962790001122", phone.getText().toString());
        firstName.setText("Rania");
        edit.findViewById(R.id.save).performClick();
        // This screen gives no toast to wait on, so the new name turning up in the session marks
        // the save as done.
        BackendRule.waitFor(() -> "Rania".equals(session.getUserDetails().get("user_first_name")));
        assertEquals("Rania", details().getString("first_name"));
        assertEquals("Rania", session.getUserDetails().get("user_first_name"));
        // the save asks for the user details again
        BackendRule.waitFor(() -> "+962".equals(session.getUserDetails().get("user_phone_code")));
        assertEquals("+962790001122", phone.getText().toString());
    }

    @Test
    public void taxiProfileUploadsThePickedPhoto() throws Exception {
        Uri picked = galleryPhoto();
        com.drarovel.all_in_one.taxi.activities.EditProfileActivity edit =
                Robolectric.buildActivity(com.drarovel.all_in_one.taxi.activities.EditProfileActivity.class).setup().get();
        Spinner areas = edit.findViewById(R.id.spinnerArea);
        BackendRule.waitFor(() -> areas.getCount() > 0);
        // The tap starts the image picker; its result is then faked with an ImagePickerImages list
        // holding one Image built from the picked URI string.
        edit.findViewById(R.id.iv_profile_pic_upload).performClick();
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(picked.toString()));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        edit.findViewById(R.id.save).performClick();
        // String.valueOf turns a missing user_image into "null", so the wait keeps polling instead
        // of throwing until the upload is recorded.
        BackendRule.waitFor(() -> String.valueOf(session.getUserDetails().get("user_image")).startsWith("profile_"));
        assertTrue(details().getString("userProfileImage").startsWith("profile_"));
    }

    @Test
    public void invalidEmailIsRefusedAndNothingChanges() throws Exception {
        // "rania@" has no domain, so the server refuses it, and neither the name nor the email may
        // change.
        save("Rania", "rania@");
        assertEquals("The email must be a valid email address.", ShadowToast.getTextOfLatestToast());
        assertEquals("Rana", details().getString("first_name"));
        assertEquals("rana@example.com", details().getString("email"));
    }

    @Test
    public void areaPopupSavesTheChosenNotificationArea() throws Exception {
        // Resets the stored area to -1 first, so a stored 2 can only come from the popup's save.
        backend.post("api/user/edit-profile", "notify_area_id=-1", token);
        EditProfileActivityPopup popup = saveTheSecondAreaOnThePopup();
        assertTrue(popup.isFinishing());
        assertEquals(2, details().getInt("notify_area_id"));
    }

    @Test
    public void areaPopupMovesThePushTopicToTheChosenArea() throws Exception {
        // Subscribing to area_1 first lets the test see that the save also drops the old topic.
        FcmManager.subscribeToNewTopicNew("1"); // as the taxi home does for the area saved before
        saveTheSecondAreaOnThePopup();
        // the topics move 1 s after the save tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The subscribed topics sit in a field that is not public, so reflection reads them.
        Field field = FirebaseMessaging.class.getDeclaredField("topics");
        field.setAccessible(true);
        Set<?> topics = (Set<?>) field.get(FirebaseMessaging.getInstance());
        assertTrue(topics.contains("area_2"));
        assertFalse(topics.contains("area_1"));
    }

    /** Picks the second area on the taxi area popup and saves it; returns once the popup has its answer. */
    private static EditProfileActivityPopup saveTheSecondAreaOnThePopup() throws InterruptedException {
        EditProfileActivityPopup popup = Robolectric.buildActivity(EditProfileActivityPopup.class).setup().get();
        Spinner areas = popup.findViewById(R.id.spinnerArea);
        // Three entries mean the area list has loaded; selecting before that would have nothing to
        // choose.
        BackendRule.waitFor(() -> areas.getCount() == 3);
        areas.setSelection(2);
        // Idling lets the spinner's selection callback run on the main looper before save reads
        // the choice.
        shadowOf(Looper.getMainLooper()).idle();
        popup.findViewById(R.id.save).performClick();
        // The popup finishes once the server has answered, so this returns only after the save is
        // stored.
        BackendRule.waitFor(popup::isFinishing);
        return popup;
    }
}
