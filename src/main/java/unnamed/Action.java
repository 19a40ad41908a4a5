/*
 * A single no-argument callback, run for its side effects and returning nothing.
 */
package unnamed;

public interface Action {
    void run();
}
