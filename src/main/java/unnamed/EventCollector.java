/*
 * Tracks which interactions are active and publishes them as a bit set. Each enter, focus or start
 * event is added to the buffer, and each matching end event removes the start event it carries.
 * The flags are then recomputed from the whole buffer and written to the tracker's flagState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventCollector implements FlowCollector2 {
    public final InteractionBuffer buffer;
    public final InteractionTracker stateHolder;

    public EventCollector(final InteractionBuffer buffer, final InteractionTracker stateHolder) {
        this.buffer = buffer;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object emit(final Object o, final Continuation continuation) {
        final InteractionEvent event = (InteractionEvent) o;
        // Any other event type leaves the buffer unchanged but still triggers the recount below.
        final boolean isStart = event instanceof EnterEvent || event instanceof FocusEvent || event instanceof StartEvent;
        final InteractionBuffer events = this.buffer;
        if (isStart) {
            events.add(event);
        }
        else if (event instanceof ExitEvent) {
            events.remove(((ExitEvent)event).start);
        }
        else if (event instanceof BlurEvent) {
            events.remove(((BlurEvent)event).start);
        }
        else if (event instanceof StopEvent) {
            events.remove(((StopEvent)event).start);
        }
        else if (event instanceof CancelEvent) {
            events.remove(((CancelEvent)event).start);
        }
        final Object[] items = events.items;
        final int size = events.size;
        int n = 0;
        int flags = 0;
        // Combine the kinds of the still active events into one bit set
        while (n < size) {
            final InteractionEvent active = (InteractionEvent)items[n];
            if (active instanceof EnterEvent) {
                flags |= 0x2;
            }
            else if (active instanceof FocusEvent) {
                flags |= 0x1;
            }
            else if (active instanceof StartEvent) {
                flags |= 0x4;
            }
            ++n;
        }
        // Example: an active enter plus an active start gives 0x2 | 0x4 = 6. After the matching
        // exit only 4 remains, and an empty buffer gives 0.
        this.stateHolder.flagState.setIntValue(flags);
        return Unit.INSTANCE;
    }
}
