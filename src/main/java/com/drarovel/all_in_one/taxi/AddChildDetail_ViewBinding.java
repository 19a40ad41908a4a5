/*
 * Looks up the ten views that AddChildDetail declares with @BindView, assigns each to its field
 * cast to the declared type, and nulls them all in unbind. The one-argument constructor roots the
 * lookups at the window's decor view. Each lookup goes through ButterKnife's required-view helpers
 * and passes along the quoted field description.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class AddChildDetail_ViewBinding implements Unbinder {
  private AddChildDetail target;

  public AddChildDetail_ViewBinding(AddChildDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddChildDetail_ViewBinding(AddChildDetail target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_child_name = Utils.castView(Utils.findRequiredView(source, R.id.et_child_name, "field 'et_child_name'"), R.id.et_child_name, "field 'et_child_name'", EditText.class);
    target.et_child_phone = Utils.castView(Utils.findRequiredView(source, R.id.et_child_phone, "field 'et_child_phone'"), R.id.et_child_phone, "field 'et_child_phone'", EditText.class);
    target.et_child_age = Utils.castView(Utils.findRequiredView(source, R.id.et_child_age, "field 'et_child_age'"), R.id.et_child_age, "field 'et_child_age'", EditText.class);
    // The field named ll_submit is bound to the view id submit; the description string uses the
    // field name.
    target.ll_submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'll_submit'"), R.id.submit, "field 'll_submit'", LinearLayout.class);
    target.countryCode = Utils.castView(Utils.findRequiredView(source, R.id.country_code, "field 'countryCode'"), R.id.country_code, "field 'countryCode'", TextView.class);
    target.llDOB = Utils.castView(Utils.findRequiredView(source, R.id.llDOB, "field 'llDOB'"), R.id.llDOB, "field 'llDOB'", EditText.class);
    target.edNotes = Utils.castView(Utils.findRequiredView(source, R.id.edNotes, "field 'edNotes'"), R.id.edNotes, "field 'edNotes'", EditText.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.child_terms = Utils.castView(Utils.findRequiredView(source, R.id.child_terms, "field 'child_terms'"), R.id.child_terms, "field 'child_terms'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddChildDetail target = this.target;
    // Works only once: a second unbind throws IllegalStateException because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any AddChildDetail handler that reads these fields, such as onSubmitClick, gets
    // null.
    target.iv_back = null;
    target.et_child_name = null;
    target.et_child_phone = null;
    target.et_child_age = null;
    target.ll_submit = null;
    target.countryCode = null;
    target.llDOB = null;
    target.edNotes = null;
    target.radioGroup = null;
    target.child_terms = null;
  }
}
