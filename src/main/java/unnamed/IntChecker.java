/*
 * Callback that tests one int and returns a boolean result.
 */
package unnamed;

public interface IntChecker {
    boolean check(int i);
}
