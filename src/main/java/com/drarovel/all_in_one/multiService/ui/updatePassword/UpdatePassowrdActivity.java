/*
 * Shows the update-password layout on top of BaseActivity, with no further logic here.
 */
package com.drarovel.all_in_one.multiService.ui.updatePassword;

import android.os.Bundle;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;

public class UpdatePassowrdActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseActivity's setup runs before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_passowrd);
    }
}
