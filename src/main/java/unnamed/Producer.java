/*
 * Single-method source that yields a ProducerOutput on each call to produce.
 */
package unnamed;

public interface Producer {
    ProducerOutput produce();
}
