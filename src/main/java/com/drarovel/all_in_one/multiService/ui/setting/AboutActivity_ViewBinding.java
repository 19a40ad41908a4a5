/*
 * Assigns AboutActivity's four view fields from the layout by id and clears them on unbind. It
 * attaches no click listeners, because the back click is wired in AboutActivity.onCreate.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); unbinding a second time throws.
     */
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity aboutActivity) {
        this(aboutActivity, aboutActivity.getWindow().getDecorView());
    }

    public void unbind() {
        AboutActivity aboutActivity = this.target;
        if (aboutActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        aboutActivity.bck = null;
        aboutActivity.versionnametextV = null;
        aboutActivity.titleText = null;
        aboutActivity.root = null;
    }

    /**
     * Each lookup throws if its id is missing or the view has a different type. titleText is bound
     * from about_us_text, so the field name and the id differ.
     */
    public AboutActivity_ViewBinding(AboutActivity aboutActivity, View view) {
        this.target = aboutActivity;
        aboutActivity.bck = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.bck, "field 'bck'", LinearLayout.class);
        aboutActivity.versionnametextV = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.versionnametextV, "field 'versionnametextV'"), R.id.versionnametextV, "field 'versionnametextV'", TextView.class);
        aboutActivity.titleText = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.about_us_text, "field 'titleText'"), R.id.about_us_text, "field 'titleText'", TextView.class);
        aboutActivity.root = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.root, "field 'root'"), R.id.root, "field 'root'", LinearLayout.class);
    }
}
