/*
 * Encoder that writes collection settings as three named fields: performance, crashlytics and
 * sessionSamplingRate. The field keys are created once as static constants and reused on every
 * encode call. The two untyped arguments must be a CollectionSettings and an EncoderContext; the
 * rate goes through addRate and the other two through add.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements ValueEncoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    public static final FieldKey performanceKey = FieldKey.of("performance");
    public static final FieldKey crashlyticsKey = FieldKey.of("crashlytics");
    public static final FieldKey samplingRateKey = FieldKey.of("sessionSamplingRate");

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final CollectionSettings settings = (CollectionSettings) o;
        final EncoderContext context = (EncoderContext) o2;
        context.add(SessionEncoder.performanceKey, settings.performance);
        context.add(SessionEncoder.crashlyticsKey, settings.crashlytics);
        context.addRate(SessionEncoder.samplingRateKey, settings.sessionSamplingRate);
    }
}
