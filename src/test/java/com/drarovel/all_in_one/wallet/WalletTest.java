package com.drarovel.all_in_one.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.drarovel.all_in_one.taxiNewDesigns.ChargeCardActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: wallet balance, recharge card, transfer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private SessionManager session;

    /** POSTs a form to the stand-in (the steps other areas' screens do) and returns the reply. */
    private JSONObject post(String path, String form, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url + path).openConnection();
        http.setDoOutput(true);
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private String register(String name, String phone) throws Exception {
        return post("api/user/normal-reg", "first_name=" + name + "&phone=" + phone, null).getJSONObject("data").getString("access_token");
    }

    @Before
    public void signedIn() throws Exception {
        session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setDefaultBaseURL(backend.url);
        session.setAppConfig(post("api/user/configuration", "", null).toString());
        session.setAccessToken(register("Ann", "790000001"));
    }

    private void redeem(String cardNumber) throws Exception {
        ChargeCardActivity charge = Robolectric.buildActivity(ChargeCardActivity.class).setup().get();
        ((EditText) charge.findViewById(R.id.editTextcc)).setText(cardNumber);
        charge.findViewById(R.id.apply_btn).performClick();
        BackendRule.waitFor(() -> charge.isFinishing() || charge.findViewById(R.id.tv_coupon_invalid).isShown());
        assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());
    }

    @Test
    public void rechargeCardRaisesTheBalanceShownInTheWallet() throws Exception {
        redeem("1111222233334444");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        BackendRule.waitFor(() -> wallet.findViewById(R.id.wallet_amount_text) != null);
        assertTrue(("" + ((TextView) wallet.findViewById(R.id.wallet_amount_text)).getText()).contains("10"));
    }

    @Test
    public void usedRechargeCardIsRefused() throws Exception {
        redeem("5555666677778888");
        ChargeCardActivity again = Robolectric.buildActivity(ChargeCardActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.editTextcc)).setText("5555666677778888");
        again.findViewById(R.id.apply_btn).performClick();
        TextView invalid = again.findViewById(R.id.tv_coupon_invalid);
        BackendRule.waitFor(() -> invalid.getText().length() > 0);
        assertEquals("Invalid or already used card", "" + invalid.getText());
    }

    private WalletTransferActivity transferTo(String phone) throws Exception {
        WalletTransferActivity transfer = Robolectric.buildActivity(WalletTransferActivity.class).setup().get();
        ((EditText) transfer.findViewById(R.id.edt_phone_login)).setText(phone);
        transfer.findViewById(R.id.btn_GetDetails).performClick();
        BackendRule.waitFor(() -> transfer.findViewById(R.id.cardView_user_details).isShown());
        return transfer;
    }

    @Test
    public void transferSendsMoneyToAnotherUser() throws Exception {
        String bob = register("Bob", "790000002");
        redeem("1111222233334444");
        WalletTransferActivity transfer = transferTo("790000002");
        ((EditText) transfer.findViewById(R.id.ed_enter_money)).setText("4");
        transfer.findViewById(R.id.btn_send).performClick();
        BackendRule.waitFor(transfer::isFinishing);
        assertEquals("Money transferred successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("4", post("api/user/wallet/transaction", "filter=3", bob).getJSONObject("data").getString("wallet_balance"));
    }

    @Test
    public void transferAboveTheBalanceIsRefused() throws Exception {
        register("Bob", "790000002");
        WalletTransferActivity transfer = transferTo("790000002");
        ((EditText) transfer.findViewById(R.id.ed_enter_money)).setText("50");
        transfer.findViewById(R.id.btn_send).performClick();
        BackendRule.waitFor(() -> "Insufficient wallet balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferWithAnEmptyAmountIsNotSent() throws Exception {
        register("Bob", "790000002");
        WalletTransferActivity transfer = transferTo("790000002");
        transfer.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
    }
}
