/*
 * Covers the wallet features end to end under Robolectric against BackendRule: recharge cards,
 * transfers between users, card top-ups on several card-list screens and gateways, points bundles,
 * mobile money, paged history and referral earnings. Before each test a newly registered user is
 * signed in, and SessionManager holds that user's token. balance() reads wallet_balance from the
 * server for that token, so the assertions check what the server recorded, not only what a screen
 * showed. Gateways that refuse until approved are switched with standin/approve, so a test can see
 * the unpaid path first and the paid one after. Shared helpers pick an item in the latest dialog,
 * press its positive button, and lay lists out so their rows exist.
 */
package com.drarovel.all_in_one.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovel.all_in_one.BackendRule;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.ui.PeachPaymentWebviewActivity;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.multiService.ui.WalletFragment;
import com.drarovel.all_in_one.multiService.walletTransfer.WalletTransferActivityNew;
import com.drarovel.all_in_one.taxi.activities.AddCardActivity;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.activities.PagoActivity;
import com.drarovel.all_in_one.taxi.activities.PagoWebviewActivity;
import com.drarovel.all_in_one.taxi.activities.WalletActivity;
import com.drarovel.all_in_one.taxi.activities.enterCardDetails.EnterCardDetailsActivity;
import com.drarovel.all_in_one.taxi.activities.payu.CardListPayYou;
import com.drarovel.all_in_one.taxi.activities.payu.EnterCardPayu;
import com.drarovel.all_in_one.taxi.activities.walletTransfer.WalletTransferActivity;
import com.drarovel.all_in_one.taxi.models.ModelViewServcesAndCars;
import com.drarovel.all_in_one.taxiNewDesigns.ChargeCardActivity;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.PointsActivity;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.NewReplacement.NewReplacementFragment;
import com.drarovel.all_in_one.taxiNewDesigns.MyPoints.Fragments.history.PointsHistoryFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.sam.placer.PlaceHolderView;

