/*
 * Connects the fields of a MainScreenActivity to the views of its layout and later releases them,
 * following the Butter Knife Unbinder contract. The one-argument constructor uses the window's
 * decor view as the search root and hands off to the two-argument one. That constructor looks up
 * each view by resource ID, checks that it is present and of the declared class, and assigns it
 * straight into the activity's field. unbind clears those same fields and the stored target, so it
 * can succeed only once per binding.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class MainScreenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MainScreenActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set; otherwise the
   * IDs are not under the decor view and the first required lookup throws.
   */
  public MainScreenActivity_ViewBinding(MainScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment follows one pattern: find the view under source by ID, and throw an
   * IllegalStateException naming the field if it is absent. Then cast it to the stated class,
   * throwing again with the field name if the view has another type. The quoted description text
   * is used only in those error messages. A single missing or mistyped view stops the constructor
   * part way, leaving earlier fields set and later ones untouched.
   */
  public MainScreenActivity_ViewBinding(MainScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType is the one-call form of the findRequiredView plus castView pairs used
    // below; both check presence and type the same way.
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'carLayout'", LinearLayout.class);
    // The ID and the field share the spelling recentlaceholder, so a rename must change the layout
    // ID, this line and the field together.
    target.recentlaceholder = Utils.castView(Utils.findRequiredView(source, R.id.recentlaceholder, "field 'recentlaceholder'"), R.id.recentlaceholder, "field 'recentlaceholder'", PlaceHolderView.class);
    target.packageLayout = Utils.castView(Utils.findRequiredView(source, R.id.package_layout, "field 'packageLayout'"), R.id.package_layout, "field 'packageLayout'", LinearLayout.class);
    target.rentalPackages = Utils.castView(Utils.findRequiredView(source, R.id.rental_packages, "field 'rentalPackages'"), R.id.rental_packages, "field 'rentalPackages'", PlaceHolderView.class);
    target.topLayout = Utils.castView(Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.transferPackages = Utils.castView(Utils.findRequiredView(source, R.id.transfer_packages, "field 'transferPackages'"), R.id.transfer_packages, "field 'transferPackages'", PlaceHolderView.class);
    target.llBottomBttons = Utils.castView(Utils.findRequiredView(source, R.id.llBottomBttons, "field 'llBottomBttons'"), R.id.llBottomBttons, "field 'llBottomBttons'", LinearLayout.class);
    target.bottomLayout = Utils.castView(Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.llBottomBttonsDelivery = Utils.castView(Utils.findRequiredView(source, R.id.llBottomBttonsDelivery, "field 'llBottomBttonsDelivery'"), R.id.llBottomBttonsDelivery, "field 'llBottomBttonsDelivery'", LinearLayout.class);
    target.favouriteLayout = Utils.castView(Utils.findRequiredView(source, R.id.favourite_layout, "field 'favouriteLayout'"), R.id.favourite_layout, "field 'favouriteLayout'", LinearLayout.class);
    target.bottom_layout_new = Utils.castView(Utils.findRequiredView(source, R.id.bottom_layout_new, "field 'bottom_layout_new'"), R.id.bottom_layout_new, "field 'bottom_layout_new'", LinearLayout.class);
    // The three RadioButtons and their RadioGroup are bound separately, so the activity holds
    // references both to the group and to each button inside it.
    target.home = Utils.castView(Utils.findRequiredView(source, R.id.home, "field 'home'"), R.id.home, "field 'home'", RadioButton.class);
    target.work = Utils.castView(Utils.findRequiredView(source, R.id.work, "field 'work'"), R.id.work, "field 'work'", RadioButton.class);
    target.others = Utils.castView(Utils.findRequiredView(source, R.id.others, "field 'others'"), R.id.others, "field 'others'", RadioButton.class);
    target.radio = Utils.castView(Utils.findRequiredView(source, R.id.radio, "field 'radio'"), R.id.radio, "field 'radio'", RadioGroup.class);
    target.favAddress = Utils.castView(Utils.findRequiredView(source, R.id.fav_address, "field 'favAddress'"), R.id.fav_address, "field 'favAddress'", TextView.class);
    target.cancelFav = Utils.castView(Utils.findRequiredView(source, R.id.cancel_fav, "field 'cancelFav'"), R.id.cancel_fav, "field 'cancelFav'", Button.class);
    target.save = Utils.castView(Utils.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
    target.current_location = Utils.castView(Utils.findRequiredView(source, R.id.current_location, "field 'current_location'"), R.id.current_location, "field 'current_location'", TextView.class);
    target.drop_address_txt_new = Utils.castView(Utils.findRequiredView(source, R.id.drop_address_txt_new, "field 'drop_address_txt_new'"), R.id.drop_address_txt_new, "field 'drop_address_txt_new'", TextView.class);
    target.pick_address_first_screen = Utils.castView(Utils.findRequiredView(source, R.id.pick_address_first_screen, "field 'pick_address_first_screen'"), R.id.pick_address_first_screen, "field 'pick_address_first_screen'", CardView.class);
    target.bottomSheetSearch = Utils.castView(Utils.findRequiredView(source, R.id.bottomSheetSearch, "field 'bottomSheetSearch'"), R.id.bottomSheetSearch, "field 'bottomSheetSearch'", CardView.class);
    target.top_layout_mainscreen = Utils.castView(Utils.findRequiredView(source, R.id.top_layout_mainscreen, "field 'top_layout_mainscreen'"), R.id.top_layout_mainscreen, "field 'top_layout_mainscreen'", LinearLayout.class);
    target.btnContinue = Utils.castView(Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'"), R.id.btnContinue, "field 'btnContinue'", Button.class);
    // The class checked is the androidx DrawerLayout, so the layout must declare that class at
    // this ID or the cast fails.
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.menuBtn = Utils.castView(Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn'"), R.id.menu_btn, "field 'menuBtn'", ImageView.class);
    // CircleImageView is a subclass of ImageView, so a plain ImageView at this ID would fail the
    // type check.
    target.ivProfilePic = Utils.castView(Utils.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'"), R.id.iv_profile_pic, "field 'ivProfilePic'", CircleImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.nav_placeholder = Utils.castView(Utils.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'"), R.id.nav_placeholder, "field 'nav_placeholder'", PlaceHolderView.class);
    target.backBtn = Utils.castView(Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn'"), R.id.backBtn, "field 'backBtn'", RelativeLayout.class);
    target.ll_pickup_delivery = Utils.castView(Utils.findRequiredView(source, R.id.ll_pickup_delivery, "field 'll_pickup_delivery'"), R.id.ll_pickup_delivery, "field 'll_pickup_delivery'", LinearLayout.class);
    target.ph_carrier = Utils.castView(Utils.findRequiredView(source, R.id.ph_carrier, "field 'ph_carrier'"), R.id.ph_carrier, "field 'ph_carrier'", PlaceHolderView.class);
    target.pick_address_txt = Utils.castView(Utils.findRequiredView(source, R.id.pick_address_txt, "field 'pick_address_txt'"), R.id.pick_address_txt, "field 'pick_address_txt'", TextView.class);
    target.tv_drop_point = Utils.castView(Utils.findRequiredView(source, R.id.tv_drop_point, "field 'tv_drop_point'"), R.id.tv_drop_point, "field 'tv_drop_point'", TextView.class);
    target.ll_instant = Utils.castView(Utils.findRequiredView(source, R.id.ll_instant, "field 'll_instant'"), R.id.ll_instant, "field 'll_instant'", CardView.class);
    target.ll_latter_delivery = Utils.castView(Utils.findRequiredView(source, R.id.ll_latter_delivery, "field 'll_latter_delivery'"), R.id.ll_latter_delivery, "field 'll_latter_delivery'", TextView.class);
    // Despite the ll prefix, this view is checked as an ImageView, so the layout element at
    // llStops must be an ImageView or a subclass.
    target.llStops = Utils.castView(Utils.findRequiredView(source, R.id.llStops, "field 'llStops'"), R.id.llStops, "field 'llStops'", ImageView.class);
    target.tvStops = Utils.castView(Utils.findRequiredView(source, R.id.tvStops, "field 'tvStops'"), R.id.tvStops, "field 'tvStops'", TextView.class);
    // The field is named placeHolderCar but the resource ID is placeHolderCars; the description
    // string uses the field name, so errors report placeHolderCar.
    target.placeHolderCar = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderCars, "field 'placeHolderCar'"), R.id.placeHolderCars, "field 'placeHolderCar'", PlaceHolderView.class);
    target.tv_checkout_delivery = Utils.castView(Utils.findRequiredView(source, R.id.tv_checkout_delivery, "field 'tv_checkout_delivery'"), R.id.tv_checkout_delivery, "field 'tv_checkout_delivery'", TextView.class);
    target.linearProgress_bar = Utils.castView(Utils.findRequiredView(source, R.id.linearProgress_bar, "field 'linearProgress_bar'"), R.id.linearProgress_bar, "field 'linearProgress_bar'", ProgressBar.class);
    target.profile_menu_btn = Utils.castView(Utils.findRequiredView(source, R.id.profile_menu_btn, "field 'profile_menu_btn'"), R.id.profile_menu_btn, "field 'profile_menu_btn'", LinearLayout.class);
    target.loadingRideTypeText = Utils.castView(Utils.findRequiredView(source, R.id.loading_ride_type_text, "field 'loadingRideTypeText'"), R.id.loading_ride_type_text, "field 'loadingRideTypeText'", TextView.class);
    target.green_icon = Utils.castView(Utils.findRequiredView(source, R.id.green_icon, "field 'green_icon'"), R.id.green_icon, "field 'green_icon'", ImageView.class);
    target.loadingLayout = Utils.castView(Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    // PulsatorLayout is the app's own view class from the taxi package; the cast succeeds only if
    // the layout declares that class or a subclass at this ID.
    target.pulsator = Utils.castView(Utils.findRequiredView(source, R.id.pulsator, "field 'pulsator'"), R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", CardView.class);
    target.llServiceAvailable = Utils.castView(Utils.findRequiredView(source, R.id.llServiceAvailable, "field 'llServiceAvailable'"), R.id.llServiceAvailable, "field 'llServiceAvailable'", LinearLayout.class);
    // Bound as an EditText, unlike the neighbouring address TextViews; a plain TextView at this ID
    // would fail the cast.
    target.addressName = Utils.castView(Utils.findRequiredView(source, R.id.address_name, "field 'addressName'"), R.id.address_name, "field 'addressName'", EditText.class);
    target.pickFavImage = Utils.castView(Utils.findRequiredView(source, R.id.pick_fav_image, "field 'pickFavImage'"), R.id.pick_fav_image, "field 'pickFavImage'", ImageView.class);
    target.dropFavImage = Utils.castView(Utils.findRequiredView(source, R.id.drop_fav_image, "field 'dropFavImage'"), R.id.drop_fav_image, "field 'dropFavImage'", ImageView.class);
    // Last lookup; reaching the end means every listed view was found with the expected type.
    target.first_layout = Utils.castView(Utils.findRequiredView(source, R.id.first_layout, "field 'first_layout'"), R.id.first_layout, "field 'first_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the stored field can be cleared before the per-view fields are
    // reset.
    MainScreenActivity target = this.target;
    // A second unbind, or one after the target was cleared, ends here with an exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored activity means this binder no longer keeps it reachable, even if the
    // binder object itself lives on.
    this.target = null;

    // Fields are cleared in the same order they were bound; after unbind, code that dereferences
    // any of these fields gets a NullPointerException.
    target.carLayout = null;
    target.recentlaceholder = null;
    target.packageLayout = null;
    target.rentalPackages = null;
    target.topLayout = null;
    target.transferPackages = null;
    target.llBottomBttons = null;
    target.bottomLayout = null;
    target.llBottomBttonsDelivery = null;
    target.favouriteLayout = null;
    target.bottom_layout_new = null;
    target.home = null;
    target.work = null;
    target.others = null;
    target.radio = null;
    target.favAddress = null;
    target.cancelFav = null;
    target.save = null;
    target.current_location = null;
    target.drop_address_txt_new = null;
    target.pick_address_first_screen = null;
    target.bottomSheetSearch = null;
    target.top_layout_mainscreen = null;
    target.btnContinue = null;
    target.drawerLayout = null;
    target.menuBtn = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.nav_placeholder = null;
    target.backBtn = null;
    target.ll_pickup_delivery = null;
    target.ph_carrier = null;
    target.pick_address_txt = null;
    target.tv_drop_point = null;
    target.ll_instant = null;
    target.ll_latter_delivery = null;
    target.llStops = null;
    target.tvStops = null;
    target.placeHolderCar = null;
    target.tv_checkout_delivery = null;
    target.linearProgress_bar = null;
    target.profile_menu_btn = null;
    target.loadingRideTypeText = null;
    target.green_icon = null;
    target.loadingLayout = null;
    target.pulsator = null;
    target.cancel = null;
    target.llServiceAvailable = null;
    target.addressName = null;
    target.pickFavImage = null;
    target.dropFavImage = null;
    // Every field assigned in the binding constructor is reset in this list; a new binding added
    // there needs a matching line here, or the activity keeps a reference to that view.
    target.first_layout = null;
  }
}
