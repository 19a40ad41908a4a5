/*
 * Renders one contact JSON object as a row with name and phone together, and passes its id back to
 * the owning activity for deletion.
 */
package com.drarovel.all_in_one.multiService.ui.emergencyContacts;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import org.json.JSONObject;

/** One emergency contact row: name and phone, and its delete button. */
@Layout(R.layout.emergncy_contact_view)
public class HolderEmergencyContact {
    @View(R.id.contact_name)
    TextView contactName;

    private final EmergencyContactsActivity activity;
    private final JSONObject contact;

    public HolderEmergencyContact(EmergencyContactsActivity activity, JSONObject contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Resolve
    public void onResolved() {
        // optString gives an empty string for a missing key, so a contact without a phone still
        // shows its name; two spaces separate the parts.
        contactName.setText(contact.optString("name") + "  " + contact.optString("phone"));
    }

    @Click(R.id.delete_contact)
    public void onDeleteClick() {
        // The activity posts the delete and refetches the list once the server confirms it.
        activity.deleteContact(contact.optString("id"));
    }
}
