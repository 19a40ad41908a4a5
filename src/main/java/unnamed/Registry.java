/*
 * Builds two class-wide constants once, during static initialisation. SUPPORTED_TYPES is a Set
 * built from the INSTANCE singletons of 38 PaymentMethodPolicy implementations. LAZY_INSTANCE is
 * the LazyValue that LazyKt.a returns for a LazyProvider created with 22.
 */
package unnamed;

import java.util.Set;

import kotlin.LazyKt;

public abstract class Registry {
    public static final Set SUPPORTED_TYPES;
    public static final LazyValue LAZY_INSTANCE;

    static {
        // The array lists 38 policy singletons, with PaymentMethodPolicyImpl in the nineteenth
        // slot; which policies belong to SUPPORTED_TYPES is decided here.
        SUPPORTED_TYPES = kotlin.collections.c.y0(new PaymentMethodPolicy[] { PolicyDefinition01.INSTANCE, PolicyDefinition02.INSTANCE, PolicyDefinition03.INSTANCE, PolicyDefinition04.INSTANCE, PolicyDefinition05.INSTANCE, PolicyDefinition06.INSTANCE, PolicyDefinition07.INSTANCE, PolicyDefinition08.INSTANCE, PolicyDefinition09.INSTANCE, PolicyDefinition10.INSTANCE, PolicyDefinition11.INSTANCE, PolicyDefinition12.INSTANCE, PolicyDefinition13.INSTANCE, PolicyDefinition14.INSTANCE, PolicyDefinition15.INSTANCE, PolicyDefinition16.INSTANCE, PolicyDefinition17.INSTANCE, PolicyDefinition18.INSTANCE, PaymentMethodPolicyImpl.INSTANCE, PolicyDefinition20.INSTANCE, PolicyDefinition21.INSTANCE, PolicyDefinition22.INSTANCE, PolicyDefinition23.INSTANCE, PolicyDefinition24.INSTANCE, PolicyDefinition25.INSTANCE, PolicyDefinition26.INSTANCE, PolicyDefinition27.INSTANCE, PolicyDefinition28.INSTANCE, PolicyDefinition29.INSTANCE, PolicyDefinition30.INSTANCE, PolicyDefinition31.INSTANCE, PolicyDefinition32.INSTANCE, PolicyDefinition33.INSTANCE, PolicyDefinition34.INSTANCE, PolicyDefinition35.INSTANCE, PolicyDefinition36.INSTANCE, PolicyDefinition37.INSTANCE, PolicyDefinition38.INSTANCE });
        LAZY_INSTANCE = LazyKt.a(new LazyProvider(22));
    }
}
