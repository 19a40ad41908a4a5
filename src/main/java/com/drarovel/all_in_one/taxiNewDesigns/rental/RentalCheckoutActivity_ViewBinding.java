/*
 * Finds the thirteen views a RentalCheckoutActivity uses by resource id and stores them in that
 * activity's @BindView fields, then clears them in unbind. The one-argument constructor searches
 * the activity window's decor view, and the two-argument one searches any root it is given. Each
 * lookup is required and type-checked, so a missing id or a view of the wrong class throws while
 * binding, with the quoted field name in the message. unbind may run only once per binding object,
 * because a second call throws IllegalStateException.
 */
package com.drarovel.all_in_one.taxiNewDesigns.rental;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;
import butterknife.internal.Utils;


public class RentalCheckoutActivity_ViewBinding implements Unbinder{
    /**
     * The bound activity; unbind nulls it, which is how a repeated unbind is detected.
     */
    private RentalCheckoutActivity target;

    public RentalCheckoutActivity_ViewBinding(RentalCheckoutActivity _target) {
        // Needs the activity's content view to be set already, because it searches the window's
        // view tree.
        this(_target, _target.getWindow().getDecorView());
    }

    public RentalCheckoutActivity_ViewBinding(RentalCheckoutActivity target, View view) {
        this.target = target;


        // Combines lookup and cast in one call; the lines below do the same in two steps, with the
        // same failure behaviour.
        target.pick_up_location_txt = Utils.findRequiredViewAsType(view, R.id.pick_up_location_txt, "field 'pick_up_location_txt'", TextView.class);
        target.tv_date = Utils.castView(Utils.findRequiredView(view, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'" , TextView.class);
        target.llChangeDate = Utils.castView(Utils.findRequiredView(view, R.id.llChangeDate, "field 'llChangeDate'"), R.id.llChangeDate, "field 'llChangeDate'" , LinearLayout.class);
        target.tvVehicleType = Utils.castView(Utils.findRequiredView(view, R.id.tvVehicleType, "field 'tvVehicleType'"), R.id.tvVehicleType, "field 'tvVehicleType'" , TextView.class);
        target.tvDescription = Utils.castView(Utils.findRequiredView(view, R.id.tvDescription, "field 'tvDescription'"), R.id.tvDescription, "field 'tvDescription'" , TextView.class);
        target.iv_car = Utils.castView(Utils.findRequiredView(view, R.id.iv_car, "field 'iv_car'"), R.id.iv_car, "field 'iv_car'" , ImageView.class);
        target.tv_package_name = Utils.castView(Utils.findRequiredView(view, R.id.tv_package_name, "field 'tv_package_name'"), R.id.tv_package_name, "field 'tv_package_name'" , TextView.class);
        // The field is named placeHolderView but the layout id is plcaHolder, so the message
        // string uses the field name while the lookup uses the id.
        target.placeHolderView = Utils.castView(Utils.findRequiredView(view, R.id.plcaHolder, "field 'placeHolderView'"), R.id.plcaHolder, "field 'placeHolderView'" , PlaceHolderView.class);
        target.tvPaymentMethod = Utils.castView(Utils.findRequiredView(view, R.id.tvPaymentMethod, "field 'tvPaymentMethod'"), R.id.tvPaymentMethod, "field 'tvPaymentMethod'" , TextView.class);
        target.tvAmount = Utils.castView(Utils.findRequiredView(view, R.id.tvAmount, "field 'tvAmount'"), R.id.tvAmount, "field 'tvAmount'" , TextView.class);
        target.llChangePayment = Utils.castView(Utils.findRequiredView(view, R.id.llChangePayment, "field 'llChangePayment'"), R.id.llChangePayment, "field 'llChangePayment'" , LinearLayout.class);
        // castView throws if the view at this id is not a Button.
        target.llBtnConfirm = Utils.castView(Utils.findRequiredView(view, R.id.llBtnConfirm, "field 'llBtnConfirm'"), R.id.llBtnConfirm, "field 'llBtnConfirm'" , Button.class);
        target.cardViewBack = Utils.castView(Utils.findRequiredView(view, R.id.cardViewBack, "field 'cardViewBack'"), R.id.cardViewBack, "field 'cardViewBack'" , LinearLayout.class);
    }

    public void unbind() {
        RentalCheckoutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped first, so this binding object no longer holds the
        // activity.
        this.target = null;



        // Every field set in the constructor is nulled here, so any use of these views after
        // unbind fails with a NullPointerException.
        target.pick_up_location_txt = null;
        target.tv_date = null;
        target.llChangeDate = null;
        target.tvVehicleType = null;
        target.tvDescription = null;
        target.iv_car = null;
        target.tv_package_name = null;
        target.placeHolderView = null;
        target.tvPaymentMethod = null;
        target.tvAmount = null;
        target.llChangePayment = null;
        target.llBtnConfirm = null;
        target.cardViewBack = null;
    }
}
