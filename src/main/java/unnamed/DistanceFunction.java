/*
 * Function definition named distance at index 0 whose evaluation passes its first argument
 * straight to the result sink.
 */
package unnamed;

public final class DistanceFunction extends FunctionDefinition {
    public static final DistanceFunction c;

    static {
        c = new DistanceFunction(1, 0, 2);
    }

    public DistanceFunction(final int n, final int n2, final int n3) {
        super(n, n2, n3);
    }

    @Override
    public final void evaluate(final Timestamp2 timestamp, final EvaluationContext context, final ResultSink sink, final FunctionOptions options) {
        sink.accept(timestamp.getArgument(0));
    }

    @Override
    public final String getName(final int n) {
        // Only index 0 is named here; every other index defers to the superclass.
        if (n == 0) {
            return "distance";
        }
        return super.getName(n);
    }
}
