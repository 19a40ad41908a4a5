/*
 * Connects the eight view fields of ApiLogViewerDialog to the views of its inflated layout by id,
 * and clears them on unbind. The dialog's ButterKnife.bind(this, rootView) call passes that root
 * view in as source. Every id looked up here must therefore exist in api_log_dialog.
 */
package com.drarovel.all_in_one.database;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.yuyh.jsonviewer.library.JsonRecyclerView;

import butterknife.internal.Utils;

public class ApiLogViewerDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already released.
   */
  private ApiLogViewerDialog target;

  public ApiLogViewerDialog_ViewBinding(ApiLogViewerDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing or its view is of
    // another class. A layout that loses one of these views therefore fails at bind time.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.shareWithResponseBtn = Utils.castView(Utils.findRequiredView(source, R.id.share_with_response_btn, "field 'shareWithResponseBtn'"), R.id.share_with_response_btn, "field 'shareWithResponseBtn'", TextView.class);
    target.shareBtn = Utils.castView(Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn'"), R.id.share_btn, "field 'shareBtn'", TextView.class);
    target.closeBtn = Utils.castView(Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'"), R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.url = Utils.castView(Utils.findRequiredView(source, R.id.url, "field 'url'"), R.id.url, "field 'url'", TextView.class);
    target.postingParam = Utils.castView(Utils.findRequiredView(source, R.id.posting_param, "field 'postingParam'"), R.id.posting_param, "field 'postingParam'", TextView.class);
    // rvJson must be a JsonRecyclerView, because onCreateView calls bindJson, setTextSize and
    // setScaleEnable on it.
    target.rvJson = Utils.castView(Utils.findRequiredView(source, R.id.rv_json, "field 'rvJson'"), R.id.rv_json, "field 'rvJson'", JsonRecyclerView.class);
    target.errorText = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    ApiLogViewerDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.shareWithResponseBtn = null;
    target.shareBtn = null;
    target.closeBtn = null;
    target.url = null;
    target.postingParam = null;
    target.rvJson = null;
    target.errorText = null;
  }
}
