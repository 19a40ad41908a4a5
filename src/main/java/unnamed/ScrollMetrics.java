/*
 * Contract exposing start and end values, both raw and measured against a Density.
 */
package unnamed;

public interface ScrollMetrics {
    float getEnd();

    float measureStart(Density density);

    float measureEnd(Density density);

    float getStart();
}
