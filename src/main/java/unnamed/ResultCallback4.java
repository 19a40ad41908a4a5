package unnamed;

/**
 * Receives an outcome, either as a result object or as an exception.
 */
public interface ResultCallback4 {
    void onSuccess(Object result);
    void onFailure(Exception e);
}
