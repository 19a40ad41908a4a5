/*
 * Wires five rows of the settings layout to a single click handler. Each row opens its own screen;
 * the about and terms screens get the extra from set to "1". The back row closes the screen.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;

/** Settings of the taxi drawer: profile, password, about and terms. */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each row uses this activity as its listener, so every tap arrives in onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.edit_profile).setOnClickListener(this);
        findViewById(R.id.change_password).setOnClickListener(this);
        findViewById(R.id.about_us).setOnClickListener(this);
        findViewById(R.id.terms_and_condition).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Branches on the view id. Every listed id opens another screen and leaves this one on the
        // stack.
        switch (view.getId()) {
            case R.id.edit_profile:
                startActivity(new Intent(this, EditProfileActivity.class));
                break;
            case R.id.change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.about_us:
                // About and terms get the same extra, from with the value "1".
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "1"));
                break;
            case R.id.terms_and_condition:
                startActivity(new Intent(this, TermsAndConditionActivity.class).putExtra("from", "1"));
                break;
            // Back is the only other id given this listener, so default finishes the screen.
            default:
                finish();
        }
    }
}
