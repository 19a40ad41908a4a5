/*
 * Shows one payment method in a dialog list and reports which row was picked. The @Resolve method
 * fills the icon and name from the bean and hides the heading on every row except the first. A tap
 * on the root passes the row's @Position to PaymentSelectionListener and then dismisses the
 * dialog.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.bumptech.glide.Glide;

import unnamed.ErrorLogger2;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_textview)
public class HolderPaymentMethods {
    private final String TAG = "HolderPaymentMethods";

    @com.sam.placer.annotations.View(R.id.heading)
    TextView heading;
    @com.sam.placer.annotations.View(R.id.image)
    ImageView image;
    @com.sam.placer.annotations.View(R.id.text)
    TextView text;
    private ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean mData;
    @Position
    int mPosition;
    private Context context;
    private Dialog dialog;
    private PaymentSelectionListener paymentSelectionListener;

    public HolderPaymentMethods(Context context, ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean paymentDataBean, Dialog dialog, PaymentSelectionListener paymentSelectionListener) {
        this.mData = paymentDataBean;
        this.context = context;
        this.dialog = dialog;
        this.paymentSelectionListener = paymentSelectionListener;
    }

    @Click(R.id.root)
    private void onitemClick() {
        // The listener receives only the position, so the caller must map it back to its own list.
        // The listener runs before the dialog is dismissed.
        paymentSelectionListener.onPaymentSelectedPosition(mPosition);
        dialog.dismiss();
    }

    @Resolve
    private void setData() {
        try {
            // Only position 0 keeps the heading, so it appears once above the list; position 3,
            // for example, hides it.
            if (mPosition != 0) {
                heading.setVisibility(View.GONE);
            }

            Glide.with(context).load("" + mData.getIcon()).into(image);
            text.setText("" + mData.getName());
        } catch (Exception ex) {
            ErrorLogger2.logException(ex, new StringBuilder("Exception caught while setting data "), TAG);
        }
    }

    public interface PaymentSelectionListener {
        void onPaymentSelectedPosition(int position);
    }
}
