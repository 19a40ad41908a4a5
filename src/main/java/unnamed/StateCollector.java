/*
 * Reacts to values emitted into a payment selection store, with the case number chosen at
 * construction deciding how each value is handled. Case 0 forwards form values to the store's sink
 * when onPressed approves them. Case 1 pushes null to the sink when a null event arrives while
 * content is shown. Any other case calls onRemove with the current state when true is emitted.
 * Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateCollector implements FlowCollector2 {
    public final int caseId;
    public final PaymentSelectionStore store;

    public StateCollector(PaymentSelectionStore paymentSelectionStore, int i) {
        this.caseId = i;
        this.store = paymentSelectionStore;
    }

    @Override // unnamed.FlowCollector2
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        PaymentSelectionStore paymentSelectionStore = this.store;
        switch (this.caseId) {
            case 0:
                FormFieldValues formFieldValues = (FormFieldValues) obj;
                // A null value is dropped only when the store's update condition is false.
                // Otherwise a null value continues with a null code.
                if (formFieldValues == null && !((Boolean) paymentSelectionStore.canUpdate.condition.invoke()).booleanValue()) {
                    return unit;
                }
                // Only loaded, error or empty states get a description code. Any other value,
                // including null, passes null to onPressed.
                String code = ((formFieldValues instanceof LoadedState) || (formFieldValues instanceof ErrorState) || (formFieldValues instanceof EmptyState)) ? Checks.describe(formFieldValues) : null;
                if (((Boolean) paymentSelectionStore.onPressed.invoke(code)).booleanValue()) {
                    paymentSelectionStore.sink.push(formFieldValues);
                }
                return unit;
            case 1:
                if (((FlowEvent) obj) == null && (paymentSelectionStore.state.getValue() instanceof ContentState)) {
                    paymentSelectionStore.sink.push(null);
                }
                return unit;
            default:
                if (((Boolean) obj).booleanValue()) {
                    paymentSelectionStore.onRemove.invoke(paymentSelectionStore.state.getValue());
                }
                return unit;
        }
    }
}
