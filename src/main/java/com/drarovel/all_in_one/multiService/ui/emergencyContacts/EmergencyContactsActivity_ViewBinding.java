/*
 * Finds the activity's placeholder list, floating action button and back row in a view tree and
 * stores them in the activity's fields, then clears them on unbind. The one-argument constructor
 * searches the window's decor view, and unbind may run only once per instance.
 */
package com.drarovel.all_in_one.multiService.ui.emergencyContacts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class EmergencyContactsActivity_ViewBinding implements Unbinder {
    private EmergencyContactsActivity target;

    public EmergencyContactsActivity_ViewBinding(EmergencyContactsActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public EmergencyContactsActivity_ViewBinding(EmergencyContactsActivity target, View source) {
        this.target = target;

        target.placeHolder = Utils.findRequiredViewAsType(source, R.id.placeholder_emergency_contacts, "field 'placeHolder'", PlaceHolderView.class);
        // Throws if the id is missing or the view has another type, naming the field in the
        // message.
        target.fab = Utils.castView(Utils.findRequiredView(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.llBack = Utils.castView(Utils.findRequiredView(source, R.id.llBack, "field 'llBack'"), R.id.llBack, "field 'llBack'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EmergencyContactsActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity no longer holds these views.
        target.placeHolder = null;
        target.fab = null;
        target.llBack = null;
    }
}
