/*
 * Stateless ValueBase subclass; INSTANCE is the one shared instance.
 */
package unnamed;

public final class EmptyHolder extends ValueBase { public static final EmptyHolder INSTANCE = new EmptyHolder(); }
