/*
 * Links the fragment's placeholder field to the R.id.placeholder view of the inflated layout, and
 * ButterKnife.bind in onCreateView reaches this class. unbind clears the field, and calling it a
 * second time throws IllegalStateException.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService;

import android.view.View;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class CarFragmentForRental_ViewBinding implements Unbinder {
  private CarFragmentForRental target;

  public CarFragmentForRental_ViewBinding(CarFragmentForRental target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no view with this id or its type does not match.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
  }

  @Override
  public void unbind() {
    CarFragmentForRental target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
  }
}
