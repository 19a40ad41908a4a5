/*
 * Connects the card-list activity to its layout: a binding is built once the content view is set,
 * finds five views under a root view and writes them straight into the activity's fields. A single
 * later call to unbind drops the activity reference and those fields together.
 */
package com.drarovel.all_in_one.taxi.activities.payu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.sam.placer.PlaceHolderView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


/**
 * Assigns CardListPayYou's view fields from the layout by id. unbind() nulls them again so the
 * activity stops holding the views.
 */
public class CardListPayYou_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private CardListPayYou target;

  public CardListPayYou_ViewBinding(CardListPayYou target) {
    // Searches under the window's decor view, so the activity's layout must already be set, or the
    // lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  public CardListPayYou_ViewBinding(CardListPayYou target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view is not of the given class;
    // the quoted text names the field in that error.
    target.llBackCard = Utils.findRequiredViewAsType(source, R.id.llBackCard, "field 'llBackCard'", LinearLayout.class);
    target.swiperefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.addNew = Utils.findRequiredViewAsType(source, R.id.addNew, "field 'addNew'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first makes a second call throw instead of
    // clearing twice.
    CardListPayYou target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBackCard = null;
    target.swiperefreshLayout = null;
    target.placeholder = null;
    target.addNew = null;
    target.root = null;
  }
}
