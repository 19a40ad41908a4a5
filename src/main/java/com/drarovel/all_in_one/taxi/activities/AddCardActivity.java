/*
 * Lists saved cards and posts a new one. onCreate binds the views, wires back and submit, and asks
 * for the card list. Both requests go through ApiManagerNew with this activity as listener, and
 * each call's tag, VIEW_CARDS or SAVE_CARD, decides in onFetchComplete whether to reload or
 * redraw. A successful save clears the form and fetches the list again.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelViewCards;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.HashMap;

/**
 * Saved cards with a form to add one: the list comes from api/user/cards, a new card goes to api/user/save-card.
 */
public class AddCardActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.edt_card_number) EditText edtCardNumber;
    @BindView(R.id.edt_expiry) EditText edtExpiry;
    @BindView(R.id.edt_cvv) EditText edtCvv;
    @BindView(R.id.ll_submit_add_card) LinearLayout llSubmitAddCard;
    @BindView(R.id.lv_cards) ListView lvCards;
    @BindView(R.id.tv_card) TextView tvCard;

    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // The views are null until bound, so this must run before the listeners below.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // This activity receives every response, matched back to its request by tag.
        apiManagerNew = new ApiManagerNew(this, this);
        back.setOnClickListener(view -> finish());
        llSubmitAddCard.setOnClickListener(view -> saveCard());
        loadCards();
    }

    private void loadCards() {
        // Empty parameter map, tagged VIEW_CARDS, so the response is drawn as the list in
        // onFetchComplete.
        apiManagerNew._post("VIEW_CARDS", "api/user/cards", new HashMap<>(), sessionManager);
    }

    private void saveCard() {
        // Expects MM/YY text: "12/27" splits into ["12", "27"], while "1227" gives one part and is
        // rejected below.
        String[] expiry = edtExpiry.getText().toString().split("/");
        // Checks only lengths and the split. Fewer than 12 number characters, an expiry that is
        // not in two parts, or under 3 CVV characters stops here with a toast.
        if (edtCardNumber.getText().length() < 12 || expiry.length != 2 || edtCvv.getText().length() < 3) {
            Toast.makeText(this, R.string.invalid_card_details, Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("card_number", edtCardNumber.getText().toString());
        // trim drops spaces around the slash, as in "12 / 27".
        params.put("exp_month", expiry[0].trim());
        params.put("exp_year", expiry[1].trim());
        params.put("cvv", edtCvv.getText().toString());
        apiManagerNew._post("SAVE_CARD", "api/user/save-card", params, sessionManager);
    }

    /**
     * Running-state changes are ignored here.
     */
    @Override
    public void onAPIRunningState(int state, String tag) {
    }

    @Override
    public void onFetchComplete(Object response, String tag) {
        // After a save the form is emptied and the list fetched again; that list comes back
        // through this method as VIEW_CARDS.
        if (tag.equals("SAVE_CARD")) {
            edtCardNumber.setText("");
            edtExpiry.setText("");
            edtCvv.setText("");
            loadCards();
            return;
        }
        // Any other tag is taken as the card list. Each card is shown as its number, two spaces,
        // then month/year, e.g. ending in "12/27".
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (ModelViewCards.DataBean card : SingletonGson.getInstance().fromJson("" + response, ModelViewCards.class).getData()) {
            adapter.add(card.getCard_number() + "  " + card.getExp_month() + "/" + card.getExp_year());
        }
        lvCards.setAdapter(adapter);
        tvCard.setText(getString(R.string.addnewcard));
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        // Shows the server's message for either call; the form and the list stay as they were.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
