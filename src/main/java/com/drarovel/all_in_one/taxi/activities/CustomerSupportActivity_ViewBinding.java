/*
 * Finds the support form's four text inputs, the action row and the root in a root view and stores
 * them in CustomerSupportActivity's fields; unbind clears them again. The one-argument form
 * searches the window's decor view, so the content view must already be set.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


/**
 * Binds the support form of CustomerSupportActivity (its @BindView fields).
 */
public class CustomerSupportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private CustomerSupportActivity target;

    /**
     * Delegates to the two-argument form with the decor view as the search root.
     */
    public CustomerSupportActivity_ViewBinding(CustomerSupportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerSupportActivity_ViewBinding(CustomerSupportActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or of another type.
        target.user_name_edt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'user_name_edt'", EditText.class);
        target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
        // pone_edt is matched against the id of the same spelling, so renaming it means renaming
        // the id too.
        target.pone_edt = Utils.findRequiredViewAsType(source, R.id.pone_edt, "field 'pone_edt'", EditText.class);
        target.query_edt = Utils.findRequiredViewAsType(source, R.id.query_edt, "field 'query_edt'", EditText.class);
        // whatsUpAction is a LinearLayout row, not a button.
        target.whatsUpAction = Utils.findRequiredViewAsType(source, R.id.whatsUpAction, "field 'whatsUpAction'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable while the binding drops its reference.
        CustomerSupportActivity target = this.target;
        // A second call throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.user_name_edt = null;
        target.email_edt = null;
        target.pone_edt = null;
        target.query_edt = null;
        target.whatsUpAction = null;
        target.root = null;
    }
}
