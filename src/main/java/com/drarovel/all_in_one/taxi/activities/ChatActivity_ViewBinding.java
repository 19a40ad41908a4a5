/*
 * Fills the chat screen's view fields of ChatActivity by looking up each id inside a given root
 * view, and unbind sets them all back to null. There is only the two-argument constructor, so the
 * caller always supplies the root. One binding serves one activity instance and may be unbound
 * only once.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.sam.placer.PlaceHolderView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovel.all_in_one.R;

/**
 * Binds the chat screen of ChatActivity (its @BindView fields).
 */
public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    /**
     * source is the view searched for every id; each one must be present with the listed type, or
     * construction throws and names the field.
     */
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;
        // root is bound like any other field and carries no special rule.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.messageEdt = Utils.findRequiredViewAsType(source, R.id.messageEdt, "field 'messageEdt'", EditText.class);
        target.driverImage = Utils.findRequiredViewAsType(source, R.id.driverImage, "field 'driverImage'", CircleImageView.class);
        target.driverRidingStatus = Utils.findRequiredViewAsType(source, R.id.driverRidingStatus, "field 'driverRidingStatus'", TextView.class);
        target.driverNameTxt = Utils.findRequiredViewAsType(source, R.id.driverNameTxt, "field 'driverNameTxt'", TextView.class);
        // sendBtn is a LinearLayout, not a Button, so the caller attaches its own click handling
        // to it.
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", LinearLayout.class);
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceHolderView.class);
        // fetchingText is a CardView, not a TextView, despite its name.
        target.fetchingText = Utils.findRequiredViewAsType(source, R.id.fetchingText, "field 'fetchingText'", CardView.class);
        target.loadingDot = Utils.findRequiredViewAsType(source, R.id.loadingDot, "field 'loadingDot'", TextView.class);
        // micRecorder is also a LinearLayout; its contents come from the layout, not from this
        // binding.
        target.micRecorder = Utils.findRequiredViewAsType(source, R.id.micRecorder, "field 'micRecorder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local first lets the binding forget the activity before the
        // activity's fields are cleared.
        ChatActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is cleared here, in the same order.
        target.root = null;
        target.back = null;
        target.messageEdt = null;
        target.driverImage = null;
        target.driverRidingStatus = null;
        target.driverNameTxt = null;
        target.sendBtn = null;
        target.placeholder = null;
        target.fetchingText = null;
        target.loadingDot = null;
        target.micRecorder = null;
    }
}
