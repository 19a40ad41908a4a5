/*
 * Finds each required child view of a MainActivity layout by resource id, checks that it has the
 * expected widget class, and stores it in a field of the activity; unbind later sets all of those
 * fields back to null. The one-argument constructor hands the window's decor view to the
 * two-argument constructor, which does every lookup in a fixed order. The binding and the activity
 * share one piece of state, the target reference: it is set when construction starts and cleared
 * by the first unbind call. A binding instance therefore supports exactly one unbind after it is
 * constructed.
 */
package com.drarovel.all_in_one.taxi.activities;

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

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.pulse.PulsatorLayout;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays non-null from construction until unbind, and
   * unbind uses its null value to detect a second call.
   */
  private MainActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup. The activity's content
   * layout must already be attached when this runs, or the first lookup for an id that is not
   * present throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree holds all seventy ids below. The target is stored
   * before any lookup, so if a lookup throws partway, the fields assigned before that point keep
   * their new views and the rest keep their old values.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the id lookup and the type check in one call. The result is the
    // same as the two-step findRequiredView plus castView form used on the lines that follow.
    target.tvServiceNameText = Utils.findRequiredViewAsType(source, R.id.tvServiceNameText, "field 'tvServiceNameText'", TextView.class);
    // findRequiredView throws an IllegalStateException when the id is absent from the source
    // subtree, and castView throws one when the found view is not an instance of the given class.
    // The quoted "field '...'" text is used only in those messages, so a failure names the field
    // that could not be bound.
    target.pager_header = Utils.castView(Utils.findRequiredView(source, R.id.pager_header, "field 'pager_header'"), R.id.pager_header, "field 'pager_header'", TabLayout.class);
    target.surcharge_txt = Utils.castView(Utils.findRequiredView(source, R.id.surcharge_txt, "field 'surcharge_txt'"), R.id.surcharge_txt, "field 'surcharge_txt'", TextView.class);
    target.surcharge_layout = Utils.castView(Utils.findRequiredView(source, R.id.surcharge_layout, "field 'surcharge_layout'"), R.id.surcharge_layout, "field 'surcharge_layout'", LinearLayout.class);
    target.pickupfrom = Utils.castView(Utils.findRequiredView(source, R.id.pickupfrom, "field 'pickupfrom'"), R.id.pickupfrom, "field 'pickupfrom'", TextView.class);
    target.dropoff = Utils.castView(Utils.findRequiredView(source, R.id.dropoff, "field 'dropoff'"), R.id.dropoff, "field 'dropoff'", TextView.class);
    // From here on, several resource ids differ in spelling from their field names, for example
    // favourite_layout feeding favouriteLayout. Renaming either the id or the field means editing
    // both the R.id reference and, for clarity, the message text on that line.
    target.favouriteLayout = Utils.castView(Utils.findRequiredView(source, R.id.favourite_layout, "field 'favouriteLayout'"), R.id.favourite_layout, "field 'favouriteLayout'", LinearLayout.class);
    target.topLayout = Utils.castView(Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.home = Utils.castView(Utils.findRequiredView(source, R.id.home, "field 'home'"), R.id.home, "field 'home'", RadioButton.class);
    target.work = Utils.castView(Utils.findRequiredView(source, R.id.work, "field 'work'"), R.id.work, "field 'work'", RadioButton.class);
    target.others = Utils.castView(Utils.findRequiredView(source, R.id.others, "field 'others'"), R.id.others, "field 'others'", RadioButton.class);
    target.radio = Utils.castView(Utils.findRequiredView(source, R.id.radio, "field 'radio'"), R.id.radio, "field 'radio'", RadioGroup.class);
    target.favAddress = Utils.castView(Utils.findRequiredView(source, R.id.fav_address, "field 'favAddress'"), R.id.fav_address, "field 'favAddress'", TextView.class);
    target.cancelFav = Utils.castView(Utils.findRequiredView(source, R.id.cancel_fav, "field 'cancelFav'"), R.id.cancel_fav, "field 'cancelFav'", Button.class);
    target.save = Utils.castView(Utils.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
    // The class passed to castView must be a supertype of the class the layout actually inflates
    // at this id. For example, if the layout declared something other than a DrawerLayout at
    // drawer_layout, this line would throw at construction and not later.
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.menuBtn = Utils.castView(Utils.findRequiredView(source, R.id.menu_btn, "field 'menuBtn'"), R.id.menu_btn, "field 'menuBtn'", LinearLayout.class);
    target.backBtn = Utils.castView(Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn'"), R.id.backBtn, "field 'backBtn'", LinearLayout.class);
    target.pickAddressTxt = Utils.castView(Utils.findRequiredView(source, R.id.pick_address_txt, "field 'pickAddressTxt'"), R.id.pick_address_txt, "field 'pickAddressTxt'", TextView.class);
    target.pickLayout = Utils.castView(Utils.findRequiredView(source, R.id.pick_layout, "field 'pickLayout'"), R.id.pick_layout, "field 'pickLayout'", LinearLayout.class);
    target.dropAddressTxt = Utils.castView(Utils.findRequiredView(source, R.id.drop_address_txt, "field 'dropAddressTxt'"), R.id.drop_address_txt, "field 'dropAddressTxt'", TextView.class);
    target.dropLayout = Utils.castView(Utils.findRequiredView(source, R.id.drop_layout, "field 'dropLayout'"), R.id.drop_layout, "field 'dropLayout'", LinearLayout.class);
    target.dottedLine = Utils.castView(Utils.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'"), R.id.dotted_line, "field 'dottedLine'", TextView.class);
    target.pinColor = Utils.castView(Utils.findRequiredView(source, R.id.pin_color, "field 'pinColor'"), R.id.pin_color, "field 'pinColor'", ImageView.class);
    // CircleImageView is a third-party ImageView subclass. The layout must use that exact class,
    // or a subclass of it, at iv_profile_pic.
    target.ivProfilePic = Utils.castView(Utils.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'"), R.id.iv_profile_pic, "field 'ivProfilePic'", CircleImageView.class);
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.profileMenuBtn = Utils.castView(Utils.findRequiredView(source, R.id.profile_menu_btn, "field 'profileMenuBtn'"), R.id.profile_menu_btn, "field 'profileMenuBtn'", LinearLayout.class);
    target.pickFavImage = Utils.castView(Utils.findRequiredView(source, R.id.pick_fav_image, "field 'pickFavImage'"), R.id.pick_fav_image, "field 'pickFavImage'", ImageView.class);
    target.dropFavImage = Utils.castView(Utils.findRequiredView(source, R.id.drop_fav_image, "field 'dropFavImage'"), R.id.drop_fav_image, "field 'dropFavImage'", ImageView.class);
    // Several containers here are bound as CardView, not as a plain layout type. Code in the
    // activity that reads these fields can therefore call CardView-specific methods without
    // casting.
    target.bottomLayout = Utils.castView(Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'", CardView.class);
    target.addressName = Utils.castView(Utils.findRequiredView(source, R.id.address_name, "field 'addressName'"), R.id.address_name, "field 'addressName'", EditText.class);
    target.rideLater = Utils.castView(Utils.findRequiredView(source, R.id.ride_later, "field 'rideLater'"), R.id.ride_later, "field 'rideLater'", LinearLayout.class);
    target.rideNow = Utils.castView(Utils.findRequiredView(source, R.id.ride_now, "field 'rideNow'"), R.id.ride_now, "field 'rideNow'", Button.class);
    target.loadingLayout = Utils.castView(Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'", FrameLayout.class);
    // PulsatorLayout comes from the app's own pulse package. Like the library widget types, it has
    // to match what the layout inflates at this id.
    target.pulsator = Utils.castView(Utils.findRequiredView(source, R.id.pulsator, "field 'pulsator'"), R.id.pulsator, "field 'pulsator'", PulsatorLayout.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", CardView.class);
    target.alphaCenter = Utils.castView(Utils.findRequiredView(source, R.id.alpha_center, "field 'alphaCenter'"), R.id.alpha_center, "field 'alphaCenter'", ImageView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", CardView.class);
    target.main_layout = Utils.castView(Utils.findRequiredView(source, R.id.main_layout, "field 'main_layout'"), R.id.main_layout, "field 'main_layout'", ImageView.class);
    // The resource id is spelled placeHolderBottomSheet while the field is placeholderBottomSheet.
    // The lookup uses only the R.id constant, so the differing case has no effect on binding.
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
    target.layout_sliing_button = Utils.castView(Utils.findRequiredView(source, R.id.layout_sliing_button, "field 'layout_sliing_button'"), R.id.layout_sliing_button, "field 'layout_sliing_button'", CardView.class);
    target.llStops = Utils.castView(Utils.findRequiredView(source, R.id.llStops, "field 'llStops'"), R.id.llStops, "field 'llStops'", LinearLayout.class);
    target.tvStops = Utils.castView(Utils.findRequiredView(source, R.id.tvStops, "field 'tvStops'"), R.id.tvStops, "field 'tvStops'", TextView.class);
    target.tvProgressText = Utils.castView(Utils.findRequiredView(source, R.id.tvProgressText, "field 'tvProgressText'"), R.id.tvProgressText, "field 'tvProgressText'", TextView.class);
    target.llServiceAvailable = Utils.castView(Utils.findRequiredView(source, R.id.llServiceAvailable, "field 'llServiceAvailable'"), R.id.llServiceAvailable, "field 'llServiceAvailable'", LinearLayout.class);
    target.llBottomBttons = Utils.castView(Utils.findRequiredView(source, R.id.llBottomBttons, "field 'llBottomBttons'"), R.id.llBottomBttons, "field 'llBottomBttons'", LinearLayout.class);
    target.outstation = Utils.castView(Utils.findRequiredView(source, R.id.outstation, "field 'outstation'"), R.id.outstation, "field 'outstation'", RelativeLayout.class);
    target.outstation_layout = Utils.castView(Utils.findRequiredView(source, R.id.outstation_layout, "field 'outstation_layout'"), R.id.outstation_layout, "field 'outstation_layout'", LinearLayout.class);
    // PlaceHolderView fields such as this one, main_placeholder, rentalPackages and
    // transferPackages are bound like any other view. Filling them with content is left to code
    // outside this binding.
    target.nav_placeholder = Utils.castView(Utils.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'"), R.id.nav_placeholder, "field 'nav_placeholder'", PlaceHolderView.class);
    target.badge_chat_tv = Utils.castView(Utils.findRequiredView(source, R.id.badge_chat_tv, "field 'badge_chat_tv'"), R.id.badge_chat_tv, "field 'badge_chat_tv'", TextView.class);
    target.main_placeholder = Utils.castView(Utils.findRequiredView(source, R.id.main_placeholder, "field 'main_placeholder'"), R.id.main_placeholder, "field 'main_placeholder'", PlaceHolderView.class);
    target.container_parent = Utils.castView(Utils.findRequiredView(source, R.id.container_parent, "field 'container_parent'"), R.id.container_parent, "field 'container_parent'", RelativeLayout.class);
    // The tab strip here is a SmartTabLayout, while pager_header above is a material TabLayout.
    // The two ids refer to separate widgets with separate classes.
    target.viewpagertab = Utils.castView(Utils.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'"), R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    // The ViewPager is only looked up and stored. Pairing it with the tab strip above is done
    // outside this binding.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ViewPager.class);
    target.carLayout = Utils.castView(Utils.findRequiredView(source, R.id.car_layout, "field 'carLayout'"), R.id.car_layout, "field 'carLayout'", LinearLayout.class);
    target.packageLayout = Utils.castView(Utils.findRequiredView(source, R.id.package_layout, "field 'packageLayout'"), R.id.package_layout, "field 'packageLayout'", LinearLayout.class);
    target.rentalPackages = Utils.castView(Utils.findRequiredView(source, R.id.rental_packages, "field 'rentalPackages'"), R.id.rental_packages, "field 'rentalPackages'", PlaceHolderView.class);
    target.transferPackages = Utils.castView(Utils.findRequiredView(source, R.id.transfer_packages, "field 'transferPackages'"), R.id.transfer_packages, "field 'transferPackages'", PlaceHolderView.class);
    // This is the last of seventy bindings. Adding a bound field requires a line here and a
    // matching null assignment in unbind, or the new field would keep its view after unbinding.
    target.btnSwitchDrkMode = Utils.castView(Utils.findRequiredView(source, R.id.btnSwitchDrkMode, "field 'btnSwitchDrkMode'"), R.id.btnSwitchDrkMode, "field 'btnSwitchDrkMode'", SwitchCompat.class);
  }

  /**
   * Unbind is one-shot. The first call clears the stored target and every bound field, and any
   * later call on the same instance throws.
   */
  @Override
  public void unbind() {
    // Copies the target into a local variable because the field is cleared on the next lines while
    // the local is still needed to null out the views.
    MainActivity target = this.target;
    // After a first unbind, or if the target was never set, this throws with the message "Bindings
    // already cleared." It does so before any field is touched, so a repeated call changes
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the view fields are nulled marks the binding as spent, so a
    // repeated unbind is rejected even if it races with this one.
    this.target = null;

    // From here on, each assignment drops the activity's reference to one bound view, so the views
    // no longer stay reachable through these fields. After this point, any activity code that
    // reads one of these fields sees null.
    target.tvServiceNameText = null;
    target.pager_header = null;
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
    target.addressName = null;
    target.rideLater = null;
    target.rideNow = null;
    target.loadingLayout = null;
    target.pulsator = null;
    target.cancel = null;
    target.alphaCenter = null;
    target.progressBar = null;
    // The assignments follow the same order as the constructor, which makes it easy to check one
    // list against the other entry by entry. The order itself has no effect, since each assignment
    // is independent.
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
    target.badge_chat_tv = null;
    target.main_placeholder = null;
    target.container_parent = null;
    target.viewpagertab = null;
    // Nulling the pager field does not detach or reset the ViewPager or its adapter. It only
    // removes the activity's reference to it.
    target.container = null;
    target.carLayout = null;
    target.packageLayout = null;
    target.rentalPackages = null;
    target.transferPackages = null;
    // There are seventy null assignments, matching the seventy lookups in the constructor one for
    // one. Keep the two lists the same length whenever a field is added or removed.
    target.btnSwitchDrkMode = null;
  }
}
