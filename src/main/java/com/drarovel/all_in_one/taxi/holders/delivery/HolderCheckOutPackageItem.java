/*
 * Shows one package line on the checkout screen: its category, goods name and type. The quantity
 * and unit row is hidden for PACKED items and filled in for any other type.
 */
package com.drarovel.all_in_one.taxi.holders.delivery;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

/**
 * Built with the context and the package to show; PlaceHolderView fills the view fields before
 * onResolve.
 */
@Layout(R.layout.layout_holder_package_check_out)
public class HolderCheckOutPackageItem {

    @com.sam.placer.annotations.View(R.id.tvCategory)
    TextView tvCategory;
    @com.sam.placer.annotations.View(R.id.tvGoodName)
    TextView tvGoodName;
    @com.sam.placer.annotations.View(R.id.tvType)
    TextView tvType;
    @com.sam.placer.annotations.View(R.id.tvQty)
    TextView tvQty;
    @com.sam.placer.annotations.View(R.id.tvUnit)
    TextView tvUnit;
    @com.sam.placer.annotations.View(R.id.llQtyUnitView)
    LinearLayout llQtyUnitView;

    private Context mContext;
    private ModelResponseCheckOut.DataBean.PackagesBean packagesBean;

    public HolderCheckOutPackageItem(Context mContext, ModelResponseCheckOut.DataBean.PackagesBean packagesBean) {
        this.mContext = mContext;
        this.packagesBean = packagesBean;
    }

    @Resolve
    public void onResolve() {
        // The empty-string prefix turns each value into text before setting it.
        tvCategory.setText("" + packagesBean.getCategory_name());
        tvGoodName.setText("" + packagesBean.getGood_name());
        tvType.setText("" + packagesBean.getType());
        // The match is exact and case-sensitive, so only "PACKED" hides the row. "LOOSE" or any
        // other spelling shows the quantity and unit.
        if (packagesBean.getType().equals("PACKED")) {
            llQtyUnitView.setVisibility(View.GONE);
        } else {
            llQtyUnitView.setVisibility(View.VISIBLE);
            tvQty.setText("" + packagesBean.getQty());
            // The unit is a nested object, and only its name is shown.
            tvUnit.setText("" + packagesBean.getUnit().getName());
        }
    }
}
