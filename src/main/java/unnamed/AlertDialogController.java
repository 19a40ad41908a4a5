/*
 * Holds the state of an alert dialog: title, message, icon, custom view, list adapter and the
 * three buttons with their click messages. The constructor reads layout resources and the
 * showTitle flag from the theme's alert dialog style. setButton stores each button's text and
 * message for later use. The static helpers search a view tree for a text editor and choose which
 * of two containers to use.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class AlertDialogController {
  public final Context context;
  public final AppDialog dialog;
  public final Window window;
  public CharSequence title;
  public CharSequence message;
  public AlertController$RecycleListView listView;
  public View customView;
  public final int layoutResId;
  public Drawable icon;
  public ImageView iconView;
  public TextView titleView;
  public TextView messageView;
  public View customPanel;
  public Button positiveButton;
  public CharSequence positiveButtonText;
  public Message positiveButtonMessage;
  public Button negativeButton;
  public CharSequence negativeButtonText;
  public Message negativeButtonMessage;
  public Button neutralButton;
  public CharSequence neutralButtonText;
  public Message neutralButtonMessage;
  public NestedScrollView scrollView;
  public final int listLayoutResId;
  public final int singleChoiceLayoutResId;
  public final int listItemLayoutResId;
  public ListAdapter adapter;
  public final boolean showTitle;
  /**
   * Index of the checked list item; it starts at -1, before any item is set.
   */
  public int checkedItem = -1;
  public boolean dismissed = false;
  public final ButtonHandler buttonHandler;
  public final ButtonClickListener dismissHandler = new ButtonClickListener(this, 1);

  /**
   * Checks the view itself first, then recurses into a ViewGroup's children from last to first and
   * returns at the first match; a leaf view that is not an editor yields false.
   */
  public static boolean containsTextEditor(View view) {
    if (view.onCheckIsTextEditor()) {
      return true;
    }
    if (!(view instanceof ViewGroup)) {
      return false;
    }
    ViewGroup vg = (ViewGroup) view;
    int childCount = vg.getChildCount();
    while (childCount > 0) {
      int k = childCount - 1;
      if (containsTextEditor(vg.getChildAt(k))) {
        return true;
      }
      childCount = k;
    }
    return false;
  }

  /**
   * When preferred is null, fallback is used, inflated first if it is a ViewStub. Otherwise
   * fallback is detached from its parent so only preferred remains, and preferred is inflated if
   * it is a stub.
   */
  public static ViewGroup resolveContainer(View preferred, View fallback) {
    if (preferred == null) {
      return (ViewGroup)(fallback instanceof ViewStub ? (ViewGroup)((ViewStub)fallback).inflate() : (ViewGroup)fallback);
    } else if (fallback != null) {
      ViewParent parent = fallback.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup)parent).removeView(fallback);
      }

    }
    return preferred instanceof ViewStub ? (ViewGroup)((ViewStub)preferred).inflate() : (ViewGroup)preferred;
  }
  
  /**
   * whichButton takes DialogInterface's codes: -1 positive, -2 negative, -3 neutral, and any other
   * value throws. A null listener stores a null message, so setButton(-2, "Cancel", null) sets
   * only the negative text.
   */
  public final void setButton(final int whichButton, final CharSequence text, final DialogInterface.OnClickListener listener) {
  Message msg;
  if (listener != null) {
    msg = buttonHandler.obtainMessage(whichButton, listener);
  } else {
    msg = null;
  }

  switch (whichButton) {
    case -3:
      this.neutralButtonText = text;
      this.neutralButtonMessage = msg;
      return;
    case -2:
      this.negativeButtonText = text;
      this.negativeButtonMessage = msg;
      return;
    case -1:
      this.positiveButtonText = text;
      this.positiveButtonMessage = msg;
      return;
    default:
      throw new IllegalArgumentException("Button does not exist");
   }
  }
  
  public AlertDialogController(Context context, AppDialog dialog, Window window) {
    this.context = context;
    this.dialog = dialog;
    this.window = window;
    ButtonHandler handler = new ButtonHandler();
    // The handler reaches the dialog only through a WeakReference, so pending button messages do
    // not keep the dialog reachable.
    handler.dialogRef = new WeakReference<>(dialog);
    this.buttonHandler = handler;
    // Attributes come from the theme's alertDialogStyle; any resource id the style lacks falls
    // back to 0.
    TypedArray attrs = context.obtainStyledAttributes(null, Styleable.AlertDialog, ThemeAttributes.alertDialogStyle, 0);
    this.layoutResId = attrs.getResourceId(Styleable.AlertDialog_android_layout, 0);
    attrs.getResourceId(Styleable.AlertDialog_buttonPanelSideLayout, 0);
    this.listLayoutResId = attrs.getResourceId(Styleable.AlertDialog_listLayout, 0);
    attrs.getResourceId(Styleable.AlertDialog_multiChoiceItemLayout, 0);
    this.singleChoiceLayoutResId = attrs.getResourceId(Styleable.AlertDialog_singleChoiceItemLayout, 0);
    this.listItemLayoutResId = attrs.getResourceId(Styleable.AlertDialog_listItemLayout, 0);
    this.showTitle = attrs.getBoolean(Styleable.AlertDialog_showTitle, true);
    attrs.getDimensionPixelSize(Styleable.AlertDialog_buttonIconDimen, 0);
    // A TypedArray must be recycled once its values have been read.
    attrs.recycle();
    dialog.getDelegate().onSupportGetSupportActionBar(1);
  }
}
