/*
 * Interface with two boolean checks: one on an Exception, one on an Ik.
 */
package unnamed;

public interface RetryPolicy {
    public boolean isRecoverable(Exception exception);

    public boolean shouldRetry(Ik result);
}
