/*
 * Connects the four button fields of SupportActivity to their layout views, looking up each
 * required id under a root view and checking that it is a LinearLayout. A missing id or a wrong
 * type makes Butter Knife throw IllegalStateException at bind time. unbind clears those fields and
 * can succeed only once.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class SupportActivity_ViewBinding implements Unbinder {
    private SupportActivity target;

    @Override // butterknife.Unbinder
    public void unbind() {
        SupportActivity supportActivity = this.target;
        if (supportActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        supportActivity.CallAction = null;
        supportActivity.whatsUpAction = null;
        supportActivity.SendEmailAction = null;
        supportActivity.back = null;
    }

    public SupportActivity_ViewBinding(SupportActivity supportActivity) {
        this(supportActivity, supportActivity.getWindow().getDecorView());
    }

    /**
     * The back field is bound from the ll_back_about id, so its error description names the field
     * back rather than the id.
     */
    public SupportActivity_ViewBinding(SupportActivity supportActivity, View view) {
        this.target = supportActivity;
        supportActivity.CallAction = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.CallAction, "field 'CallAction'", LinearLayout.class);
        supportActivity.whatsUpAction = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.whatsUpAction, "field 'whatsUpAction'"), R.id.whatsUpAction, "field 'whatsUpAction'", LinearLayout.class);
        supportActivity.SendEmailAction = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.SendEmailAction, "field 'SendEmailAction'"), R.id.SendEmailAction, "field 'SendEmailAction'", LinearLayout.class);
        supportActivity.back = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.ll_back_about, "field 'back'"), R.id.ll_back_about, "field 'back'", LinearLayout.class);
    }
}
