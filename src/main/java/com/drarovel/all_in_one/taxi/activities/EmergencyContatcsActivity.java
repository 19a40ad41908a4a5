package com.drarovel.all_in_one.taxi.activities;

import com.drarovel.all_in_one.multiService.ui.emergencyContacts.EmergencyContactsActivity;

/** The taxi drawer's emergency contacts: the same screen as the multi-service one. */
public class EmergencyContatcsActivity extends EmergencyContactsActivity {
}
