/*
 * Base for request kinds that report a type string and build a FlagUtils.
 */
package unnamed;

public abstract class AbstractRequest {
    public abstract FlagUtils createRequest(final RequestInput p0, final RequestOptions p1);

    public abstract String getType();
}
