/*
 * Adapts a ComposableBlock to the Function2 form that takes a Composer and a changed mask. Every
 * variant first tests whether it may skip: when the low two bits of the mask equal 2 and the
 * composer reports skipping, it jumps to the group end and renders nothing. Otherwise most
 * variants call the block directly, while variants 1, 8 and the default wrap it in a remembered
 * LambdaBlock of another variant (0, 7 or 9) and hand that to a host, a style provider or a theme.
 * The wrapping variants therefore depend on the inner variants calling the block directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LambdaBlock implements Function2 {

    /**
     * 1, 8 and any value outside 0 to 9 wrap the block; 0, 2 to 7 and 9 call it directly.
     */
    public final int variant;
    public final ComposableBlock content;

    public LambdaBlock(ComposableBlock block, int variant) {
        this.variant = variant;
        this.content = block;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                // Example: mask 6 gives 6 & 3 = 2, so it skips if the composer is skipping; mask 7
                // gives 3 and always renders.
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The block receives 0 as its changed mask.
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Wraps the block in a variant-0 LambdaBlock remembered under key 706719954
                    // and passes it to SurfaceHost.show with a null first argument and ints 48 and
                    // 1.
                    SurfaceHost.show(null, ChannelFactory.rememberLambda(706719954, new LambdaBlock(this.content, 0), composer), composer, 48, 1);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads the current value for styleKey, converts it with
                    // PaymentStyles.toTitleStyle and provides the result around a variant-7 block,
                    // so the block runs under the converted style.
                    ServiceKey subtextStyle = CompositionLocals.styleKey;
                    Preconditions.provide(subtextStyle.provides(PaymentStyles.toTitleStyle(composer.consume(subtextStyle))), ChannelFactory.rememberLambda(-1470040713, new LambdaBlock(this.content, 7), composer), composer, 56);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.content.invoke(composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Every spacing argument is DefaultSpacing.DEFAULT and the final flag is true.
                    DimensionsSpec labelSpacing = new DimensionsSpec(DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, DefaultSpacing.DEFAULT, true);
                    // The variant-9 wrapper calls the block directly inside the applied theme.
                    Preconditions.applyTheme(labelSpacing, null, null, ChannelFactory.rememberLambda(446093550, new LambdaBlock(this.content, 9), composer), composer, 3072, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
