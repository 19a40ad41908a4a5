/*
 * Connects a ProfileScreenFragment to the views of an inflated layout. The constructor looks up
 * each view by its R.id inside the given source view, checks its class and stores it in the
 * matching field of the fragment. unbind later sets every one of those fields back to null.
 * Between the two calls the instance keeps the fragment in its target field, and that field also
 * records whether the binding is still live. Build one instance per inflated view and call unbind
 * at most once, because a second call throws IllegalStateException.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


/**
 * Implements Butterknife's Unbinder, whose single unbind method is the release step for all the
 * views bound here.
 */
public class ProfileScreenFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields this instance filled; it becomes null once unbind has run,
   * which is how a repeated unbind is detected.
   */
  private ProfileScreenFragment target;

  /**
   * source must contain every bound id. Each lookup searches inside it, and the fragment fields
   * are written one by one in order. If a lookup fails, the fields above it are already set and
   * the ones below keep their old values.
   */
  public ProfileScreenFragment_ViewBinding(ProfileScreenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one call. The lines below do
    // the same in two steps: findRequiredView fails on an id missing from source, and castView
    // fails when the view is not the stated class. Both name the field in their error message.
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rlWallet, "field 'rlWallet'", RelativeLayout.class);
    target.rlPaymentMethods = Utils.castView(Utils.findRequiredView(source, R.id.rlPaymentMethods, "field 'rlPaymentMethods'"), R.id.rlPaymentMethods, "field 'rlPaymentMethods'", RelativeLayout.class);
    target.rlEmergencyContacts = Utils.castView(Utils.findRequiredView(source, R.id.rlEmergencyContacts, "field 'rlEmergencyContacts'"), R.id.rlEmergencyContacts, "field 'rlEmergencyContacts'", RelativeLayout.class);
    target.rlInviteFriends = Utils.castView(Utils.findRequiredView(source, R.id.rlInviteFriends, "field 'rlInviteFriends'"), R.id.rlInviteFriends, "field 'rlInviteFriends'", RelativeLayout.class);
    target.rlHomeLocation = Utils.castView(Utils.findRequiredView(source, R.id.rlHomeLocation, "field 'rlHomeLocation'"), R.id.rlHomeLocation, "field 'rlHomeLocation'", RelativeLayout.class);
    target.rlWork = Utils.castView(Utils.findRequiredView(source, R.id.rlWork, "field 'rlWork'"), R.id.rlWork, "field 'rlWork'", RelativeLayout.class);
    target.rlMoreFavoriteLocations = Utils.castView(Utils.findRequiredView(source, R.id.rlMoreFavoriteLocations, "field 'rlMoreFavoriteLocations'"), R.id.rlMoreFavoriteLocations, "field 'rlMoreFavoriteLocations'", RelativeLayout.class);
    target.rlContactUs = Utils.castView(Utils.findRequiredView(source, R.id.rlContactUs, "field 'rlContactUs'"), R.id.rlContactUs, "field 'rlContactUs'", RelativeLayout.class);
    target.rlFaq = Utils.castView(Utils.findRequiredView(source, R.id.rlFaq, "field 'rlFaq'"), R.id.rlFaq, "field 'rlFaq'", RelativeLayout.class);
    target.rlAboutUs = Utils.castView(Utils.findRequiredView(source, R.id.rlAboutUs, "field 'rlAboutUs'"), R.id.rlAboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    target.rlPrivacyPolicy = Utils.castView(Utils.findRequiredView(source, R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'"), R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    target.rlRedundPolicy = Utils.castView(Utils.findRequiredView(source, R.id.rlRedundPolicy, "field 'rlRedundPolicy'"), R.id.rlRedundPolicy, "field 'rlRedundPolicy'", RelativeLayout.class);
    target.rlTermsOfService = Utils.castView(Utils.findRequiredView(source, R.id.rlTermsOfService, "field 'rlTermsOfService'"), R.id.rlTermsOfService, "field 'rlTermsOfService'", RelativeLayout.class);
    target.rlUpdatePassword = Utils.castView(Utils.findRequiredView(source, R.id.rlUpdatePassword, "field 'rlUpdatePassword'"), R.id.rlUpdatePassword, "field 'rlUpdatePassword'", RelativeLayout.class);
    target.rlLanguage = Utils.castView(Utils.findRequiredView(source, R.id.rlLanguage, "field 'rlLanguage'"), R.id.rlLanguage, "field 'rlLanguage'", RelativeLayout.class);
    target.rlLogout = Utils.castView(Utils.findRequiredView(source, R.id.rlLogout, "field 'rlLogout'"), R.id.rlLogout, "field 'rlLogout'", RelativeLayout.class);
    // The text and image fields follow. For example, if the layout puts an ImageView at
    // R.id.tvEmail, castView fails on that line, because an ImageView is not a TextView.
    target.tvTotalBookings = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalBookings, "field 'tvTotalBookings'"), R.id.tvTotalBookings, "field 'tvTotalBookings'", TextView.class);
    target.tvWalletBalance = Utils.castView(Utils.findRequiredView(source, R.id.tvWalletBalance, "field 'tvWalletBalance'"), R.id.tvWalletBalance, "field 'tvWalletBalance'", TextView.class);
    target.ivImage = Utils.castView(Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvUserName = Utils.castView(Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'"), R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvEmail = Utils.castView(Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'"), R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvWorkLocation = Utils.castView(Utils.findRequiredView(source, R.id.tvWorkLocation, "field 'tvWorkLocation'"), R.id.tvWorkLocation, "field 'tvWorkLocation'", TextView.class);
    target.tvHomeLocation = Utils.castView(Utils.findRequiredView(source, R.id.tvHomeLocation, "field 'tvHomeLocation'"), R.id.tvHomeLocation, "field 'tvHomeLocation'", TextView.class);
    // rllivechat keeps its lower-case spelling, and the id and the message string use the same
    // spelling, so renaming the field means changing the layout id too.
    target.rllivechat = Utils.castView(Utils.findRequiredView(source, R.id.rllivechat, "field 'rllivechat'"), R.id.rllivechat, "field 'rllivechat'", RelativeLayout.class);
    target.rlDeleteAccount = Utils.castView(Utils.findRequiredView(source, R.id.rlDeleteAccount, "field 'rlDeleteAccount'"), R.id.rlDeleteAccount, "field 'rlDeleteAccount'", RelativeLayout.class);
    // Ten ImageView fields, iv1 to iv10, are bound in the order iv9, then iv1 to iv8, then iv10.
    // That order matters only for which fields are already set if a lookup fails partway through.
    target.iv9 = Utils.castView(Utils.findRequiredView(source, R.id.iv9, "field 'iv9'"), R.id.iv9, "field 'iv9'", ImageView.class);
    target.iv1 = Utils.castView(Utils.findRequiredView(source, R.id.iv1, "field 'iv1'"), R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.castView(Utils.findRequiredView(source, R.id.iv2, "field 'iv2'"), R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.castView(Utils.findRequiredView(source, R.id.iv3, "field 'iv3'"), R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.castView(Utils.findRequiredView(source, R.id.iv4, "field 'iv4'"), R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.castView(Utils.findRequiredView(source, R.id.iv5, "field 'iv5'"), R.id.iv5, "field 'iv5'", ImageView.class);
    target.iv6 = Utils.castView(Utils.findRequiredView(source, R.id.iv6, "field 'iv6'"), R.id.iv6, "field 'iv6'", ImageView.class);
    target.iv7 = Utils.castView(Utils.findRequiredView(source, R.id.iv7, "field 'iv7'"), R.id.iv7, "field 'iv7'", ImageView.class);
    target.iv8 = Utils.castView(Utils.findRequiredView(source, R.id.iv8, "field 'iv8'"), R.id.iv8, "field 'iv8'", ImageView.class);
    target.iv10 = Utils.castView(Utils.findRequiredView(source, R.id.iv10, "field 'iv10'"), R.id.iv10, "field 'iv10'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method clear the field first and still reach the
    // fragment for the nulling below.
    ProfileScreenFragment target = this.target;
    // A second call finds target already null and throws instead of doing nothing, so a double
    // release is reported rather than hidden.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field bound in the constructor is set back to null, so the fragment stops
    // referring to views from that layout. Code must not read these fields again until a new
    // binding has been made.
    target.rlWallet = null;
    target.rlPaymentMethods = null;
    target.rlEmergencyContacts = null;
    target.rlInviteFriends = null;
    target.rlHomeLocation = null;
    target.rlWork = null;
    target.rlMoreFavoriteLocations = null;
    target.rlContactUs = null;
    target.rlFaq = null;
    target.rlAboutUs = null;
    target.rlPrivacyPolicy = null;
    target.rlRedundPolicy = null;
    target.rlTermsOfService = null;
    target.rlUpdatePassword = null;
    target.rlLanguage = null;
    target.rlLogout = null;
    target.tvTotalBookings = null;
    target.tvWalletBalance = null;
    target.ivImage = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvWorkLocation = null;
    target.tvHomeLocation = null;
    target.rllivechat = null;
    target.rlDeleteAccount = null;
    target.iv9 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    // Any field added to the constructor needs a matching line in this list, or the fragment keeps
    // a reference to that view after unbind.
    target.iv10 = null;
  }
}
