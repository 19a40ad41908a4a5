/*
 * Minimal contract for a no-argument action with no result.
 */
package unnamed;

public interface RunnableTask {
    void run();
}
