/*
 * Drives the delivery booking flow through Robolectric-built screens against the local backend
 * that BackendRule runs, and checks both what the screens show and what the backend stored. Setup
 * signs the user in with a session and an access token registered on that backend, and places the
 * device at fixed coordinates. Helpers open the segment list, pick a drop-off on the map, and
 * choose a carrier and goods. A started screen is only recorded, so each one is built from its
 * intent and its result is handed back to the caller through receiveResult. Every screen built
 * goes into one shared list that the teardown closes, and the Photos provider feeds camera images
 * to the ride info screen.
 */
package com.drarovel.all_in_one.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.TrackingActivity;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Book a goods delivery from the legacy segment choice, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryBookingTest {
    /**
     * Holds the backend's URL and its request methods; static helpers on the same class (waitFor,
     * deviceAt, waitForStartedActivity) poll and move the device.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    private SessionManager session;
    /**
     * Access token that registration returned; every postJson query sends it, so the backend reads
     * this user's checkouts and bookings.
     */
    private String token;

    /**
     * Runs before each test, so every test starts logged in with a fresh token on the same
     * backend.
     */
    @Before
    public void signedInAtAmman() throws Exception {
        session = backend.configuredSession();
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        session.makUserLoggedIn();
        // Registration returns the token the app must send; it is stored on the session so the
        // screens' own requests act as this user.
        token = backend.register("first_name=Sam&last_name=Lee&phone=791234567");
        session.setAccessToken(token);
        session.setCountrCode("JO");
        // The device location is set before any screen is built, so screens that read it at start
        // see these coordinates.
        BackendRule.deviceAt(31.95, 35.91);
        // Google's geocoding web service is answered by the stand-in.
        System.setProperty("maps.serverURL", backend.url);
    }

    /** The screens a test opened, closed after it (the ones listening on the event bus stop listening). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void googleBackAndScreensClosed() {
        // Clears the property set in setup, so it does not carry over to later code in the same
        // JVM.
        System.clearProperty("maps.serverURL");
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) {
            try {
                // Runs the remaining lifecycle steps in order. A RuntimeException is ignored
                // because a screen that already finished or was destroyed may refuse them, and the
                // loop must still reach the other screens.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
            }
        }
    }

    /**
     * setup() takes the screen through create, start and resume. The controller is kept in the
     * shared list so the teardown can destroy it.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Binds row i of a list as the screen would show it and returns its view. */
    private static View row(PlaceHolderView list, int i) {
        // getAdapter has no type arguments here, so the cast is unchecked. The holder is created
        // and bound but never attached to the list, and i must be below the adapter's item count.
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(i));
        rows.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** ButterKnife's click debounce is re-armed only by a runnable of the first test's looper. */
    private static void click(View view) throws Exception {
        // The flag is static, so the field is set with a null target. Setting it to true lets
        // performClick reach the listener even when an earlier click in any test left it disabled.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /**
     * Checks that the intent names the expected class before building it, so a wrong navigation
     * fails with both class names. An intent without a component throws here instead.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    /** Picks a drop-off on DropLoacationActivity's map and hands its result back to the delivery home. */
    private void chooseDropOff(MainScreenActivity home, double lat, double lng, String expectedAddress) throws Exception {
        // The search bar starts the drop-off picker, and the intent is kept so the result can be
        // paired with it.
        home.findViewById(R.id.bottomSheetSearch).performClick();
        Intent asked = shadowOf(home).getNextStartedActivity();
        DropLoacationActivity picker = open(DropLoacationActivity.class, asked);
        // A one-element array lets the callback store the map, because a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(m -> map[0] = m);
        BackendRule.waitFor(() -> map[0] != null);
        // Moving the camera makes the picker look up the address of the new centre.
        map[0].moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        TextView address = picker.findViewById(R.id.drop_address_txt);
        // With no device geocoder answer, each camera stop clears the address until the server answers; a second stop can
        // clear it again after the first answer, so the wait starts over until the address stays.
        for (int i = 0; i < 3 && !expectedAddress.contentEquals(address.getText()); i++) {
            BackendRule.waitFor(() -> expectedAddress.contentEquals(address.getText()));
        }
        // Concatenating with "" turns the CharSequence into a String, so assertEquals compares
        // text and not object types.
        assertEquals(expectedAddress, "" + address.getText());
        // Confirming sets the picker's result, and the next line delivers that result to the home
        // as if the picker had returned.
        picker.findViewById(R.id.select_loaction).performClick();
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private MainScreenActivity openDeliveryHome() throws Exception {
        ModuleSelectionScreen modules = build(ModuleSelectionScreen.class, new Intent());
        PlaceHolderView segments = modules.findViewById(R.id.modulePlaceholder);
        // Row index 1 of the segment list is expected to be Delivery, and the heading assert fails
        // if the order changes.
        View delivery = row(segments, 1);
        assertEquals("Delivery", "" + ((TextView) delivery.findViewById(R.id.tv_heading)).getText());
        delivery.findViewById(R.id.root).performClick();
        MainScreenActivity home = open(MainScreenActivity.class, shadowOf(modules).getNextStartedActivity());
        PlaceHolderView carriers = home.findViewById(R.id.ph_carrier);
        // Carriers load from the backend, so the test polls until three are shown. The assert then
        // fails the test if the wait ended with another count.
        BackendRule.waitFor(() -> carriers.getViewResolverCount() == 3);
        assertEquals(3, carriers.getViewResolverCount());
        return home;
    }

    /**
     * Asks the backend for the same lookup the app makes, so the expected address is whatever the
     * backend answers. The doubles are joined as text, for example 31.97 and 35.90 give
     * "31.97,35.9", and the first result's formatted_address is returned.
     */
    private static String address(double lat, double lng, BackendRule backend) throws Exception {
        return new JSONObject(backend.post("user/getGoogleAddress/" + lat + "," + lng, ""))
                .getJSONArray("results").getJSONObject(0).getString("formatted_address");
    }

    @Test
    public void deliveryIsBookedAndTrackedOnceADriverAccepts() throws Exception {
        MainScreenActivity home = openDeliveryHome();
        // The expected address comes from the backend for the same point, so the picker must show
        // exactly that text.
        chooseDropOff(home, 31.97, 35.90, address(31.97, 35.90, backend));
        // A second drop-off, as AddStopsDelivery returns it.
        home.findViewById(R.id.llStops).performClick();
        // AddStopsDelivery is only recorded, so the test builds its answer itself. It keeps the
        // first stop the home sent in the jsonArray extra and appends a stop with index 1.
        Intent stops = shadowOf(home).getNextStartedActivity();
        assertEquals(AddStopsDelivery.class.getName(), stops.getComponent().getClassName());
        JSONObject first = new org.json.JSONArray(stops.getStringExtra("jsonArray")).getJSONObject(0);
        shadowOf(home).receiveResult(stops, Activity.RESULT_OK, new Intent().putExtra("jsonArray", "[" + first
                + ",{\"stop\":1,\"drop_latitude\":\"31.99\",\"drop_longitude\":\"35.88\",\"drop_location\":\"Gardens Street\",\"status\":\"1\"}]"));
        // Picks the second carrier (row 1), so a carrier other than the first goes into the
        // checkout.
        row(home.findViewById(R.id.ph_carrier), 1).findViewById(R.id.ll_carrier_custome).performClick();

        // Goods: one packed sofa.
        home.findViewById(R.id.btnContinue).performClick();
        Intent goodsAsked = shadowOf(home).getNextStartedActivity();
        GoodsTypeActivity goods = open(GoodsTypeActivity.class, goodsAsked);
        // Binds the first goods type, then the first good inside it, and ticks its checkbox so one
        // packed item is chosen.
        View furniture = row(goods.findViewById(R.id.ph_weighttype), 0);
        ((CheckBox) row(furniture.findViewById(R.id.ph_field_name), 0).findViewById(R.id.cb_goods_package)).setChecked(true);
        goods.findViewById(R.id.ll_ok_package).performClick();
        shadowOf(home).receiveResult(goodsAsked, Activity.RESULT_OK, shadowOf(goods).getResultIntent());
        // After the result comes back, the home lists the one chosen package.
        assertEquals(1, ((PlaceHolderView) home.findViewById(R.id.placeHolderCars)).getViewResolverCount());

        // Drop-off area checked, checkout made: the receivers' details per drop-off come next.
        home.findViewById(R.id.tv_checkout_delivery).performClick();
        Intent[] next = new Intent[1];
        // The home starts the next screen only after the backend answers the area check and the
        // checkout. getNextStartedActivity removes the intent it returns, so the array keeps the
        // one it found.
        BackendRule.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        DeliveryProductsSteps steps = open(DeliveryProductsSteps.class, next[0]);
        PlaceHolderView drops = steps.findViewById(R.id.place_holder_view);
        // Two drop-off rows are expected, one for each stop sent back by the stops screen.
        BackendRule.waitFor(() -> drops.getViewResolverCount() == 2);
        for (int i = 0; i < 2; i++) {
            View drop = row(drops, i);
            View product = row(drop.findViewById(R.id.placeHolderProducts), 0);
            ((CheckBox) product.findViewById(R.id.cb_select)).setChecked(true);
            ((EditText) product.findViewById(R.id.et_product)).setText("2");
            ((TextView) drop.findViewById(R.id.et_receiver_name)).setText("Huda Aziz");
            ((EditText) drop.findViewById(R.id.et_receiver_phone)).setText("79000556" + i);
            drop.findViewById(R.id.btnSave).performClick();
            // A copy of i is needed because the loop variable is not effectively final and cannot
            // be used inside the lambda.
            int saved = i;
            // Saving rebuilds the list, so the test waits until both rows are back and the
            // re-bound row shows a receiver name.
            BackendRule.waitFor(() -> drops.getViewResolverCount() == 2
                    && ((TextView) row(drops, saved).findViewById(R.id.et_receiver_name)).getText().length() > 0);
        }
        // Goes through click() because the debounce flag may still block this listener after the
        // earlier clicks.
        click(steps.findViewById(R.id.btnNextScreen));

        // Delivery checkout: the payment screen marks the checkout's method (cash); paid by cash and confirmed, the
        // booking waits for a driver.
        CheckOutActivity checkout = open(CheckOutActivity.class, shadowOf(steps).getNextStartedActivity());
        // Opens the payment choice; the intent is kept so its result can be paired with it.
        checkout.findViewById(R.id.cvPaymentMethod).performClick();
        Intent payment = shadowOf(checkout).getNextStartedActivity();
        PaymentOptions options = open(PaymentOptions.class, payment);
        PlaceHolderView methods = options.findViewById(R.id.place_holder);
        // The three payment methods load asynchronously, so the test polls the adapter count
        // before binding rows.
        BackendRule.waitFor(() -> methods.getAdapter().getItemCount() == 3);
        View cash = row(methods, 0);
        // The checkout's method is cash, and only its row has the selected mark while the second
        // row's mark is gone.
        assertEquals(View.VISIBLE, cash.findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.GONE, row(methods, 1).findViewById(R.id.ivSelected).getVisibility());
        cash.findViewById(R.id.ll_inner).performClick();
        // Choosing a method finishes the options screen, and the test waits for that before
        // reading its result code and intent.
        BackendRule.waitFor(options::isFinishing);
        shadowOf(checkout).receiveResult(payment, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertEquals("Cash", "" + ((TextView) checkout.findViewById(R.id.tvPaymentName)).getText());
        checkout.findViewById(R.id.btnConfirm).performClick();
        TextView searching = checkout.findViewById(R.id.loading_ride_type_text);
        // The searching label gets text once the booking request has been answered, so its length
        // shows when to read the backend.
        BackendRule.waitFor(() -> searching.getText().length() > 0);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.loading_layout).getVisibility());
        // Reads the user's active bookings for segment_type=2 and takes the first one, which is
        // the booking just made.
        JSONObject booking = backend.postJson("api/user/booking/active", "segment_type=2", token).getJSONArray("data").getJSONObject(0);
        assertEquals("1001", booking.getString("booking_status"));
        // The label ends with the booking id, which ties the screen to this booking.
        assertTrue(searching.getText().toString().endsWith(booking.getString("id")));

        // A driver accepts: the next status check opens the delivery's tracking.
        backend.post("standin/accept", "booking_id=" + booking.getString("id"));
        // Moves the main looper's clock on by ten seconds, so status checks the checkout has
        // delayed get to run after the acceptance.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        Intent tracking = BackendRule.waitForStartedActivity(checkout);
        // The checkout opens the tracking and goes back to the delivery home beneath it.
        if (!TrackingActivity.class.getName().equals(tracking.getComponent().getClassName())) {
            // If the first screen started is the delivery home, the tracking screen must be the
            // next one recorded.
            assertEquals(MainScreenActivity.class.getName(), tracking.getComponent().getClassName());
            tracking = shadowOf(checkout).getNextStartedActivity();
        }
        assertEquals(TrackingActivity.class.getName(), tracking.getComponent().getClassName());
        // Tracking receives the id of the accepted booking in the BOOKING_ID extra.
        assertEquals(booking.getString("id"), tracking.getStringExtra("BOOKING_ID"));
    }

    /** Picks the home's first carrier and, on the goods screen, the first good of the first type. */
    private void chooseFirstCarrierAndGoods(MainScreenActivity home) {
        // Assumes the carriers are already loaded, as openDeliveryHome waits for them, so row 0
        // can be bound at once.
        row(home.findViewById(R.id.ph_carrier), 0).findViewById(R.id.ll_carrier_custome).performClick();
        home.findViewById(R.id.btnContinue).performClick();
        Intent goodsAsked = shadowOf(home).getNextStartedActivity();
        GoodsTypeActivity goods = open(GoodsTypeActivity.class, goodsAsked);
        ((CheckBox) row(row(goods.findViewById(R.id.ph_weighttype), 0).findViewById(R.id.ph_field_name), 0)
                .findViewById(R.id.cb_goods_package)).setChecked(true);
        goods.findViewById(R.id.ll_ok_package).performClick();
        // Delivers the goods screen's result to the home, as the system would when that screen
        // finishes.
        shadowOf(home).receiveResult(goodsAsked, Activity.RESULT_OK, shadowOf(goods).getResultIntent());
    }

    @Test
    public void dropOffOutsideTheAreaIsRefusedAndOneInsideIsBookedWithItsReceiver() throws Exception {
        MainScreenActivity home = openDeliveryHome();
        // These coordinates are expected to fall outside the delivery area, so the checkout must
        // be refused.
        chooseDropOff(home, 32.9, 40.5, address(32.9, 40.5, backend));
        chooseFirstCarrierAndGoods(home);

        home.findViewById(R.id.tv_checkout_delivery).performClick();
        // The refusal comes as a dialog after the backend answers, so the test polls for it.
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Runs the same area check directly (area 1, service type 1) to get the message the dialog
        // must show.
        String refusal = backend.postJson("api/user/check-droplocation/area", "area_id=1&latitude=32.9&longitude=40.5&service_type=1", token)
                .getString("message");
        assertEquals(refusal, "" + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText());
        // A refused drop-off starts no screen.
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // A drop-off in the area goes on: one drop-off takes its receiver and products on RideInfoActivity.
        chooseDropOff(home, 31.97, 35.90, address(31.97, 35.90, backend));
        home.findViewById(R.id.tv_checkout_delivery).performClick();
        Intent[] next = new Intent[1];
        BackendRule.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        // With one drop-off, the checkout opens RideInfoActivity for the receiver and products,
        // not the multi-drop steps screen.
        RideInfoActivity info = open(RideInfoActivity.class, next[0]);
        PlaceHolderView products = info.findViewById(R.id.placeHolderProducts);
        BackendRule.waitFor(() -> products.getViewResolverCount() > 0);
        // The screen shows every product the backend lists for deliveries, one row for each.
        assertEquals(backend.postJson("api/user/delivery/product-list", "", token).getJSONArray("data").length(),
                products.getViewResolverCount());

        // Its receiver, products and two photos go on to the checkout, which stores them on the drop-off.
        View carton = row(products, 0);
        ((CheckBox) carton.findViewById(R.id.cb_select)).setChecked(true);
        ((EditText) carton.findViewById(R.id.et_product)).setText("2");
        ((EditText) info.findViewById(R.id.et_receiver_name)).setText("Huda Aziz");
        ((EditText) info.findViewById(R.id.et_receiver_contact)).setText("790005560");
        // Registers Photos under the "media" authority, which MediaStore URIs use, so the screen's
        // inserts and reads of camera images reach it.
        Robolectric.setupContentProvider(Photos.class, "media");
        // Camera permission is granted beforehand, so a photo click can go on to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int photo : new int[]{R.id.iv_product1, R.id.iv_product2}) {
            info.findViewById(photo).performClick();
            Intent camera = shadowOf(info).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The capture is answered with RESULT_OK and an empty intent, which is all this flow
            // receives from the camera.
            shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        }
        info.findViewById(R.id.btn_next).performClick();
        CheckOutActivity checkout = open(CheckOutActivity.class, shadowOf(info).getNextStartedActivity());
        // The checkout id is read from the response the home passed to the ride info screen, which
        // the intent in next[0] carries.
        int checkoutId = ((ModelResponseCheckOut) next[0].getSerializableExtra("CHECK_OUT_RESPONSE")).getData().getId();
        // The ride info screen saves the drop-off's details asynchronously, so the test polls
        // until the backend marks them filled.
        BackendRule.waitFor(() -> dropOffOf(checkoutId).optBoolean("details_fill_status"));
        assertEquals("Huda Aziz", dropOffOf(checkoutId).getString("receiver_name"));

        // Paid by cash, the delivery is booked with its receiver.
        checkout.findViewById(R.id.cvPaymentMethod).performClick();
        // Answers the payment screen directly with method id "1" named "Cash" instead of building
        // PaymentOptions.
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("payment_method_id", "1").putExtra("payment_method_name", "Cash"));
        checkout.findViewById(R.id.btnConfirm).performClick();
        TextView searching = checkout.findViewById(R.id.loading_ride_type_text);
        BackendRule.waitFor(() -> searching.getText().length() > 0);
        JSONObject booking = backend.postJson("api/user/booking/active", "segment_type=2", token).getJSONArray("data").getJSONObject(0);
        assertTrue(searching.getText().toString().endsWith(booking.getString("id")));
    }

    @Test
    public void aLaterDeliveryMovedToAnotherDayWithItsTimeCancelledIsBookedAsShown() throws Exception {
        MainScreenActivity home = openDeliveryHome();
        chooseDropOff(home, 31.97, 35.90, address(31.97, 35.90, backend));
        chooseFirstCarrierAndGoods(home);
        // delivered tomorrow at 10:30, then moved a day on with its time cancelled
        Calendar day = Calendar.getInstance();
        // The first pass moves the date to tomorrow and sets 10:30. The second pass moves it one
        // more day and sets only the date, so the time chosen before is not set again.
        for (int move = 1; move <= 2; move++) {
            day.add(Calendar.DATE, 1);
            home.findViewById(R.id.ll_latter_delivery).performClick();
            // The view argument is null because only the picked values are used; Calendar.MONTH is
            // zero-based, as date pickers report it.
            home.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            if (move == 1) home.onTimeSet(null, 10, 30, 0);
        }
        home.findViewById(R.id.tv_checkout_delivery).performClick();
        Intent[] next = new Intent[1];
        BackendRule.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        ModelResponseCheckOut.DataBean.RequestTypeBean sent = ((ModelResponseCheckOut) next[0].getSerializableExtra("CHECK_OUT_RESPONSE"))
                .getData().getRequest_type();
        // The label must read exactly the date and time the checkout sent in request_type, joined
        // by one space.
        assertEquals(sent.getDate() + " " + sent.getTime(), "" + ((TextView) home.findViewById(R.id.ll_latter_delivery)).getText());
    }

    @Test
    public void addingStopsWithoutAPickUpAsksForIt() throws Exception {
        // With location denied, the home gets no pick-up from the device location.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ModuleSelectionScreen modules = build(ModuleSelectionScreen.class, new Intent());
        row(modules.findViewById(R.id.modulePlaceholder), 1).findViewById(R.id.root).performClick();
        MainScreenActivity home = open(MainScreenActivity.class, shadowOf(modules).getNextStartedActivity());
        // Clears screens recorded while the home started, so the next read returns only the
        // picker.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.bottomSheetSearch).performClick();
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(DropLoacationActivity.class.getName(), asked.getComponent().getClassName());
        // Answers the picker with a drop point, passing its coordinates as strings.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("drop_point", "Mecca Mall").putExtra("lat", "31.97").putExtra("lng", "35.90"));
        home.findViewById(R.id.llStops).performClick();
        // Without a pick-up, the stops click starts nothing and shows a toast instead.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.select_pick_point), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLooseQuantityOfALonePointCountsAsNone() throws Exception {
        MainScreenActivity home = openDeliveryHome();
        // Goes to the goods screen with no drop-off chosen; this test only checks the goods
        // screen's result.
        home.findViewById(R.id.btnContinue).performClick();
        GoodsTypeActivity goods = open(GoodsTypeActivity.class, shadowOf(home).getNextStartedActivity());
        View sofa = row(row(goods.findViewById(R.id.ph_weighttype), 0).findViewById(R.id.ph_field_name), 0);
        ((CheckBox) sofa.findViewById(R.id.cb_goods_package)).setChecked(true);
        sofa.findViewById(R.id.ll_loose).performClick();
        ((EditText) sofa.findViewById(R.id.edt_quantity)).setText(".");
        goods.findViewById(R.id.ll_ok_package).performClick();
        // PACKAGE_LIST is read back as a Serializable, so the cast to the list type is unchecked.
        ModelSelectedPackage chosen = ((java.util.List<ModelSelectedPackage>) shadowOf(goods).getResultIntent()
                .getSerializableExtra("PACKAGE_LIST")).get(0);
        assertEquals("LOOSE", chosen.getType());
        // The delta is 0, so the quantity must be exactly zero.
        assertEquals(0, chosen.getQuantity(), 0);
    }

    @Test
    public void aLooseQuantityAndUnitStayWhenTheGoodsAreOpenedAgain() throws Exception {
        MainScreenActivity home = openDeliveryHome();
        home.findViewById(R.id.btnContinue).performClick();
        Intent goodsAsked = shadowOf(home).getNextStartedActivity();
        GoodsTypeActivity goods = open(GoodsTypeActivity.class, goodsAsked);
        View sofa = row(row(goods.findViewById(R.id.ph_weighttype), 0).findViewById(R.id.ph_field_name), 0);
        ((CheckBox) sofa.findViewById(R.id.cb_goods_package)).setChecked(true);
        sofa.findViewById(R.id.ll_loose).performClick();
        ((EditText) sofa.findViewById(R.id.edt_quantity)).setText("2");
        // The unit selector opens an AlertDialog with a list. Clicking position 1 picks the unit
        // that the assert below expects to read Ton.
        sofa.findViewById(R.id.ll_unit_selector).performClick();
        ListView units = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
        goods.findViewById(R.id.ll_ok_package).performClick();
        shadowOf(home).receiveResult(goodsAsked, Activity.RESULT_OK, shadowOf(goods).getResultIntent());
        // The goods are opened again and confirmed as they stand: the sofa is still 2 Ton.
        home.findViewById(R.id.btnContinue).performClick();
        GoodsTypeActivity again = open(GoodsTypeActivity.class, shadowOf(home).getNextStartedActivity());
        // Binds the first good's row, as showing the screen would, before confirming; the returned
        // view is not needed.
        row(row(again.findViewById(R.id.ph_weighttype), 0).findViewById(R.id.ph_field_name), 0);
        again.findViewById(R.id.ll_ok_package).performClick();
        ModelSelectedPackage chosen = ((java.util.List<ModelSelectedPackage>) shadowOf(again).getResultIntent()
                .getSerializableExtra("PACKAGE_LIST")).get(0);
        assertEquals("LOOSE", chosen.getType());
        // Confirming the reopened screen without changes returns the loose quantity 2 that was set
        // before.
        assertEquals(2, chosen.getQuantity(), 0);
        assertEquals("Ton", chosen.getQuantityUnit());
    }

    @Test
    public void moverChargeKeepsItsFraction() throws Exception {
        // Vehicle type 2 with one drop-off; the backend's checkout reports a mover charge of
        // "2.5".
        JSONObject checkout = deliveryCheckout(2, "{\"stop\":0,\"drop_latitude\":\"31.97\",\"drop_longitude\":\"35.90\",\"drop_location\":\"Mecca Mall\"}");
        assertEquals("2.5", checkout.getJSONObject("data").getString("additional_mover_charge"));
        // The checkout is built straight from the intent, passing two movers and the charge
        // exactly as the backend gave it.
        CheckOutActivity screen = build(CheckOutActivity.class, new Intent().putExtra("mover", "2").putExtra("mover_charges", "2.5")
                .putExtra("CHECK_OUT_RESPONSE", asCheckOut(checkout)));
        // Two movers at 2.5 each give 2.5 × 2 = 5.0, shown after the session's currency code with
        // the fraction kept.
        assertEquals("JOD 5.0(2.5X2)", "" + ((TextView) screen.findViewById(R.id.tv_mover_charges)).getText());
    }

    @Test
    public void productsOfOneDropOffAreNotSavedForAnother() throws Exception {
        JSONObject checkout = deliveryCheckout(1, "{\"stop\":0,\"drop_latitude\":\"31.97\",\"drop_longitude\":\"35.90\",\"drop_location\":\"Mecca Mall\"},"
                + "{\"stop\":1,\"drop_latitude\":\"31.99\",\"drop_longitude\":\"35.88\",\"drop_location\":\"Gardens Street\"}");
        // The checkout id lets the test read each drop-off's stored details from the backend.
        int checkoutId = checkout.getJSONObject("data").getInt("id");
        DeliveryProductsSteps steps = build(DeliveryProductsSteps.class, new Intent().putExtra("charges", "")
                .putExtra("CHECK_OUT_RESPONSE", asCheckOut(checkout)));
        PlaceHolderView drops = steps.findViewById(R.id.place_holder_view);
        BackendRule.waitFor(() -> drops.getViewResolverCount() == 2);
        for (int i = 0; i < 2; i++) {
            View drop = row(drops, i);
            // Only the first drop-off gets a product, so saving the second one has to be refused.
            if (i == 0) {
                View product = row(drop.findViewById(R.id.placeHolderProducts), 0);
                ((CheckBox) product.findViewById(R.id.cb_select)).setChecked(true);
                ((EditText) product.findViewById(R.id.et_product)).setText("2");
            }
            ((TextView) drop.findViewById(R.id.et_receiver_name)).setText("Huda Aziz");
            ((EditText) drop.findViewById(R.id.et_receiver_phone)).setText("79000556" + i);
            drop.findViewById(R.id.btnSave).performClick();
            // Polls the first drop-off's status on each pass; on the second pass it is already
            // true, so the wait ends at once.
            BackendRule.waitFor(() -> dropOffsOf(checkoutId).optJSONObject(0).optBoolean("details_fill_status"));
        }
        assertEquals("Please put at least one product detail", ShadowToast.getTextOfLatestToast());
        // The second drop-off, saved with no product, stays unfilled on the backend.
        assertFalse(dropOffsOf(checkoutId).getJSONObject(1).getBoolean("details_fill_status"));
    }

    /** A delivery checkout of one packed good from the pick-up "Home" to the given drop-offs (JSON objects, comma-separated). */
    private JSONObject deliveryCheckout(int vehicleType, String dropOffs) throws Exception {
        // Builds a form body for one checkout. The packages list and the drop-offs are URL-encoded
        // JSON arrays, and the given drop-off objects are put between brackets.
        return backend.postJson("api/user/delivery/checkout", "vehicle_type=" + vehicleType + "&pickup_latitude=31.95&pickup_longitude=35.91"
                + "&pick_up_location=Home&booking_type=1&packages=" + java.net.URLEncoder.encode("[{\"id\":11,\"type\":\"PACKED\"}]", "UTF-8")
                + "&drop_location=" + java.net.URLEncoder.encode("[" + dropOffs + "]", "UTF-8"), token);
    }

    private static ModelResponseCheckOut asCheckOut(JSONObject checkout) {
        // Parses the backend's JSON into the app's checkout model with the app's shared Gson, so
        // tests can pass it as the CHECK_OUT_RESPONSE extra.
        return com.drarovel.all_in_one.multiService.utils.SingletonGson.getInstance().fromJson(checkout.toString(), ModelResponseCheckOut.class);
    }

    private org.json.JSONArray dropOffsOf(int checkoutId) {
        // Checked exceptions are wrapped in RuntimeException so the method can be called inside
        // waitFor lambdas.
        try {
            return backend.postJson("api/user/delivery/checkout-details", "checkout_id=" + checkoutId, token)
                    .getJSONObject("data").getJSONArray("delivery_drop_details");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void theDropOffPickerShowsTheDevicePlaceOnceLocationIsAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Builds the picker directly, marked as choosing a drop-off, while location is denied.
        DropLoacationActivity picker = build(DropLoacationActivity.class, new Intent().putExtra("from", "drop"));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(m -> map[0] = m);
        BackendRule.waitFor(() -> map[0] != null);
        // The device is placed after the map is ready, so the location read after the grant is
        // this one.
        BackendRule.deviceAt(31.95, 35.91);
        // Delivers a granted result for fine location straight to the screen, as if the user had
        // just allowed it.
        picker.onRequestPermissionsResult(DropLoacationActivity.LOCATION_PERMISSION_REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        String expected = address(31.95, 35.91, backend);
        TextView shown = picker.findViewById(R.id.drop_address_txt);
        // The address comes from the backend lookup, so the test polls until the label matches it.
        BackendRule.waitFor(() -> expected.contentEquals(shown.getText()));
        assertEquals(expected, "" + shown.getText());
    }

    /** The first drop-off of a delivery checkout as the stand-in keeps it. */
    private JSONObject dropOffOf(int checkoutId) {
        try {
            // Same request as dropOffsOf, but returns only the first drop-off of the list.
            return backend.postJson("api/user/delivery/checkout-details", "checkout_id=" + checkoutId, token)
                    .getJSONObject("data").getJSONArray("delivery_drop_details").getJSONObject(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The device's media store, as the camera fills it: each row a photo file under the app's cache. */
    public static class Photos extends ContentProvider {
        /**
         * Photo files in insert order; a URI's id is the file's position plus one.
         */
        private final java.util.List<File> taken = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            // Nothing to prepare, since files are created on insert.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Files are named by how many photos exist before this one, so the first is photo0.jpg
            // and the second photo1.jpg.
            File photo = new File(getContext().getCacheDir(), "photo" + taken.size() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Writes a small 8×8 bitmap as JPEG, so the file holds a real image that can be
                // decoded.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            taken.add(photo);
            // The id is the new count, so the first insert returns id 1, and query and openFile
            // subtract 1 to find photo0.jpg.
            return ContentUris.withAppendedId(uri, taken.size());
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] arguments, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            rows.addRow(new Object[]{taken.get((int) ContentUris.parseId(uri) - 1).getPath()});
            return rows;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the photo whose id the URI carries, read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(taken.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every row is a JPEG, so every URI reports one type.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] arguments) {
            // Nothing is removed; the photo list only grows during a test.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] arguments) {
            // Rows never change after insert, so nothing is updated.
            return 0;
        }
    }

    @Test
    public void receiverWithoutANumberIsRefused() throws Exception {
        // One drop-off with vehicle type 1, so the steps screen shows a single row.
        JSONObject checkout = deliveryCheckout(1, "{\"stop\":0,\"drop_latitude\":\"31.97\",\"drop_longitude\":\"35.90\",\"drop_location\":\"Mecca Mall\"}");
        DeliveryProductsSteps steps = build(DeliveryProductsSteps.class, new Intent().putExtra("charges", "")
                .putExtra("CHECK_OUT_RESPONSE", asCheckOut(checkout)));
        PlaceHolderView drops = steps.findViewById(R.id.place_holder_view);
        BackendRule.waitFor(() -> drops.getViewResolverCount() == 1);
        View drop = row(drops, 0);
        View product = row(drop.findViewById(R.id.placeHolderProducts), 0);
        ((CheckBox) product.findViewById(R.id.cb_select)).setChecked(true);
        ((EditText) product.findViewById(R.id.et_product)).setText("1");
        ((TextView) drop.findViewById(R.id.et_receiver_name)).setText("Huda Aziz");
        // A product and a name are set but no phone number, so the save is refused with a toast.
        drop.findViewById(R.id.btnSave).performClick();
        assertEquals("Receiver details are must.", ShadowToast.getTextOfLatestToast());
        // The next button is pressed anyway, and with the drop-off not saved it starts no screen.
        click(steps.findViewById(R.id.btnNextScreen));
        assertEquals(null, shadowOf(steps).getNextStartedActivity());
        // The backend still has the only drop-off marked as not filled.
        assertFalse(backend.postJson("api/user/delivery/checkout-details", "checkout_id=" + checkout.getJSONObject("data").getInt("id"), token)
                .getJSONObject("data").getJSONArray("delivery_drop_details").getJSONObject(0).getBoolean("details_fill_status"));
    }
}
