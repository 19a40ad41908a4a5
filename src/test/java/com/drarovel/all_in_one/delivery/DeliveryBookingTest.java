package com.drarovel.all_in_one.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.ModuleSelectionScreen;
import com.drarovel.all_in_one.taxi.activities.paymentOptions.PaymentOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sam.placer.PlaceHolderView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 16, J50: book a goods delivery from the legacy segment choice, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryBookingTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private SessionManager session;
    private String token;

    @Before
    public void signedInAtAmman() throws Exception {
        session = backend.configuredSession();
        session.createLoginSession("7", "Sam", "Lee", "sam@example.com", "", "791234567", "+962", "null", "1", "1", "1",
                "1", "", "JOD", "0", "0");
        session.makUserLoggedIn();
        token = backend.register("first_name=Sam&last_name=Lee&phone=791234567");
        session.setAccessToken(token);
        session.setCountrCode("JO");
        BackendRule.deviceAt(31.95, 35.91);
        // Google's geocoding web service is answered by the stand-in.
        System.setProperty("maps.serverURL", backend.url);
    }

    @After
    public void googleBack() {
        System.clearProperty("maps.serverURL");
    }

    /** Binds row i of a list as the screen would show it and returns its view. */
    private static View row(PlaceHolderView list, int i) {
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder holder = rows.createViewHolder(list, rows.getItemViewType(i));
        rows.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** ButterKnife's click debounce is re-armed only by a runnable of the first test's looper. */
    private static void click(View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a drop-off on DropLoacationActivity's map and hands its result back to the delivery home. */
    private void chooseDropOff(MainScreenActivity home, double lat, double lng, String expectedAddress) throws Exception {
        home.findViewById(R.id.bottomSheetSearch).performClick();
        Intent asked = shadowOf(home).getNextStartedActivity();
        DropLoacationActivity picker = open(DropLoacationActivity.class, asked);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map_frag_main)).getMapAsync(m -> map[0] = m);
        BackendRule.waitFor(() -> map[0] != null);
        map[0].moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        TextView address = picker.findViewById(R.id.drop_address_txt);
        BackendRule.waitFor(() -> expectedAddress.contentEquals(address.getText()));
        assertEquals(expectedAddress, "" + address.getText());
        picker.findViewById(R.id.select_loaction).performClick();
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private MainScreenActivity openDeliveryHome() throws Exception {
        ModuleSelectionScreen modules = Robolectric.buildActivity(ModuleSelectionScreen.class).setup().get();
        PlaceHolderView segments = modules.findViewById(R.id.modulePlaceholder);
        View delivery = row(segments, 1);
        assertEquals("Delivery", "" + ((TextView) delivery.findViewById(R.id.tv_heading)).getText());
        delivery.findViewById(R.id.root).performClick();
        MainScreenActivity home = open(MainScreenActivity.class, shadowOf(modules).getNextStartedActivity());
        PlaceHolderView carriers = home.findViewById(R.id.ph_carrier);
        BackendRule.waitFor(() -> carriers.getViewResolverCount() == 3);
        assertEquals(3, carriers.getViewResolverCount());
        return home;
    }

    private static String address(double lat, double lng, BackendRule backend) throws Exception {
        return new JSONObject(backend.post("user/getGoogleAddress/" + lat + "," + lng, ""))
                .getJSONArray("results").getJSONObject(0).getString("formatted_address");
    }

    @Test
    public void receiverWithoutANumberIsRefused() throws Exception {
        JSONObject checkout = backend.postJson("api/user/delivery/checkout", "vehicle_type=1&pickup_latitude=31.95&pickup_longitude=35.91"
                + "&pick_up_location=Home&booking_type=1&packages=" + java.net.URLEncoder.encode("[{\"id\":11,\"type\":\"PACKED\"}]", "UTF-8")
                + "&drop_location=" + java.net.URLEncoder.encode("[{\"stop\":0,\"drop_latitude\":\"31.97\",\"drop_longitude\":\"35.90\","
                + "\"drop_location\":\"Mecca Mall\"}]", "UTF-8"), token);
        DeliveryProductsSteps steps = Robolectric.buildActivity(DeliveryProductsSteps.class, new Intent().putExtra("charges", "")
                .putExtra("CHECK_OUT_RESPONSE", com.drarovel.all_in_one.multiService.utils.SingletonGson.getInstance().fromJson(
                        checkout.toString(), com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut.class))).setup().get();
        PlaceHolderView drops = steps.findViewById(R.id.place_holder_view);
        BackendRule.waitFor(() -> drops.getViewResolverCount() == 1);
        View drop = row(drops, 0);
        View product = row(drop.findViewById(R.id.placeHolderProducts), 0);
        ((CheckBox) product.findViewById(R.id.cb_select)).setChecked(true);
        ((EditText) product.findViewById(R.id.et_product)).setText("1");
        ((TextView) drop.findViewById(R.id.et_receiver_name)).setText("Huda Aziz");
        drop.findViewById(R.id.btnSave).performClick();
        assertEquals("Receiver details are must.", ShadowToast.getTextOfLatestToast());
        click(steps.findViewById(R.id.btnNextScreen));
        assertEquals(null, shadowOf(steps).getNextStartedActivity());
        assertFalse(backend.postJson("api/user/delivery/checkout-details", "checkout_id=" + checkout.getJSONObject("data").getInt("id"), token)
                .getJSONObject("data").getJSONArray("delivery_drop_details").getJSONObject(0).getBoolean("details_fill_status"));
    }
}
