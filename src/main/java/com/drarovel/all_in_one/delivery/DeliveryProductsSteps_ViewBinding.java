/*
 * Links the activity's annotated view fields to their layout views by id and sends taps on
 * btnNextScreen to onNextScreen; unbind reverses all of this.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class DeliveryProductsSteps_ViewBinding implements Unbinder {
    private DeliveryProductsSteps target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    private View nextScreenButton;

    /**
     * Uses the window's decor view as the root, so the layout must already be set, as onCreate
     * does before binding.
     */
    public DeliveryProductsSteps_ViewBinding(DeliveryProductsSteps target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeliveryProductsSteps_ViewBinding(final DeliveryProductsSteps target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has the wrong type.
        target.placeHolderView = Utils.findRequiredViewAsType(source, R.id.place_holder_view, "field 'placeHolderView'", PlaceHolderView.class);
        view = Utils.findRequiredView(source, R.id.iv_decrease_mover, "field 'imgDecreaseMover'");
        target.imgDecreaseMover = Utils.castView(view, R.id.iv_decrease_mover, "field 'imgDecreaseMover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_increase_mover, "field 'imgIncreaseMover'");
        target.imgIncreaseMover = Utils.castView(view, R.id.iv_increase_mover, "field 'imgIncreaseMover'", ImageView.class);
        target.tvMover = Utils.castView(Utils.findRequiredView(source, R.id.tv_mover, "field 'tvMover'"), R.id.tv_mover, "field 'tvMover'", TextView.class);
        target.ll_frame = Utils.castView(Utils.findRequiredView(source, R.id.ll_frame, "field 'll_frame'"), R.id.ll_frame, "field 'll_frame'", LinearLayout.class);
        target.tv_additional_cost = Utils.castView(Utils.findRequiredView(source, R.id.tv_additional_cost, "field 'tv_additional_cost'"), R.id.tv_additional_cost, "field 'tv_additional_cost'", TextView.class);
        target.ll_addtional_mover = Utils.castView(Utils.findRequiredView(source, R.id.ll_addtional_mover, "field 'll_addtional_mover'"), R.id.ll_addtional_mover, "field 'll_addtional_mover'", LinearLayout.class);
        target.back_arrow = Utils.castView(Utils.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'"), R.id.back_arrow, "field 'back_arrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnNextScreen, "method 'onNextScreen'");
        nextScreenButton = view;
        // DebouncingOnClickListener ignores fast repeated taps, so one quick double tap opens
        // CheckOutActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextScreen();
            }
        });
    }

    @Override
    public void unbind() {
        DeliveryProductsSteps target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placeHolderView = null;
        target.imgDecreaseMover = null;
        target.imgIncreaseMover = null;
        target.tvMover = null;
        target.ll_frame = null;
        target.tv_additional_cost = null;
        target.ll_addtional_mover = null;
        target.back_arrow = null;

        nextScreenButton.setOnClickListener(null);
        nextScreenButton = null;
    }
}
