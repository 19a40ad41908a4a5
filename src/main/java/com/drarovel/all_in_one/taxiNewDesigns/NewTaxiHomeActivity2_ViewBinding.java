/*
 * Connects the home screen activity's view fields to the views with matching ids in its layout,
 * and clears them again on unbind. Views come from a given root or from the activity's decor view,
 * and each one is checked for presence and type. The set covers the profile header, points and
 * wallet displays, the service and category lists, the map pins, the bottom sheets, the image
 * switcher and the FlowingDrawer side menu. The assignments write straight into
 * NewTaxiHomeActivity2's fields, so those fields must stay non-private and in this package.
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


public class NewTaxiHomeActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. When it is null, the bindings are already gone.
   */
  private NewTaxiHomeActivity2 target;

  /**
   * The decor view holds the content set by setContentView, so this form only works after the
   * layout is in place.
   */
  public NewTaxiHomeActivity2_ViewBinding(NewTaxiHomeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is looked up under source. An id that is missing, or a view of another type, throws
   * at once and leaves the fields after it unassigned.
   */
  public NewTaxiHomeActivity2_ViewBinding(NewTaxiHomeActivity2 target, View source) {
    this.target = target;

    // This field uses the single lookup-and-type-check call. The lines after it do the same in two
    // steps, finding the required view and then casting it, and the outcome is the same.
    target.badge_chat_tv = (TextView) Utils.findRequiredViewAsType(source, R.id.badge_chat_tv, "field 'badge_chat_tv'", TextView.class);
    // PlaceHolderView and CircleImageView come from outside libraries, so the layout must use
    // those exact classes for the casts to pass.
    target.placeHolderServices = (PlaceHolderView) Utils.castView(Utils.findRequiredView(source, R.id.placeHolderServices, "field 'placeHolderServices'"), R.id.placeHolderServices, "field 'placeHolderServices'", PlaceHolderView.class);
    target.tv_product_image = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_product_image, "field 'tv_product_image'"), R.id.tv_product_image, "field 'tv_product_image'", TextView.class);
    target.wallet_amount_text = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.wallet_amount_text, "field 'wallet_amount_text'"), R.id.wallet_amount_text, "field 'wallet_amount_text'", TextView.class);
    target.walletContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.walletContainer, "field 'walletContainer'"), R.id.walletContainer, "field 'walletContainer'", RelativeLayout.class);
    target.tv_product_image2 = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_product_image2, "field 'tv_product_image2'"), R.id.tv_product_image2, "field 'tv_product_image2'", TextView.class);
    target.categoryPlaceholder = (PlaceHolderView) Utils.castView(Utils.findRequiredView(source, R.id.categoryPlaceholder, "field 'categoryPlaceholder'"), R.id.categoryPlaceholder, "field 'categoryPlaceholder'", PlaceHolderView.class);
    target.llServices = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.llServices, "field 'llServices'"), R.id.llServices, "field 'llServices'", LinearLayout.class);
    target.place_holder2 = (PlaceHolderView) Utils.castView(Utils.findRequiredView(source, R.id.place_holder2, "field 'place_holder2'"), R.id.place_holder2, "field 'place_holder2'", PlaceHolderView.class);
    // A CardView is required here, and a plain layout with the same id would fail the cast.
    target.selected = (CardView) Utils.castView(Utils.findRequiredView(source, R.id.selected, "field 'selected'"), R.id.selected, "field 'selected'", CardView.class);
    target.ivProfilePic = (CircleImageView) Utils.castView(Utils.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'"), R.id.iv_profile_pic, "field 'ivProfilePic'", CircleImageView.class);
    target.tvName = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.bottom_sheet = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'"), R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    target.profileMenuBtn = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.profile_menu_btn, "field 'profileMenuBtn'"), R.id.profile_menu_btn, "field 'profileMenuBtn'", LinearLayout.class);
    target.totalPoints = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.totalPoints, "field 'totalPoints'"), R.id.totalPoints, "field 'totalPoints'", TextView.class);
    target.myPoints = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.myPoints, "field 'myPoints'"), R.id.myPoints, "field 'myPoints'", LinearLayout.class);
    target.totalPointsNew = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.totalPointsNew, "field 'totalPointsNew'"), R.id.totalPointsNew, "field 'totalPointsNew'", TextView.class);
    target.myPointsNew = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.myPointsNew, "field 'myPointsNew'"), R.id.myPointsNew, "field 'myPointsNew'", RelativeLayout.class);
    // chargeCard is the Button the home screen uses to start the card charge flow.
    target.chargeCard = (Button) Utils.castView(Utils.findRequiredView(source, R.id.chargeCard, "field 'chargeCard'"), R.id.chargeCard, "field 'chargeCard'", Button.class);
    target.nav_placeholder = (PlaceHolderView) Utils.castView(Utils.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'"), R.id.nav_placeholder, "field 'nav_placeholder'", PlaceHolderView.class);
    // No cast is made, so any view type with this id is accepted and the field stays a plain View.
    target.bottomSheetBackgroundLayer = Utils.findRequiredView(source, R.id.bottomSheetBackgroundLayer, "field 'bottomSheetBackgroundLayer'");
    // The drawer root must be a FlowingDrawer. Its id is drawer_layout, which differs from the
    // field name drawerLayout.
    target.drawerLayout = (FlowingDrawer) Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", FlowingDrawer.class);
    target.menuBtn = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn'"), R.id.menu_btn, "field 'menuBtn'", LinearLayout.class);
    target.pick_pin = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.pick_pin, "field 'pick_pin'"), R.id.pick_pin, "field 'pick_pin'", ImageView.class);
    target.drop_pin = (ImageView) Utils.castView(Utils.findRequiredView(source, R.id.drop_pin, "field 'drop_pin'"), R.id.drop_pin, "field 'drop_pin'", ImageView.class);
    target.cat_bottom_sheet = (LinearLayout) Utils.castView(Utils.findRequiredView(source, R.id.cat_bottom_sheet, "field 'cat_bottom_sheet'"), R.id.cat_bottom_sheet, "field 'cat_bottom_sheet'", LinearLayout.class);
    // The last binding. An exception at any earlier line leaves this field null.
    target.imageSwitcher = (ImageSwitcher) Utils.castView(Utils.findRequiredView(source, R.id.imageSwitcher, "field 'imageSwitcher'"), R.id.imageSwitcher, "field 'imageSwitcher'", ImageSwitcher.class);
  }

  @Override
  public void unbind() {
    NewTaxiHomeActivity2 target = this.target;
    // Guards against a double unbind, which would otherwise null out the fields a second time
    // without any error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partial failure after this line still
    // marks the binding as released.
    this.target = null;

    // Every bound field is set back to null, so the activity no longer holds its views and any
    // later access to them sees null.
    target.badge_chat_tv = null;
    target.placeHolderServices = null;
    target.tv_product_image = null;
    target.wallet_amount_text = null;
    target.walletContainer = null;
    target.tv_product_image2 = null;
    target.categoryPlaceholder = null;
    target.llServices = null;
    target.place_holder2 = null;
    target.selected = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.bottom_sheet = null;
    target.profileMenuBtn = null;
    target.totalPoints = null;
    target.myPoints = null;
    target.totalPointsNew = null;
    target.myPointsNew = null;
    target.chargeCard = null;
    target.nav_placeholder = null;
    target.bottomSheetBackgroundLayer = null;
    target.drawerLayout = null;
    target.menuBtn = null;
    target.pick_pin = null;
    target.drop_pin = null;
    target.cat_bottom_sheet = null;
    target.imageSwitcher = null;
  }
}
