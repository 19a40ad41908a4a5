/*
 * Supplies a value chosen by mode each time invoke is called, so one Function0 class serves many
 * call sites. Depending on mode it returns Unit, objects built from placeholder values, state
 * created by ObserverRegistry.newState from Boolean.FALSE, shared PaymentTheme defaults, an enum
 * serializer or a regex. Modes 21 to 23 throw instead, for a value that was never provided. Modes
 * outside 0 to 28 return Unit.
 */
package unnamed;

import com.stripe.android.payments.StripeBrowserLauncherActivity;
import com.stripe.android.view.StripeActivity;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class DefaultValueProvider implements Function0 {
    public final int mode;

    /**
     * This constructor ignores its argument and always selects mode 10.
     */
    public DefaultValueProvider(StripeActivity stripeActivity) {
        this.mode = 10;
    }

    public DefaultValueProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // All five colour fields share the same DefaultSpacing.DEFAULT value.
                long defaultValue = DefaultSpacing.DEFAULT;
                return new ComponentColors(defaultValue, defaultValue, defaultValue, defaultValue, defaultValue);
            case 3:
                // Every dimension starts as NaN.
                return new DimensionSet(Float.NaN, Float.NaN, Float.NaN);
            case 4:
                return new SelectionHolder(null, Placeholders.NONE);
            case 5:
                return Unit.INSTANCE;
            case 6:
                return ObserverRegistry.newState(Boolean.FALSE, ExecutionHandler.DEFAULT_POLICY);
            case 7:
                return ObserverRegistry.newState(Boolean.FALSE, ExecutionHandler.DEFAULT_POLICY);
            case 8:
                return ObserverRegistry.newState(Boolean.FALSE, ExecutionHandler.DEFAULT_POLICY);
            case 9:
                return ObserverRegistry.newState(Boolean.FALSE, ExecutionHandler.DEFAULT_POLICY);
            case 10:
                int activityValue = StripeActivity.k;
                return new EmptyMarker(16);
            case 11:
                int launcherValue = StripeBrowserLauncherActivity.f;
                return new ModeFunction(6);
            case 12:
                return PaymentTheme.defaultPrimary;
            case 13:
                return PaymentTheme.defaultSecondary;
            case 14:
                return PaymentTheme.defaultAccent;
            case 15:
                return PaymentTheme.defaultSurface;
            case 16:
                return PaymentTheme.defaultBorder;
            case 17:
                ThemeLocal localColors = PaymentStyles.LocalColors;
                return Boolean.FALSE;
            case 18:
                return PaymentTheme.defaultText;
            case 19:
                return PaymentTheme.defaultIcon;
            case 20:
                return ObserverRegistry.newState(Boolean.FALSE, ExecutionHandler.DEFAULT_POLICY);
            case 21:
                // Modes 21 to 23 end with IllegalStateException instead of returning a value.
                throw new IllegalStateException("No Typography provided");
            case 22:
                throw new IllegalStateException("No Colors provided");
            case 23:
                throw new IllegalStateException("No Shapes provided");
            case 24:
                // Passes the enum class name, TranslationKey's constants, six serial names and six
                // null annotation entries, in matching order, to MapSupport.enumSerializer.
                return MapSupport.enumSerializer("com.stripe.android.ui.core.elements.TranslationId", TranslationKey.values(), new String[]{"upe.labels.ideal.bank", "upe.labels.p24.bank", "upe.labels.eps.bank", "upe.labels.fpx.bank", "address.label.name", "upe.labels.name.onAccount"}, new Annotation[][]{null, null, null, null, null, null});
            case 25:
                return Boolean.TRUE;
            case 26:
                return ObserverRegistry.newState(Boolean.FALSE, ExecutionHandler.DEFAULT_POLICY);
            case 27:
                return ObserverRegistry.newState(Boolean.FALSE, ExecutionHandler.DEFAULT_POLICY);
            case 28:
                // Matches 2 to 256 letters, digits, dots, hyphens or underscores, then '@', then 2
                // to 64 letters; no dot is allowed after '@'.
                return new Regex("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}");
            // Any other mode, including negative ones, returns Unit.
            default:
                return Unit.INSTANCE;
        }
    }
}