/** Wallet balance, recharge card, transfer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * Holds the signed-in user's session. balance() and the direct API calls reuse its token.
     */
    private SessionManager session;

    private String register(String name, String phone) throws Exception {
        // The string backend.register returns serves both as the session's access token and as the
        // token of other users in direct calls.
        return backend.register("first_name=" + name + "&phone=" + phone);
    }

    @Before
    public void signedIn() throws Exception {
        session = backend.configuredSession();
        session.setAccessToken(register("Ann", "790000001"));
    }

    private void redeem(String cardNumber) throws Exception {
        // setup() runs create, start and resume, so the screen's fields are ready for input.
        ChargeCardActivity charge = Robolectric.buildActivity(ChargeCardActivity.class).setup().get();
        ((EditText) charge.findViewById(R.id.editTextcc)).setText(cardNumber);
        charge.findViewById(R.id.apply_btn).performClick();
        // Waits for either outcome, then requires RESULT_OK. A refused card therefore fails at the
        // assertion.
        BackendRule.waitFor(() -> charge.isFinishing() || charge.findViewById(R.id.tv_coupon_invalid).isShown());
        assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());
    }

    @Test
    public void rechargeCardRaisesTheBalanceShownInTheWallet() throws Exception {
        redeem("1111222233334444");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        PlaceHolderView history = wallet.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> wallet.findViewById(R.id.wallet_amount_text) != null);
        // The check uses contains rather than equals, so formatting around the amount does not
        // matter.
        assertTrue(("" + ((TextView) wallet.findViewById(R.id.wallet_amount_text)).getText()).contains("10"));
        assertEquals(2, history.getViewResolverCount());
        // filtered to what was paid, the history leaves out the recharge, which was received
        wallet.findViewById(R.id.transaction_filter_btn).performClick();
        // The filter dialog here is an appcompat AlertDialog, unlike the platform dialogs
        // elsewhere, hence the cast.
        shadowOf(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        BackendRule.waitFor(() -> history.getViewResolverCount() == 1);
        assertEquals(1, history.getViewResolverCount());
        // The promo code button opens a dialog with an edit_text input in the same screen, not a
        // new activity.
        wallet.findViewById(R.id.promo_code_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edit_text).isShown());
    }

    @Test
    public void usedRechargeCardIsRefused() throws Exception {
        // The card is redeemed once through the helper, then entered again. The second attempt
        // shows the invalid text instead of finishing.
        redeem("5555666677778888");
        ChargeCardActivity again = Robolectric.buildActivity(ChargeCardActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.editTextcc)).setText("5555666677778888");
        again.findViewById(R.id.apply_btn).performClick();
        TextView invalid = again.findViewById(R.id.tv_coupon_invalid);
        BackendRule.waitFor(() -> invalid.getText().length() > 0);
        assertEquals("Invalid or already used card", "" + invalid.getText());
    }

    private WalletTransferActivity transferTo(String phone) throws Exception {
        // The recipient is looked up by phone number. The user details card appearing means the
        // lookup found them, and amount and send can then be used.
        WalletTransferActivity transfer = Robolectric.buildActivity(WalletTransferActivity.class).setup().get();
        ((EditText) transfer.findViewById(R.id.edt_phone_login)).setText(phone);
        transfer.findViewById(R.id.btn_GetDetails).performClick();
        BackendRule.waitFor(() -> transfer.findViewById(R.id.cardView_user_details).isShown());
        return transfer;
    }

    @Test
    public void transferSendsMoneyToAnotherUser() throws Exception {
        String bob = register("Bob", "790000002");
        // Recharging first gives the sender enough balance for the transfer of 4.
        redeem("1111222233334444");
        WalletTransferActivity transfer = transferTo("790000002");
        ((EditText) transfer.findViewById(R.id.ed_enter_money)).setText("4");
        transfer.findViewById(R.id.btn_send).performClick();
        BackendRule.waitFor(transfer::isFinishing);
        assertEquals("Money transferred successfully", ShadowToast.getTextOfLatestToast());
        // The wallet call is made with the recipient's token, so the balance it returns is theirs
        // and must be exactly the 4 sent.
        assertEquals("4", backend.postJson("api/user/wallet/transaction", "filter=3", bob).getJSONObject("data").getString("wallet_balance"));
    }

    @Test
    public void transferAboveTheBalanceIsRefused() throws Exception {
        register("Bob", "790000002");
        // The sender has not recharged in this test, so 50 is above their balance and the server
        // refuses the transfer.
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
        // The empty-amount check runs before any request is sent, so the toast is asserted without
        // waiting.
        transfer.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
    }

    private String balance() throws Exception {
        // The balance comes back as a string, so tests compare it with text such as "0" and "5".
        return backend.postJson("api/user/wallet/transaction", "filter=3", session.getAccessToken()).getJSONObject("data").getString("wallet_balance");
    }

    /** Lays a list out so that its rows exist as child views, and returns the first row. */
    private static View firstRow(android.view.ViewGroup list) {
        // EXACTLY specs of 1000 by 2000 give the list room to lay out its first rows. Without a
        // layout pass, getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    private static void pickFromLatestList(int position) {
        // Assumes the latest dialog is a platform AlertDialog with a list. Any other dialog type
        // fails on the cast.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(position);
    }

    private static void confirmLatestDialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Screens use either the platform or the appcompat AlertDialog, so both are handled. Any
        // other dialog throws on the second cast.
        if (dialog instanceof android.app.AlertDialog) ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** On the top-up card list, adds a card through its Stripe card screen, then pays the top-up with it. */
    private CardListActivity topUpWith(String cardNumber) throws Exception {
        // The FROM_WALLET category and a TOP_UP_AMOUNT of 5 open the card list for a top-up. The
        // controller is kept so the list can be paused and resumed later.
        ActivityController<CardListActivity> controller = Robolectric.buildActivity(CardListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CardListActivity.class).addCategory("FROM_WALLET").putExtra("TOP_UP_AMOUNT", "5")).setup();
        CardListActivity cards = controller.get();
        cards.findViewById(R.id.add_new).performClick();
        // Item 2 of the add-card choices starts EnterCardDetailsActivity, which is built from the
        // intent the card list recorded.
        pickFromLatestList(2);
        EnterCardDetailsActivity enter = Robolectric.buildActivity(EnterCardDetailsActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        ((EditText) enter.findViewById(R.id.edt_card_number)).setText(cardNumber);
        ((EditText) enter.findViewById(R.id.edt_expiry)).setText("12/30");
        ((EditText) enter.findViewById(R.id.edt_cvv)).setText("123");
        enter.findViewById(R.id.ll_submit_add_card).performClick();
        BackendRule.waitFor(enter::isFinishing);
        // The pause and resume cycle comes before waiting for the card saved on the other screen
        // to appear in the list.
        controller.pause().resume();
        PlaceHolderView list = cards.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() > 0);
        // Clicking the first card's root asks for confirmation, and confirming pays the top-up
        // with that card.
        firstRow(list).findViewById(R.id.root).performClick();
        confirmLatestDialog();
        return cards;
    }

    @Test
    public void savedCardPaysTheTopUpOnceApproved() throws Exception {
        CardListActivity cards = topUpWith("4242424242424242");
        TextView message = cards.findViewById(R.id.tv_nocards);
        // Before approval the payment is refused, the message shows in tv_nocards, and the balance
        // stays 0.
        BackendRule.waitFor(() -> "The card payment was not approved".contentEquals(message.getText()));
        assertEquals("0", balance());
        // Once card payments are approved, paying again with the same row credits the 5.
        backend.post("standin/approve", "gateway=card");
        firstRow(cards.findViewById(R.id.placeholder)).findViewById(R.id.root).performClick();
        confirmLatestDialog();
        BackendRule.waitFor(() -> "Money added to wallet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", balance());
    }

    @Test
    public void declinedCardLeavesTheWalletUnpaid() throws Exception {
        // This card number is declined outright, with no approval step tried.
        CardListActivity cards = topUpWith("4000000000000002");
        TextView message = cards.findViewById(R.id.tv_nocards);
        BackendRule.waitFor(() -> "Your card was declined".contentEquals(message.getText()));
        assertEquals("Your card was declined", "" + message.getText());
        assertEquals("0", balance());
    }

    /** A ride of Ann's from Rainbow Street to Mecca Mall that a driver accepts and takes to its end. */
    private void rideEnds() throws Exception {
        // Books and accepts a ride for the session's user as TrackingTest.acceptedRide does, then
        // steps the driver three times to the end of the ride.
        String token = session.getAccessToken();
        String checkout = backend.postJson("api/user/checkout", "pick_up_location=Rainbow+Street&pickup_latitude=31.95&pickup_longitude=35.92"
                + "&drop_location=%5B%7B%22stop%22%3A1%2C%22drop_location%22%3A%22Mecca+Mall%22%2C%22drop_latitude%22%3A31.97"
                + "%2C%22drop_longitude%22%3A35.87%7D%5D", token).getJSONObject("data").getString("id");
        String booking = backend.postJson("api/user/confirm", "checkout=" + checkout + "&segment_id=1", token).getJSONObject("data").getString("id");
        backend.post("standin/accept", "booking_id=" + booking);
        for (int i = 0; i < 3; i++) backend.post("standin/driver-step", "booking_id=" + booking);
    }

    /** The list on the points screen's tab of that fragment class. */
    private static RecyclerView pointsList(PointsActivity points, Class<?> tab) throws Exception {
        // Tabs attach lazily, so the wait makes sure the fragment exists before its view is read.
        BackendRule.waitFor(() -> points.getSupportFragmentManager().getFragments().stream().anyMatch(tab::isInstance));
        return points.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get()
                .getView().findViewById(R.id.place_holder);
    }

    @Test
    public void redeemingABundleNeedsThePointsThatRidesEarn() throws Exception {
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        RecyclerView bundles = pointsList(points, NewReplacementFragment.class);
        // Two bundles are listed, and the first row is the one redeemed in both attempts.
        BackendRule.waitFor(() -> bundles.getAdapter().getItemCount() == 2);
        firstRow(bundles).performClick();
        confirmLatestDialog();
        // With no finished ride the user lacks the points, and the balance stays 0.
        BackendRule.waitFor(() -> "You do not have enough points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("You do not have enough points", ShadowToast.getTextOfLatestToast());
        assertEquals("0", balance());

        rideEnds();
        firstRow(bundles).performClick();
        // The confirmation dialog is kept so the wait can tell when the result dialog replaces it.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        confirmLatestDialog();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != asked);
        // The result is read through the platform message id. Redeeming adds 1 to the wallet,
        // which balance() confirms on the server.
        assertEquals("Points redeemed: 1 added to wallet", "" + ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        assertEquals("1", balance());
        // A new points screen is built so its history tab loads again. It must hold two entries,
        // the first labelled debit.
        RecyclerView history = pointsList(Robolectric.buildActivity(PointsActivity.class).setup().get(), PointsHistoryFragment.class);
        BackendRule.waitFor(() -> history.getAdapter().getItemCount() == 2);
        assertEquals("debit", "" + ((TextView) firstRow(history).findViewById(R.id.label3)).getText());
    }

    @Test
    public void mobileMoneyTopUpIsReturnedOnlyOnceApproved() throws Exception {
        // The mobile money screen takes the top-up amount of 5 as an extra, and the typed number
        // is the paying account.
        WalletTransferActivityNew yo = Robolectric.buildActivity(WalletTransferActivityNew.class, new Intent(RuntimeEnvironment.getApplication(),
                WalletTransferActivityNew.class).putExtra("TOP_UP_AMOUNT", "5")).setup().get();
        ((EditText) yo.findViewById(R.id.edt_account_number)).setText("256770000001");
        yo.findViewById(R.id.btnSubmit).performClick();
        BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The first submit is refused because the yo gateway has not been approved yet.
        assertEquals("The mobile money payment was not approved", ShadowToast.getTextOfLatestToast());
        backend.post("standin/approve", "gateway=yo");
        yo.findViewById(R.id.btnSubmit).performClick();
        // After approval the screen finishes with RESULT_OK and returns the amount in its result.
        // The balance stays 0, so this screen alone does not credit the wallet.
        BackendRule.waitFor(yo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(yo).getResultCode());
        assertEquals("5", shadowOf(yo).getResultIntent().getStringExtra("TOP_UP_AMOUNT"));
        assertEquals("0", balance());
    }

    /** The multi-service home's wallet tab, in a plain host. */
    private static androidx.fragment.app.FragmentActivity walletTab() {
        // A bare FragmentActivity hosts WalletFragment, so the tab is tested without the home
        // screen. commitNow attaches the fragment at once, so its views exist when this returns.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalletFragment()).commitNow();
        return host;
    }

    /** Waits for the first page of the history (11 rows), scrolls to its end and waits for the next page (13 rows). */
    private static void scrollToTheSecondPage(PlaceHolderView history) throws InterruptedException {
        // With the twelve top-ups the tests make, the first page holds 11 rows and the second
        // brings the count to 13.
        BackendRule.waitFor(() -> history.getViewResolverCount() == 11);
        // Position 9 is near the end of the first page. firstRow then lays the list out again, so
        // the scroll takes effect and the next page is requested.
        history.scrollToPosition(9);
        firstRow(history);
        BackendRule.waitFor(() -> history.getViewResolverCount() == 13);
    }

    @Test
    public void historyLoadsTheNextPageAtTheEndOfTheFirst() throws Exception {
        // Twelve separate top-ups of 1 to 12 make enough history rows to need a second page.
        for (int i = 1; i <= 12; i++) backend.post("api/user/wallet/addMoney", "amount=" + i, session.getAccessToken());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        PlaceHolderView history = wallet.findViewById(R.id.placeholder);
        scrollToTheSecondPage(history);
        assertEquals(13, history.getViewResolverCount());
    }

    @Test
    public void addMoneyHandsTheAmountToTheChosenGateway() throws Exception {
        AddMoneyToWalletActivity add = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        // With this amount button chosen and Credit Card picked at index 2, the screen starts
        // CardListActivity with TOP_UP_AMOUNT "10.0".
        add.findViewById(R.id.am_second_txt).performClick();
        add.findViewById(R.id.add_money).performClick();
        android.app.AlertDialog methods = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Credit Card", methods.getListView().getAdapter().getItem(2));
        shadowOf(methods.getListView()).performItemClick(2);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(CardListActivity.class.getName(), next.getComponent().getClassName());
        // The amount is handed on as a decimal string, "10.0", not "10".
        assertEquals("10.0", next.getStringExtra("TOP_UP_AMOUNT"));
    }

    @Test
    public void walletTabOfTheMultiServiceHomeShowsTheBalance() throws Exception {
        // A direct API top-up of 7 sets the balance that the tab must then show.
        backend.post("api/user/wallet/addMoney", "amount=7", session.getAccessToken());
        androidx.fragment.app.FragmentActivity host = walletTab();
        BackendRule.waitFor(() -> host.findViewById(R.id.wallet_amount_text) != null);
        assertTrue(("" + ((TextView) host.findViewById(R.id.wallet_amount_text)).getText()).contains("7"));
    }

    @Test
    public void walletTabAddsTheNextPageBelowTheFirst() throws Exception {
        for (int i = 1; i <= 12; i++) backend.post("api/user/wallet/addMoney", "amount=" + i, session.getAccessToken());
        androidx.fragment.app.FragmentActivity host = walletTab();
        PlaceHolderView history = host.findViewById(R.id.placeholder);
        scrollToTheSecondPage(history);
        assertEquals(13, history.getViewResolverCount());
    }

    @Test
    public void referralEarningsMoveIntoTheWallet() throws Exception {
        // check-user looks up the first user by phone, called with the second user's token. The
        // returned id is then given as referral_code when a third user registers.
        String annId = backend.postJson("api/user/check-user", "search_by=790000001", register("Bob", "790000002")).getJSONObject("data").getString("id");
        backend.register("first_name=Cid&phone=790000003&referral_code=" + annId);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        PlaceHolderView list = wallet.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() > 0);
        // The first row carries the total earnings button. Pressing it moves the referral earnings
        // into the wallet, giving a balance of 2.
        firstRow(list).findViewById(R.id.total_earnings_btn).performClick();
        BackendRule.waitFor(() -> "Referral amount added to wallet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", balance());
    }

    @Test
    public void cardAddedOnTheAddCardScreenIsDeletedFromTheCardList() throws Exception {
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edt_card_number)).setText("4242424242424242");
        ((EditText) add.findViewById(R.id.edt_expiry)).setText("12/30");
        ((EditText) add.findViewById(R.id.edt_cvv)).setText("123");
        add.findViewById(R.id.ll_submit_add_card).performClick();
        ListView saved = add.findViewById(R.id.lv_cards);
        BackendRule.waitFor(() -> saved.getAdapter() != null && saved.getAdapter().getCount() == 1);
        // The card list is opened the way the menu opens it, through TaxiMenuTest's helper, for
        // this session.
        CardListActivity cards = com.drarovel.all_in_one.account.TaxiMenuTest.openedFromTheMenu(session, "Card List", CardListActivity.class);
        PlaceHolderView list = cards.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() == 1);
        // Deleting the only card and confirming finishes the list, and the server's cards call
        // then reports a result of "0".
        firstRow(list).findViewById(R.id.delete_btn).performClick();
        confirmLatestDialog();
        BackendRule.waitFor(cards::isFinishing);
        assertEquals("Card deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("0", backend.postJson("api/user/cards", "", session.getAccessToken()).getString("result"));
    }

    /** Starts the top-up screen, types the amount and picks the gateway at that place of the configuration's list. */
    private Intent addMoneyWith(int gateway) {
        // The index picks from the payment methods listed after add_money. Here 5 leads to
        // NewCardListActivity and 6 to PagoActivity.
        AddMoneyToWalletActivity add = Robolectric.buildActivity(AddMoneyToWalletActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.ed_EnterMoney)).setText("5");
        add.findViewById(R.id.add_money).performClick();
        pickFromLatestList(gateway);
        return shadowOf(add).getNextStartedActivity();
    }

    /** Types a card into the card list's own form (ids as its ButterKnife binding finds them; the number as its watcher groups it). */
    private static void enterCard(NewCardListActivity cards, String number) {
        // add_card opens the card form on the same screen, and every field is filled before
        // addcardbutton submits it.
        cards.findViewById(R.id.add_card).performClick();
        ((EditText) cards.findViewById(R.id.edt_card_number)).setText(number);
        ((EditText) cards.findViewById(R.id.date_month)).setText("12");
        ((EditText) cards.findViewById(R.id.date_year)).setText("2030");
        ((EditText) cards.findViewById(R.id.edt_card_holder_name)).setText("Ann");
        ((EditText) cards.findViewById(R.id.cvv_edit)).setText("123");
        cards.findViewById(R.id.addcardbutton).performClick();
    }

    @Test
    public void pinPaymentCardSavedOnTheCardListPaysTheTopUp() throws Exception {
        NewCardListActivity cards = Robolectric.buildActivity(NewCardListActivity.class, addMoneyWith(5)).setup().get();
        // The number is typed with dashes, in the groups the form's watcher produces.
        enterCard(cards, "4242-4242-4242-4242");
        PlaceHolderView list = cards.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() == 1);
        // Approval comes before paying here, so the first payment attempt succeeds and the screen
        // finishes.
        backend.post("standin/approve", "gateway=card");
        firstRow(list).findViewById(R.id.root).performClick();
        confirmLatestDialog();
        BackendRule.waitFor(cards::isFinishing);
        assertEquals("Money added to wallet", ShadowToast.getTextOfLatestToast());
        assertEquals("5", balance());
    }

    @Test
    public void twelveDigitCardIsSavedOnTheCardList() throws Exception {
        NewCardListActivity cards = Robolectric.buildActivity(NewCardListActivity.class, addMoneyWith(5)).setup().get();
        // Even twelve digits with a trailing dash end in a saved card row.
        enterCard(cards, "4242-4242-4242-");
        PlaceHolderView list = cards.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() == 1);
        assertEquals(1, list.getViewResolverCount());
    }

    @Test
    public void flutterwaveCardIsDeclined() throws Exception {
        // as the profile screen's payment-method choice starts the card list when the configuration's
        // add_card_option is FLUTTERWAVE
        NewCardListActivity cards = Robolectric.buildActivity(NewCardListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewCardListActivity.class).putExtra("PAYMENT_TYPE", "FLUTTERWAVE").addCategory("MANAGE_CARD").putExtra("TOP_UP_AMOUNT", "")
                .putExtra("PAYMENT_ID", "").putExtra("CURRENCY", "JOD").putExtra("KEY", "")).setup().get();
        enterCard(cards, "4242-4242-4242-4242");
        BackendRule.waitFor(() -> "The card payment was declined".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The card payment was declined", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the Peach checkout page the card list started, plays the page going to its success_url or fail_url (what
     * only Peach's server could make it do) and hands the page's result back to the card list.
     */
    private static void checkoutPageGoesTo(NewCardListActivity cards, Intent checkout, String urlExtra) {
        // The checkout intent carries both success_url and fail_url extras. The one named by
        // urlExtra is fed to the page's WebViewClient.
        PeachPaymentWebviewActivity page = Robolectric.buildActivity(PeachPaymentWebviewActivity.class, checkout).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        Uri url = Uri.parse(checkout.getStringExtra(urlExtra));
        // A minimal main-frame GET redirect: the client gets only the chosen URL, and the other
        // methods return fixed answers.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
        // The page's result code and intent are delivered to the card list against the same
        // checkout intent, as if the page had returned.
        shadowOf(cards).receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void peachCheckoutCreditsTheWalletOnlyWhenThePagePays() throws Exception {
        // A card is saved through the API with the PEACHPAYMENT option, so the list starts with
        // one row.
        backend.post("api/user/save-card", "card_number=4242424242424242&exp_month=12&exp_year=2030&cvv=123&payment_option=PEACHPAYMENT", session.getAccessToken());
        // no screen of the app starts the card list with Peach and an amount; these are the extras the top-up screen gives
        NewCardListActivity cards = Robolectric.buildActivity(NewCardListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewCardListActivity.class).addCategory("FROM_WALLET").putExtra("PAYMENT_TYPE", "PEACHPAYMENT").putExtra("PAYMENT_ID", "4")
                .putExtra("TOP_UP_AMOUNT", "5").putExtra("CURRENCY", "JOD")).setup().get();
        PlaceHolderView list = cards.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() == 1);
        firstRow(list).findViewById(R.id.root).performClick();
        confirmLatestDialog();
        // Paying starts the checkout page asynchronously, so the test waits until a start is
        // recorded.
        BackendRule.waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(cards).getNextStartedActivity();
        // The fail URL gives the generic error toast and keeps the balance at 0. The same checkout
        // then reports success, and the list finishes with 5 credited.
        checkoutPageGoesTo(cards, checkout, "fail_url");
        assertEquals("Something went wrong please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("0", balance());
        checkoutPageGoesTo(cards, checkout, "success_url");
        BackendRule.waitFor(cards::isFinishing);
        assertEquals("5", balance());
    }

    @Test
    public void pagoPluxPageCreditsTheWalletOnlyWhenItReportsSucceeded() throws Exception {
        PagoActivity pago = Robolectric.buildActivity(PagoActivity.class, addMoneyWith(6)).setup().get();
        pago.findViewById(R.id.btnPayId).performClick();
        PagoWebviewActivity page = Robolectric.buildActivity(PagoWebviewActivity.class, shadowOf(pago).getNextStartedActivity()).setup().get();
        // the PagoPlux page cannot be had: nothing answers, and leaving it goes back to the pay screen with the amount
        page.onBackPressed();
        // The second back press leaves the page, which starts PagoActivity again with the amount.
        // That recorded intent builds the next pay screen.
        page.onBackPressed();
        PagoActivity again = Robolectric.buildActivity(PagoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.btnPayId).performClick();
        PagoWebviewActivity paid = Robolectric.buildActivity(PagoWebviewActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // No payment has been reported yet, so the balance is still 0 before the script message.
        assertEquals("0", balance());
        // the message the page's script posts when the payment succeeded
        WebView web = paid.findViewById(R.id.webViewPayWebId);
        ((PagoWebviewActivity.WebAppInterface) shadowOf(web).getJavascriptInterface("AndroidAppCallNative")).receiveMessage("{\"code\":0,\"status\":\"succeeded\"}");
        BackendRule.waitFor(paid::isFinishing);
        // On success the page finishes and opens WalletActivity, and the server now holds the 5
        // typed on the top-up screen.
        assertEquals(WalletActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5", balance());
    }

    @Test
    public void payUCardSavedOnItsOwnScreenPaysTheTopUp() throws Exception {
        // the taxi home keeps the cars reply (with the currency the PayU list charges in) where the list reads it
        MainActivity.mModelViewServcesAndCars = SingletonGson.getInstance().fromJson(backend.post("api/user/cars", "latitude=31.95&longitude=35.91",
                session.getAccessToken()), ModelViewServcesAndCars.class);
        // no screen of the app starts the PayU card list; it reads the amount as the other card lists do
        ActivityController<CardListPayYou> controller = Robolectric.buildActivity(CardListPayYou.class, new Intent(RuntimeEnvironment.getApplication(),
                CardListPayYou.class).putExtra("TOP_UP_AMOUNT", "5")).setup();
        CardListPayYou cards = controller.get();
        // addNew starts EnterCardPayu, whose date field takes the year, a slash, then the month.
        cards.findViewById(R.id.addNew).performClick();
        EnterCardPayu enter = Robolectric.buildActivity(EnterCardPayu.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        ((EditText) enter.findViewById(R.id.edt_card_name)).setText("Ann");
        ((EditText) enter.findViewById(R.id.edt_card_number)).setText("5555555555554444");
        ((EditText) enter.findViewById(R.id.date_edit)).setText("2030/12");
        enter.findViewById(R.id.btnNext).performClick();
        BackendRule.waitFor(enter::isFinishing);
        // As with the other card list, pause and resume come before the saved card is expected to
        // appear.
        controller.pause().resume();
        PlaceHolderView list = cards.findViewById(R.id.placeholder);
        BackendRule.waitFor(() -> list.getViewResolverCount() == 1);
        backend.post("standin/approve", "gateway=card");
        firstRow(list).findViewById(R.id.root).performClick();
        confirmLatestDialog();
        BackendRule.waitFor(cards::isFinishing);
        MainActivity.mModelViewServcesAndCars = null;
        assertEquals("Money added to wallet", ShadowToast.getTextOfLatestToast());
        assertEquals("5", balance());
    }

    @Test
    public void payUExpiryWithoutAMonthKeepsTheCardScreenOpen() throws Exception {
        // A year without a month fails the form check: the toast shows and the screen stays open.
        EnterCardPayu enter = Robolectric.buildActivity(EnterCardPayu.class).setup().get();
        ((EditText) enter.findViewById(R.id.edt_card_number)).setText("5555555555554444");
        ((EditText) enter.findViewById(R.id.date_edit)).setText("2030");
        enter.findViewById(R.id.btnNext).performClick();
        assertEquals("Please Enter Details first", ShadowToast.getTextOfLatestToast());
        assertFalse(enter.isFinishing());
    }
}
