package com.drarovel.all_in_one.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.WalletFragment;
import com.drarovel.all_in_one.multiService.walletTransfer.WalletTransferActivityNew;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.drarovel.all_in_one.taxiNewDesigns.ChargeCardActivity;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.PointsActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.sam.placer.PlaceHolderView;

/** Issue 6: wallet balance, recharge card, transfer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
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

    private String balance() throws Exception {
        return post("api/user/wallet/transaction", "filter=3", session.getAccessToken()).getJSONObject("data").getString("wallet_balance");
    }

    /** Saves a card on the add-card screen, then pays the top-up with it from the card list. */
    private CardListActivity topUpWith(String cardNumber) throws Exception {
        EnterCardDetailsActivity enter = Robolectric.buildActivity(EnterCardDetailsActivity.class).setup().get();
        ((EditText) enter.findViewById(R.id.edt_card_number)).setText(cardNumber);
        ((EditText) enter.findViewById(R.id.edt_expiry)).setText("12/30");
        ((EditText) enter.findViewById(R.id.edt_cvv)).setText("123");
        enter.findViewById(R.id.ll_submit_add_card).performClick();
        BackendRule.waitFor(enter::isFinishing);
        CardListActivity cards = Robolectric.buildActivity(CardListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CardListActivity.class).addCategory("FROM_WALLET").putExtra("TOP_UP_AMOUNT", "5")).setup().get();
        PlaceHolderView list = cards.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.root).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return cards;
    }

    @Test
    public void savedCardPaysTheTopUp() throws Exception {
        topUpWith("4242424242424242");
        BackendRule.waitFor(() -> "Money added to wallet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", balance());
    }

    @Test
    public void declinedCardLeavesTheWalletUnpaid() throws Exception {
        CardListActivity cards = topUpWith("4000000000000002");
        TextView message = cards.findViewById(R.id.tv_nocards);
        BackendRule.waitFor(() -> "Your card was declined".contentEquals(message.getText()));
        assertEquals("Your card was declined", "" + message.getText());
        assertEquals("0", balance());
    }

    @Test
    public void redeemingABundleNeedsEnoughPoints() throws Exception {
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        BackendRule.waitFor(() -> !points.getSupportFragmentManager().getFragments().isEmpty());
        RecyclerView bundles = points.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.place_holder);
        BackendRule.waitFor(() -> bundles.getAdapter().getItemCount() == 2);
        bundles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        bundles.layout(0, 0, 1000, 2000);
        bundles.getChildAt(0).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(() -> "You do not have enough points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("You do not have enough points", ShadowToast.getTextOfLatestToast());
        assertEquals("0", balance());
    }

    @Test
    public void mobileMoneyTopUpStaysUnpaid() throws Exception {
        WalletTransferActivityNew yo = Robolectric.buildActivity(WalletTransferActivityNew.class, new Intent(RuntimeEnvironment.getApplication(),
                WalletTransferActivityNew.class).putExtra("TOP_UP_AMOUNT", "5")).setup().get();
        ((EditText) yo.findViewById(R.id.edt_account_number)).setText("256770000001");
        yo.findViewById(R.id.btnSubmit).performClick();
        BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The mobile money payment was not approved", ShadowToast.getTextOfLatestToast());
        assertEquals("0", balance());
    }

    @Test
    public void historyLoadsTheNextPageAtTheEndOfTheFirst() throws Exception {
        for (int i = 1; i <= 12; i++) post("api/user/wallet/addMoney", "amount=" + i, session.getAccessToken());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        PlaceHolderView history = wallet.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> history.getViewResolverCount() == 11);
        history.scrollToPosition(9);
        history.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 1000, 2000);
        BackendRule.waitFor(() -> history.getViewResolverCount() == 13);
        assertEquals(13, history.getViewResolverCount());
    }

    @Test
    public void addMoneyHandsTheAmountToTheChosenGateway() throws Exception {
        AddMoneyToWalletActivity add = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        add.findViewById(R.id.am_second_txt).performClick();
        add.findViewById(R.id.add_money).performClick();
        android.app.AlertDialog methods = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Credit Card", methods.getListView().getAdapter().getItem(2));
        shadowOf(methods.getListView()).performItemClick(2);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10.0", next.getStringExtra("TOP_UP_AMOUNT"));
    }

    @Test
    public void walletTabOfTheMultiServiceHomeShowsTheBalance() throws Exception {
        post("api/user/wallet/addMoney", "amount=7", session.getAccessToken());
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalletFragment()).commitNow();
        BackendRule.waitFor(() -> host.findViewById(R.id.wallet_amount_text) != null);
        assertTrue(("" + ((TextView) host.findViewById(R.id.wallet_amount_text)).getText()).contains("7"));
    }
}
