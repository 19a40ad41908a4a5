/*
 * Shows the name of one selected package in a list row.
 */
package com.drarovel.all_in_one.taxi.holders.delivery;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.delivery.MainScreenActivity;
import com.drarovel.all_in_one.taxi.models.delivery.ModelSelectedPackage;

import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_package)
public class HolderPackage {

    @com.sam.placer.annotations.View(R.id.tv_packagename)
    TextView tv_packagename;


    Context context;
    private ModelSelectedPackage modelSelectedPackage;

    public HolderPackage(MainScreenActivity context, ModelSelectedPackage modelSelectedPackage) {

        this.context = context;
        this.modelSelectedPackage =modelSelectedPackage;

    }

    @Resolve
    private void onResolve() {

        // The row shows only the package name; no other field of the selection is displayed here.
        tv_packagename.setText(modelSelectedPackage.getName());

    }

}
