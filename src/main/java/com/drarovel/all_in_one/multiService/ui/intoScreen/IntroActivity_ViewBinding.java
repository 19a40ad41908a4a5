/*
 * Binds IntroActivity's annotated view fields. The constructor looks up each required view by id
 * in the given root, casts it to the field's type and stores it in the activity. unbind clears
 * those fields and the target once; a second call throws.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    // With no root given, the window's decor view is used, so every view in the activity's content
    // is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // Looks up and casts in one step; the lines below do the same in two calls. Each lookup fails
    // when the id is absent or the type differs.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.llLogin, "field 'btnLogin'", Button.class);
    target.btnSignUp = Utils.castView(Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp'"), R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    target.tvEnglish = Utils.castView(Utils.findRequiredView(source, R.id.tvEnglish, "field 'tvEnglish'"), R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
    target.tvText = Utils.castView(Utils.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'", TextView.class);
    target.btnLoginDemo = Utils.castView(Utils.findRequiredView(source, R.id.btnLoginDemo, "field 'btnLoginDemo'"), R.id.btnLoginDemo, "field 'btnLoginDemo'", Button.class);
    target.llDemo = Utils.castView(Utils.findRequiredView(source, R.id.llDemo, "field 'llDemo'"), R.id.llDemo, "field 'llDemo'", LinearLayout.class);
    target.app_logo = Utils.castView(Utils.findRequiredView(source, R.id.app_logo, "field 'app_logo'"), R.id.app_logo, "field 'app_logo'", ImageView.class);
    target.callSupport = Utils.castView(Utils.findRequiredView(source, R.id.call_support, "field 'callSupport'"), R.id.call_support, "field 'callSupport'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    // The target is nulled on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnSignUp = null;
    target.tvEnglish = null;
    target.tvText = null;
    target.btnLoginDemo = null;
    target.llDemo = null;
    target.app_logo = null;
    target.callSupport = null;
  }
}
