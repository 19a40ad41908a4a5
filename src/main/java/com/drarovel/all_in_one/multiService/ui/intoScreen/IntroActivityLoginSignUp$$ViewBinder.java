package com.drarovel.all_in_one.multiService.ui.intoScreen;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Binds three views by id. findRequiredView fails if any id is missing from the inflated layout,
 * and the quoted text names the field in that error.
 */
public class IntroActivityLoginSignUp$$ViewBinder<T extends com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivityLoginSignUp>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    target.viewpagertab = finder.castView(finder.findRequiredView(source, R.id_2.tab_layout, "field 'viewpagertab'"), R.id_2.tab_layout, "field 'viewpagertab'");
    target.container1 = finder.castView(finder.findRequiredView(source, R.id_2.container, "field 'container1'"), R.id_2.container, "field 'container1'");
    target.tvEnglish = finder.castView(finder.findRequiredView(source, R.id_2.tvEnglish, "field 'tvEnglish'"), R.id_2.tvEnglish, "field 'tvEnglish'");
  }

  /**
   * Clears the same three fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.viewpagertab = null;
    target.container1 = null;
    target.tvEnglish = null;
  }
}
