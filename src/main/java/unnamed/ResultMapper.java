/*
 * Resolves a pick in one of two ways, chosen by the constructor used. Mode 0 always returns the
 * fixed PickOutcome it was given. Mode 1 asks a wrapped PickerHolder, and when that outcome has a
 * target it rebuilds the outcome with a StatsTracerFactory. That factory combines the
 * StatsRecorder stored in the target's attributes under RECORDER_KEY with the original tracer
 * factory.
 */
package unnamed;

public final class ResultMapper extends PickerHolder {
    public final Object source;
    public final int mode;

    @Override
    public final PickOutcome resolve(PickArgs pickArgs) {
        switch (this.mode) {
            case 0:
                return (PickOutcome) this.source;
            default:
                PickOutcome outcome = ((PickerHolder) this.source).resolve(pickArgs);
                ResolverUtils resolverUtils = outcome.target;
                // Outcomes without a target pass through unchanged.
                if (resolverUtils != null) {
                    StatsRecorder recorder = (StatsRecorder) resolverUtils.getAttributes().entries.get(StatsAttributes.RECORDER_KEY);
                    StreamTracerFactory tracerFactory = outcome.tracerFactory;
                    StatsTracerFactory statsTracerFactory = new StatsTracerFactory(recorder, tracerFactory);
                    outcome = PickOutcome.withTracer(resolverUtils, statsTracerFactory);
                }
                return outcome;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // Mode 0 prints the class name with the fixed outcome labelled result; mode 1 uses
                // the superclass's toString.
                MultiTypeHolder2 multiTypeHolder2 = new MultiTypeHolder2(ResultMapper.class.getSimpleName());
                multiTypeHolder2.addField((PickOutcome) this.source, "result");
                return multiTypeHolder2.toString();
            default:
                return super.toString();
        }
    }

    public ResultMapper(PickOutcome pickOutcome) {
        this.mode = 0;
        Checks.checkNotNull(pickOutcome, "result");
        this.source = pickOutcome;
    }

    public ResultMapper(PickerHolder pickerHolder) {
        this.mode = 1;
        this.source = pickerHolder;
    }
}
