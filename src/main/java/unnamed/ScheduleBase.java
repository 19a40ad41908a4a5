/*
 * Abstract StatusConverter that takes a status code; subclasses decide whether a response is
 * handled and supply its Feature targets.
 */
package unnamed;

public abstract class ScheduleBase extends StatusConverter {
    public abstract boolean canHandle(ResponseWrapper responseWrapper);

    public abstract Feature[] getTargets(ResponseWrapper responseWrapper);

    public ScheduleBase(int statusCode) {
        super(statusCode);
    }
}
