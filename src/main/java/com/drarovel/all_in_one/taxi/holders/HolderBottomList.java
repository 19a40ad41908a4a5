/*
 * Dialog fragment that lists payment options. onCreateView inflates the layout and binds the
 * placeholder with ButterKnife. It then adds one HolderPaymentMethods row per payment entry,
 * passing each row the activity, this dialog and the selection listener.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.ModelFare;
import com.sam.placer.PlaceHolderView;

import java.util.List;
import androidx.fragment.app.DialogFragment;


public class HolderBottomList extends DialogFragment {
    @BindView(R.id.placeholder)
    PlaceHolderView placeholder;
    private List<ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean> mData;
    private HolderPaymentMethods.PaymentSelectionListener mListener;

    /**
     * No-argument constructor for the fragment framework. An instance made this way has no list or
     * listener, so it shows no rows.
     */
    public HolderBottomList() {
    }

    public HolderBottomList(List<ModelFare.DataBean.HolderBottomButtonBean.PaymentDataBean> mData, HolderPaymentMethods.PaymentSelectionListener mListener) {
        this.mData = mData;
        this.mListener = mListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.bottom_placeholder, container, false);
        // Binding must come before the loop, or placeholder would still be null when rows are
        // added.
        ButterKnife.bind(this, root);

        // The null check in the loop condition turns a missing list into an empty dialog rather
        // than an exception.
        for (int i = 0; mData != null && i < mData.size(); i++) {
            placeholder.addView(new HolderPaymentMethods(getActivity(), mData.get(i), getDialog(), mListener));
        }

        return root;
    }



    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
}
