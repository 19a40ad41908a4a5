/*
 * Connects each @BindView field of ModuleSelectionScreen to its view. The constructors look up
 * every id under the activity's decor view or a given root view, cast each view to the field's
 * type and assign it, and unbind sets all of them back to null. The description strings name the
 * field in the error raised when a required view is missing or has the wrong type.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class ModuleSelectionScreen_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind clears it, and that is how a second unbind call
     * is detected.
     */
    private ModuleSelectionScreen target;

    public ModuleSelectionScreen_ViewBinding(ModuleSelectionScreen target) {
        // Uses the window's decor view as the root, so every bound id must exist in the content
        // view before binding. onCreate calls setContentView first for this reason.
        this(target, target.getWindow().getDecorView());
    }

    public ModuleSelectionScreen_ViewBinding(ModuleSelectionScreen target, View source) {
        this.target = target;

        target.llDrawerBtn = Utils.findRequiredViewAsType(source, R.id.llDrawerBtn, "field 'llDrawerBtn'", LinearLayout.class);
        target.tvLocation = Utils.castView(Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'"), R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.llProfile = Utils.castView(Utils.findRequiredView(source, R.id.llProfile, "field 'llProfile'"), R.id.llProfile, "field 'llProfile'", LinearLayout.class);
        target.cvUserImage = Utils.castView(Utils.findRequiredView(source, R.id.cvUserImage, "field 'cvUserImage'"), R.id.cvUserImage, "field 'cvUserImage'", CircleImageView.class);
        target.ivProfilePic = Utils.castView(Utils.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'"), R.id.iv_profile_pic, "field 'ivProfilePic'", CircleImageView.class);
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.modulePlaceholder = Utils.castView(Utils.findRequiredView(source, R.id.modulePlaceholder, "field 'modulePlaceholder'"), R.id.modulePlaceholder, "field 'modulePlaceholder'", PlaceHolderView.class);
        target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.nav_placeholder = Utils.castView(Utils.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'"), R.id.nav_placeholder, "field 'nav_placeholder'", PlaceHolderView.class);
        target.profileMenuBtn = Utils.castView(Utils.findRequiredView(source, R.id.profile_menu_btn, "field 'profileMenuBtn'"), R.id.profile_menu_btn, "field 'profileMenuBtn'", LinearLayout.class);
        target.banner_image = Utils.castView(Utils.findRequiredView(source, R.id.banner_image, "field 'banner_image'"), R.id.banner_image, "field 'banner_image'", ImageView.class);
    }

    public void unbind() {
        ModuleSelectionScreen target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to the views once it is
        // unbound.
        target.llDrawerBtn = null;
        target.tvLocation = null;
        target.llProfile = null;
        target.cvUserImage = null;
        target.ivProfilePic = null;
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.modulePlaceholder = null;
        target.drawerLayout = null;
        target.nav_placeholder = null;
        target.profileMenuBtn = null;
        target.banner_image = null;
    }
}
