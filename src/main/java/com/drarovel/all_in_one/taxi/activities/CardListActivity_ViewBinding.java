/*
 * Looks up each view of the card list screen by id inside a root view and stores it in the
 * matching field of CardListActivity; unbind later empties those fields. Build one binding per
 * activity instance and call unbind on it once.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.sam.placer.PlaceHolderView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import butterknife.internal.Utils;


/**
 * Assigns CardListActivity's view fields from the layout by id. unbind() nulls them again so the
 * activity stops holding the views.
 */
public class CardListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; becomes null after unbind, and that null is how a second
   * unbind is detected.
   */
  private CardListActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or no
   * id is found.
   */
  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that message.
    target.swiperefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'", SwipeRefreshLayout.class);
    target.addNew = Utils.findRequiredViewAsType(source, R.id.add_new, "field 'addNew'", TextView.class);
    target.tv_nocards = Utils.findRequiredViewAsType(source, R.id.tv_nocards, "field 'tv_nocards'", TextView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
    target.llBackCard = Utils.findRequiredViewAsType(source, R.id.llBackCard, "field 'llBackCard'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    // A repeated unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    target.swiperefreshLayout = null;
    target.addNew = null;
    target.tv_nocards = null;
    target.placeholder = null;
    target.llBackCard = null;
    target.root = null;
  }
}
