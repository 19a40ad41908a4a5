/*
 * Implements a two-argument function whose branch is picked by kind. Any kind other than 0 builds
 * a new kind-0 instance from the same activity and config, passes it through zT0.A0 under a fixed
 * key, and hands the result, with a FillElement, to d8.b. Kind 0 instead reads the activity's f
 * value and passes it, config and an Integer derived from the composer to t00.e.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;

import com.stripe.android.paymentsheet.addresselement.AutocompleteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutocompleteLambda
implements Function2 {
    public final int kind;
    public final AutocompleteActivity activity;
    public final pl config;

    public AutocompleteLambda(AutocompleteActivity autocompleteActivity, pl config, int n) {
        this.kind = n;
        this.activity = autocompleteActivity;
        this.config = config;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default: {
                LJ composer = (LJ)object;
                // When the low two bits of the second argument equal 2 and composer.x() is true,
                // only composer.L() runs and nothing else is called.
                if ((((Number)object2).intValue() & 3) == 2 && composer.x()) {
                    composer.L();
                    return Unit.INSTANCE;
                }
                FillElement fillElement = androidx.compose.foundation.layout.c.c;
                d8.b(fillElement, null, 0L, 0L, null, 0.0F, zT0.A0(1374566682, new AutocompleteLambda(this.activity, this.config, 0), composer), composer, 1572870, 62);
                return Unit.INSTANCE;
            }
            // Kind 0 has no statements here and drops out of the switch to the code below.
            case 0: 
        }
        LJ composer = (LJ)object;
        if ((((Number)object2).intValue() & 3) == 2 && composer.x()) {
            composer.L();
            return Unit.INSTANCE;
        }
        Yl value = (Yl)this.activity.f.getValue();
        Integer n = CG1.b(jb1.J(composer));
        t00.e(value, this.config, n, composer, 3080);
        return Unit.INSTANCE;
    }
}
