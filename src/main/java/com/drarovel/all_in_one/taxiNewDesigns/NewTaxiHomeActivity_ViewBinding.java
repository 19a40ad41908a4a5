/*
 * Connects each view field of NewTaxiHomeActivity to its view in the layout, using Butter Knife's
 * binding helpers. The constructor looks up every id under a root view, checks its type and
 * assigns it to the activity's package-visible field. unbind later clears the same fields and the
 * stored target. The constructor must run after the activity's content view exists, because each
 * lookup is required and fails rather than leaving a field null. unbind may run only once per
 * instance.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class NewTaxiHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null between construction and the first unbind, and this
     * null check is how a repeated unbind is detected.
     */
    private NewTaxiHomeActivity target;

    /**
     * Binds against the window's decor view, so every id is searched across the whole window
     * hierarchy. getDecorView creates the decor if it does not exist yet, but the ids will only be
     * found once the content view has been set.
     */
    public NewTaxiHomeActivity_ViewBinding(NewTaxiHomeActivity newTaxiHomeActivity) {
        this(newTaxiHomeActivity, newTaxiHomeActivity.getWindow().getDecorView());
    }

    /**
     * Each line looks up a required id under view. If the id is missing, Butter Knife throws
     * IllegalStateException naming the quoted field, so a layout change that drops any of these
     * ids fails here instead of causing a later NullPointerException.
     */
    public NewTaxiHomeActivity_ViewBinding(NewTaxiHomeActivity newTaxiHomeActivity, View view) {
        this.target = newTaxiHomeActivity;
        // findRequiredViewAsType combines the lookup and the type check in one call. The lines
        // below do the same in two steps, with findRequiredView followed by castView.
        newTaxiHomeActivity.badge_chat_tv = (TextView) Utils.findRequiredViewAsType(view, R.id.badge_chat_tv, "field 'badge_chat_tv'", TextView.class);
        // castView throws IllegalStateException if the found view is not a LinearLayout, for
        // example when the layout changes the tag type of actionContainer.
        newTaxiHomeActivity.actionContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.actionContainer, "field 'actionContainer'"), R.id.actionContainer, "field 'actionContainer'", LinearLayout.class);
        newTaxiHomeActivity.placeHolderServices = (PlaceHolderView) Utils.castView(Utils.findRequiredView(view, R.id.placeHolderServices, "field 'placeHolderServices'"), R.id.placeHolderServices, "field 'placeHolderServices'", PlaceHolderView.class);
        newTaxiHomeActivity.tv_product_image = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_product_image, "field 'tv_product_image'"), R.id.tv_product_image, "field 'tv_product_image'", TextView.class);
        newTaxiHomeActivity.wallet_amount_text = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.wallet_amount_text, "field 'wallet_amount_text'"), R.id.wallet_amount_text, "field 'wallet_amount_text'", TextView.class);
        newTaxiHomeActivity.walletContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.walletContainer, "field 'walletContainer'"), R.id.walletContainer, "field 'walletContainer'", RelativeLayout.class);
        newTaxiHomeActivity.tv_product_image2 = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_product_image2, "field 'tv_product_image2'"), R.id.tv_product_image2, "field 'tv_product_image2'", TextView.class);
        newTaxiHomeActivity.categoryPlaceholder = (PlaceHolderView) Utils.castView(Utils.findRequiredView(view, R.id.categoryPlaceholder, "field 'categoryPlaceholder'"), R.id.categoryPlaceholder, "field 'categoryPlaceholder'", PlaceHolderView.class);
        newTaxiHomeActivity.llServices = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.llServices, "field 'llServices'"), R.id.llServices, "field 'llServices'", LinearLayout.class);
        newTaxiHomeActivity.place_holder2 = (PlaceHolderView) Utils.castView(Utils.findRequiredView(view, R.id.place_holder2, "field 'place_holder2'"), R.id.place_holder2, "field 'place_holder2'", PlaceHolderView.class);
        newTaxiHomeActivity.selected = (CardView) Utils.castView(Utils.findRequiredView(view, R.id.selected, "field 'selected'"), R.id.selected, "field 'selected'", CardView.class);
        // The field name differs from the resource id here, which is iv_profile_pic; the quoted
        // description uses the field name, so error messages point at the Java field.
        newTaxiHomeActivity.ivProfilePic = (CircleImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_profile_pic, "field 'ivProfilePic'"), R.id.iv_profile_pic, "field 'ivProfilePic'", CircleImageView.class);
        newTaxiHomeActivity.tvName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
        newTaxiHomeActivity.tvPhoneNumber = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        newTaxiHomeActivity.bottom_sheet = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.bottom_sheet, "field 'bottom_sheet'"), R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
        newTaxiHomeActivity.profileMenuBtn = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.profile_menu_btn, "field 'profileMenuBtn'"), R.id.profile_menu_btn, "field 'profileMenuBtn'", LinearLayout.class);
        newTaxiHomeActivity.totalPoints = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.totalPoints, "field 'totalPoints'"), R.id.totalPoints, "field 'totalPoints'", TextView.class);
        newTaxiHomeActivity.myPoints = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.myPoints, "field 'myPoints'"), R.id.myPoints, "field 'myPoints'", LinearLayout.class);
        newTaxiHomeActivity.totalPointsNew = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.totalPointsNew, "field 'totalPointsNew'"), R.id.totalPointsNew, "field 'totalPointsNew'", TextView.class);
        newTaxiHomeActivity.myPointsNew = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.myPointsNew, "field 'myPointsNew'"), R.id.myPointsNew, "field 'myPointsNew'", RelativeLayout.class);
        // If chargeCard's layout element stops being a Button or a subclass of it, this cast fails
        // at bind time.
        newTaxiHomeActivity.chargeCard = (Button) Utils.castView(Utils.findRequiredView(view, R.id.chargeCard, "field 'chargeCard'"), R.id.chargeCard, "field 'chargeCard'", Button.class);
        newTaxiHomeActivity.nav_placeholder = (PlaceHolderView) Utils.castView(Utils.findRequiredView(view, R.id.nav_placeholder, "field 'nav_placeholder'"), R.id.nav_placeholder, "field 'nav_placeholder'", PlaceHolderView.class);
        // This field is declared as a plain View, so only the lookup is needed and no cast is
        // made.
        newTaxiHomeActivity.bottomSheetBackgroundLayer = Utils.findRequiredView(view, R.id.bottomSheetBackgroundLayer, "field 'bottomSheetBackgroundLayer'");
        // The drawer_layout id must resolve to the FlowingDrawer library class itself or a
        // subclass; a plain Android DrawerLayout there would fail the cast.
        newTaxiHomeActivity.drawerLayout = (FlowingDrawer) Utils.castView(Utils.findRequiredView(view, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", FlowingDrawer.class);
        newTaxiHomeActivity.menuBtn = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.menu_btn, "field 'menuBtn'"), R.id.menu_btn, "field 'menuBtn'", LinearLayout.class);
        // pick_pin and drop_pin are bound as two separate ImageViews from their own ids.
        newTaxiHomeActivity.pick_pin = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.pick_pin, "field 'pick_pin'"), R.id.pick_pin, "field 'pick_pin'", ImageView.class);
        newTaxiHomeActivity.drop_pin = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.drop_pin, "field 'drop_pin'"), R.id.drop_pin, "field 'drop_pin'", ImageView.class);
        newTaxiHomeActivity.cat_bottom_sheet = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.cat_bottom_sheet, "field 'cat_bottom_sheet'"), R.id.cat_bottom_sheet, "field 'cat_bottom_sheet'", LinearLayout.class);
        // This is the last binding. Any new field must be added both here and in unbind, in the
        // same way, or it will stay set after unbinding.
        newTaxiHomeActivity.imageSwitcher = (ImageSwitcher) Utils.castView(Utils.findRequiredView(view, R.id.imageSwitcher, "field 'imageSwitcher'"), R.id.imageSwitcher, "field 'imageSwitcher'", ImageSwitcher.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        NewTaxiHomeActivity newTaxiHomeActivity = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (newTaxiHomeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent before the fields are nulled.
        this.target = null;
        // Every field assigned in the constructor is nulled here, in the same order.
        newTaxiHomeActivity.badge_chat_tv = null;
        newTaxiHomeActivity.actionContainer = null;
        newTaxiHomeActivity.placeHolderServices = null;
        newTaxiHomeActivity.tv_product_image = null;
        newTaxiHomeActivity.wallet_amount_text = null;
        newTaxiHomeActivity.walletContainer = null;
        newTaxiHomeActivity.tv_product_image2 = null;
        newTaxiHomeActivity.categoryPlaceholder = null;
        newTaxiHomeActivity.llServices = null;
        newTaxiHomeActivity.place_holder2 = null;
        newTaxiHomeActivity.selected = null;
        newTaxiHomeActivity.ivProfilePic = null;
        newTaxiHomeActivity.tvName = null;
        newTaxiHomeActivity.tvPhoneNumber = null;
        newTaxiHomeActivity.bottom_sheet = null;
        newTaxiHomeActivity.profileMenuBtn = null;
        newTaxiHomeActivity.totalPoints = null;
        newTaxiHomeActivity.myPoints = null;
        newTaxiHomeActivity.totalPointsNew = null;
        newTaxiHomeActivity.myPointsNew = null;
        newTaxiHomeActivity.chargeCard = null;
        newTaxiHomeActivity.nav_placeholder = null;
        newTaxiHomeActivity.bottomSheetBackgroundLayer = null;
        newTaxiHomeActivity.drawerLayout = null;
        newTaxiHomeActivity.menuBtn = null;
        newTaxiHomeActivity.pick_pin = null;
        newTaxiHomeActivity.drop_pin = null;
        newTaxiHomeActivity.cat_bottom_sheet = null;
        newTaxiHomeActivity.imageSwitcher = null;
    }
}
