package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class MeasurePolicyAdapter extends NamedMeasurePolicy {
    public final SubcompositionState policyState;
    public final Function2 measureBlock;

    public MeasurePolicyAdapter(SubcompositionState policyState, Function2 measureBlock, String name) {
        super(name);

        this.policyState = policyState;
        this.measureBlock = measureBlock;
    }

    @Override
    public final MeasuredLayout measure(LayoutMeasureScope scope, List measurables, final long constraints) {
        SubcompositionState policyState = this.policyState;
        SubcomposeScope m = policyState.scope;
        m.layoutDirection = scope.getLayoutDirection();
        m.density = scope.getDensity();
        m.fontScale = scope.getFontScale();
        if(scope.isLookingAhead() || policyState.root.lookaheadRoot == null) {
            // Reset before the block so the index read afterwards counts only this pass.
            policyState.currentIndex = 0;
            MeasuredLayout rawResult = (MeasuredLayout)this.measureBlock.invoke(m, new BoxedConstraints(constraints));
            int currentIndex = policyState.currentIndex;
            return new SubcomposeMeasureResult(rawResult, policyState, currentIndex, rawResult, 1);
        } else {
            policyState.lookaheadIndex = 0;
            MeasuredLayout lookaheadRawResult = (MeasuredLayout)this.measureBlock.invoke(policyState.lookaheadScope, new BoxedConstraints(constraints));
            int myItemPosition = policyState.lookaheadIndex;
            return new SubcomposeMeasureResult(lookaheadRawResult, policyState, myItemPosition, lookaheadRawResult, 0);
        }
    }
}
