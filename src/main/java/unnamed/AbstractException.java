/*
 * Abstract checked exception base that declares no members.
 */
package unnamed;

public abstract class AbstractException extends Exception {}
