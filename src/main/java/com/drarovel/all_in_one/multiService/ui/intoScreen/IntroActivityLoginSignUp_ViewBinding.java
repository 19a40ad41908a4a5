/*
 * Fills the intro activity's tab strip, pager and language label from the inflated view tree, and
 * clears them on unbind. Each castView also checks the found view's class, so a layout that
 * changes a view's class raises an exception naming that field.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.view.View;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovel.all_in_one.R;

/**
 * Binds three views by id. findRequiredView fails if any id is missing from the inflated layout,
 * and the quoted text names the field in that error.
 */
public class IntroActivityLoginSignUp_ViewBinding implements Unbinder {
  private IntroActivityLoginSignUp target;

  public IntroActivityLoginSignUp_ViewBinding(IntroActivityLoginSignUp target, View source) {
    // Stored so unbind() knows which activity to clear.
    this.target = target;
    target.viewpagertab = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'viewpagertab'"), R.id.tab_layout, "field 'viewpagertab'", TabLayout.class);
    target.container1 = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container1'"), R.id.container, "field 'container1'", ViewPager2.class);
    target.tvEnglish = Utils.castView(Utils.findRequiredView(source, R.id.tvEnglish, "field 'tvEnglish'"), R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
  }

  /**
   * Clears the same three fields so the activity no longer holds the views.
   */
  @Override
  public void unbind() {
    IntroActivityLoginSignUp target = this.target;
    // Dropped before the fields are cleared, so this binding no longer refers to the activity.
    this.target = null;
    target.viewpagertab = null;
    target.container1 = null;
    target.tvEnglish = null;
  }
}
