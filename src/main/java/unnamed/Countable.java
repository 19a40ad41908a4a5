/*
 * Declares reset and an int count; implementations define what each means.
 */
package unnamed;

public interface Countable {

    void reset();

    int count();
}
