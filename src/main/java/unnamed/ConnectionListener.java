package unnamed;

/**
 * Joins the connection-success and connection-failure callbacks into one type.
 */
public interface ConnectionListener extends ConnectionCallback, ConnectionFailureListener {}
