/*
 * Connects TipActivity's annotated view fields to the views in its layout and later detaches them.
 * The one-argument constructor uses the activity window's decor view as the search root and
 * delegates to the two-argument one. That constructor looks up each id and casts the view to the
 * field's type through ButterKnife's Utils helpers. These throw IllegalStateException, naming the
 * quoted field, when a view is missing or has another type. unbind clears the stored target first
 * and then nulls every field, so a second unbind fails at once.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;

import de.hdodenhof.circleimageview.CircleImageView;
import butterknife.internal.Utils;


public class TipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings are already cleared.
   */
  private TipActivity target;

  public TipActivity_ViewBinding(TipActivity target) {
    // Searching from the decor view covers the whole window, so setContentView must run before
    // this constructor, as it does in TipActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TipActivity_ViewBinding(TipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call; the lines below do the same
    // in two steps.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_skip = Utils.castView(Utils.findRequiredView(source, R.id.ll_skip, "field 'll_skip'"), R.id.ll_skip, "field 'll_skip'", LinearLayout.class);
    target.rating_bar = Utils.castView(Utils.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'"), R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.ll_compliment = Utils.castView(Utils.findRequiredView(source, R.id.ll_compliment, "field 'll_compliment'"), R.id.ll_compliment, "field 'll_compliment'", LinearLayout.class);
    target.tv_add_tip = Utils.castView(Utils.findRequiredView(source, R.id.tv_add_tip, "field 'tv_add_tip'"), R.id.tv_add_tip, "field 'tv_add_tip'", TextView.class);
    target.tv_driver_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_driver_name, "field 'tv_driver_name'"), R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    target.ll_choose_amnt = Utils.castView(Utils.findRequiredView(source, R.id.ll_choose_amnt, "field 'll_choose_amnt'"), R.id.ll_choose_amnt, "field 'll_choose_amnt'", LinearLayout.class);
    target.tv_currency = Utils.castView(Utils.findRequiredView(source, R.id.tv_currency, "field 'tv_currency'"), R.id.tv_currency, "field 'tv_currency'", TextView.class);
    target.et_amount = Utils.castView(Utils.findRequiredView(source, R.id.et_amount, "field 'et_amount'"), R.id.et_amount, "field 'et_amount'", EditText.class);
    target.tv_amnt_one = Utils.castView(Utils.findRequiredView(source, R.id.tv_amnt_one, "field 'tv_amnt_one'"), R.id.tv_amnt_one, "field 'tv_amnt_one'", TextView.class);
    target.tv_amnt_two = Utils.castView(Utils.findRequiredView(source, R.id.tv_amnt_two, "field 'tv_amnt_two'"), R.id.tv_amnt_two, "field 'tv_amnt_two'", TextView.class);
    target.tv_amnt_three = Utils.castView(Utils.findRequiredView(source, R.id.tv_amnt_three, "field 'tv_amnt_three'"), R.id.tv_amnt_three, "field 'tv_amnt_three'", TextView.class);
    // The class given here must match both the field in TipActivity and the view in activity_tip,
    // or binding throws; this one is a TextView.
    target.ll_choose_amount = Utils.castView(Utils.findRequiredView(source, R.id.ll_choose_amount, "field 'll_choose_amount'"), R.id.ll_choose_amount, "field 'll_choose_amount'", TextView.class);
    target.cv_driver_img = Utils.castView(Utils.findRequiredView(source, R.id.cv_driver_img, "field 'cv_driver_img'"), R.id.cv_driver_img, "field 'cv_driver_img'", CircleImageView.class);
    target.rl_submit = Utils.castView(Utils.findRequiredView(source, R.id.rl_submit, "field 'rl_submit'"), R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
    target.ll_amnt_one = Utils.castView(Utils.findRequiredView(source, R.id.ll_amnt_one, "field 'll_amnt_one'"), R.id.ll_amnt_one, "field 'll_amnt_one'", LinearLayout.class);
    target.ll_amnt_two = Utils.castView(Utils.findRequiredView(source, R.id.ll_amnt_two, "field 'll_amnt_two'"), R.id.ll_amnt_two, "field 'll_amnt_two'", LinearLayout.class);
    target.ll_amnt_three = Utils.castView(Utils.findRequiredView(source, R.id.ll_amnt_three, "field 'll_amnt_three'"), R.id.ll_amnt_three, "field 'll_amnt_three'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TipActivity target = this.target;
    // Calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding never touches the
    // activity again.
    this.target = null;

    // From here on the activity's view fields are null, and any later click handler or API
    // callback that uses them throws NullPointerException.
    target.ll_back = null;
    target.ll_skip = null;
    target.rating_bar = null;
    target.ll_compliment = null;
    target.tv_add_tip = null;
    target.tv_driver_name = null;
    target.ll_choose_amnt = null;
    target.tv_currency = null;
    target.et_amount = null;
    target.tv_amnt_one = null;
    target.tv_amnt_two = null;
    target.tv_amnt_three = null;
    target.ll_choose_amount = null;
    target.cv_driver_img = null;
    target.rl_submit = null;
    target.ll_amnt_one = null;
    target.ll_amnt_two = null;
    target.ll_amnt_three = null;
  }
}
