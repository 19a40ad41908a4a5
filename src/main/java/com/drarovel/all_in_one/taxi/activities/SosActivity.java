/*
 * Asks the server for the contact list once, when the screen is created. Each object in the
 * reply's data array becomes one row of the placeholder list. Each row shows name and phone and
 * opens the dialer on tap. A failure message from the server is shown as a toast.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import org.json.JSONArray;
import org.json.JSONObject;

/** SOS during a ride: the user's emergency contacts (api/user/emergency-contacts); a tap dials one. */
public class SosActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    ImageView back;
    PlaceHolderView placeholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos);
        ButterKnife.bind(this);
        // Back simply finishes the screen.
        back.setOnClickListener(view -> finish());
        // No body is sent beyond the session. The reply comes back tagged CONTACTS, but
        // onFetchComplete does not check the tag.
        new ApiManagerNew(this, this)._post("CONTACTS", "api/user/emergency-contacts", null, new SessionManager(this));
    }

    @Override
    public void onAPIRunningState(int state, String TAG_API) {
    }

    @Override
    public void onFetchComplete(Object response, String TAG_API) {
        try {
            // Expects an object with a data array. A parse error stops the loop, and rows already
            // added stay on screen.
            JSONArray data = new JSONObject("" + response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // Each row keeps its own contact object.
                placeholder.addView(new HolderSos(data.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchResultZero(String message, String TAG_API) {
        // Shows the message passed with the callback; the list stays as it is.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * One row built on the platform's single-line list item; text1 is its only view.
     */
    @Layout(android.R.layout.simple_list_item_1)
    public class HolderSos {
        @View(android.R.id.text1)
        TextView text;
        /**
         * The contact behind this row, read again each time the row is filled or tapped.
         */
        private final JSONObject contact;

        HolderSos(JSONObject contact) {
            this.contact = contact;
        }

        @Resolve
        public void onResolved() {
            // optString gives an empty string for a missing key, so a contact without a name still
            // shows its phone.
            text.setText(contact.optString("name") + "  " + contact.optString("phone"));
        }

        @Click(android.R.id.text1)
        public void onClick() {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.optString("phone"))));
        }
    }
}
