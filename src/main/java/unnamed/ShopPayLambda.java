/*
 * Two-argument function that delegates to one of two ShopPayActivity methods by kind: kind 0 calls
 * activity.i(0, composer), and any other kind calls activity.e(0, composer). It returns
 * Unit.INSTANCE on every path.
 */
package unnamed;

import com.stripe.android.shoppay.ShopPayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopPayLambda
implements Function2 {
    public final int kind;
    public final ShopPayActivity activity;

    public ShopPayLambda(ShopPayActivity shopPayActivity, int n) {
        this.kind = n;
        this.activity = shopPayActivity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                LJ composer = (LJ)object;
                // If the low two bits of the second argument are 2 and composer.x() is true,
                // composer.L() runs instead of the activity call.
                if ((((Number)object2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                }
                else {
                    int n = ShopPayActivity.F;
                    this.activity.e(0, composer);
                }
                return Unit.INSTANCE;
            }
            case 0: 
        }
        LJ composer = (LJ)object;
        if ((((Number)object2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            int n = ShopPayActivity.F;
            this.activity.i(0, composer);
        }
        return Unit.INSTANCE;
    }
}
