/*
 * Abstract RowAccessor implementation that adds nothing; subclasses supply every member.
 */
package unnamed;

public abstract class ListenerBase implements RowAccessor {
}
