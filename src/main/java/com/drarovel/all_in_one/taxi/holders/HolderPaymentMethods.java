package com.drarovel.all_in_one.taxi.holders;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.bumptech.glide.Glide;

import unnamed.BindViewAnnotation;
import unnamed.ErrorLogger2;
import unnamed.ItemPosition;
import unnamed.OnBindAnnotation;
import unnamed.OnClickAnnotation;
import unnamed.ValueAnnotation;

/**
 * One payment option in a selection dialog. Picking it reports the position and closes the dialog.
 */
@ValueAnnotation(R.layout.holder_textview)
public class HolderPaymentMethods {
    private final String TAG = "HolderPaymentMethods";

    @BindViewAnnotation(R.id.heading)
    TextView heading;
    @BindViewAnnotation(R.id.image)
    ImageView image;
    @BindViewAnnotation(R.id.text)
    TextView text;
    private ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean mData;
    @ItemPosition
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

    @OnClickAnnotation(R.id.root)
    private void onitemClick() {
        // Only the position is passed, so the listener must index the same list, in the same
        // order, that built these rows.
        paymentSelectionListener.onPaymentSelectedPosition(mPosition);
        // The dialog is dismissed after the listener runs, so the listener still sees it open.
        dialog.dismiss();
    }

    @OnBindAnnotation
    private void setData() {
        try {
            // Only the first row keeps its heading, so the heading appears once above the options.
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
