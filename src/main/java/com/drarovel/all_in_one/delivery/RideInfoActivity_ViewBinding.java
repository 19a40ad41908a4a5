/*
 * Connects RideInfoActivity's @BindView fields to the views in its layout, and releases them
 * again. ButterKnife.bind(this) in onCreate uses this class. Each constructor looks up every view
 * by id, casts it to the field's type and assigns it directly to the field, so those fields cannot
 * be private. unbind nulls the same fields, and it can do so only once.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class RideInfoActivity_ViewBinding implements Unbinder {
  private RideInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * as onCreate does before calling ButterKnife.bind.
   */
  public RideInfoActivity_ViewBinding(RideInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws, naming the field in its message, when an id is missing from source,
   * so every listed id must exist in the layout. The cast step likewise reports a view of the
   * wrong type.
   */
  public RideInfoActivity_ViewBinding(RideInfoActivity target, View source) {
    this.target = target;

    target.imgProduct1 = Utils.findRequiredViewAsType(source, R.id.iv_product1, "field 'imgProduct1'", ImageView.class);
    target.imgProduct2 = Utils.castView(Utils.findRequiredView(source, R.id.iv_product2, "field 'imgProduct2'"), R.id.iv_product2, "field 'imgProduct2'", ImageView.class);
    target.etReceiverName = Utils.castView(Utils.findRequiredView(source, R.id.et_receiver_name, "field 'etReceiverName'"), R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
    target.etReceiverContact = Utils.castView(Utils.findRequiredView(source, R.id.et_receiver_contact, "field 'etReceiverContact'"), R.id.et_receiver_contact, "field 'etReceiverContact'", EditText.class);
    target.imgDecreaseMover = Utils.castView(Utils.findRequiredView(source, R.id.iv_decrease_mover, "field 'imgDecreaseMover'"), R.id.iv_decrease_mover, "field 'imgDecreaseMover'", ImageView.class);
    target.imgIncreaseMover = Utils.castView(Utils.findRequiredView(source, R.id.iv_increase_mover, "field 'imgIncreaseMover'"), R.id.iv_increase_mover, "field 'imgIncreaseMover'", ImageView.class);
    target.tvMover = Utils.castView(Utils.findRequiredView(source, R.id.tv_mover, "field 'tvMover'"), R.id.tv_mover, "field 'tvMover'", TextView.class);
    target.etAdditionalNotes = Utils.castView(Utils.findRequiredView(source, R.id.et_additional_notes, "field 'etAdditionalNotes'"), R.id.et_additional_notes, "field 'etAdditionalNotes'", EditText.class);
    target.btnNext = Utils.castView(Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'", Button.class);
    target.placeHolderProducts = Utils.castView(Utils.findRequiredView(source, R.id.placeHolderProducts, "field 'placeHolderProducts'"), R.id.placeHolderProducts, "field 'placeHolderProducts'", PlaceHolderView.class);
    target.countryCode = Utils.castView(Utils.findRequiredView(source, R.id.country_code, "field 'countryCode'"), R.id.country_code, "field 'countryCode'", TextView.class);
    target.additionalMoverCharges = Utils.castView(Utils.findRequiredView(source, R.id.additional_mover_charges, "field 'additionalMoverCharges'"), R.id.additional_mover_charges, "field 'additionalMoverCharges'", TextView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.linearProgress_bar, "field 'progressBar'"), R.id.linearProgress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RideInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct1 = null;
    target.imgProduct2 = null;
    target.etReceiverName = null;
    target.etReceiverContact = null;
    target.imgDecreaseMover = null;
    target.imgIncreaseMover = null;
    target.tvMover = null;
    target.etAdditionalNotes = null;
    target.btnNext = null;
    target.placeHolderProducts = null;
    target.countryCode = null;
    target.additionalMoverCharges = null;
    target.progressBar = null;
  }
}
