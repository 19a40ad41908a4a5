/*
 * Holds one SessionImpl, created with each holder, as its session.
 */
package unnamed;

public final class SessionHolder extends ReservedBase {
	public final Session session = new SessionImpl();
}
