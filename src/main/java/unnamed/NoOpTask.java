/*
 * A BaseTask2 bound to an event queue whose execute does nothing.
 */
package unnamed;

public final class NoOpTask extends BaseTask2 {
    public NoOpTask(EventQueue eventQueue) {
        super(eventQueue);
    }

    @Override
    public final void execute() {
    }
}
