/*
 * Looks up the views of NewMainActivity's layout by resource id and stores each one in a field of
 * the activity, then clears those fields again on request. A binder is created once the activity's
 * content view exists. Its constructor fills the fields in one pass, and unbind() later nulls the
 * same fields and drops the binder's own reference to the activity. The only shared state is the
 * target reference, which also acts as a flag: non-null means bound, null means already unbound.
 * Calls must come in the order construct, then unbind once; a second unbind throws.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.google.android.material.tabs.TabLayout;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


/**
 * Implements Butterknife's Unbinder so the owning activity can keep this object and release its
 * view fields through a single unbind() call, without knowing which fields exist.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared to null by
   * unbind(), so a null value marks a binder that has already been released.
   */
  private NewMainActivity target;

  /**
   * Convenience entry for binding against the whole window. It delegates to the two-argument
   * constructor with the window's decor view as the search root, so each id below is looked up
   * anywhere in the window.
   */
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // The decor view only contains the layout once setContentView has run. Calling this earlier
    // leaves the ids unresolved, and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each lookup searches only beneath source, so passing a
   * subtree instead of the decor view makes any id outside that subtree fail as a missing required
   * view.
   */
  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    // Recorded first; unbind() reads this field both to reach the fields to clear and to detect a
    // repeated call.
    this.target = target;

    // findRequiredViewAsType does in one call what the following lines do in two: find the view by
    // id under source, then cast it to the given class. Either form throws IllegalStateException
    // when the id is absent. The quoted field text appears in that error message, so it should
    // keep matching the field name.
    target.tvServiceNameText = Utils.findRequiredViewAsType(source, R.id.tvServiceNameText, "field 'tvServiceNameText'", TextView.class);
    // From here on each line follows the same pattern. findRequiredView fails when the id is
    // missing, and castView fails with an IllegalStateException if the found view is not an
    // instance of the requested class. The class argument must therefore agree with both the
    // field's declared type and the widget in the layout.
    target.surcharge_txt = Utils.castView(Utils.findRequiredView(source, R.id.surcharge_txt, "field 'surcharge_txt'"), R.id.surcharge_txt, "field 'surcharge_txt'", TextView.class);
    target.surcharge_layout = Utils.castView(Utils.findRequiredView(source, R.id.surcharge_layout, "field 'surcharge_layout'"), R.id.surcharge_layout, "field 'surcharge_layout'", LinearLayout.class);
    target.pickupfrom = Utils.castView(Utils.findRequiredView(source, R.id.pickupfrom, "field 'pickupfrom'"), R.id.pickupfrom, "field 'pickupfrom'", TextView.class);
    target.dropoff = Utils.castView(Utils.findRequiredView(source, R.id.dropoff, "field 'dropoff'"), R.id.dropoff, "field 'dropoff'", TextView.class);
    // The field name and resource id differ here (favouriteLayout versus favourite_layout). The
    // quoted description follows the field and the id follows the layout resource, so renaming one
    // side means updating only its matching argument.
    target.favouriteLayout = Utils.castView(Utils.findRequiredView(source, R.id.favourite_layout, "field 'favouriteLayout'"), R.id.favourite_layout, "field 'favouriteLayout'", LinearLayout.class);
    target.topLayout = Utils.castView(Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // home, work and others are bound as individual RadioButton fields, and radio is bound as a
    // RadioGroup. Each lookup is independent, so the order of these lines has no effect on the
    // result.
    target.home = Utils.castView(Utils.findRequiredView(source, R.id.home, "field 'home'"), R.id.home, "field 'home'", RadioButton.class);
    target.work = Utils.castView(Utils.findRequiredView(source, R.id.work, "field 'work'"), R.id.work, "field 'work'", RadioButton.class);
    target.others = Utils.castView(Utils.findRequiredView(source, R.id.others, "field 'others'"), R.id.others, "field 'others'", RadioButton.class);
    target.radio = Utils.castView(Utils.findRequiredView(source, R.id.radio, "field 'radio'"), R.id.radio, "field 'radio'", RadioGroup.class);
    target.favAddress = Utils.castView(Utils.findRequiredView(source, R.id.fav_address, "field 'favAddress'"), R.id.fav_address, "field 'favAddress'", TextView.class);
    target.cancelFav = Utils.castView(Utils.findRequiredView(source, R.id.cancel_fav, "field 'cancelFav'"), R.id.cancel_fav, "field 'cancelFav'", Button.class);
    target.save = Utils.castView(Utils.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.menuBtn = Utils.castView(Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn'"), R.id.menu_btn, "field 'menuBtn'", LinearLayout.class);
    target.backBtn = Utils.castView(Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn'"), R.id.backBtn, "field 'backBtn'", LinearLayout.class);
    target.pickAddressTxt = Utils.castView(Utils.findRequiredView(source, R.id.pick_address_txt, "field 'pickAddressTxt'"), R.id.pick_address_txt, "field 'pickAddressTxt'", TextView.class);
    target.pickLayout = Utils.castView(Utils.findRequiredView(source, R.id.pick_layout, "field 'pickLayout'"), R.id.pick_layout, "field 'pickLayout'", LinearLayout.class);
    target.dropAddressTxt = Utils.castView(Utils.findRequiredView(source, R.id.drop_address_txt, "field 'dropAddressTxt'"), R.id.drop_address_txt, "field 'dropAddressTxt'", TextView.class);
    target.dropLayout = Utils.castView(Utils.findRequiredView(source, R.id.drop_layout, "field 'dropLayout'"), R.id.drop_layout, "field 'dropLayout'", LinearLayout.class);
    target.dottedLine = Utils.castView(Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'"), R.id.dotted_line, "field 'dottedLine'", TextView.class);
    target.pinColor = Utils.castView(Utils.findRequiredView(source, R.id.pin_color, "field 'pinColor'"), R.id.pin_color, "field 'pinColor'", ImageView.class);
    // CircleImageView comes from a third-party library. The cast succeeds only when the layout
    // declares that same widget class, or a subclass, at this id.
    target.ivProfilePic = Utils.castView(Utils.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'"), R.id.iv_profile_pic, "field 'ivProfilePic'", CircleImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.profileMenuBtn = Utils.castView(Utils.findRequiredView(source, R.id.profile_menu_btn, "field 'profileMenuBtn'"), R.id.profile_menu_btn, "field 'profileMenuBtn'", LinearLayout.class);
    target.pickFavImage = Utils.castView(Utils.findRequiredView(source, R.id.pick_fav_image, "field 'pickFavImage'"), R.id.pick_fav_image, "field 'pickFavImage'", ImageView.class);
    target.dropFavImage = Utils.castView(Utils.findRequiredView(source, R.id.drop_fav_image, "field 'dropFavImage'"), R.id.drop_fav_image, "field 'dropFavImage'", ImageView.class);
    // bottomLayout is a CardView. Several other fields (cancel, progressBar, rideNowBtn, gpsBtn,
    // layout_sliing_button) are also bound as CardView, so the layout must use that widget at each
    // of those ids or construction throws.
    target.bottomLayout = Utils.castView(Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'", CardView.class);
    target.rlAllView = Utils.castView(Utils.findRequiredView(source, R.id.rlAllView, "field 'rlAllView'"), R.id.rlAllView, "field 'rlAllView'", RelativeLayout.class);
    target.addressName = Utils.castView(Utils.findRequiredView(source, R.id.address_name, "field 'addressName'"), R.id.address_name, "field 'addressName'", EditText.class);
    target.rideLater = Utils.castView(Utils.findRequiredView(source, R.id.ride_later, "field 'rideLater'"), R.id.ride_later, "field 'rideLater'", LinearLayout.class);
    target.rideNow = Utils.castView(Utils.findRequiredView(source, R.id.ride_now, "field 'rideNow'"), R.id.ride_now, "field 'rideNow'", Button.class);
    target.loadingLayout = Utils.castView(Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    // PulsatorLayout is a view class from this app's own package. As with the other custom types,
    // the inflated view at this id must be that class or a subclass for the cast to pass.
    target.pulsator = Utils.castView(Utils.findRequiredView(source, R.id.pulsator, "field 'pulsator'"), R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", CardView.class);
    target.alphaCenter = Utils.castView(Utils.findRequiredView(source, R.id.alpha_center, "field 'alphaCenter'"), R.id.alpha_center, "field 'alphaCenter'", ImageView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", CardView.class);
    target.main_layout = Utils.castView(Utils.findRequiredView(source, R.id.main_layout, "field 'main_layout'"), R.id.main_layout, "field 'main_layout'", ImageView.class);
    // The description text uses the field name placeholderBottomSheet while the id is
    // placeHolderBottomSheet. The two are independent strings, and only the id decides which view
    // is found.
    target.placeholderBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderBottomSheet, "field 'placeholderBottomSheet'"), R.id.placeHolderBottomSheet, "field 'placeholderBottomSheet'", PlaceHolderView.class);
    target.initialPlusator = Utils.castView(Utils.findRequiredView(source, R.id.initial_plusator, "field 'initialPlusator'"), R.id.initial_plusator, "field 'initialPlusator'", CircleImageView.class);
    target.loadingRideTypeText = Utils.castView(Utils.findRequiredView(source, R.id.loading_ride_type_text, "field 'loadingRideTypeText'"), R.id.loading_ride_type_text, "field 'loadingRideTypeText'", TextView.class);
    target.rideNowBtn = Utils.castView(Utils.findRequiredView(source, R.id.ride_now_btn, "field 'rideNowBtn'"), R.id.ride_now_btn, "field 'rideNowBtn'", CardView.class);
    target.rideLaterClock = Utils.castView(Utils.findRequiredView(source, R.id.ride_later_clock, "field 'rideLaterClock'"), R.id.ride_later_clock, "field 'rideLaterClock'", RelativeLayout.class);
    target.packageSelectorLayout = Utils.castView(Utils.findRequiredView(source, R.id.package_selector_layout, "field 'packageSelectorLayout'"), R.id.package_selector_layout, "field 'packageSelectorLayout'", LinearLayout.class);
    target.packageNameTxt = Utils.castView(Utils.findRequiredView(source, R.id.package_name_txt, "field 'packageNameTxt'"), R.id.package_name_txt, "field 'packageNameTxt'", TextView.class);
    target.gpsBtn = Utils.castView(Utils.findRequiredView(source, R.id.gps_btn, "field 'gpsBtn'"), R.id.gps_btn, "field 'gpsBtn'", CardView.class);
    target.positionProgress = Utils.castView(Utils.findRequiredView(source, R.id.position_progress, "field 'positionProgress'"), R.id.position_progress, "field 'positionProgress'", ProgressBar.class);
    target.gpsImg = Utils.castView(Utils.findRequiredView(source, R.id.gps_img, "field 'gpsImg'"), R.id.gps_img, "field 'gpsImg'", ImageView.class);
    target.initialLoadingText = Utils.castView(Utils.findRequiredView(source, R.id.initial_loading_text, "field 'initialLoadingText'"), R.id.initial_loading_text, "field 'initialLoadingText'", TextView.class);
    // Both the field and the id are spelled layout_sliing_button. The id must keep exactly this
    // spelling in the layout resource, because the generated R.id constant carries the same name.
    target.layout_sliing_button = Utils.castView(Utils.findRequiredView(source, R.id.layout_sliing_button, "field 'layout_sliing_button'"), R.id.layout_sliing_button, "field 'layout_sliing_button'", CardView.class);
    target.llStops = Utils.castView(Utils.findRequiredView(source, R.id.llStops, "field 'llStops'"), R.id.llStops, "field 'llStops'", LinearLayout.class);
    target.tvStops = Utils.castView(Utils.findRequiredView(source, R.id.tvStops, "field 'tvStops'"), R.id.tvStops, "field 'tvStops'", TextView.class);
    target.tvProgressText = Utils.castView(Utils.findRequiredView(source, R.id.tvProgressText, "field 'tvProgressText'"), R.id.tvProgressText, "field 'tvProgressText'", TextView.class);
    target.llServiceAvailable = Utils.castView(Utils.findRequiredView(source, R.id.llServiceAvailable, "field 'llServiceAvailable'"), R.id.llServiceAvailable, "field 'llServiceAvailable'", LinearLayout.class);
    target.llBottomBttons = Utils.castView(Utils.findRequiredView(source, R.id.llBottomBttons, "field 'llBottomBttons'"), R.id.llBottomBttons, "field 'llBottomBttons'", LinearLayout.class);
    target.outstation = Utils.castView(Utils.findRequiredView(source, R.id.outstation, "field 'outstation'"), R.id.outstation, "field 'outstation'", RelativeLayout.class);
    target.outstation_layout = Utils.castView(Utils.findRequiredView(source, R.id.outstation_layout, "field 'outstation_layout'"), R.id.outstation_layout, "field 'outstation_layout'", LinearLayout.class);
    // Several PlaceHolderView fields are bound: nav_placeholder, main_placeholder,
    // placeholderBottomSheet and the two package lists below. Each uses its own id; two fields
    // sharing an id would receive the same view instance.
    target.nav_placeholder = Utils.castView(Utils.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'"), R.id.nav_placeholder, "field 'nav_placeholder'", PlaceHolderView.class);
    target.main_placeholder = Utils.castView(Utils.findRequiredView(source, R.id.main_placeholder, "field 'main_placeholder'"), R.id.main_placeholder, "field 'main_placeholder'", PlaceHolderView.class);
    target.container_parent = Utils.castView(Utils.findRequiredView(source, R.id.container_parent, "field 'container_parent'"), R.id.container_parent, "field 'container_parent'", RelativeLayout.class);
    // pager_header and container are bound as a TabLayout and a ViewPager. This binder only stores
    // the references and does not connect them to each other or set adapters.
    target.pager_header = Utils.castView(Utils.findRequiredView(source, R.id.pager_header, "field 'pager_header'"), R.id.pager_header, "field 'pager_header'", TabLayout.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ViewPager.class);
    target.packageLayout = Utils.castView(Utils.findRequiredView(source, R.id.package_layout, "field 'packageLayout'"), R.id.package_layout, "field 'packageLayout'", LinearLayout.class);
    target.rentalPackages = Utils.castView(Utils.findRequiredView(source, R.id.rental_packages, "field 'rentalPackages'"), R.id.rental_packages, "field 'rentalPackages'", PlaceHolderView.class);
    target.transferPackages = Utils.castView(Utils.findRequiredView(source, R.id.transfer_packages, "field 'transferPackages'"), R.id.transfer_packages, "field 'transferPackages'", PlaceHolderView.class);
    // Last lookup. Once it returns, each field assigned above refers to a view found under source,
    // and the constructor's only other effect was storing target.
    target.badge_chat_tv = Utils.castView(Utils.findRequiredView(source, R.id.badge_chat_tv, "field 'badge_chat_tv'"), R.id.badge_chat_tv, "field 'badge_chat_tv'", TextView.class);
  }

  /**
   * Releases the references set by the constructor. It is meant to be called once per binder, and
   * it leaves the views themselves untouched, only nulling the activity's fields.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared a few lines down, while the activity is still
    // needed to null its view fields.
    NewMainActivity target = this.target;
    // A null target means unbind() already ran on this binder. A second call therefore fails fast
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first. From this point the binder no longer references the activity, and any later
    // unbind() call hits the check above.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, in the same order. Activity
    // code that reads one of these fields after unbind() gets null, so it must either run before
    // unbinding or check for null. A field added to the constructor needs a matching line here, or
    // the activity keeps that view reference.
    target.tvServiceNameText = null;
    target.surcharge_txt = null;
    target.surcharge_layout = null;
    target.pickupfrom = null;
    target.dropoff = null;
    target.favouriteLayout = null;
    target.topLayout = null;
    target.home = null;
    target.work = null;
    target.others = null;
    target.radio = null;
    target.favAddress = null;
    target.cancelFav = null;
    target.save = null;
    target.drawerLayout = null;
    target.menuBtn = null;
    target.backBtn = null;
    target.pickAddressTxt = null;
    target.pickLayout = null;
    target.dropAddressTxt = null;
    target.dropLayout = null;
    target.dottedLine = null;
    target.pinColor = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.profileMenuBtn = null;
    target.pickFavImage = null;
    target.dropFavImage = null;
    target.bottomLayout = null;
    target.rlAllView = null;
    target.addressName = null;
    target.rideLater = null;
    target.rideNow = null;
    target.loadingLayout = null;
    target.pulsator = null;
    target.cancel = null;
    target.alphaCenter = null;
    target.progressBar = null;
    target.main_layout = null;
    target.placeholderBottomSheet = null;
    target.initialPlusator = null;
    target.loadingRideTypeText = null;
    target.rideNowBtn = null;
    target.rideLaterClock = null;
    target.packageSelectorLayout = null;
    target.packageNameTxt = null;
    target.gpsBtn = null;
    target.positionProgress = null;
    target.gpsImg = null;
    target.initialLoadingText = null;
    target.layout_sliing_button = null;
    target.llStops = null;
    target.tvStops = null;
    target.tvProgressText = null;
    target.llServiceAvailable = null;
    target.llBottomBttons = null;
    target.outstation = null;
    target.outstation_layout = null;
    target.nav_placeholder = null;
    target.main_placeholder = null;
    target.container_parent = null;
    target.pager_header = null;
    target.container = null;
    target.packageLayout = null;
    target.rentalPackages = null;
    target.transferPackages = null;
    // After this line the activity holds no view reference from this binder, and this binder holds
    // no reference to the activity.
    target.badge_chat_tv = null;
  }
}
