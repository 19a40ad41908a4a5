/*
 * Manages the user's emergency contacts through three endpoints that report to the same callbacks,
 * told apart by tag. The list is fetched on creation. A successful add from the dialog or delete
 * from a row triggers a refetch, so the shown list is rebuilt from the server's reply. Rows are
 * HolderEmergencyContact objects in a PlaceHolderView, recreated from scratch on each list reply.
 */
package com.drarovel.all_in_one.multiService.ui.emergencyContacts;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sam.placer.PlaceHolderView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/** The user's emergency contacts (api/user/emergency-contacts): the list, add with the button, delete per row. */
public class EmergencyContactsActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {
    @BindView(R.id.placeholder_emergency_contacts)
    PlaceHolderView placeHolder;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.llBack)
    LinearLayout llBack;

    /**
     * Created with this activity as listener, so every reply lands in onFetchComplete or
     * onFetchResultZero.
     */
    ApiManagerNew apiManagerNew;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contacts);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inflated anew on each tap, so the dialog always opens with fresh fields.
                final View form = getLayoutInflater().inflate(R.layout.activity_add_emergency_contact_field, null);
                new AlertDialog.Builder(EmergencyContactsActivity.this).setView(form)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            HashMap<String, String> params = new HashMap<>();
                            // Name and phone are sent as typed, with no trimming or empty check
                            // here.
                            params.put("name", ((EditText) form.findViewById(R.id.name)).getText().toString());
                            params.put("phone", ((EditText) form.findViewById(R.id.et_phone)).getText().toString());
                            apiManagerNew._post("ADD_CONTACT", "api/user/emergency-contacts/add", params, sessionManager);
                        })
                        .setNegativeButton(android.R.string.cancel, null).show();
            }
        });
        loadContacts();
    }

    void loadContacts() {
        // Posts with null params; the tag "CONTACTS" routes the reply to the branch that builds
        // the list.
        apiManagerNew._post("CONTACTS", "api/user/emergency-contacts", null, sessionManager);
    }

    void deleteContact(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        apiManagerNew._post("DELETE_CONTACT", "api/user/emergency-contacts/delete", params, sessionManager);
    }

    @Override
    public void onAPIRunningState(int apiRunningState, String apiNameEndPoint) {
    }

    @Override
    public void onFetchComplete(Object response, String apiNameEndPoint) {
        // Any other tag is an add or delete that succeeded, so the list is fetched again instead
        // of being edited locally.
        if (!apiNameEndPoint.equals("CONTACTS")) {
            loadContacts();
            return;
        }
        // Cleared before parsing, so a refetch replaces the rows instead of appending to them.
        placeHolder.removeAllViews();
        try {
            // The "" prefix turns the response into text whatever its type. A parse failure jumps
            // to the catch and leaves only the rows added before it.
            JSONArray data = new JSONObject("" + response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                placeHolder.addView(new HolderEmergencyContact(this, data.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFetchResultZero(String message, String apiNameEndPoint) {
        // A zero result on the list call clears the stale rows. For an add or delete, the list is
        // left as it is and only the message shows.
        if (apiNameEndPoint.equals("CONTACTS")) {
            placeHolder.removeAllViews();
        }
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
